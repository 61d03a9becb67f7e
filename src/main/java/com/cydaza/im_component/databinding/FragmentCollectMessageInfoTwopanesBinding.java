/*
 * Binds the fragment_collect_message_info_twopanes layout to typed, final view references. Both
 * inflate overloads end in bind, which looks up all eight required views by ID in a fixed order
 * and passes them to the private constructor, so every instance comes from that one checked path.
 * The first missing ID stops the lookup and is thrown, by resource name, in a
 * NullPointerException, so a partly filled binding is never returned. The layout root must be a
 * LinearLayout because bind casts it.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentCollectMessageInfoTwopanesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the public fields below are final and set once by
   * the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgMessageAudio;

  @NonNull
  public final RelativeLayout rlayoutMessgeAudio;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtMessageContent;

  @NonNull
  public final VideoView vedioMessage;

  private FragmentCollectMessageInfoTwopanesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMessage, @NonNull ImageView imgMessageAudio,
      @NonNull RelativeLayout rlayoutMessgeAudio, @NonNull EaseTitleBar titleBar,
      @NonNull TextView txtFrom, @NonNull TextView txtLength, @NonNull TextView txtMessageContent,
      @NonNull VideoView vedioMessage) {
    this.rootView = rootView;
    this.imgMessage = imgMessage;
    this.imgMessageAudio = imgMessageAudio;
    this.rlayoutMessgeAudio = rlayoutMessgeAudio;
    this.titleBar = titleBar;
    this.txtFrom = txtFrom;
    this.txtLength = txtLength;
    this.txtMessageContent = txtMessageContent;
    this.vedioMessage = vedioMessage;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the layout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectMessageInfoTwopanesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectMessageInfoTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it can supply the root's layout
    // parameters while the call still returns the root itself, which bind needs. Attaching is then
    // done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collect_message_info_twopanes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectMessageInfoTwopanesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_message;
      // findViewById also searches the descendants of rootView, and the result is cast to
      // ImageView on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_message_audio;
      ImageView imgMessageAudio = rootView.findViewById(id);
      if (imgMessageAudio == null) {
        break missingId;
      }

      id = R.id.rlayout_messge_audio;
      RelativeLayout rlayoutMessgeAudio = rootView.findViewById(id);
      if (rlayoutMessgeAudio == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_from;
      TextView txtFrom = rootView.findViewById(id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_length;
      TextView txtLength = rootView.findViewById(id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txt_message_content;
      TextView txtMessageContent = rootView.findViewById(id);
      if (txtMessageContent == null) {
        break missingId;
      }

      id = R.id.vedio_message;
      VideoView vedioMessage = rootView.findViewById(id);
      if (vedioMessage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new FragmentCollectMessageInfoTwopanesBinding((LinearLayout) rootView, imgMessage,
          imgMessageAudio, rlayoutMessgeAudio, titleBar, txtFrom, txtLength, txtMessageContent,
          vedioMessage);
    }
    // id still holds the ID that failed: if img_message is found but img_message_audio is not, the
    // message ends with the name of img_message_audio in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
