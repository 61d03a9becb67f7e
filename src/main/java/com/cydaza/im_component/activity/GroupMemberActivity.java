/*
 * Lists every member of one group. Owners and admins also get a delete mode, in which members are
 * checked and then removed in a single request. The activity and its inner adapter share
 * memberList, selected and isChoose. The adapter renders memberList, the title-bar button flips
 * isChoose and clears selected, and the check boxes add and remove entries in selected.
 * notifyDataChange recounts owners and admins and redraws the list after each load or delete.
 * Server callbacks are posted to the main thread before these lists change, so the lists and the
 * adapter change on the same thread.
 */
package com.cydaza.im_component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员界面
 */
public class GroupMemberActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ListView listMember;
    private Button btnDelete;

    private GroupMemberAdapter adapter;
    /**
     * The same list object the adapter reads; it is changed in place and never replaced, so
     * notifyDataSetChanged picks up both loads and deletions.
     */
    private List<IMGroupMember> memberList = new ArrayList<>();
    /**
     * Members checked in delete mode; their account ids make up the delete request.
     */
    private List<IMGroupMember> selected = new ArrayList<>();
    /**
     * True while delete mode is on; it shows the check boxes and the delete button and blocks
     * opening member profiles.
     */
    private boolean isChoose = false;
    private String groupId;
    private RelativeLayout layout_loading;
    private TextView manager_tv_size;
    /**
     * Number of members whose role is owner or admin, recounted from zero in every
     * notifyDataChange.
     */
    private int adminStartorSize = 0;
    /**
     * Scratch field that holds each member's role in turn during the count.
     */
    private String role ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_member);
        groupId = getIntent().getStringExtra("group_id");
        initView();
        initData();
    }

    private void initView(){
        manager_tv_size = findViewById(R.id.mannager_tv_size);
        titleBar = findViewById(R.id.group_member_title);
        listMember = findViewById(R.id.list_member);
        btnDelete = findViewById(R.id.btn_delete);
        layout_loading = findViewById(R.id.layout_loading);
        titleBar.setRightImageResource(R.drawable.icon_delete_white);

        // The adapter keeps a reference to memberList, so it must exist before any data arrives.
        adapter = new GroupMemberAdapter(this,memberList);
        listMember.setAdapter(adapter);

        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberActivity.this.finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every toggle, in or out, starts from an empty selection, so cancelling drops any
                // members checked before.
                selected.clear();
                isChoose = !isChoose;

                // Shows the close icon in delete mode and the delete icon otherwise; the redraw
                // shows or hides every row's check box.
                titleBar.setRightImageResource(isChoose ? R.drawable.icon_close_white : R.drawable.icon_delete_white);
                btnDelete.setVisibility(isChoose ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is View.VISIBLE, so this shows the loading overlay.
                showLoading(0);

                // Only account ids are sent; with nothing selected, the request is still sent with
                // an empty list.
                List<String> deleteList = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    deleteList.add(selected.get(i).getAccount_id());
                }

                IMSdkClient.getInstance().getImGroupClient().memberDelete(groupId, deleteList, new ResCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        GroupMemberActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The deleted members are removed locally instead of reloading the
                                // list from the server.
                                for (IMGroupMember deleted : selected) {
                                    if (memberList.contains(deleted)){
                                        memberList.remove(deleted);
                                    }
                                }
                                selected.clear();
                                titleBar.setRightImageResource(R.drawable.icon_delete_white);
                                isChoose = false;
                                btnDelete.setVisibility(View.GONE);
                                // Recounts owners and admins, redraws the rows and hides the
                                // overlay that showLoading(0) raised.
                                notifyDataChange(memberList);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        GroupMemberActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the selection and delete mode stay as they were, so
                                // the user can try again.
                                showLoading(View.GONE);
                                Toast.makeText(GroupMemberActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        });

    }

    private void initData(){

        String role = getIntent().getStringExtra("role");
            // The title-bar button that enters delete mode is shown only to owners and admins.
            if (role.equals("owner") || role.equals("admin")){
                titleBar.setRightLayoutVisibility(View.VISIBLE);
            }else {
                titleBar.setRightLayoutVisibility(View.GONE);
            }

            // Cleared before the request so that the callback's addAll fills an empty list instead
            // of appending to old entries.
            memberList.clear();
        IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> groupMemberList) {
                GroupMemberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, so the shared list changes on the same thread
                        // as the adapter that reads it.
                        memberList.addAll(groupMemberList);
                        notifyDataChange(memberList);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                GroupMemberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(View.GONE);
                        Toast.makeText(GroupMemberActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Counts owners and admins across the whole list, then updates the header and the rows.
     * Example: roles owner, admin, member, member give 2, and the header reads 群主、管理员（2人）. Both
     * callers pass memberList itself, so indexing more with memberList's size stays in range.
     */
    private void notifyDataChange(List<IMGroupMember> more){
        adminStartorSize = 0;
        for (int i = 0; i < memberList.size(); i++) {
            role = more.get(i).getRole();
            if (role.equals("admin") || role.equals("owner")){
                adminStartorSize ++;
            }
        }
        manager_tv_size.setText("群主、管理员（" + adminStartorSize + "人）");

        adapter.notifyDataSetChanged();
        // Hides the overlay on every path that ends here, including a successful delete.
        showLoading(View.GONE);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    private void showLoading(int visibility){
        layout_loading.setVisibility(visibility);
    }

    public class GroupMemberAdapter extends BaseAdapter {

        private List<IMGroupMember> dataList = new ArrayList<>();
        private Context context;

        /**
         * The caller's list replaces the default one, so the adapter shows the activity's
         * memberList directly.
         */
        GroupMemberAdapter(Context context, List<IMGroupMember> dataList){
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // A position past the end returns null instead of throwing.
            if (position < dataList.size()){
                return dataList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids shift when members are deleted.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when ListView offers one; the ViewHolder kept in its tag
            // avoids repeating the findViewById calls.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.im_item_group_member,parent,false);
            }

            ViewHolder holder = (ViewHolder)convertView.getTag();
            if (holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            IMGroupMember user = dataList.get(position);
            // 显示成员名，无昵称时显示 chat id
            holder.name.setText(user.getNickname() == null ? user.getChat_id() : user.getNickname());
            ImageUtils.getInstance().showUrl(user.getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,holder.avatar);
            // In delete mode the owner's row and the logged-in user's own row get INVISIBLE boxes,
            // which keep their space but cannot be checked. Outside delete mode every box is GONE.
            if (isChoose){
                if (user.getRole().equals("owner")) {
                    holder.chosen.setVisibility(View.INVISIBLE);
                } else {
                    if ((IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAccount_id().equals(user.getAccount_id()))){
                        holder.chosen.setVisibility(View.INVISIBLE);
                    }else{
                        holder.chosen.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                holder.chosen.setVisibility(View.GONE);
            }

            // Shows the localized role label produced by getRole.
            holder.character.setText(getRole(user.getRole()));
            // Each bind detaches the previous listener, restores the box from the selection, and
            // the listener for this position is attached only after that reset.
            holder.chosen.setOnCheckedChangeListener(null);
            holder.chosen.setChecked(selected.contains(user));
            // Adds or removes the member at this position in the shared selection, which the
            // delete button later turns into account ids.
            holder.chosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        selected.add(dataList.get(position));
                    }else {
                        selected.remove(dataList.get(position));
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner's row and the logged-in user's row never open a profile; other
                    // rows open one only when delete mode is off.
                    if (!dataList.get(position).getRole().equals("owner") && !(dataList.get(position).getAccount_id().equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAccount_id()))){
                        if (isChoose){
                            return;
                        }
                        // Passes the nickname, account id, avatar and chat id to the profile
                        // screen.
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("username",dataList.get(position).getNickname());
                        intent.putExtra("accountId",dataList.get(position).getAccount_id());
                        intent.putExtra("chat_avatar",dataList.get(position).getAvatar());
                        intent.putExtra("chat_id",dataList.get(position).getChat_id());
                        context.startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the four row views, looked up once per inflated row.
         */
        private class ViewHolder{
            private ImageView avatar;
            private TextView name;
            private TextView character;
            private CheckBox chosen;

            ViewHolder(View itemView){
                avatar = itemView.findViewById(R.id.iv_member_avatar);
                name = itemView.findViewById(R.id.tv_member_name);
                chosen = itemView.findViewById(R.id.cb_choose);
                character = itemView.findViewById(R.id.character_tv);
            }
        }

        /**
         * Maps owner, admin and member to string resources; any other role text gives an empty
         * label.
         */
        private String getRole(String role){
            switch (role){
                case "owner":
                    return context.getString(R.string.group_role_owner);
                case "admin":
                    return context.getString(R.string.group_role_admin);
                case "member":
                    return context.getString(R.string.group_role_member);
            }
            return "";
        }
    }
}
