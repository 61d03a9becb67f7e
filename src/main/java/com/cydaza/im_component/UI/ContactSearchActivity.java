/*
 * Sets up the contact search screen. It fixes the screen direction, inflates
 * activity_im_contact_search and binds the back button, the search input, the clear button, and
 * the avatar and name views of one entry. The layout must be set before initView, because
 * findViewById searches the current content view. initView runs before initListener and initData
 * so that both later steps can use the bound views.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

public class ContactSearchActivity extends BaseActivity {

    /**
     * 左侧按钮
     */
    private ImageView searchLeftBtn;
    /**
     *输入框
     */
    private EditText searchEdt;
    /**
     *含有删除文字的功能
     */
    private ImageView searchClean;
    /**
     * 头像
     */
    private ImageView useMostAvatar;
    /**
     *名字
     */
    private TextView useMostName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_contact_search);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        searchLeftBtn = (ImageView) findViewById(R.id.search_left_btn);
        searchEdt = (EditText) findViewById(R.id.search_edt);
        searchClean = (ImageView) findViewById(R.id.search_clean);
        useMostAvatar = (ImageView) findViewById(R.id.use_most_avatar);
        useMostName = (TextView) findViewById(R.id.use_most_name);

    }

    private void initData() {


    }

    private void initListener() {
    }
}
