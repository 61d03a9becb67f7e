/*
 * Gives typed access to the chat layout's widgets: the title bar, message list, input menu, voice
 * recorder and several action, forwarding and video-call panels. inflate loads
 * R.layout.activity_im_chat and passes the top view to bind. bind resolves twenty-eight IDs in a
 * fixed order and stops at the first absent one with an exception. One of those IDs,
 * layout_loading, is not stored as a view but is handed to LayoutLoadingBinding.bind, so this
 * binding owns a nested binding for that subtree. The private constructor then stores every result
 * in a final public field.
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

public final class ActivityImChatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout.
   */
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
  public final ImageView imgKeyboard;

  @NonNull
  public final ImageView imgTransmit;

  @NonNull
  public final EaseChatInputMenu inputMenu;

  /**
   * Unlike the other fields, this is a binding object rather than a widget: the layout_loading
   * subtree is wrapped by LayoutLoadingBinding. Its own children are reached through this object's
   * members, not through findViewById on the chat root.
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
  public final LinearLayout llayoutOfficialMenu;

  @NonNull
  public final LinearLayout llayoutVideoIng;

  @NonNull
  public final LinearLayout llayoutVideoJoin;

  @NonNull
  public final RelativeLayout rlayoutChatAudioRel;

  @NonNull
  public final RelativeLayout rlayoutChatButtom;

  @NonNull
  public final RelativeLayout rlayoutChatForward;

  @NonNull
  public final RelativeLayout rlayoutVideoCall;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtChatCancel;

  @NonNull
  public final TextView txtForwardCancle;

  @NonNull
  public final TextView txtForwardItem;

  @NonNull
  public final TextView txtForwardMerge;

  @NonNull
  public final TextView txtJoin;

  @NonNull
  public final TextView txtVideoIngNum;

  /**
   * Bound to the ID named view, looked up in the same way as every other child.
   */
  @NonNull
  public final View view;

  @NonNull
  public final EaseVoiceRecorderView voiceRecorder;

  @NonNull
  public final XRecyclerView xrMessageList;

  /**
   * Private, so every instance comes out of bind with all twenty-eight arguments checked non-null;
   * layoutLoading arrives already wrapped as LayoutLoadingBinding.
   */
  private ActivityImChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull EaseTitleBar chatTitleBar, @NonNull FlexboxLayout flexUserAvatar,
      @NonNull ImageView imgCollect, @NonNull ImageView imgKeyboard,
      @NonNull ImageView imgTransmit, @NonNull EaseChatInputMenu inputMenu,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout llayoutActionMore,
      @NonNull LinearLayout llayoutChatAudioTv, @NonNull LinearLayout llayoutChatVedioTv,
      @NonNull LinearLayout llayoutOfficialMenu, @NonNull LinearLayout llayoutVideoIng,
      @NonNull LinearLayout llayoutVideoJoin, @NonNull RelativeLayout rlayoutChatAudioRel,
      @NonNull RelativeLayout rlayoutChatButtom, @NonNull RelativeLayout rlayoutChatForward,
      @NonNull RelativeLayout rlayoutVideoCall, @NonNull TextView txtCancel,
      @NonNull TextView txtChatCancel, @NonNull TextView txtForwardCancle,
      @NonNull TextView txtForwardItem, @NonNull TextView txtForwardMerge, @NonNull TextView txtJoin,
      @NonNull TextView txtVideoIngNum, @NonNull View view,
      @NonNull EaseVoiceRecorderView voiceRecorder, @NonNull XRecyclerView xrMessageList) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.chatTitleBar = chatTitleBar;
    this.flexUserAvatar = flexUserAvatar;
    this.imgCollect = imgCollect;
    this.imgKeyboard = imgKeyboard;
    this.imgTransmit = imgTransmit;
    this.inputMenu = inputMenu;
    this.layoutLoading = layoutLoading;
    this.llayoutActionMore = llayoutActionMore;
    this.llayoutChatAudioTv = llayoutChatAudioTv;
    this.llayoutChatVedioTv = llayoutChatVedioTv;
    this.llayoutOfficialMenu = llayoutOfficialMenu;
    this.llayoutVideoIng = llayoutVideoIng;
    this.llayoutVideoJoin = llayoutVideoJoin;
    this.rlayoutChatAudioRel = rlayoutChatAudioRel;
    this.rlayoutChatButtom = rlayoutChatButtom;
    this.rlayoutChatForward = rlayoutChatForward;
    this.rlayoutVideoCall = rlayoutVideoCall;
    this.txtCancel = txtCancel;
    this.txtChatCancel = txtChatCancel;
    this.txtForwardCancle = txtForwardCancle;
    this.txtForwardItem = txtForwardItem;
    this.txtForwardMerge = txtForwardMerge;
    this.txtJoin = txtJoin;
    this.txtVideoIngNum = txtVideoIngNum;
    this.view = view;
    this.voiceRecorder = voiceRecorder;
    this.xrMessageList = xrMessageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent for the top view's layout params and
   * no attaching.
   */
  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind gets the layout's own root. Attaching is
   * then a separate addView on parent, which therefore must be non-null when attachToParent is
   * true. Supplying parent without attaching still gives the inflater a container for building
   * layout params.
   */
  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it still holds the last attempted ID when a lookup
    // breaks out.
    int id;
    // Each step writes id first and then looks the view up under rootView, so a break always
    // leaves id naming the view that was absent. Steps run in the order below, so only the first
    // missing one is reported: if both img_collect and txt_join are absent, the message names
    // img_collect.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      EaseTitleBar chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.flex_user_avatar;
      FlexboxLayout flexUserAvatar = rootView.findViewById(id);
      if (flexUserAvatar == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_keyboard;
      ImageView imgKeyboard = rootView.findViewById(id);
      if (imgKeyboard == null) {
        break missingId;
      }

      id = R.id.img_transmit;
      ImageView imgTransmit = rootView.findViewById(id);
      if (imgTransmit == null) {
        break missingId;
      }

      id = R.id.input_menu;
      EaseChatInputMenu inputMenu = rootView.findViewById(id);
      if (inputMenu == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Fetched as a plain View because it is not stored directly; the null check still runs
      // first, so a missing layout_loading is reported by this method like any other ID.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Wraps the found subtree in its own binding before the remaining lookups run. Any exception
      // thrown by LayoutLoadingBinding.bind leaves this method at once, so later IDs are never
      // checked in that case.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.llayout_action_more;
      LinearLayout llayoutActionMore = rootView.findViewById(id);
      if (llayoutActionMore == null) {
        break missingId;
      }

      id = R.id.llayout_chat_audio_tv;
      LinearLayout llayoutChatAudioTv = rootView.findViewById(id);
      if (llayoutChatAudioTv == null) {
        break missingId;
      }

      id = R.id.llayout_chat_vedio_tv;
      LinearLayout llayoutChatVedioTv = rootView.findViewById(id);
      if (llayoutChatVedioTv == null) {
        break missingId;
      }

      id = R.id.llayout_official_menu;
      LinearLayout llayoutOfficialMenu = rootView.findViewById(id);
      if (llayoutOfficialMenu == null) {
        break missingId;
      }

      id = R.id.llayout_video_ing;
      LinearLayout llayoutVideoIng = rootView.findViewById(id);
      if (llayoutVideoIng == null) {
        break missingId;
      }

      id = R.id.llayout_video_join;
      LinearLayout llayoutVideoJoin = rootView.findViewById(id);
      if (llayoutVideoJoin == null) {
        break missingId;
      }

      id = R.id.rlayout_chat_audio_rel;
      RelativeLayout rlayoutChatAudioRel = rootView.findViewById(id);
      if (rlayoutChatAudioRel == null) {
        break missingId;
      }

      id = R.id.rlayout_chat_buttom;
      RelativeLayout rlayoutChatButtom = rootView.findViewById(id);
      if (rlayoutChatButtom == null) {
        break missingId;
      }

      id = R.id.rlayout_chat_forward;
      RelativeLayout rlayoutChatForward = rootView.findViewById(id);
      if (rlayoutChatForward == null) {
        break missingId;
      }

      id = R.id.rlayout_video_call;
      RelativeLayout rlayoutVideoCall = rootView.findViewById(id);
      if (rlayoutVideoCall == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_chat_cancel;
      TextView txtChatCancel = rootView.findViewById(id);
      if (txtChatCancel == null) {
        break missingId;
      }

      id = R.id.txt_forward_cancle;
      TextView txtForwardCancle = rootView.findViewById(id);
      if (txtForwardCancle == null) {
        break missingId;
      }

      id = R.id.txt_forward_item;
      TextView txtForwardItem = rootView.findViewById(id);
      if (txtForwardItem == null) {
        break missingId;
      }

      id = R.id.txt_forward_merge;
      TextView txtForwardMerge = rootView.findViewById(id);
      if (txtForwardMerge == null) {
        break missingId;
      }

      id = R.id.txt_join;
      TextView txtJoin = rootView.findViewById(id);
      if (txtJoin == null) {
        break missingId;
      }

      id = R.id.txt_video_ing_num;
      TextView txtVideoIngNum = rootView.findViewById(id);
      if (txtVideoIngNum == null) {
        break missingId;
      }

      // The view field is looked up here as a plain View, so any widget type declared under this
      // ID is accepted without a cast.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      EaseVoiceRecorderView voiceRecorder = rootView.findViewById(id);
      if (voiceRecorder == null) {
        break missingId;
      }

      id = R.id.xr_message_list;
      // XRecyclerView comes from an external library. The view declared at xr_message_list must be
      // of that class, or the implicit cast on assignment fails with a ClassCastException.
      XRecyclerView xrMessageList = rootView.findViewById(id);
      if (xrMessageList == null) {
        break missingId;
      }

      // Reached only when all twenty-eight steps passed. Passes binding_layoutLoading rather than
      // the raw view, and casts the root to RelativeLayout, which throws a ClassCastException if
      // the layout's top view is any other type.
      return new ActivityImChatBinding((RelativeLayout) rootView, btnDelete, chatTitleBar,
          flexUserAvatar, imgCollect, imgKeyboard, imgTransmit, inputMenu, binding_layoutLoading,
          llayoutActionMore, llayoutChatAudioTv, llayoutChatVedioTv, llayoutOfficialMenu,
          llayoutVideoIng, llayoutVideoJoin, rlayoutChatAudioRel, rlayoutChatButtom,
          rlayoutChatForward, rlayoutVideoCall, txtCancel, txtChatCancel, txtForwardCancle,
          txtForwardItem, txtForwardMerge, txtJoin, txtVideoIngNum, view, voiceRecorder,
          xrMessageList);
    }
    // Converts the failing ID to its resource name for the message, and throws
    // NullPointerException so that no partly filled binding ever reaches a caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
