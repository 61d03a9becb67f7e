/*
 * Inflates titlebar_layout into itself through view binding, and passes text resources and click
 * listeners on to its left text, title and right text.
 */
package com.cydaza.im_component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydaza.im_component.databinding.TitlebarLayoutBinding;

/**
 * Title bar of titlebar_layout: a text on the left, a title and a text on the right.
 */
public class MyTitleBar extends RelativeLayout {

    private final TitlebarLayoutBinding binding;

    public MyTitleBar(Context context) {
        this(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent true, the inflated views become children of this bar, so the
        // binding's views are the ones shown.
        binding = TitlebarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLeftContent(int resId) {
        // Takes a string resource id, not literal text.
        binding.titlebarLeftTv.setText(resId);
    }

    public void setRightContent(int resId) {
        binding.titlebarRightTv.setText(resId);
    }

    public void setTitle(int resId) {
        binding.titlebarTitle.setText(resId);
    }

    /**
     * Only the left and right texts can get a listener through this bar; the title gets none here.
     */
    public void setLeftOnClicListener(View.OnClickListener listener) {
        binding.titlebarLeftTv.setOnClickListener(listener);
    }

    public void setRightOnClicListener(View.OnClickListener listener) {
        binding.titlebarRightTv.setOnClickListener(listener);
    }
}
