/*
 * Binds the group video call layout: a RelativeLayout root and twenty-five required children. The
 * children are three LinearLayouts, two FlexboxLayouts, nine MyLiveView slots, five ImageButtons,
 * three ToggleButtons, a Chronometer, an ImageView and a TextView. Both inflate overloads inflate
 * R.layout.activity_zego_group_video and pass the root to bind. No child is optional: a layout
 * variant that omits any one of the twenty-five fails to bind with a NullPointerException naming
 * that ID. All fields are final and set once in the private constructor.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.widget.MyLiveView;
import com.cydaza.im_component.R;

public final class ActivityZegoGroupVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and activityZegoGroupVideoCalled are both required; nothing in the binding changes their
   * visibility, so callers decide which one is shown.
   */
  @NonNull
  public final LinearLayout activityZegoGroupVideo;

  @NonNull
  public final LinearLayout activityZegoGroupVideoCalled;

  @NonNull
  public final ImageButton btnCallAddMember;

  @NonNull
  public final ImageButton btnCallPickAway;

  @NonNull
  public final ImageButton exitVideo;

  @NonNull
  public final LinearLayout layoutOperation;

  /**
   * FlexboxLayout from the flexbox library; an element of another class under this ID fails the
   * typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final FlexboxLayout liveContainer;

  /**
   * First of nine separately named MyLiveView fields with no array or list behind them. Code that
   * walks all slots must name each of the nine, and another slot needs its own field, constructor
   * parameter and lookup.
   */
  @NonNull
  public final MyLiveView myLiveView1;

  @NonNull
  public final MyLiveView myLiveView2;

  @NonNull
  public final MyLiveView myLiveView3;

  @NonNull
  public final MyLiveView myLiveView4;

  @NonNull
  public final MyLiveView myLiveView5;

  @NonNull
  public final MyLiveView myLiveView6;

  @NonNull
  public final MyLiveView myLiveView7;

  @NonNull
  public final MyLiveView myLiveView8;

  @NonNull
  public final MyLiveView myLiveView9;

  /**
   * Only the Chronometer reference is held; starting, stopping and setting its base are left to
   * callers.
   */
  @NonNull
  public final Chronometer tvVideoTime;

  @NonNull
  public final ImageButton videoCallerAccept;

  @NonNull
  public final ImageButton videoCallerHangUp;

  @NonNull
  public final ImageView videoCallerImg;

  @NonNull
  public final TextView videoCallerName;

  @NonNull
  public final FlexboxLayout videoCallerOthers;

  /**
   * One of three ToggleButtons whose checked state is neither read nor set here.
   */
  @NonNull
  public final ToggleButton vtBtnCamera;

  @NonNull
  public final ToggleButton vtBtnMic;

  @NonNull
  public final ToggleButton vtBtnSpeaker;

  /**
   * Takes twenty-six views positionally in field order. Many share a type (nine MyLiveView, five
   * ImageButton, three LinearLayout, three ToggleButton), so swapping two same-typed arguments
   * still compiles but binds fields to the wrong views.
   */
  private ActivityZegoGroupVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityZegoGroupVideo,
      @NonNull LinearLayout activityZegoGroupVideoCalled, @NonNull ImageButton btnCallAddMember,
      @NonNull ImageButton btnCallPickAway, @NonNull ImageButton exitVideo,
      @NonNull LinearLayout layoutOperation, @NonNull FlexboxLayout liveContainer,
      @NonNull MyLiveView myLiveView1, @NonNull MyLiveView myLiveView2,
      @NonNull MyLiveView myLiveView3, @NonNull MyLiveView myLiveView4,
      @NonNull MyLiveView myLiveView5, @NonNull MyLiveView myLiveView6,
      @NonNull MyLiveView myLiveView7, @NonNull MyLiveView myLiveView8,
      @NonNull MyLiveView myLiveView9, @NonNull Chronometer tvVideoTime,
      @NonNull ImageButton videoCallerAccept, @NonNull ImageButton videoCallerHangUp,
      @NonNull ImageView videoCallerImg, @NonNull TextView videoCallerName,
      @NonNull FlexboxLayout videoCallerOthers, @NonNull ToggleButton vtBtnCamera,
      @NonNull ToggleButton vtBtnMic, @NonNull ToggleButton vtBtnSpeaker) {
    this.rootView = rootView;
    this.activityZegoGroupVideo = activityZegoGroupVideo;
    this.activityZegoGroupVideoCalled = activityZegoGroupVideoCalled;
    this.btnCallAddMember = btnCallAddMember;
    this.btnCallPickAway = btnCallPickAway;
    this.exitVideo = exitVideo;
    this.layoutOperation = layoutOperation;
    this.liveContainer = liveContainer;
    this.myLiveView1 = myLiveView1;
    this.myLiveView2 = myLiveView2;
    this.myLiveView3 = myLiveView3;
    this.myLiveView4 = myLiveView4;
    this.myLiveView5 = myLiveView5;
    this.myLiveView6 = myLiveView6;
    this.myLiveView7 = myLiveView7;
    this.myLiveView8 = myLiveView8;
    this.myLiveView9 = myLiveView9;
    this.tvVideoTime = tvVideoTime;
    this.videoCallerAccept = videoCallerAccept;
    this.videoCallerHangUp = videoCallerHangUp;
    this.videoCallerImg = videoCallerImg;
    this.videoCallerName = videoCallerName;
    this.videoCallerOthers = videoCallerOthers;
    this.vtBtnCamera = vtBtnCamera;
    this.vtBtnMic = vtBtnMic;
    this.vtBtnSpeaker = vtBtnSpeaker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZegoGroupVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, using parent only for layout params; when attachToParent is true the
   * view is added with addView, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityZegoGroupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zego_group_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZegoGroupVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the twenty-five lookups, so a break leaves the failing ID in
    // it. Example: with only myLiveView1 to myLiveView8 present, the first fifteen lookups
    // succeed, the sixteenth returns null, and the message names myLiveView9.
    missingId: {
      id = R.id.activity_zego_group_video;
      LinearLayout activityZegoGroupVideo = rootView.findViewById(id);
      if (activityZegoGroupVideo == null) {
        break missingId;
      }

      id = R.id.activity_zego_group_video_called;
      LinearLayout activityZegoGroupVideoCalled = rootView.findViewById(id);
      if (activityZegoGroupVideoCalled == null) {
        break missingId;
      }

      id = R.id.btn_call_add_member;
      ImageButton btnCallAddMember = rootView.findViewById(id);
      if (btnCallAddMember == null) {
        break missingId;
      }

      id = R.id.btn_call_pick_away;
      ImageButton btnCallPickAway = rootView.findViewById(id);
      if (btnCallPickAway == null) {
        break missingId;
      }

      id = R.id.exit_video;
      ImageButton exitVideo = rootView.findViewById(id);
      if (exitVideo == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      LinearLayout layoutOperation = rootView.findViewById(id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.live_container;
      FlexboxLayout liveContainer = rootView.findViewById(id);
      if (liveContainer == null) {
        break missingId;
      }

      // The nine slot lookups run in numeric order, so when several slots are missing, the
      // lowest-numbered one is reported.
      id = R.id.myLiveView1;
      MyLiveView myLiveView1 = rootView.findViewById(id);
      if (myLiveView1 == null) {
        break missingId;
      }

      id = R.id.myLiveView2;
      MyLiveView myLiveView2 = rootView.findViewById(id);
      if (myLiveView2 == null) {
        break missingId;
      }

      id = R.id.myLiveView3;
      MyLiveView myLiveView3 = rootView.findViewById(id);
      if (myLiveView3 == null) {
        break missingId;
      }

      id = R.id.myLiveView4;
      MyLiveView myLiveView4 = rootView.findViewById(id);
      if (myLiveView4 == null) {
        break missingId;
      }

      id = R.id.myLiveView5;
      MyLiveView myLiveView5 = rootView.findViewById(id);
      if (myLiveView5 == null) {
        break missingId;
      }

      id = R.id.myLiveView6;
      MyLiveView myLiveView6 = rootView.findViewById(id);
      if (myLiveView6 == null) {
        break missingId;
      }

      id = R.id.myLiveView7;
      MyLiveView myLiveView7 = rootView.findViewById(id);
      if (myLiveView7 == null) {
        break missingId;
      }

      id = R.id.myLiveView8;
      MyLiveView myLiveView8 = rootView.findViewById(id);
      if (myLiveView8 == null) {
        break missingId;
      }

      id = R.id.myLiveView9;
      MyLiveView myLiveView9 = rootView.findViewById(id);
      if (myLiveView9 == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      Chronometer tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.video_caller_accept;
      ImageButton videoCallerAccept = rootView.findViewById(id);
      if (videoCallerAccept == null) {
        break missingId;
      }

      id = R.id.video_caller_hang_up;
      ImageButton videoCallerHangUp = rootView.findViewById(id);
      if (videoCallerHangUp == null) {
        break missingId;
      }

      id = R.id.video_caller_img;
      ImageView videoCallerImg = rootView.findViewById(id);
      if (videoCallerImg == null) {
        break missingId;
      }

      id = R.id.video_caller_name;
      TextView videoCallerName = rootView.findViewById(id);
      if (videoCallerName == null) {
        break missingId;
      }

      id = R.id.video_caller_others;
      FlexboxLayout videoCallerOthers = rootView.findViewById(id);
      if (videoCallerOthers == null) {
        break missingId;
      }

      id = R.id.vt_btn_camera;
      ToggleButton vtBtnCamera = rootView.findViewById(id);
      if (vtBtnCamera == null) {
        break missingId;
      }

      id = R.id.vt_btn_mic;
      ToggleButton vtBtnMic = rootView.findViewById(id);
      if (vtBtnMic == null) {
        break missingId;
      }

      id = R.id.vt_btn_speaker;
      ToggleButton vtBtnSpeaker = rootView.findViewById(id);
      if (vtBtnSpeaker == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups return non-null; the cast requires the root to
      // be a RelativeLayout.
      return new ActivityZegoGroupVideoBinding((RelativeLayout) rootView, activityZegoGroupVideo,
          activityZegoGroupVideoCalled, btnCallAddMember, btnCallPickAway, exitVideo,
          layoutOperation, liveContainer, myLiveView1, myLiveView2, myLiveView3, myLiveView4,
          myLiveView5, myLiveView6, myLiveView7, myLiveView8, myLiveView9, tvVideoTime,
          videoCallerAccept, videoCallerHangUp, videoCallerImg, videoCallerName, videoCallerOthers,
          vtBtnCamera, vtBtnMic, vtBtnSpeaker);
    }
    // Resolves the ID left in id to its package:type/entry name; views found before the failure
    // are discarded with no partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
