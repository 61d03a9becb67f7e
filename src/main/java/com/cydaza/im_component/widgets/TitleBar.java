/*
 * Inflates widget_title_bar into itself through view binding and lets callers attach click
 * listeners to its left and right areas.
 */
package com.cydaza.im_component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydaza.im_component.databinding.WidgetTitleBarBinding;

/**
 * Title bar of widget_title_bar: a left (back) area, a title and a right area.
 */
public class TitleBar extends RelativeLayout {

    private final WidgetTitleBarBinding binding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent true, the inflated layout becomes a child of this bar.
        binding = WidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        // The listener is set on the whole layout area, not on a single view inside it.
        binding.leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        binding.rightLayout.setOnClickListener(listener);
    }
}
