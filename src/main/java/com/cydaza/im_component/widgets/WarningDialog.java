/*
 * Builds a dialog from dialog_warning through view binding. The Builder collects the picture,
 * outside-touch cancelling, whether the text line shows and its text; build passes all of them to
 * the private constructor, which applies them once. The window background is made transparent, so
 * only the layout's own shape shows.
 */
package com.cydaza.im_component.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.cydaza.im_component.databinding.DialogWarningBinding;

/**
 * A short notice of dialog_warning: one picture (e.g. "done") and, when shown, a line of text, built by
 * its Builder.
 */
public class WarningDialog extends Dialog {

    /**
     * Reachable only through Builder.build, and this class offers no way to change the settings
     * afterwards.
     */
    private WarningDialog(Context context, int imageSourceId, boolean cancelTouchOutside, boolean showDefine, String noticeContent) {
        super(context);
        DialogWarningBinding binding = DialogWarningBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.imgContent.setImageResource(imageSourceId);
        // The text row stays hidden unless showDefine was set, even when notice content was given.
        binding.llayoutDefine.setVisibility(showDefine ? View.VISIBLE : View.GONE);
        // A null content leaves the layout's own text in place.
        if (noticeContent != null) {
            binding.txtDefine.setText(noticeContent);
        }
        setCanceledOnTouchOutside(cancelTouchOutside);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;
        private int imageSourceId;
        /**
         * Touching outside dismisses the dialog unless this is set to false.
         */
        private boolean cancelTouchOutside = true;
        private boolean showDefine;
        private String noticeContent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageSourceId(int imageSourceId) {
            this.imageSourceId = imageSourceId;
            return this;
        }

        public Builder setCancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        /** Shows the notice line (txt_define) under the picture. */
        public Builder showDefine(boolean showDefine) {
            this.showDefine = showDefine;
            return this;
        }

        public Builder setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
            return this;
        }

        public WarningDialog build() {
            // Each build makes a new dialog from the current settings, so one Builder can build
            // several.
            return new WarningDialog(context, imageSourceId, cancelTouchOutside, showDefine, noticeContent);
        }
    }
}
