/*
 * Sends a friend request, with the typed message, which may be empty, to the account id carried in
 * the "bundle" extra. Tapping the title bar's right "Send" text shows the loading overlay, checks
 * the Bundle and its "accountID", and calls addFriend. On success the overlay is hidden and the
 * screen closes. On error the message is toasted and the overlay hidden, so the user can edit and
 * send again.
 */
package com.cydaza.im_component.UI.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivitySendFriendMessageBinding;
import com.cydaza.im_component.utils.ToastUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

public class SendFriendMessageActivity extends BaseActivity {
    ActivitySendFriendMessageBinding binding ;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySendFriendMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
        initListener();
    }

    void initView(){
        binding.titbar.setTitleRightTxt("发送");
        binding.titbar.setRightTextColorString("#4CA1F6");
    }

    void initData(){
        // Null when the screen was opened without a bundle; that case is reported only when Send
        // is tapped.
        bundle = getIntent().getBundleExtra("bundle");
    }

    void initListener(){
        binding.titbar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown before validation, so every branch below must end in
                // success or error, which are the only places that hide it.
                binding.loadingRel.getRoot().setVisibility(View.VISIBLE);
                if (bundle == null){
                    error("参数异常");
                }else {
                    String accountID = bundle.getString("accountID");
                    // A missing or empty account id is reported as a parameter error without
                    // sending any request.
                    if (!TextUtils.isEmpty(accountID)){
                        sendAddFriendMessage(accountID,binding.edtMessge.getText().toString());
                    }else {
                        error("参数异常");
                    }

                }
            }
        });
    }

    void sendAddFriendMessage(String chatID,String message){
        IMSdkClient.getInstance().getImFriendClient().addFriend(chatID, message, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Both callbacks switch to the UI thread before touching views or finishing the
                // activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        success();
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        error(msg);
                    }
                });
            }
        });
    }

    void success(){
        binding.loadingRel.getRoot().setVisibility(View.GONE);
        finish();
    }

    /**
     * Leaves the activity open, unlike success, so the request can be retried.
     */
    void error(String messge){
        ToastUtils.showToast(this,messge);
        binding.loadingRel.getRoot().setVisibility(View.GONE);
    }

    /**
     * A null bundle still opens the screen, but every Send tap then fails with the parameter
     * error.
     */
    public static void openActivity(Bundle bundle, Context context){
        if (context == null){
            return;
        }
        Intent intent = new Intent();
        if (bundle != null){
            intent.putExtra("bundle",bundle);
        }
        intent.setClass(context, SendFriendMessageActivity.class);
        context.startActivity(intent);
    }
}
