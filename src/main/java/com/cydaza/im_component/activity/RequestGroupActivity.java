/*
 * Sends a request to join a group: the user types a group id and a verification message, and the
 * button passes both to joinGroup on the IM SDK group client. Both fields must be non-empty,
 * otherwise a toast names the missing one and nothing is sent. Results are shown on the UI thread:
 * an error shows the SDK's message, and success clears both fields and confirms that the request
 * was sent.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

public class RequestGroupActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private EditText edtGroupId;
    private EditText edtMessage;
    private Button btnRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_request_group);
        initView();
    }

    private void initView(){
        edtGroupId = findViewById(R.id.edt_group_id);
        edtMessage = findViewById(R.id.edt_message);
        titleBar = findViewById(R.id.title_bar);
        btnRequest = findViewById(R.id.btn_request_group);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestGroupActivity.this.finish();
            }
        });

        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact empty string is rejected, so an id of three spaces passes and is
                // sent as typed.
                if(edtGroupId.getText().toString().equals("")){
                    Toast.makeText(RequestGroupActivity.this, "群id不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked after the id, so when both fields are empty only the id toast appears.
                if(edtMessage.getText().toString().equals("")){
                    Toast.makeText(RequestGroupActivity.this, "请填写验证消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both fields are read again at send time, so the values sent are the ones that
                // passed the checks above.
                IMSdkClient.getInstance().getImGroupClient().joinGroup(edtGroupId.getText().toString(),
                        edtMessage.getText().toString(), new ResCallBack() {
                            @Override
                            public void onError(int code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RequestGroupActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String responseInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After a success both fields are empty, so a second tap
                                        // hits the empty-id check instead of sending the same
                                        // request again.
                                        edtGroupId.setText("");
                                        edtMessage.setText("");
                                        Toast.makeText(RequestGroupActivity.this, "验证消息已发送", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        });
    }
}
