/*
 * Holds typed references to the views of the activity_im_chat_twopanes layout, whose root is a
 * RelativeLayout, so callers reach them as fields instead of looking each one up. Both inflate
 * overloads end in bind. bind walks the required ids in a fixed order, casts each found view,
 * wraps the layout_loading view in its own LayoutLoadingBinding and passes everything to the
 * private constructor. A single missing id stops binding with a NullPointerException that names
 * that id, so an instance exists only when all 23 views were found. All fields are final and set
 * once, so a binding never changes after bind returns.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;

public final class ActivityImChatTwopanesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EaseTitleBar chatTitleBar;

  @NonNull
  public final FlexboxLayout flexUserAvatar;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgTransmit;

  @NonNull
  public final EaseChatInputMenu inputMenu;

  /**
   * Holds the nested binding built from the view with id layout_loading, not that View itself, so
   * reach the included layout's children through this object.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout llayoutActionMore;

  @NonNull
  public final LinearLayout llayoutChatAudioTv;

  @NonNull
  public final LinearLayout llayoutChatVedioTv;

  @NonNull
  public final LinearLayout llayoutVideoIng;

  @NonNull
  public final LinearLayout llayoutVideoJoin;

  @NonNull
  public final RelativeLayout rlayoutChatAudioRel;

  @NonNull
  public final RelativeLayout rlayoutChatButtom;

  @NonNull
  public final RelativeLayout rlayoutVideoCall;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtChatCancel;

  @NonNull
  public final TextView txtJoin;

  @NonNull
  public final TextView txtVideoIngNum;

  /**
   * Typed as plain View, so bind stores the found view without a cast and accepts any widget class
   * under this id. The same holds for viewKey below.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewKey;

  @NonNull
  public final EaseVoiceRecorderView voiceRecorder;

  @NonNull
  public final XRecyclerView xrMessageList;

  /**
   * Private, so bind is the only way to create an instance. It only stores references that bind
   * has already checked for null.
   */
  private ActivityImChatTwopanesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDelete, @NonNull EaseTitleBar chatTitleBar,
      @NonNull FlexboxLayout flexUserAvatar, @NonNull ImageView imgCollect,
      @NonNull ImageView imgTransmit, @NonNull EaseChatInputMenu inputMenu,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout llayoutActionMore,
      @NonNull LinearLayout llayoutChatAudioTv, @NonNull LinearLayout llayoutChatVedioTv,
      @NonNull LinearLayout llayoutVideoIng, @NonNull LinearLayout llayoutVideoJoin,
      @NonNull RelativeLayout rlayoutChatAudioRel, @NonNull RelativeLayout rlayoutChatButtom,
      @NonNull RelativeLayout rlayoutVideoCall, @NonNull TextView txtCancel,
      @NonNull TextView txtChatCancel, @NonNull TextView txtJoin, @NonNull TextView txtVideoIngNum,
      @NonNull View view, @NonNull View viewKey, @NonNull EaseVoiceRecorderView voiceRecorder,
      @NonNull XRecyclerView xrMessageList) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.chatTitleBar = chatTitleBar;
    this.flexUserAvatar = flexUserAvatar;
    this.imgCollect = imgCollect;
    this.imgTransmit = imgTransmit;
    this.inputMenu = inputMenu;
    this.layoutLoading = layoutLoading;
    this.llayoutActionMore = llayoutActionMore;
    this.llayoutChatAudioTv = llayoutChatAudioTv;
    this.llayoutChatVedioTv = llayoutChatVedioTv;
    this.llayoutVideoIng = llayoutVideoIng;
    this.llayoutVideoJoin = llayoutVideoJoin;
    this.rlayoutChatAudioRel = rlayoutChatAudioRel;
    this.rlayoutChatButtom = rlayoutChatButtom;
    this.rlayoutVideoCall = rlayoutVideoCall;
    this.txtCancel = txtCancel;
    this.txtChatCancel = txtChatCancel;
    this.txtJoin = txtJoin;
    this.txtVideoIngNum = txtVideoIngNum;
    this.view = view;
    this.viewKey = viewKey;
    this.voiceRecorder = voiceRecorder;
    this.xrMessageList = xrMessageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not turned into
    // layout params until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatTwopanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params from it, and always passes false
    // for attaching. That way inflate returns the layout's own root rather than parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.activity_im_chat_twopanes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatTwopanesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set,
    // and reaching the return at its end means every lookup succeeded. For example, if btn_delete
    // is found but chat_title_bar is not, id equals R.id.chat_title_bar when the block exits, and
    // the message names chat_title_bar.
    missingId: {
      id = R.id.btn_delete;
      // findViewById searches rootView and its descendants. If the id belongs to a different
      // widget class, the cast throws ClassCastException instead of reaching the null check.
      ImageView btnDelete = (ImageView) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      EaseTitleBar chatTitleBar = (EaseTitleBar) rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.flex_user_avatar;
      FlexboxLayout flexUserAvatar = (FlexboxLayout) rootView.findViewById(id);
      if (flexUserAvatar == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = (ImageView) rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_transmit;
      ImageView imgTransmit = (ImageView) rootView.findViewById(id);
      if (imgTransmit == null) {
        break missingId;
      }

      id = R.id.input_menu;
      EaseChatInputMenu inputMenu = (EaseChatInputMenu) rootView.findViewById(id);
      if (inputMenu == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View because it is the root of an included layout, which is bound
      // separately below.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutLoadingBinding.bind is never handed null.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.llayout_action_more;
      LinearLayout llayoutActionMore = (LinearLayout) rootView.findViewById(id);
      if (llayoutActionMore == null) {
        break missingId;
      }

      id = R.id.llayout_chat_audio_tv;
      LinearLayout llayoutChatAudioTv = (LinearLayout) rootView.findViewById(id);
      if (llayoutChatAudioTv == null) {
        break missingId;
      }

      id = R.id.llayout_chat_vedio_tv;
      LinearLayout llayoutChatVedioTv = (LinearLayout) rootView.findViewById(id);
      if (llayoutChatVedioTv == null) {
        break missingId;
      }

      id = R.id.llayout_video_ing;
      LinearLayout llayoutVideoIng = (LinearLayout) rootView.findViewById(id);
      if (llayoutVideoIng == null) {
        break missingId;
      }

      id = R.id.llayout_video_join;
      LinearLayout llayoutVideoJoin = (LinearLayout) rootView.findViewById(id);
      if (llayoutVideoJoin == null) {
        break missingId;
      }

      id = R.id.rlayout_chat_audio_rel;
      RelativeLayout rlayoutChatAudioRel = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutChatAudioRel == null) {
        break missingId;
      }

      id = R.id.rlayout_chat_buttom;
      RelativeLayout rlayoutChatButtom = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutChatButtom == null) {
        break missingId;
      }

      id = R.id.rlayout_video_call;
      RelativeLayout rlayoutVideoCall = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutVideoCall == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = (TextView) rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_chat_cancel;
      TextView txtChatCancel = (TextView) rootView.findViewById(id);
      if (txtChatCancel == null) {
        break missingId;
      }

      id = R.id.txt_join;
      TextView txtJoin = (TextView) rootView.findViewById(id);
      if (txtJoin == null) {
        break missingId;
      }

      id = R.id.txt_video_ing_num;
      TextView txtVideoIngNum = (TextView) rootView.findViewById(id);
      if (txtVideoIngNum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_key;
      View viewKey = rootView.findViewById(id);
      if (viewKey == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      EaseVoiceRecorderView voiceRecorder = (EaseVoiceRecorderView) rootView.findViewById(id);
      if (voiceRecorder == null) {
        break missingId;
      }

      id = R.id.xr_message_list;
      XRecyclerView xrMessageList = (XRecyclerView) rootView.findViewById(id);
      if (xrMessageList == null) {
        break missingId;
      }

      // The cast assumes the caller passed the layout's RelativeLayout root. A root of another
      // type ends in ClassCastException here, after all lookups have already succeeded.
      return new ActivityImChatTwopanesBinding((RelativeLayout) rootView, btnDelete, chatTitleBar,
          flexUserAvatar, imgCollect, imgTransmit, inputMenu, binding_layoutLoading,
          llayoutActionMore, llayoutChatAudioTv, llayoutChatVedioTv, llayoutVideoIng,
          llayoutVideoJoin, rlayoutChatAudioRel, rlayoutChatButtom, rlayoutVideoCall, txtCancel,
          txtChatCancel, txtJoin, txtVideoIngNum, view, viewKey, voiceRecorder, xrMessageList);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. The
    // checks run in source order, so only the first missing view is reported even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
