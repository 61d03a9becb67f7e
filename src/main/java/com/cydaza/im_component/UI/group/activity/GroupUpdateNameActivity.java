/*
 * Edits a group's name. The group arrives as the group_info extra set by startActivity; initData
 * fills the name field with the cursor at the end and loads the avatar. Submit sends the new name
 * through updateGroup. On success it posts an EventUpdateGroup carrying the name on the EventBus
 * and opens GroupInfoActivity; on failure it shows the SDK message and allows another try.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupUpdateNameBinding;
import com.cydaza.im_component.entity.eventEntity.EventUpdateGroup;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import org.greenrobot.eventbus.EventBus;

public class GroupUpdateNameActivity extends BaseActivity {
    private ActivityGroupUpdateNameBinding binding;
    private IMGroup groupInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.white), this);
        // The layout is inflated first and then bound, so the binding's root becomes the content
        // view.
        binding = ActivityGroupUpdateNameBinding.bind(getLayoutInflater().inflate(R.layout.activity_group_update_name, null));
        setContentView(binding.getRoot());
        // Listeners are attached before initData reads the intent; the submit handler checks
        // groupInfo for null itself.
        initListener();
        initData();
    }
    private void initData() {
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        binding.edtInfoName.setText(groupInfo.getName());
        // Puts the cursor after the last character of the current name.
        binding.edtInfoName.setSelection(groupInfo.getName().length());
        ImageUtils.getInstance().showUrl(groupInfo.getAvatar(),R.drawable.ic_group_session_default,R.drawable.ic_group_session_default,binding.imgInfoAvatar);
        binding.layoutLoading.setVisibility(View.GONE);
    }
    private void initListener() {
        binding.tlayoutTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.imgInfoClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edtInfoName.setText("");
            }
        });
        binding.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                SoftKeyboardUtil.hideSoftKeyboard(GroupUpdateNameActivity.this);
                String name = binding.edtInfoName.getText().toString();
                // Only an exactly empty string is refused; a name made of spaces is sent as is.
                if (name.equals("")||groupInfo==null) {
                    return;
                }
                binding.layoutLoading.setVisibility(View.VISIBLE);
                // Submit stays unclickable while the request runs; only the error path turns it
                // back on.
                binding.txtSubmit.setClickable(false);
                // The name is the only group value passed here; the notice screen passes its text
                // in the third slot instead.
                IMSdkClient.getInstance().getImGroupClient().updateGroup(groupInfo.getGid(), name, null, null,new ResultListener() {
                    @Override
                    public void onSuccess(String result) {

                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                // The new name is stored under the UPDATE_GROUP_NAME key, the same
                                // constant used as the event type, so subscribers read it from the
                                // bundle under that key.
                                bundle.putString(EventUpdateGroup.UPDATE_GROUP_NAME,name);
                                EventBus.getDefault().post(new EventUpdateGroup(EventUpdateGroup.UPDATE_GROUP_NAME,bundle));
                                binding.layoutLoading.setVisibility(View.GONE);
                                // groupInfo itself is not updated with the new name here; the new
                                // name reaches others only through the event.
                                GroupInfoActivity.startActivity(GroupUpdateNameActivity.this, IMEntityUtils.groupToConversation(groupInfo));
                            }
                        });

                    }
                    @Override
                    public void onError(int i, final String msg) {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.layoutLoading.setVisibility(View.GONE);
                                binding.txtSubmit.setClickable(true);
                                Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * The "group_info" key here must match the one initData reads.
     */
    public static void startActivity(Activity activity, IMGroup groupInfo) {
        Intent intent = new Intent(activity, GroupUpdateNameActivity.class);
        intent.putExtra("group_info", groupInfo);
        activity.startActivity(intent);
    }
}
