/*
 * Builds a general prompt dialog from one inflated layout that has a title, content text, a
 * checkbox, an edit field and up to three buttons. Builder collects the options through chained
 * setters, and build hands them to the private constructor. The constructor inflates the view,
 * applies the show flags as visibility, wires only the listeners that were supplied and fills in
 * the texts. onCreate then installs that view and applies the cancel rules and centered gravity,
 * so every option must be set before build. Buttons never dismiss the dialog on their own; a
 * listener gets the dialog and must dismiss it itself.
 */
package com.cydaza.im_component.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.im_component.R;

public class CustomDialog extends Dialog {
    /**
     * This is the only contentAlign value acted on; any other value keeps the layout's own gravity
     * for the content.
     */
    public final static int ALIGN_START = 1;
    private Context context;
    private View view;
    private boolean showCancel;
    private boolean cancelable;
    private boolean cancelTouchOutside;
    /**
     * Any of these may be null, and the matching button then has no click handler, so tapping it
     * does nothing.
     */
    private OnDialogButtonClick confirmClickListener, cancelClickListener, thirdClickListener;

    private String titleText, contentText, confirmText, cancelText, thirdBtnText, hintText;
    private TextView btnConfirm, btnCancel, btnThird;
    private CheckBox dialogCheckBox;
    private TextView dialogTitle, dialogContent;
    /**
     * These copy the Builder's flags and only decide visibility in the constructor.
     */
    private boolean showTitle, showCheckBox, showThirdBtn, showContent, showEditText;
    private TextView edtContent;
    private LinearLayout layoutContent;

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.showCancel = builder.showCancel;
        this.confirmClickListener = builder.confirmClickListener;
        this.cancelClickListener = builder.cancelClickListener;
        this.thirdClickListener = builder.thirdClickListener;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.contentText = builder.contentText;
        this.cancelTouchOutside = builder.cancelTouchout;
        this.showTitle = builder.showTitle;
        this.showCheckBox = builder.showCheckBox;
        this.showThirdBtn = builder.showThirdBtn;
        this.showContent = builder.showContent;
        this.thirdBtnText = builder.thirdBtnText;
        this.hintText = builder.hintText;
        this.showEditText = builder.showEditText;
        this.cancelable = builder.cancelable;

        // Inflated with no parent, so the layout root's own layout params are dropped; the view is
        // attached later in onCreate.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_commom, null);
        dialogTitle = view.findViewById(R.id.cus_dialog_title);
        dialogContent = view.findViewById(R.id.cus_dialog_content);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.txt_cancel);
        dialogCheckBox = view.findViewById(R.id.dialog_cb);
        btnThird = view.findViewById(R.id.btn_third);
        layoutContent = view.findViewById(R.id.layout_content);
        edtContent = view.findViewById(R.id.edt_dialog);


        // With the Builder defaults, only the content area and the confirm button are visible;
        // cancel, title, third button, edit field and checkbox start hidden.
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        dialogTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        btnThird.setVisibility(showThirdBtn ? View.VISIBLE : View.GONE);
        edtContent.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        layoutContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
        dialogCheckBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Each handler only forwards to the listener with this dialog; closing is left to the
        // listener.
        if (confirmClickListener != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClickListener.onClick(CustomDialog.this);
                }
            });
        }
        if (cancelClickListener != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClickListener.onClick(CustomDialog.this);
                }
            });
        }
        if (thirdClickListener != null) {
            btnThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdClickListener.onClick(CustomDialog.this);
                }
            });
        }

        // A null title or content shows as empty text.
        dialogTitle.setText(titleText);
        dialogContent.setText(contentText);
        // A non-empty SpannableString replaces the plain content whatever order the two were set
        // in. LinkMovementMethod lets its clickable spans respond to taps.
        if(builder.spannableText !=null && !TextUtils.isEmpty(builder.spannableText)){
            dialogContent.setText(builder.spannableText);
            dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (builder.contentAlign == ALIGN_START) {
            dialogContent.setGravity(Gravity.START);
        }
        // Button labels default to null, which shows as empty unless the layout's text is used
        // elsewhere.
        btnConfirm.setText(confirmText);
        btnCancel.setText(cancelText);
        btnThird.setText(thirdBtnText);
        // The hint defaults to an empty string from the Builder.
        edtContent.setHint(hintText);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view prepared in the constructor, so a second build is needed to get a
        // fresh layout.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchOutside);
        // This runs after setCanceledOnTouchOutside, so a false cancelable, the default, wins and
        // blocks both the back key and outside taps.
        setCancelable(cancelable);
        Window dialogWindow = getWindow();
        // Only gravity changes; width, height and other window attributes keep their defaults.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);


    }

    /**
     * Returns the field's text whether or not the field was shown; the null branch only applies if
     * the layout lacks that view.
     */
    public String getEditTextContent() {
        if (edtContent != null) {
            return edtContent.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Returns the box's state even when it is hidden, in which case it stays at its layout
     * default.
     */
    public boolean getCheckBoxCheckStatus() {
        return dialogCheckBox.isChecked();
    }

    /**
     * Passes the dialog in, so the handler can read its fields or dismiss it.
     */
    public interface OnDialogButtonClick {
        void onClick(CustomDialog dialog);
    }

    /**
     * Each setter returns the same Builder for chaining. Options left unset keep the defaults
     * below.
     */
    public final static class Builder {
        private Context context;
        private OnDialogButtonClick confirmClickListener, cancelClickListener, thirdClickListener;
        /**
         * showTitle, showCheckBox and cancelTouchout start false through Java defaults.
         */
        private boolean showCancel = false, showTitle, showCheckBox, cancelTouchout, showThirdBtn = false;
        private boolean showContent = true;
        private boolean showEditText = false;
        private boolean cancelable = false;

        private String titleText, contentText, confirmText, cancelText, thirdBtnText;
        private String hintText = "";
        /**
         * 0 leaves the content at the layout's gravity; only ALIGN_START changes it.
         */
        private int contentAlign = 0;
        private SpannableString spannableText;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder showCancel(boolean show) {
            this.showCancel = show;
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setConfirmClickListener(OnDialogButtonClick clickListener) {
            this.confirmClickListener = clickListener;
            return this;
        }

        public Builder setCancelClickListener(OnDialogButtonClick clickListener) {
            this.cancelClickListener = clickListener;
            return this;
        }

        public Builder title(String text) {
            this.titleText = text;
            return this;
        }

        public Builder content(String text) {
            this.contentText = text;
            return this;
        }

        /**
         * This overload takes precedence over content(String) whenever it is non-empty.
         */
        public Builder content(SpannableString content) {
            this.spannableText = content;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            this.cancelTouchout = cancel;
            return this;
        }

        public Builder showTitle(boolean show) {
            this.showTitle = show;
            return this;
        }

        public Builder showCheckBox(boolean show) {
            this.showCheckBox = show;
            return this;
        }

        public Builder showThirdBtn(boolean show) {
            this.showThirdBtn = show;
            return this;
        }

        public Builder thirdBtnText(String text) {
            this.thirdBtnText = text;
            return this;
        }

        public Builder setThirdClickListener(OnDialogButtonClick clickListener) {
            this.thirdClickListener = clickListener;
            return this;
        }

        public Builder showContent(boolean show) {
            this.showContent = show;
            return this;
        }

        public Builder contentAlign(int align) {
            this.contentAlign = align;
            return this;
        }

        public Builder showEditText(boolean show) {
            this.showEditText = show;
            return this;
        }

        public Builder hintText(String text) {
            this.hintText = text;
            return this;
        }


        /**
         * Sets whether the back key and outside taps may cancel; it is false unless set here.
         */
        public Builder cancleable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        /**
         * Each call makes a new dialog with a freshly inflated view, so one Builder can produce
         * several dialogs.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }


}
