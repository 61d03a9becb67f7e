/*
 * Screen for group blocking: it inflates its layout, binds the title bar, a switch, add and delete
 * icons, an avatar container and a user row, and gives the title bar a back icon. onCreateView
 * runs the view, listener and data steps in that order, so fields are bound before the later steps
 * use them.
 */
package com.cydaza.im_component.UI.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public class GroupBlockFragment extends Fragment {

    private View view;
    private EaseTitleBar titleBar;
    private Switch blockSwith;
    private ImageView blockAdd;
    private ImageView blockDel;
    private LinearLayout avatarContainer;
    private LinearLayout blockUser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment system attaches the returned view.
        view = inflater.inflate(R.layout.activity_group_block_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.block_title);
        blockSwith = view.findViewById(R.id.block_swith);
        blockAdd = view.findViewById(R.id.block_add);
        blockDel = view.findViewById(R.id.block_del);
        avatarContainer = view.findViewById(R.id.block_avatar_container);
        blockUser = view.findViewById(R.id.block_group_user);
        // The title bar needs the back icon set in code.
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
    }

    private void initData() {

    }

    private void initListener() {
    }
}
