/*
 * Binds the primary chat input bar. bind finds eleven child views under a LinearLayout root:
 * mode-switch and more buttons, the press-to-speak area, the send control, the text input and its
 * layout, and the face icons with their container. bind stores them through the private
 * constructor. inflate builds the tree from the primary menu layout and delegates to bind. Callers
 * then wire listeners and visibility through the public final fields. bind either returns an
 * instance with every field set or throws a NullPointerException naming the first missing view.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiEditText;
import com.cydaza.im_component.R;

public final class EaseWidgetChatPrimaryMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnOfficialMenu;

  /**
   * Typed as LinearLayout, not Button, so the layout must use a LinearLayout under this id.
   */
  @NonNull
  public final LinearLayout btnPressToSpeak;

  /**
   * Declared as TextView, so a view of any TextView subclass under this id passes the lookup.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final Button btnSetModeKeyboard;

  @NonNull
  public final Button btnSetModeVoice;

  @NonNull
  public final RelativeLayout edittextLayout;

  /**
   * Typed as the emoji-aware edit text class; a plain EditText under this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final EmojiEditText etSendmessage;

  @NonNull
  public final ImageView ivFaceChecked;

  @NonNull
  public final ImageView ivFaceNormal;

  @NonNull
  public final RelativeLayout rlFace;

  private EaseWidgetChatPrimaryMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull Button btnOfficialMenu, @NonNull LinearLayout btnPressToSpeak,
      @NonNull TextView btnSend, @NonNull Button btnSetModeKeyboard,
      @NonNull Button btnSetModeVoice, @NonNull RelativeLayout edittextLayout,
      @NonNull EmojiEditText etSendmessage, @NonNull ImageView ivFaceChecked,
      @NonNull ImageView ivFaceNormal, @NonNull RelativeLayout rlFace) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnOfficialMenu = btnOfficialMenu;
    this.btnPressToSpeak = btnPressToSpeak;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.edittextLayout = edittextLayout;
    this.etSendmessage = etSendmessage;
    this.ivFaceChecked = ivFaceChecked;
    this.ivFaceNormal = ivFaceNormal;
    this.rlFace = rlFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and uses only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does it. A true attachToParent with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.ease_widget_chat_primary_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetChatPrimaryMenuBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // Eleven lookups run in the order below and stop at the first null. For example, if
    // et_sendmessage and rl_face are both missing, the error names et_sendmessage.
    missingId: {
      id = R.id.btn_more;
      // findViewById searches the root and its descendants depth first, and returns the first
      // match when an id is repeated.
      Button btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_official_menu;
      Button btnOfficialMenu = rootView.findViewById(id);
      if (btnOfficialMenu == null) {
        break missingId;
      }

      id = R.id.btn_press_to_speak;
      LinearLayout btnPressToSpeak = rootView.findViewById(id);
      if (btnPressToSpeak == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      Button btnSetModeKeyboard = rootView.findViewById(id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_voice;
      Button btnSetModeVoice = rootView.findViewById(id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      RelativeLayout edittextLayout = rootView.findViewById(id);
      if (edittextLayout == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      EmojiEditText etSendmessage = rootView.findViewById(id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.iv_face_checked;
      ImageView ivFaceChecked = rootView.findViewById(id);
      if (ivFaceChecked == null) {
        break missingId;
      }

      id = R.id.iv_face_normal;
      ImageView ivFaceNormal = rootView.findViewById(id);
      if (ivFaceNormal == null) {
        break missingId;
      }

      id = R.id.rl_face;
      RelativeLayout rlFace = rootView.findViewById(id);
      if (rlFace == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so none of the eleven fields is null.
      return new EaseWidgetChatPrimaryMenuBinding((LinearLayout) rootView, btnMore,
          btnOfficialMenu, btnPressToSpeak, btnSend, btnSetModeKeyboard, btnSetModeVoice,
          edittextLayout, etSendmessage, ivFaceChecked, ivFaceNormal, rlFace);
    }
    // The id left by the failing step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
