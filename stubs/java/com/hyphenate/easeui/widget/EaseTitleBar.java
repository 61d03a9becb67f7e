// Stand-in for EaseUI's EaseTitleBar (the maker's customised EaseUI module, not to be had): a
// title bar on the project's own layout ease_widget_title_bar, with the members the screens call.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydaza.im_component.databinding.EaseWidgetTitleBarBinding;

public class EaseTitleBar extends RelativeLayout {

    private final EaseWidgetTitleBarBinding binding;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EaseWidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setTitleTextColor(int color) {
        binding.title.setTextColor(color);
    }

    /** A second line under the title (e.g. the other organisation of a chat partner). */
    public void setSubTitleTv(String subTitle) {
        binding.subTitle.setText(subTitle);
        binding.subTitle.setVisibility(VISIBLE);
    }

    public void setLeftImageResource(int resId) {
        binding.leftImage.setImageResource(resId);
        binding.leftImage.setVisibility(VISIBLE);
    }

    public void setRightImageResource(int resId) {
        binding.rightImage.setImageResource(resId);
        binding.rightImage.setVisibility(VISIBLE);
    }

    /** A text (e.g. "cancel") in place of the left image. */
    public void setTitleLeftTxt(String text) {
        binding.leftImage.setVisibility(GONE);
        binding.txtTitleLeft.setText(text);
        binding.txtTitleLeft.setVisibility(VISIBLE);
    }

    /** A text (e.g. "send") in place of the right image. */
    public void setTitleRightTxt(String text) {
        binding.rightImage.setVisibility(GONE);
        binding.txtTitleRight.setText(text);
        binding.txtTitleRight.setVisibility(VISIBLE);
    }

    /** The right text as a button on the given background (its enabled or disabled look). */
    public void setRightTxtDrawable(int backgroundRes, String text) {
        setTitleRightTxt(text);
        binding.txtTitleRight.setBackgroundResource(backgroundRes);
    }

    public void setRightTextColorString(String color) {
        binding.txtTitleRight.setTextColor(Color.parseColor(color));
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        binding.leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        binding.rightLayout.setOnClickListener(listener);
    }

    public RelativeLayout getRightLayout() {
        return binding.rightLayout;
    }
}
