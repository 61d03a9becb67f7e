/*
 * Edits the user's signature: the text field opens with the cached IMUser signature, a counter
 * shows the current length against 30, and Done sends non-empty text to the IM server with field
 * code 3. Only after the server accepts it is the cached user updated and saved and the screen
 * closed; Cancel closes without sending. Server errors appear as a toast posted to the UI thread.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

/**
 * @描述: 修改个性签名
 * <p>
 */
public class MineEditSignatureActivity extends BaseActivity {


    private TextView btnCancel;
    private TextView btnDone;

    private TextView tvLengthCount;

    private EditText edtSignature;

    /**
     * Cached login user, read in initData and updated only after a successful server call.
     */
    private IMUser user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_edit_signature);
        initView();
        // Listeners go in before initData so the setText there already triggers the length
        // counter.
        initListener();
        initData();
    }


    private void initView() {

        btnCancel = findViewById(R.id.btn_cancel);
        btnDone = findViewById(R.id.btn_done);
        tvLengthCount = findViewById(R.id.tv_length_count);
        edtSignature = findViewById(R.id.edt_signature);
    }

    private void initListener() {


        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text is ignored: nothing is sent and the screen stays open.
                if(!TextUtils.isEmpty(edtSignature.getText().toString())){
                    IMSdkClient.getInstance().getImLoginClient().updateMyInfo(
                            3, edtSignature.getText().toString(), new ResCallBack() {
                                @Override public void onSuccess(String info) {

                                    // The text is read again inside the callback, so whatever the
                                    // field holds when the server answers is what gets saved
                                    // locally.
                                    user.signature = edtSignature.getText().toString();
                                    user.save();
                                    MineEditSignatureActivity.this.finish();
                                }

                                @Override public void onError(int code, final String info) {
                                    // The error may come back off the main thread, so the toast is
                                    // posted through runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(MineEditSignatureActivity.this, info, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            });
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineEditSignatureActivity.this.finish();
            }
        });

        edtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the length over a fixed 30, e.g. 12 characters gives 12/30; this code only
                // displays the limit and does not cut the text.
                tvLengthCount.setText(s.length() + "/" + 30);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initData() {

        user = IMSdkClient.getInstance().imLoginClient.getUserInfo();

        // setText fires onTextChanged, so the counter is filled as soon as the screen opens.
        edtSignature.setText(user.signature);
    }
}
