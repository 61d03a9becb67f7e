/*
 * A configurable dialog built only through its Builder. The Builder collects texts, visibility
 * flags and button listeners. build() calls the private constructor, which copies those values,
 * inflates the layout straight away, sets visibilities, listeners and texts. onCreate then
 * attaches that view, applies the outside-touch setting and centres the window. Listeners receive
 * the dialog itself, so they can read the edit text or checkbox and dismiss it, since no button
 * here dismisses it on its own.
 */
package com.cydaza.meeting.component;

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

import com.cydaza.meeting.R;

public class CustomDialog extends Dialog {
    private boolean showCancel;
    private OnDialogButtonClick confirmClickListener;
    private OnDialogButtonClick cancelClickListener;
    private OnDialogButtonClick thirdClickListener;

    private String confirmText;
    private String cancelText;
    private String titleText;
    private String contentText;
    private String thirdBtnText;
    private String hintText;
    private boolean cancelTouchOutside;
    private boolean showTitle;
    private boolean showCheckBox;
    private boolean showThirdBtn;
    private boolean showContent;
    private boolean showEditText;

    private Context context;

    private View view;
    private TextView dialogTitle;
    private TextView dialogContent;
    private TextView btnConfirm;
    private TextView btnCancel;
    private TextView btnThird;
    private CheckBox dialogCheckBox;
    private LinearLayout layoutContent;

    private TextView edtContent;

    /**
     * Inflating here instead of in onCreate means the child views exist right after build(). So
     * getEditTextContent and getCheckBoxCheckStatus work even before show().
     */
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
        // The Builder stores this flag as cancelTouchout, and it defaults to false.
        this.cancelTouchOutside = builder.cancelTouchout;
        this.showTitle = builder.showTitle;
        this.showCheckBox = builder.showCheckBox;
        this.showThirdBtn = builder.showThirdBtn;
        this.showContent = builder.showContent;
        this.thirdBtnText = builder.thirdBtnText;
        this.hintText = builder.hintText;
        this.showEditText = builder.showEditText;
        // The layout is inflated with no parent, so it is not attached until onCreate passes it to
        // setContentView.
        view = LayoutInflater.from(context).inflate(R.layout.meeting_dialog_custom, null);
        dialogTitle = view.findViewById(R.id.cus_dialog_title);
        dialogContent = view.findViewById(R.id.cus_dialog_content);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.txt_cancel);
        dialogCheckBox = view.findViewById(R.id.dialog_cb);
        btnThird = view.findViewById(R.id.btn_third);
        layoutContent = view.findViewById(R.id.layout_content);
        edtContent = view.findViewById(R.id.edt_dialog);

        // Each flag maps to VISIBLE or GONE, and GONE also removes the space the view takes up.
        // With Builder defaults, only the confirm button and the content area are shown.
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);//取消按钮是否显示
        dialogTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        btnThird.setVisibility(showThirdBtn ? View.VISIBLE : View.GONE);
        edtContent.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        layoutContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
        dialogCheckBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);

        // A listener is attached only when one was supplied. A button without one ignores taps and
        // leaves the dialog open.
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
        // Texts are applied even when null, and TextView shows null as empty text. For example, a
        // dialog built without confirmText shows a blank confirm button.
        dialogTitle.setText(titleText);
        dialogContent.setText(contentText);
        btnConfirm.setText(confirmText);
        btnCancel.setText(cancelText);
        btnThird.setText(thirdBtnText);
        edtContent.setHint(hintText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was built in the constructor, so onCreate attaches it rather than inflating
        // again.
        setContentView(view);
        setCanceledOnTouchOutside(this.cancelTouchOutside);//点击外部是否关闭
        Window window = getWindow(); //得到对话框窗口
        // Only gravity is changed. The other window attributes are read back and kept as they
        // were.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    /**
     * Returns "" when the layout has no edt_dialog view. edtContent is typed as TextView, so it
     * reads whatever text that view holds.
     */
    public String getEditTextContent() {
        if (edtContent != null) {
            return edtContent.getText().toString();
        }
        return "";
    }

    /**
     * This has no null check, so it needs dialog_cb to exist in the layout.
     */
    public boolean getCheckBoxCheckStatus() {
        return dialogCheckBox.isChecked();
    }

    //按钮监听事件
    public interface OnDialogButtonClick {
        /**
         * Handlers get the dialog itself, so one callback can read its inputs and decide whether
         * to dismiss it.
         */
        void onClick(CustomDialog dialog);
    }

    /**
     * Options are collected here, and build() turns them into a dialog in one step.
     */
    public static final class Builder {
        private Context context;
        private boolean showCancel = false, cancelTouchout;//触摸外部弹窗是否消失
        private boolean showTitle, showCheckBox, showThirdBtn = false, showEditText =false;
        private String confirmText, cancelText, titleText, contentText, thirdBtnText;
        /**
         * showContent is the only visibility flag that starts true.
         */
        private boolean showContent = true;
        private OnDialogButtonClick confirmClickListener, cancelClickListener, thirdClickListener;
        /**
         * The hint starts as "" instead of null, so setHint always gets a string unless
         * hintText(null) is called.
         */
        private String hintText = "";

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 是否有取消按钮
         */
        public Builder showCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmClickListener(OnDialogButtonClick confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setCancelClickListener(OnDialogButtonClick cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        /**
         * Setting a title does not show it. showTitle(true) is also needed, because the title is
         * GONE by default.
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

        public Builder showCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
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

        public Builder hintText(String hintText)    {
            this.hintText = hintText;
            return this;
        }

        /**
         * Each call creates a new dialog with a freshly inflated view, so one Builder can produce
         * several dialogs.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

}
