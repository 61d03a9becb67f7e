/*
 * Lets the user pick group members for a group call and then opens GroupVideoActivity. The member
 * list is fetched remotely into videoCheckList and shown through videoCheckAdapter. Each checkbox
 * tap adds or removes the member in three parallel lists (selectedAccount, guestUsers, cSelected),
 * and setLayoutChosen redraws the avatar strip from cSelected. The confirm button initialises the
 * live client and creates the call with the ids from selectedAccount. Members the server reports
 * as busy move into busyList, and the code then either shows the busy dialog or calls startVideo.
 * The logged-in user's row is forced checked and added to the lists the first time it is bound.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.android.flexbox.FlexboxLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.VideoUsersAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoInitListener;
import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCheckNumberActivity extends BaseActivity {

    View startAudio;
    private View cancelAudio;
    private FlexboxLayout flexboxLayout;
    private ListView videoCheckListView;
    videoCheckAdapter videoCheckAdapter;
    /**
     * Backing list of the adapter; it is replaced wholesale when the remote member list arrives
     * and is also handed to GroupVideoActivity as member_list.
     */
    List<IMGroupMember> videoCheckList = new ArrayList<>();
    /**
     * Members shown in the avatar strip and counted against the limits on confirm; busy members
     * are removed from it after call creation.
     */
    List<IMGroupMember> cSelected = new ArrayList<>();
    /**
     * Source of the account ids sent to createGroupVideoCall; busy members are not removed from
     * it.
     */
    ArrayList<IMGroupMember> selectedAccount = new ArrayList<>();
    /**
     * Passed to GroupVideoActivity as select_account_id, minus busy members; getView also uses it
     * as the marker that the user's own row has already been added.
     */
    ArrayList<IMGroupMember> guestUsers = new ArrayList<>();
    /**
     * Filled from the busy_user array of the last successful call creation and shown by
     * showBusyDialog.
     */
    private ArrayList<IMGroupMember> busyList = new ArrayList<>();
    private String groupId;
    IMConversation conversation;
    private LiveClient liveClient = LiveClient.getInstance();

    /**
     * The conversation travels as a Serializable extra, which initData reads back with
     * getSerializableExtra.
     */
    public static void startActivity(Activity activity, IMConversation conversation) {
        Intent intent = new Intent(activity, GroupCheckNumberActivity.class);
        intent.putExtra("conversation", conversation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_zego_group_video_check);
        // initView must run first because initData attaches listeners to the views it looks up.
        initView();
        initData();
    }

    public void initView() {
        startAudio = findViewById(R.id.group_check_sure);
        cancelAudio = findViewById(R.id.group_check_cancel);
        videoCheckListView = findViewById(R.id.video_check_list);
        flexboxLayout = findViewById(R.id.flex_box_avatar);
    }

    public void initData() {

        // Required below: its gid drives the member fetch and its conversation id identifies the
        // created call.
        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");

        //确认选中
        startAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止多次点击
                startAudio.setClickable(false);
                //判断是否有选择群人名单
                if (cSelected.size() < 2) {
                    // The user's own row is added automatically, so a size under two means no
                    // other member was picked; startAudio stays unclickable until setLayoutChosen
                    // sets it again on the next checkbox change.
                    Toast.makeText(GroupCheckNumberActivity.this, "没有选中成员", Toast.LENGTH_SHORT).show();
                } else if (cSelected.size() < 10) {
                    try {
                        // Zego must initialise before the call is created; every failure path
                        // below (fail, SDKException, onError, JSONException) makes startAudio
                        // clickable again so the user can retry.
                        liveClient.initZego(false, new ZegoInitListener() {
                            @Override
                            public void success() {
                                //创建群语音通话
                                int count = selectedAccount.size();
                                //新建数组存储accountId
                                List<String> list = new ArrayList<>();
                                // Null members and empty account ids are skipped, so the id list
                                // can be shorter than selectedAccount.
                                for (int i = 0; i < count; i++) {
                                    //取出用户
                                    IMGroupMember groupMember = selectedAccount.get(i);
                                    //判断非空与内容是否为空
                                    if (groupMember != null && !TextUtils.isEmpty(groupMember.getAccount_id())) {
                                        //添加accountId
                                        list.add(groupMember.getAccount_id());
                                    }
                                }

                                // The success message is a JSON object carrying the room id, the
                                // stream info and an optional busy_user array.
                                liveClient.createGroupVideoCall(conversation.getConversationId(), list, new ResultListener() {
                                    @Override
                                    public void onSuccess(String msg) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(msg);
                                            //记录忙线用户
                                            JSONArray jsonArray = jsonObject.optJSONArray("busy_user");
                                            // Cleared first so busy users from an earlier attempt
                                            // do not carry over into this result.
                                            busyList.clear();
                                            if (jsonArray != null && jsonArray.length() > 0){
                                                for (IMGroupMember selectMembers : cSelected) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        // Compares the account id string with the raw array
                                                        // element via equals, so a match happens only when
                                                        // the server sends the ids as JSON strings.
                                                        if (selectMembers.getAccount_id().equals(jsonArray.get(i))){
                                                            //移除guestuser
                                                            guestUsers.remove(selectMembers);
                                                            //保存到忙线列表
                                                            busyList.add(selectMembers);
                                                        }
                                                    }
                                                }
                                                //将忙线列表移除选中列表
                                                cSelected.removeAll(busyList);
                                            }
                                            //有忙线用户的时候需要弹出窗口提示
                                            if (busyList.size() > 0) {
                                                // The dialog is built on the UI thread, since it
                                                // inflates and shows views.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // goVideo is true only if at least two members
                                                        // remain: with 4 selected and 2 busy, 2 remain and
                                                        // the confirm button appears; with 3 selected and 2
                                                        // busy, only cancel is offered.
                                                        showBusyDialog(jsonObject, cSelected.size() > 1);
                                                    }
                                                });
                                            }else {
                                                startVideo(jsonObject);
                                            }
                                        } catch (JSONException e) {
                                            // Also reached when startVideo cannot find
                                            // zego_stream_info, because that lookup throws rather
                                            // than returning a default.
                                            e.printStackTrace();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    startAudio.setClickable(true);
                                                    Toast.makeText(GroupCheckNumberActivity.this, "创建通话失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                startAudio.setClickable(true);
                                                Toast.makeText(GroupCheckNumberActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });

                            }

                            @Override
                            public void fail(SdkError error) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startAudio.setClickable(true);
                                        Toast.makeText(GroupCheckNumberActivity.this, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } catch (SDKException e) {
                        e.printStackTrace();
                        startAudio.setClickable(true);
                        Toast.makeText(GroupCheckNumberActivity.this, "通话初始化失败", Toast.LENGTH_SHORT).show();
                    }
                    //超出通话人数的限制
                } else {
                    // Ten or more selected members only show the limit dialog; no call is created.
                    showDialog();
                }
            }
        });
        //返回取消
        cancelAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter holds videoCheckList by reference, so the clear, addAll and notify in the
        // callback refresh the rows without a new adapter.
        videoCheckAdapter = new videoCheckAdapter(GroupCheckNumberActivity.this, videoCheckList);
        videoCheckListView.setAdapter(videoCheckAdapter);
        // Results replace the whole list on the UI thread; on error the list stays as it was and
        // the message is shown.
        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> imGroupMembers) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoCheckList.clear();
                        videoCheckList.addAll(imGroupMembers);
                        videoCheckAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupCheckNumberActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Binds each group member to a row with avatar, nickname and a checkbox whose taps update the
     * activity's selection lists.
     */
    public class videoCheckAdapter extends BaseAdapter {
        Context mContext;
        private final LayoutInflater inflater;
        /**
         * Receives one new unselected entry on every getView call; each row then reads its entry
         * by position.
         */
        private final List<BrandItemInfo> brandInfoList = new ArrayList<>();
        private final List<IMGroupMember> list;

        videoCheckAdapter(Context context, List<IMGroupMember> list) {
            inflater = LayoutInflater.from(context);
            mContext = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            BrandItemInfo item = new BrandItemInfo();
            //默认为没有被选中
            item.setSelected(false);
            brandInfoList.add(item);
            //取出数组数据
            final IMGroupMember data = list.get(position);
            BrandItemInfo brandItemInfo = null;
            if (brandInfoList != null) {
                // The checkbox state object is taken from brandInfoList at the row's position and
                // attached as the checkbox tag below.
                brandItemInfo = brandInfoList.get(position);
            } else {
                brandItemInfo = new BrandItemInfo();
            }
            // The change listener is created once per inflated view and reads holder.position,
            // which is reset on every bind, so a recycled row acts on the member it currently
            // shows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_video_check, parent, false);
                holder.tv_image = convertView.findViewById(R.id.group_avatar);
                holder.tv_name = convertView.findViewById(R.id.txt_name);
                holder.tv_check = convertView.findViewById(R.id.revoke_contanct_choose);
                /**
                 * @method 给CheckBox设置标记
                 * 当CheckBox点击或者取消时，需要更新数据源中对应标题的选中状态
                 */
                holder.tv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                        // isPressed filters out the setChecked calls made while binding, so only
                        // real user taps change the selection lists.
                        if (buttonView.isPressed()) {
                            IMGroupMember member = list.get(holder.position);
                            ((BrandItemInfo) holder.tv_check.getTag()).setSelected(buttonView.isChecked());
                            //记录选中的item
                            if (isChecked) {
                                selectedAccount.add(member);
                                guestUsers.add(member);
                                cSelected.add(member);
                            } else {
                                selectedAccount.remove(member);
                                guestUsers.remove(member);
                                cSelected.remove(member);
                            }
                            // Redraws the strip and recomputes whether confirm is clickable after
                            // every user change.
                            setLayoutChosen();
                        }
                    }
                });
                convertView.setTag(holder);
                // The tag ties the checkbox to its state object; it is reassigned on reuse so the
                // listener writes to the current row's entry.
                holder.tv_check.setTag(brandItemInfo);
            } else {
                holder = ((ViewHolder) convertView.getTag());
                //恢复上一步选中项的状态
                holder.tv_check.setTag(brandItemInfo);
                // A reused view still carries the previous row's checked state, so it is restored
                // from this row's entry.
                holder.tv_check.setChecked(brandItemInfo.isSelected());
            }
            holder.position = position;
            holder.tv_name.setText(data.getNickname());
            ImageUtils.getInstance().setUserAvatar(GroupCheckNumberActivity.this,
                    data.getAvatar(), data.getNickname(), 12, (IMAvatarImage) holder.tv_image);
            // The row is the logged-in user when the login chat_id equals the member's account id;
            // that row is forced checked and cannot be toggled.
            if (TextUtils.equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().chat_id,
                    data.getAccount_id())) {
                holder.tv_check.setChecked(true);
                holder.tv_check.setClickable(false);
                Log.e("cSelected", cSelected.contains(data) + " : "+ data.getAccount_id() + " : "+ (cSelected.size() > 0 ? cSelected.get(0).getAccount_id() : ""));
                // guestUsers works as a guard so repeated getView calls add the user to the lists
                // only once.
                if (!guestUsers.contains(data)) {
                    cSelected.add(data);
                    //记录选中的item
                    guestUsers.add(data);
                    selectedAccount.add(data);
                    setLayoutChosen();
                }
            } else {
                holder.tv_check.setClickable(true);
            }
            return convertView;
        }

        /**
         * Caches the row views plus the position currently bound, read by the change listener.
         */
        class ViewHolder {
            ImageView tv_image;
            TextView tv_name;
            CheckBox tv_check;
            int position;
        }
    }

    /**
     * 已选中成员布局
     */
    void setLayoutChosen() {
        //当只有自己选中人数小于需求数量时，不可点击
        startAudio.setClickable(cSelected.size() > 1);
        // Rebuilt from scratch on every change, so removeAllViews stops old avatars from piling
        // up; just above, confirm was made clickable only for two or more members.
        flexboxLayout.removeAllViews();
        int count = cSelected.size();
        Log.e("setLayoutChosen", "size: " + count);
        for (int i = 0; i < count; i++) {
            IMGroupMember member = cSelected.get(i);
            IMAvatarImage avatar = new IMAvatarImage(this);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setText("");
            // Each avatar is a 46dp square.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    DensityUtil.dip2px(this, 46), DensityUtil.dip2px(this, 46));
            //控制列距
            if (i == 4 || i == count - 1) {

            } else {
                // Every avatar gets a 24dp end margin except index 4 (the fifth) and the last one;
                // with 3 members, indices 0 and 1 get it and index 2 does not.
                params.setMarginEnd(DensityUtil.dip2px(this, 24));
            }
            ImageUtils.getInstance().setUserAvatar(GroupCheckNumberActivity.this, member.getAvatar(), member.getNickname(), 12, avatar);
            flexboxLayout.addView(avatar, i, params);
        }
    }

    /**
     * Lists the busy members in a horizontal strip; confirm appears only when goVideo is true and
     * starts the call with the same server response, while cancel only closes the dialog.
     */
    private void showBusyDialog(final JSONObject jsonObject, final boolean goVideo) {
        View view = getLayoutInflater().inflate(R.layout.dialog_recycler, null);
        RecyclerView rec_users_avatar = view.findViewById(R.id.rec_users_avatar);
        TextView tv_dialog_title = view.findViewById(R.id.dialog_title);
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec_users_avatar.setLayoutManager(linearLayoutManager);
        // The adapter reads busyList directly, which was filled just before this call.
        VideoUsersAdapter usersAvatarAdapter = new VideoUsersAdapter(busyList);
        rec_users_avatar.setAdapter(usersAvatarAdapter);
        if (goVideo) {
            btn_confirm.setVisibility(View.VISIBLE);
            //通话跳转
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        startVideo(jsonObject);
                    } catch (JSONException e) {
                        // A failure here is only printed and the dialog stays open.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            btn_confirm.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        tv_dialog_title.setText("以下用户正忙");
        builder.setView(view);
        AlertDialog rvAlert = builder.create();
        //取消弹窗
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvAlert.dismiss();
            }
        });
        rvAlert.show();
    }

    /**
     * Opens the call screen with the invited guests, the host and the room and stream ids from the
     * create response, then closes this screen.
     */
    private void startVideo(JSONObject jsonObject) throws JSONException {
        IMUser loginUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // The host entry is built from the login user's account id and chat id.
        IMGroupMember host = new IMGroupMember(loginUser.account_id, loginUser.getChat_id());
        //跳转视频
        Intent intent = new Intent(GroupCheckNumberActivity.this, GroupVideoActivity.class);
        intent.putExtra("select_account_id", guestUsers);
        intent.putExtra("room_id", jsonObject.optString("id"));
        intent.putExtra("group_id", groupId);
        intent.putExtra("type", "1");
        intent.putExtra("host_user", host);
        intent.putExtra("member_list", (Serializable) videoCheckList);
        // getJSONObject throws JSONException when zego_stream_info is absent, unlike the optString
        // lookups; each caller handles that exception.
        intent.putExtra("zego_stream_id", jsonObject.getJSONObject("zego_stream_info").optString("zego_stream_id"));
        intent.putExtra("conversation", conversation);
        startActivity(intent);
        // Finishing means back navigation from the call does not return to member selection.
        finish();
    }

    /**
     * Shown when ten or more members are selected; its one button only dismisses it.
     */
    void showDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(GroupCheckNumberActivity.this)
                .title("最多仅支持9人同时语音通话")
                .confirmText("确定")
                .showTitle(true)
                .showContent(false)
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        customDialog.show();
    }

    /**
     * Builds a JSON-style array of quoted strings: ["a","b"] becomes ["a","b"] written with quotes
     * and commas, and the trailing comma is swapped for the closing bracket.
     */
    private String listToString(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (String s : list) {
            stringBuilder.append("\"");
            stringBuilder.append(s);
            stringBuilder.append("\"");
            stringBuilder.append(",");
        }
        // Replaces the last character, normally the trailing comma; for an empty list that
        // character is the opening bracket, so the result is just "]".
        stringBuilder.replace(stringBuilder.length() - 1,
                stringBuilder.length(), "]");
        return stringBuilder.toString();
    }

    /**
     * Holds the checked flag for one row, attached to that row's checkbox as its tag.
     */
    public static class BrandItemInfo {
        private boolean selected;
        boolean isSelected() {
            return selected;
        }
        void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
