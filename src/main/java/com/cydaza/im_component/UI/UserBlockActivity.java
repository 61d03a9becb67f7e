/*
 * Lists the nicknames of the blocked users. onCreate sets up the title bar and an empty adapter,
 * and each onResume asks the SDK for the list again. Both callbacks move their work to the UI
 * thread with runOnUiThread, because the adapter and Toast must be used there.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityUserBlockBinding;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 黑名单: the users the logged-in user has blocked, as the server lists them. Opened from the mine
 * tab; reloaded on every resume, so a user blocked or unblocked on their info screen shows on return.
 */
public class UserBlockActivity extends BaseActivity {

    private ActivityUserBlockBinding binding;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityUserBlockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.userBlockTitle.setTitle("黑名单");
        binding.userBlockTitle.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.userBlockTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.listUserBlock.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again on every resume, with the arguments 1 and 1000.
        IMSdkClient.getInstance().getImFriendClient().getUserBlockList(1, 1000, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Parsed on whichever thread delivers the callback, before moving to the UI
                // thread.
                final List<IMFriend> users = new Gson().fromJson(data, new TypeToken<List<IMFriend>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps repeated resumes from adding the same names twice.
                        adapter.clear();
                        for (IMFriend user : users) {
                            // Only the nickname of each user is shown.
                            adapter.add(user.getNickname());
                        }
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error, the server's message is shown and the list keeps its previous
                        // contents.
                        Toast.makeText(UserBlockActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
