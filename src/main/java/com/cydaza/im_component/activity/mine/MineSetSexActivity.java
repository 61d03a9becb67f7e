/*
 * Lets the user pick a gender in a full-screen activity, using "1" for the man row and "2" for the
 * woman row. The activity itself is the single click listener and dispatches on the view id.
 * currentSelect starts from the cached user's gender, and tapping a row changes it and moves the
 * check mark. Done sends currentSelect through updateMyInfo. On success it copies the value into
 * the cached IMUser, saves it and closes.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

public class MineSetSexActivity extends BaseActivity implements View.OnClickListener{

    private TextView btnCancel;
    private TextView btnDone;
    private TextView btnMan;
    private TextView btnWoman;

    private IMUser user;
    /**
     * The pending choice. It holds the user's stored gender until a row is tapped and then "1" or
     * "2". Done submits it even if it is unchanged.
     */
    private String currentSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_set_sex);
        initView();
        initListener();
        initData();
    }

    //初始化控件
    private void initView() {
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnDone = (TextView) findViewById(R.id.btn_done);
        btnMan = (TextView) findViewById(R.id.tv_man);
        btnWoman = (TextView) findViewById(R.id.tv_woman);
    }

    //初始化监听
    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnMan.setOnClickListener(this);
        btnWoman.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // A gender other than "1" or "2" leaves both rows unchecked, and Done would resubmit that
        // value as it is.
        currentSelect = user.gender;
        if(currentSelect.equals("1")) {
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
        }else if(currentSelect.equals("2")) {
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
        }
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
       if(id == R.id.btn_cancel) {
           finish();
       }else if(id == R.id.btn_done) {
           // The cached user changes only in onSuccess, so an error leaves both the user and the
           // screen as they were and only shows a toast.
           IMSdkClient.getInstance().getImLoginClient().updateMyInfo(5, currentSelect, new ResCallBack() {
               @Override
               public void onSuccess(String s) {
                   user.gender = currentSelect;
                   user.save();
                   finish();
               }

               @Override
               public void onError(int i, String s) {
                   Toast.makeText(MineSetSexActivity.this, s, Toast.LENGTH_SHORT).show();
               }
           });
       }else if(id == R.id.tv_man) {
           // Sets the pending value and moves the check mark: the chosen row gets the check icon
           // on its right, and the other row's drawables are cleared. Nothing is sent until Done.
           currentSelect = "1";
           btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
           btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
       }else if(id == R.id.tv_woman) {
           // Mirror of the man branch: "2" is stored, the woman row is checked and the man row is
           // cleared.
           currentSelect = "2";
           btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
           btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
       }
    }
}
