/*
 * Shows the screen for changing the work-circle header image, and attaches click listeners to its
 * title bar's left area and to three choice views. onCreateView inflates the layout, then initView
 * fills the view fields and initListener attaches listeners to them. That order is needed because
 * the listeners are set on those fields.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public class WorkCircleChangeHeaderImgFragment extends Fragment {
    private View view;

    private EaseTitleBar titleBar;
    private TextView changeImgPhone, changeImgNew;
    private LinearLayout changeImgOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to container itself.
        view = inflater.inflate(R.layout.fragment_work_circle_change_header_imgtwopanes, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.ease_change_img);

        changeImgPhone = view.findViewById(R.id.txt_change_from_phone);
        changeImgNew = view.findViewById(R.id.txt_change_from_new);
        changeImgOther = view.findViewById(R.id.llayout_change_from_other);
    }

    private void initListener() {
        // EaseTitleBar takes the click listener for its left area through its own setter.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        changeImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        changeImgNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        changeImgOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
