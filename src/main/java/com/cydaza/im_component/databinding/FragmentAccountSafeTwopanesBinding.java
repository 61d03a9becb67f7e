/*
 * Binds the account settings two-panes layout: a LinearLayout root with an EaseTitleBar and nine
 * TextViews whose ids begin with txt_im_. Either inflate overload creates the tree and passes its
 * root to bind. bind finds the title bar first and then each text view in turn, stopping at the
 * first absent id and reporting its resource name in a NullPointerException. A binding is only
 * built once all ten views are found.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public final class FragmentAccountSafeTwopanesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EaseTitleBar from the imported easeui widget package, so the view with id title_bar
   * must be of that type or a subclass.
   */
  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView txtImAccount;

  @NonNull
  public final TextView txtImEmergency;

  @NonNull
  public final TextView txtImHelpFriend;

  @NonNull
  public final TextView txtImLoginDevice;

  @NonNull
  public final TextView txtImPhone;

  @NonNull
  public final TextView txtImPwd;

  @NonNull
  public final TextView txtImSafe;

  @NonNull
  public final TextView txtImSetiingMore;

  @NonNull
  public final TextView txtImVoiceLock;

  /**
   * All nine TextView parameters share one type, so their order here and in the call in bind must
   * agree exactly. A swap would compile and leave a field pointing at another view.
   */
  private FragmentAccountSafeTwopanesBinding(@NonNull LinearLayout rootView,
                                             @NonNull EaseTitleBar titleBar, @NonNull TextView txtImAccount,
                                             @NonNull TextView txtImEmergency, @NonNull TextView txtImHelpFriend,
                                             @NonNull TextView txtImLoginDevice, @NonNull TextView txtImPhone,
                                             @NonNull TextView txtImPwd, @NonNull TextView txtImSafe,
                                             @NonNull TextView txtImSetiingMore, @NonNull TextView txtImVoiceLock) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtImAccount = txtImAccount;
    this.txtImEmergency = txtImEmergency;
    this.txtImHelpFriend = txtImHelpFriend;
    this.txtImLoginDevice = txtImLoginDevice;
    this.txtImPhone = txtImPhone;
    this.txtImPwd = txtImPwd;
    this.txtImSafe = txtImSafe;
    this.txtImSetiingMore = txtImSetiingMore;
    this.txtImVoiceLock = txtImVoiceLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSafeTwopanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSafeTwopanesBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind requires; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_account_safe_twopanes, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument overload never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSafeTwopanesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_im_account;
      TextView txtImAccount = rootView.findViewById(id);
      if (txtImAccount == null) {
        break missingId;
      }

      id = R.id.txt_im_emergency;
      TextView txtImEmergency = rootView.findViewById(id);
      if (txtImEmergency == null) {
        break missingId;
      }

      id = R.id.txt_im_help_friend;
      TextView txtImHelpFriend = rootView.findViewById(id);
      if (txtImHelpFriend == null) {
        break missingId;
      }

      id = R.id.txt_im_login_device;
      TextView txtImLoginDevice = rootView.findViewById(id);
      if (txtImLoginDevice == null) {
        break missingId;
      }

      id = R.id.txt_im_phone;
      TextView txtImPhone = rootView.findViewById(id);
      if (txtImPhone == null) {
        break missingId;
      }

      id = R.id.txt_im_pwd;
      TextView txtImPwd = rootView.findViewById(id);
      if (txtImPwd == null) {
        break missingId;
      }

      id = R.id.txt_im_safe;
      TextView txtImSafe = rootView.findViewById(id);
      if (txtImSafe == null) {
        break missingId;
      }

      // The id is used exactly as spelled in the layout resource; renaming it in the layout alone
      // would leave this R.id reference unresolved.
      id = R.id.txt_im_setiing_more;
      TextView txtImSetiingMore = rootView.findViewById(id);
      if (txtImSetiingMore == null) {
        break missingId;
      }

      id = R.id.txt_im_voice_lock;
      TextView txtImVoiceLock = rootView.findViewById(id);
      if (txtImVoiceLock == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException after all lookups succeed.
      return new FragmentAccountSafeTwopanesBinding((LinearLayout) rootView, titleBar, txtImAccount,
          txtImEmergency, txtImHelpFriend, txtImLoginDevice, txtImPhone, txtImPwd, txtImSafe,
          txtImSetiingMore, txtImVoiceLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
