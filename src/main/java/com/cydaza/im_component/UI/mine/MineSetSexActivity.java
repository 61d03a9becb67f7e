/*
 * A gender picker in which the activity itself is the click listener for all four buttons and
 * picks the branch by view id. currentSelect holds the pending choice: it starts as the user's
 * stored gender and becomes "1" or "2" as the man or woman row is tapped. Done sends it with
 * updateMyInfo field code 5. On success the held user is updated and saved, and its JSON is stored
 * under "im_last_login_user" before the screen closes. On error a toast shows the message.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;

public class MineSetSexActivity extends BaseActivity implements View.OnClickListener {

    private TextView btnCancel;
    private TextView btnDone;
    private TextView btnMan;
    private TextView btnWoman;
    /**
     * The pending gender code, "1" for the man row and "2" for the woman row; it is written to the
     * user only after the server confirms.
     */
    private String currentSelect;
    private IMUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_set_sex);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        btnCancel = findViewById(R.id.txt_cancel);
        btnDone = findViewById(R.id.txt_done);
        btnMan = findViewById(R.id.txt_man);
        btnWoman = findViewById(R.id.txt_woman);
    }

    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnMan.setOnClickListener(this);
        btnWoman.setOnClickListener(this);
    }

    private void initData() {
        user = IMSdkClient.getInstance()
                .getImLoginClient()
                .getUserInfo();
        // Starting from the stored value means Done with no taps resends the current gender, e.g.
        // stored "2" sends "2" again.
        currentSelect = user.gender;
        if (currentSelect.equals("1")) {
            // The check drawable goes in the end (right) slot of the row that matches; any value
            // other than "1" or "2" leaves both rows unmarked.
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);

        } else if (currentSelect.equals("2")) {
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button has its own id, so one listener can tell them apart; an id outside these
        // four branches does nothing.
        int i = v.getId();
        if (i == R.id.txt_cancel) {
            finish();

        } else if (i == R.id.txt_done) {
            // Code 5 is the field this screen sends with a gender value; the name screens use 1
            // for the nickname.
            IMSdkClient.getInstance()
                    .getImLoginClient()
                    .updateMyInfo(5, currentSelect, new ResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            // The user is changed and saved only in the success callback, so a
                            // failed request leaves the stored gender as it was.
                            user.gender = currentSelect;
                            user.save();
                            // The JSON snapshot under "im_last_login_user" is rewritten to match
                            // the saved user.
                            CISpManager.getInstance().put("im_last_login_user", new Gson().toJson(user));
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Toast.makeText(MineSetSexActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });

        } else if (i == R.id.txt_man) {
            // Tapping a row checks it and clears every compound drawable on the other row, so only
            // one row shows the check.
            currentSelect = "1";
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else if (i == R.id.txt_woman) {
            currentSelect = "2";
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check_black), null);
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }
}
