/*
 * Inflates the header-image change panel and keeps references to its title bar and its three
 * picture sources: the phone album, a new photo, and other apps. initListener attaches a click
 * listener to the title bar's left area and to each source, and every listener body is empty, so a
 * tap changes nothing.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public class WorkCircleChangeHeaderImgFragment extends Fragment {

    private View view;
    private EaseTitleBar titleBar;
    private TextView changeImgPhone; //从手机相册选择
    private TextView changeImgNew; //拍一张
    private LinearLayout changeImgOther; //获取来自其他应用的图片

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. initView must run before initListener, which calls methods on the
        // views that initView finds.
        view = inflater.inflate(R.layout.activity_work_circle_change_header_imgtwopanes,
                container,
                false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        titleBar = (EaseTitleBar) view.findViewById(R.id.change_img_title);
        changeImgPhone = (TextView) view.findViewById(R.id.change_from_phone);
        changeImgNew = (TextView) view.findViewById(R.id.change_from_new);
        changeImgOther = (LinearLayout) view.findViewById(R.id.change_from_other);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() { //点击了返回键
            @Override
            public void onClick(View view) {
            }
        });
        changeImgPhone.setOnClickListener(new View.OnClickListener() { //点击了从手机相册选择
            @Override
            public void onClick(View view) {

            }
        });

        changeImgNew.setOnClickListener(new View.OnClickListener() { //点击了拍一张
            @Override
            public void onClick(View view) {

            }
        });
        changeImgOther.setOnClickListener(new View.OnClickListener() { //点击了从其他应用获取
            @Override
            public void onClick(View view) {

            }
        });
    }
}
