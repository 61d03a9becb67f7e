/*
 * Looks up another user by the id typed into the search box and shows the single match as a
 * tappable row. Pressing Enter hides the keyboard and runs search. The SDK callback parses the
 * JSON reply into imFriend, replaces the own-account label with the result row on the UI thread,
 * and records isFriend. Tapping the row reads that shared state: known friends open
 * UserInfoActivity, and others go to AddFriendInfoActivity with a Bundle holding the keys that
 * screen and SendFriendMessageActivity read. The row is made visible by the same successful search
 * that sets imFriend.
 */
package com.cydaza.im_component.UI.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserInfoActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityAddFriendBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

public class AddFriendSearchActivity extends BaseActivity {
    ActivityAddFriendBinding binding;
    /**
     * The logged-in user, fetched once at creation and used only for the own-account label; when
     * it is null the label keeps its layout text.
     */
    IMUser imUser;
    /**
     * Created on the first non-empty search reply and reused for later searches.
     */
    Gson gson;
    IMFriend imFriend;
    /**
     * Holds the raw string from the server, so any value other than exactly "true" counts as not
     * yet a friend.
     */
    private String isFriend="false";//是否已是好友，决定点击结果项时进入用户详情还是添加好友页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityAddFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        initView();
        initListener();
    }

    private void initView(){
        if (imUser != null){
            String personalAccount = "我的IM号："+imUser.getPersonal_account();
            binding.personalAccout.setText(personalAccount);
        }
    }

    private void initListener(){

        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.edtSearchKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checks only the key code, not the action, and returning false lets the text
                // field still process the key itself.
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),//隐藏软件盘
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });

        binding.linUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isFriend.equals("true")){//如果为真跳转用户详情，否则跳转添加好友信息界面
                    UserInfoActivity.startActivty(AddFriendSearchActivity.this,
                            IMEntityUtils.FriendToConversation(imFriend));
                }else {
                    // "accountID" is not shown by AddFriendInfoActivity; it travels through that
                    // screen to SendFriendMessageActivity, which sends the request to it.
                    Bundle bundle = new Bundle();
                    bundle.putString("accountID",imFriend.getAccount_id());
                    bundle.putString("name",imFriend.getName());
                    bundle.putString("channel",imFriend.getSub_org_name());
                    bundle.putString("avatar",imFriend.getAvatar());
                    AddFriendInfoActivity.openActivity(bundle,AddFriendSearchActivity.this);
                }

            }
        });

    }

    private void search(){
        // The box text is sent exactly as typed with no trimming, so "123 " is looked up with its
        // trailing space.
        IMSdkClient.getInstance().getImFriendClient().getUserInfoById(
                binding.edtSearchKey.getText().toString()
                , new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty reply changes nothing, leaving any earlier result and its
                        // isFriend value on screen.
                        if (!TextUtils.isEmpty(data)){
                            if (gson == null){
                                gson = new Gson();
                            }
                            imFriend = gson.fromJson(data,IMFriend.class);
                            if (imFriend != null){
                                // The view changes are posted with runOnUiThread so they run on
                                // the main thread whichever thread the listener is called on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.personalAccout.setVisibility(View.GONE);
                                        binding.linUser.setVisibility(View.VISIBLE);
                                        ImageUtils.getInstance().showUrl(imFriend.getAvatar(),
                                                R.drawable.def_user_avatar
                                                ,R.drawable.def_user_avatar
                                                ,binding.userAvatar);
                                        binding.txtName.setText(imFriend.getName());
                                        binding.txtChannel.setText("@"+imFriend.getSub_org_name());
                                        // Updated only here, so a tap always acts on the most
                                        // recent successful result.
                                        isFriend=imFriend.getIs_friend();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    public static void openActivity(Context context){
        Intent intent = new Intent(context,AddFriendSearchActivity.class);
        context.startActivity(intent);
    }
}
