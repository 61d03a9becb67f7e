/*
 * Lets the user pick members of a group for a group video call and, once a room is created, opens
 * the call screen. The member list loads asynchronously into videoCheckList, which the inner
 * adapter shows. Checkbox taps and the automatic inclusion of the signed-in user keep three
 * parallel collections in step: cSelected for members, selectedAccount for account ids and
 * guestChatId for chat ids. setLayoutChosen redraws the avatar strip from cSelected after each
 * change. On confirm, members the server reports as busy are dropped from all three collections
 * and shown in a dialog, and startVideo passes the remaining chat ids and the room id to
 * GroupVideoActivity.
 */
package com.cydaza.im_component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.meeting.activity.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.VideoUsersAdapter;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.utils.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCheckNumberActivity extends BaseActivity {

    private View startAudio;
    private View cancelAudio;
    private ListView videoCheckListView;
    private FlexboxLayout flexboxLayout;
    /**
     * Backing list for the adapter. It is cleared and refilled in place when members arrive, so
     * the adapter, which holds the same reference, sees them after notifyDataSetChanged.
     */
    private List<IMGroupMember> videoCheckList = new ArrayList<IMGroupMember>();
    /**
     * Selected members in the order they were chosen. Its size drives the seat-count check and the
     * avatar strip, and it must stay in step with selectedAccount and guestChatId.
     */
    private List<IMGroupMember> cSelected = new ArrayList<>();
    private videoCheckAdapter checkAdapter;
    private String groupId;
    /**
     * Account ids of the selected members, turned into the invite string by listToString when the
     * room is created.
     */
    private ArrayList<String> selectedAccount = new ArrayList<>();

    //添加聊天ID
    private ArrayList<String> guestChatId = new ArrayList<>();
    /**
     * Members that the last createRoom response flagged as busy. It is reset on each response and
     * read later by the UI-thread runnable and by showBusyDialog.
     */
    private ArrayList<IMGroupMember> busyList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_zego_group_video_check);
        // initView must run before initData, because initData attaches listeners to the views that
        // initView finds.
        initView();
        initData();
    }

    public void initView(){
        startAudio = findViewById(R.id.group_check_sure);
        cancelAudio = findViewById(R.id.group_check_cancel);
        videoCheckListView = findViewById(R.id.video_check_list);
        flexboxLayout = findViewById(R.id.flex_box_avatar);
    }

    public void initData(){
        // The group id is used for the member fetch, the room name and title, and the extras for
        // the call screen.
        groupId = getIntent().getStringExtra("group_id");

        startAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getView adds the signed-in user to cSelected automatically, so a count of 2
                // means the user plus one other member. Counts of 2 to 9 create a room, and a
                // count of 10 or more shows the nine-person limit dialog.
                int mSeats = cSelected.size();
                if (mSeats < 2){
                    Toast.makeText(GroupCheckNumberActivity.this, "没有选中成员", Toast.LENGTH_SHORT).show();
                }else if(mSeats<10){
                    // The room name and title are built from groupId. The invite list is
                    // selectedAccount rendered by listToString, and the other numeric arguments
                    // are passed exactly as shown.
                    InterRactiveLiverSdk.getInstance().getRoomClient().createRoom(groupId + "视频",
                            4, 0, 0,
                            "群聊"+groupId, listToString(selectedAccount),
                            groupId, 0, new ResultCallBack() {
                                @Override
                                public void onSuccess(String s) {
                                    final JSONObject object;
                                    try {
                                        object = new JSONObject(s);
                                        // busy_user holds the account ids that the server reports
                                        // as busy.
                                        JSONArray busyUser = object.optJSONArray("busy_user");
                                        busyList.clear();
                                        if (busyUser.length()>0){
                                            List<IMGroupMember> sameList = new ArrayList<>();
                                            // Each selected member whose account id matches a busy
                                            // entry is taken out of selectedAccount and
                                            // guestChatId straight away. It is only collected in
                                            // sameList here, so cSelected is not changed while it
                                            // is being iterated.
                                            for (IMGroupMember imGroupMember : cSelected) {
                                                for (int i = 0; i < busyUser.length(); i++) {
                                                    if (imGroupMember.getAccount_id().equals(busyUser.get(i))){
                                                        sameList.add(imGroupMember);
                                                        guestChatId.remove(imGroupMember.getChat_id());
                                                        selectedAccount.remove(imGroupMember.getAccount_id());
                                                        busyList.add(imGroupMember);
                                                    }
                                                }
                                            }
                                            // Removing the busy members after the loop avoids a
                                            // ConcurrentModificationException on cSelected.
                                            cSelected.removeAll(sameList);
                                        }
                                        if (busyList.size()>0){
                                            // Adapter, view and dialog updates are posted to the
                                            // UI thread from inside the network callback.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    for (IMGroupMember busy : busyList) {
                                                        // Clears the row state of each busy member by
                                                        // looking up its index in videoCheckList and using
                                                        // that same index in brandInfoList.
                                                        checkAdapter.brandInfoList.get(videoCheckList.indexOf(busy)).setSelected(false);
                                                    }
                                                    checkAdapter.notifyDataSetChanged();
                                                    setLayoutChosen();
                                                    // The dialog offers a confirm button only if at
                                                    // least two members, the user included, are still
                                                    // selected.
                                                    showBusyDialog(object,cSelected.size()>1);
                                                }
                                            });
                                        }else {
                                            // When no one is busy, the call starts at once with
                                            // the full selection.
                                            startVideo(object);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(GroupCheckNumberActivity.this, s, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            });
                }else {
                    showDialog();
                }
            }
        });
        cancelAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the members arrive, the shared list is replaced in place and the adapter is
        // refreshed on the UI thread. On an error the list stays empty.
        IMSdkClient.getInstance().imGroupClient.getMemberList(groupId, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> list) {
                videoCheckList.clear();
                videoCheckList.addAll(list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // The adapter shares videoCheckList by reference, so refilling that list and calling
        // notifyDataSetChanged is enough to show new members.
        checkAdapter = new videoCheckAdapter(this,videoCheckList);
        videoCheckListView.setAdapter(checkAdapter);

    }

    /**
     * Shows one row per group member with a checkbox. Each row's selection state is a
     * BrandItemInfo at the same index in brandInfoList and is attached to the checkbox as its tag,
     * so a recycled row reads the state of the position it now shows.
     */
    public class videoCheckAdapter extends BaseAdapter {
        Context mContext;
        private List<IMGroupMember> list;
        private List<BrandItemInfo> brandInfoList = new ArrayList<BrandItemInfo>();
        private LayoutInflater inflater;

        videoCheckAdapter(Context context, List<IMGroupMember> list) {
            inflater = LayoutInflater.from(context);
            this.mContext = context;
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //构建或装载数据
            final ViewHolder viewHolder;
            BrandItemInfo itemInfo;

            // The row's state is read from brandInfoList at this position. An unselected entry is
            // appended first so that the index exists.
            BrandItemInfo businessItemInfo1 = new BrandItemInfo();
            businessItemInfo1.setSelected(false);
            brandInfoList.add(businessItemInfo1);
            if (brandInfoList != null) {
                itemInfo = brandInfoList.get(position);
            }else{
                itemInfo = new BrandItemInfo();
            }

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_video_check, parent, false);
                viewHolder.tv_image = convertView.findViewById(R.id.group_avatar);
                viewHolder.tv_name = convertView.findViewById(R.id.group_name);
                viewHolder.tv_check = convertView.findViewById(R.id.revoke_contanct_choose);
                // The listener is attached only when a row is first inflated. It reads the
                // BrandItemInfo from the checkbox tag, so it follows whatever position the
                // recycled row now displays.
                viewHolder.tv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        // Checking isPressed filters out changes caused by setChecked in getView,
                        // so only user taps change the selection.
                        if (buttonView.isPressed()) {
                            BrandItemInfo itemInfo = (BrandItemInfo) viewHolder.tv_check.getTag();
                            itemInfo.setSelected(buttonView.isChecked());
                            // Maps the state object back to its position with indexOf, which
                            // compares by identity here, to find the member for this row.
                            IMGroupMember member = list.get(brandInfoList.indexOf(itemInfo));
                            if (isChecked){
                                selectedAccount.add(member.getAccount_id());
                                guestChatId.add(member.getChat_id());
                                cSelected.add(member);
                            } else{
                                selectedAccount.remove(member.getAccount_id());
                                guestChatId.remove(member.getChat_id());
                                cSelected.remove(member);
                            }
                            setLayoutChosen();
                        }
                    }
                });
                convertView.setTag(viewHolder);
                viewHolder.tv_check.setTag(itemInfo);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.tv_check.setTag(itemInfo);
                // For a recycled row, the checkbox is restored from this position's stored state.
                viewHolder.tv_check.setChecked(itemInfo.isSelected());
            }

            viewHolder.tv_name.setText(list.get(position).getNickname());
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,viewHolder.tv_image);

            // The signed-in user's row is always checked and cannot be clicked. The user is added
            // to the three selection collections on the first bind only, because the contains
            // check prevents duplicates on later binds.
            String account_id = IMSdkClient.getInstance().getImLoginClient().getUserInfo().account_id;
            if (TextUtils.equals(account_id,list.get(position).getAccount_id())) {
                viewHolder.tv_check.setChecked(true);
                viewHolder.tv_check.setClickable(false);
                if (!cSelected.contains(list.get(position))) {
                    cSelected.add(list.get(position));
                    //发送者也需要添加ID
                    guestChatId.add(list.get(position).getChat_id());
                    selectedAccount.add(list.get(position).getAccount_id());
                    setLayoutChosen();
                }
            } else {
                viewHolder.tv_check.setClickable(true);
            }

            return convertView;
        }

        private class ViewHolder {
            private ImageView tv_image;
            private TextView tv_name;
            private CheckBox tv_check;
        }
    }

    //item数据实体类
    public class BrandItemInfo {

        private boolean selected;

        boolean isSelected() {
            return selected;
        }

        void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    /**
     * Enables the start button only when two or more members are selected, then rebuilds the
     * avatar strip. It adds one 46dp image per selected member, with a 24dp end margin on every
     * image except the fifth (index 4) and the last.
     */
    private void setLayoutChosen(){
        int mSeats = cSelected.size();
        startAudio.setClickable(mSeats>1);
        flexboxLayout.removeAllViews();
        for (int i = 0; i < mSeats; i++) {
            final IMGroupMember member = cSelected.get(i);

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(this,46),DensityUtil.dip2px(this,46));
            if (i != 4 && i != mSeats - 1){
                layoutParams.setMarginEnd(DensityUtil.dip2px(this,24));
            }
            ImageUtils.getInstance().showUrl(member.getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imageView);
            flexboxLayout.addView(imageView,i,layoutParams);
        }
    }

    /**
     * Shown when 10 or more members are selected. The title states that at most nine people can
     * call at once.
     */
    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder
                .title("最多仅支持9人同时语音通话")
                .confirmText("确定")
                .showTitle(true)
                .showContent(false)
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Lists busyList in a horizontal row. When various is true, a confirm button starts the call
     * with the remaining members, using the same createRoom response.
     */
    private void showBusyDialog(final JSONObject object, boolean various){
        final View view = getLayoutInflater().inflate(R.layout.dialog_recycler, null);
        RecyclerView recyclerView = view.findViewById(R.id.rec_users_avatar);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new VideoUsersAdapter(busyList));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialogTitle.setText("以下用户正忙");
        builder.setView(view);
        // The dialog is built before the button listeners so that they can dismiss it.
        final AlertDialog dialog = builder.create();
        if (various){
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startVideo(object);
                }
            });
        }else {
            btn_confirm.setVisibility(View.GONE);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the room id from room_info.id in the createRoom response. It passes that id to
     * GroupVideoActivity with the remaining chat ids, the group id, the user's chat id as host and
     * the full member list, then closes this screen.
     */
    private void startVideo(JSONObject object){
        JSONObject room_info = object.optJSONObject("room_info");
        Intent intent = new Intent(GroupCheckNumberActivity.this, GroupVideoActivity.class);
        intent.putStringArrayListExtra("select_chat_id",guestChatId);
        intent.putExtra("room_id", room_info.optString("id"));
        intent.putExtra("group_id", groupId);
        intent.putExtra("type", "1");
        intent.putExtra("host_user",IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id());
        // videoCheckList is an ArrayList, which is Serializable; the cast only selects the
        // Serializable overload of putExtra.
        intent.putExtra("member_list", (Serializable) videoCheckList);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a JSON-style array of quoted strings. Each item is written as "x" followed by a
     * comma, and the final comma is then replaced with the closing bracket, so items a and b
     * become ["a","b"].
     */
    private String listToString(List<String> list){
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (String s : list) {
            sb.append("\"");
            sb.append(s);
            sb.append("\"");
            sb.append(",");
        }
        sb.replace(sb.length()-1,sb.length(),"]");
        return sb.toString();
    }
}
