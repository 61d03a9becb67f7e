/*
 * Inflates the two-pane block settings layout and looks up its title bar, block switch, add and
 * delete images and two layouts. It also sets the back icon on the title bar. onCreateView finds
 * the views before calling initListener and initData, so those methods can use the fields.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public class GroupBlockFragment extends Fragment {

    private View view;
    private EaseTitleBar titleBar;

    private Switch blockSwith;
    private ImageView blockAdd;
    private ImageView blockDel;
    private LinearLayout blockUser;
    private LinearLayout avatarContainer;

    /**
     * The view is inflated into container without attaching it, because the fragment manager
     * attaches the returned view itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_group_block_twopanes,container,false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view){
        this.titleBar = view.findViewById(R.id.block_title);
        this.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        this.blockSwith = view.findViewById(R.id.block_swith);
        this.blockAdd = view.findViewById(R.id.block_add);
        this.blockDel = view.findViewById(R.id.block_del);
        this.avatarContainer = view.findViewById(R.id.block_avatar_container);
        this.blockUser = view.findViewById(R.id.block_group_user);
    }

    private void initData(){

    }

    private void initListener(){

    }
}
