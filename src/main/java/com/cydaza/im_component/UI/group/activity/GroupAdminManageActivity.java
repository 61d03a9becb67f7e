/*
 * Shows a group's admins in a grid and, when the current user's role in the group is "owner", adds
 * two placeholder cells at the end that open the chooser screen to add or remove admins. The group
 * arrives as a serializable intent extra and is kept. initData fetches the admin list, then
 * rebuilds adminList on the UI thread; the adapter and the click listener both read that list by
 * position. Placeholders are told apart from real admins by a null account id when drawn, and by
 * their role string when tapped.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupAdminManageBinding;
import com.cydaza.im_component.databinding.ItemGridGroupAdminManageBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminManageActivity extends BaseActivity {

    ActivityGroupAdminManageBinding binding;

    /**
     * Backing list shared by the adapter and the click listener, so positions in the grid are
     * indexes into it; it is only rebuilt inside the UI-thread block in initData.
     */
    List<IMGroupMember> adminList = new ArrayList<>();

    private IMGroup groupInfo;

    MyAdapter adapter = new MyAdapter();

    /**
     * Placeholder members, created once with role "add" or "delete" and no account id, so getView
     * draws them as icons and a tap routes to the chooser.
     */
    IMGroupMember addMember;
    IMGroupMember deleteMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupAdminManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initListener();
        // initView attaches the adapter before initData can fill the list and call
        // notifyDataSetChanged on it.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refetches the list; groupInfo is already set, so the group from the first intent is
        // reused and the new intent's extra is not read.
        initData();
    }

    private void initData() {
        if (addMember == null) {
            addMember = new IMGroupMember();
            addMember.setRole("add");
        }

        if (deleteMember == null){
            deleteMember= new IMGroupMember();
            deleteMember.setRole("delete");
        }

        // The intent must carry the group under "group_info", since the log line and the fetch
        // below dereference it.
        if (groupInfo == null) {
            groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        }
        Log.i("GroupInfo", groupInfo.toString());

        IMSdkClient.getInstance().getImGroupClient().getAdminList(groupInfo.getGid(), 1, 10000000, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                // The callback may arrive off the main thread, so the list that the grid reads
                // changes on the UI thread, together with the adapter's notice.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced rather than appended, so repeated fetches never
                        // duplicate rows; e.g. an owner with 3 admins gets 5 cells, with add at
                        // position 3 and delete at 4, while other roles get just the 3.
                        adminList.clear();
                        adminList.addAll(groupMemberList);
                        if (TextUtils.equals(groupInfo.getRole(), "owner")) {
                            adminList.add(addMember);
                            adminList.add(deleteMember);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int errorCode,String errorMsg) {
                // On failure only a toast is shown; adminList and the grid keep their previous
                // content.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), R.string.toast_error_group_admin, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initListener() {
        binding.tlayoutTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.gridAdmin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the two placeholder roles react; tapping a cell whose role is neither "add"
                // nor "delete" does nothing.
                IMGroupMember imGroupMember = adminList.get(i);
                if (imGroupMember.getRole().equals("add")) {
                    GroupAdminChooseActivity.startActivity(GroupAdminManageActivity.this, groupInfo, "add_admin");
                } else if (imGroupMember.getRole().equals("delete")) {
                    GroupAdminChooseActivity.startActivity(GroupAdminManageActivity.this, groupInfo, "delete_admin");
                }
            }
        });
    }

    private void initView() {
        binding.tlayoutTitle.setTitleLeftTxt(getString(R.string.title_cancle));
        // Replaces the field's initial adapter; this is the instance initData later notifies.
        adapter = new MyAdapter();
        binding.gridAdmin.setAdapter(adapter);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Math.max(adminList.size(), 0);
        }

        @Override
        public Object getItem(int i) {
            return adminList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            IMGroupMember menberInfo = adminList.get(position);

            ItemGridGroupAdminManageBinding holder;
            // A row with an empty or null account id always gets a newly inflated view; other rows
            // reuse convertView and the binding stored in its tag.
            if (convertView == null || TextUtils.isEmpty(menberInfo.getAccount_id())) {
                convertView = getLayoutInflater().inflate(R.layout.item_grid_group_admin_manage, null);
                holder = ItemGridGroupAdminManageBinding.bind(convertView);

                convertView.setTag(holder);
            } else {
                holder = (ItemGridGroupAdminManageBinding) convertView.getTag();
            }


            // A null account id marks a placeholder; its icon is the add icon for role "add" and
            // the delete icon for any other role.
            if (menberInfo.getAccount_id() != null) {
                holder.txtName.setVisibility(View.VISIBLE);
                holder.txtName.setText(menberInfo.getNickname() != null && menberInfo.getNickname().length() > 0 ? menberInfo.getNickname() : "");

                ImageUtils.getInstance().setUserAvatar(getBaseContext(), menberInfo.getAvatar(), menberInfo.getNickname(), 16, holder.imgHeadView);
            } else {
                holder.txtName.setVisibility(View.GONE);
                holder.txtName.setText("");
                holder.imgHeadView.setImageDrawable(null);
                ImageUtils.getInstance().showDrawable(menberInfo.getRole().equals("add") ? R.drawable.ic_group_member_add : R.drawable.ic_group_member_delete, holder.imgHeadView);
            }

            return convertView;
        }
    }

}
