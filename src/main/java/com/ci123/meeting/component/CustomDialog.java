/*
 * Builds a centered dialog from a Builder whose options decide which parts show: title, content
 * area, edit text, check box, cancel button and a third button. build() copies the options and
 * inflates the layout at once in initView, so texts, visibility and click handlers are fixed when
 * the dialog is constructed; onCreate later only attaches that view and sets window behavior.
 * Clicks go to OnDialogButtonClick callbacks, which receive the dialog and must dismiss it
 * themselves. getEditTextContent and getCheckBoxCheckStatus read the user's input back.
 */
package com.ci123.meeting.component;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ci123.meeting.R;

public class CustomDialog extends Dialog {

    private Context context;
    private View view;                              //Dialog对应的布局
    private TextView dialogTitle;                   //Dialog对应的标题
    private TextView dialogContent;
    private TextView edtContent;

    private boolean showCancel;         //是否显示取消按钮
    private boolean showTitle;           //是否显示Dialog的标题
    private boolean showContent;            //是否显示Dialog内容部分
    private boolean showCheckBox;
    private boolean showThirdBtn;
    private boolean showEditText;

    private TextView btnConfirm;                  //确定按钮
    private TextView btnCancel;                   //取消按钮
    private CheckBox dialogCheckBox;
    private TextView btnThird;
    private LinearLayout layoutContent;

    private String titleText;
    private String confirmText;                      //确定按钮上面的文本
    private String cancelText;                        //取消按钮上面的文本
    private String contentText;
    private String thirdBtnText;
    private String hintText;

    private OnDialogButtonClick confirmClickListener;   //确定按钮上面的点击监听事件
    private OnDialogButtonClick cancelClickListener;     //取消按钮上面的点击监听事件
    private OnDialogButtonClick thirdClickListener;
    private boolean cancelTouchOutside;

    /**
     * Shared by all three buttons; the dialog never dismisses itself on a click, so an
     * implementation that does not call dismiss() leaves it open.
     */
    public interface OnDialogButtonClick {

        /**
         * 点击事件
         *
         * @param dialog 对应的dialog，可以调用dialog.dismiss()进行弹窗的关闭
         */
        void onClick(CustomDialog dialog);
    }

    /**
     * Private, so instances come only from Builder.build(); the view is inflated here rather than
     * in onCreate, so the layout exists before show() is ever called.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        showCancel = builder.showCancel;
        confirmClickListener = builder.confirmClickListener;
        cancelClickListener = builder.cancelClickListener;
        thirdClickListener = builder.thirdClickListener;
        confirmText = builder.confirmText;
        cancelText = builder.cancelText;
        titleText = builder.titleText;
        contentText = builder.contentText;
        cancelTouchOutside = builder.cancelTouchout;
        showTitle = builder.showTitle;
        showCheckBox = builder.showCheckBox;
        showThirdBtn = builder.showThirdBtn;
        showContent = builder.showContent;
        thirdBtnText = builder.thirdBtnText;
        hintText = builder.hintText;
        showEditText = builder.showEditText;
        // Must run after the fields above are copied, because initView reads them to set
        // visibility, texts and listeners.
        initView();
    }

    /**
     * builder模式
     */
    public static final class Builder {
        private String confirmText;
        private String cancelText;
        private String titleText;
        private String contentText;
        private String thirdBtnText;
        private String hintText;
        private Context context;
        private OnDialogButtonClick confirmClickListener;
        private OnDialogButtonClick cancelClickListener;
        private OnDialogButtonClick thirdClickListener;
        /**
         * showCheckBox, showTitle and cancelTouchout start false as Java booleans do, and
         * showThirdBtn and showCancel are set false explicitly, so a dialog built with only
         * title("x") still hides its title until showTitle(true) is called.
         */
        private boolean showCheckBox;
        private boolean showTitle;
        private boolean cancelTouchout;
        private boolean showContent;
        private boolean showEditText;
        private boolean showThirdBtn = false;
        private boolean showCancel = false; //设置取消按钮显隐

        /**
         * The content area starts shown and the edit text hidden, with an empty hint.
         */
        public Builder(Context context) {
            this.context = context;
            showContent = true;
            showEditText = false;
            hintText = "";
        }

        /**
         * 设置取消按钮的显隐，false 表示隐藏，true 表示显示
         */
        public Builder showCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder showCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
            return this;
        }

        /**
         * 设置确定按钮的文字
         */
        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * 设置取消按钮的文字
         */
        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 设置确定按钮的点击事件
         */
        public Builder setConfirmClickListener(OnDialogButtonClick confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        /**
         * 设置取消按钮的点击事件
         */
        public Builder setCancelClickListener(OnDialogButtonClick cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }


        /**
         * 设置标题的文字
         */
        public Builder title(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder content(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder showThirdBtn(boolean showThirdBtn) {
            this.showThirdBtn = showThirdBtn;
            return this;
        }

        public Builder thirdBtnText(String thirdBtnText) {
            this.thirdBtnText = thirdBtnText;
            return this;
        }

        public Builder setThirdClickListener(OnDialogButtonClick thirdClickListener) {
            this.thirdClickListener = thirdClickListener;
            return this;
        }

        public Builder showContent(boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public Builder showEditText(boolean showEditText) {
            this.showEditText = showEditText;
            return this;
        }

        public Builder hintText(String hintText) {
            this.hintText = hintText;
            return this;
        }


        /**
         * Each call creates and inflates a new dialog from the builder's current state, so one
         * builder can produce several dialogs.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // view was already inflated in the constructor; this only attaches it to the dialog
        // window.
        setContentView(view);
        //点击dialog以外的区域是否关闭dialog
        setCanceledOnTouchOutside(cancelTouchOutside);
        // Overwrites the window's gravity to center the dialog, then writes the params back so the
        // change takes effect.
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * 设置View布局信息
     */
    private void initView() {
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // resolved against a container; the lint warning for this is suppressed.
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(context).inflate(R.layout.meeting_dialog_custom, null);
        view = v;
        dialogTitle = v.findViewById(R.id.cus_dialog_title);
        dialogContent = v.findViewById(R.id.cus_dialog_content);
        btnConfirm = v.findViewById(R.id.btn_confirm);
        btnCancel = v.findViewById(R.id.btn_cancel);
        dialogCheckBox = v.findViewById(R.id.dialog_cb);
        btnThird = v.findViewById(R.id.btn_third);
        layoutContent = v.findViewById(R.id.layout_content);
        edtContent = v.findViewById(R.id.edt_dialog);

        // Hidden parts use GONE rather than INVISIBLE, so they take no space in the layout.
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        dialogTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        btnThird.setVisibility(showThirdBtn ? View.VISIBLE : View.GONE);
        edtContent.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        layoutContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
        dialogCheckBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);

        // A listener is attached only when one was supplied; without it the button has no click
        // handler and tapping it does nothing, not even closing the dialog.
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


        // Texts are set on every part, hidden or not, so a part made visible later shows the
        // builder's text.
        dialogTitle.setText(titleText);
        dialogContent.setText(contentText);
        btnConfirm.setText(confirmText);
        btnCancel.setText(cancelText);
        btnThird.setText(thirdBtnText);
        edtContent.setHint(hintText);

    }

    /**
     * 获取EditText的内容
     */
    public String getEditTextContent() {
        // Returns the current text even when the edit text is hidden.
        if (edtContent != null) {
            return edtContent.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Reports the box state even when showCheckBox was false and the box is hidden.
     */
    public boolean getCheckBoxCheckStatus() {
        return dialogCheckBox.isChecked();
    }
}
