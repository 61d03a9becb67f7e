/*
 * Shows a user's avatar, name and channel from the Bundle passed under the "bundle" extra, and
 * forwards that same Bundle to SendFriendMessageActivity when the add button is tapped. The static
 * openActivity packs the Bundle, and callers must put the "avatar", "name" and "channel" keys in
 * it.
 */
package com.cydaza.im_component.UI.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityAddFriendInfoBinding;
import com.cydaza.im_component.utils.ImageUtils;

public class AddFriendInfoActivity extends BaseActivity {

    ActivityAddFriendInfoBinding binding;

    /**
     * Kept as a field so the click listener can hand it on unchanged, including "accountID", which
     * this screen does not read but the next one needs.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddFriendInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bundle = getIntent().getBundleExtra("bundle");

        ImageUtils.getInstance().showUrl(bundle.getString("avatar"),R.drawable.def_user_avatar
                ,R.drawable.def_user_avatar,
                binding.avatar);

        binding.tvName.setText(bundle.getString("name"));

        // The channel is shown with a leading "@", so "Sales" displays as "@Sales".
        binding.tvChannelName.setText("@"+bundle.getString("channel"));
        initListener();
    }

    private void initListener(){
        binding.addOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendFriendMessageActivity.openActivity(bundle,AddFriendInfoActivity.this);
            }
        });
    }

    /**
     * A null context makes this a no-op, and a null bundle is simply left out of the Intent.
     */
    public static void openActivity(Bundle bundle, Context context){
        if (context == null){
            return;
        }
        Intent intent = new Intent();
        if (bundle != null){
            intent.putExtra("bundle",bundle);
        }
        intent.setClass(context, AddFriendInfoActivity.class);
        context.startActivity(intent);
    }
}
