/*
 * Lets the user pick people from a list and then runs one group or chat action on them, chosen by
 * the "action_type" string in the launching Intent. onCreate reads that type and the conversation,
 * builds the views, creates the shared callbacks, and then loads candidates, either from the local
 * friend list or from a group-member query. The member-query callback filters the results by
 * action type and hands them to GroupMemberAdapter. Tapping a row toggles membership in the shared
 * selected list and redraws the avatar strip at the bottom. The done button turns the selected
 * account ids into the matching SDK call, and actionCallback reports the outcome and closes the
 * screen.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.utils.ToastUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.im_component.widgets.WarningDialog;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserChooseActivity extends Activity implements View.OnClickListener {
    /*** 加入群,群成员列表
     */
    public static final String ADD_MEMBER = "add_member";
    /*** 从好友列表添加群成员
     */
    public static final String ADD_FRIEND_GROUP = "add_friend_group";
    /**
     * Action value for blocking members; its candidates are group members minus the owner and the
     * ids passed in the "block_list" extra.
     */
    public static final String ADD_BLOCK = "add_block";
    /**
     * Action value for unblocking; its candidates come unfiltered from the group block list.
     */
    public static final String DEL_BLOCK = "del_block";
    /*** 添加管理员
     */
    public static final String ADD_MANAGE = "add_manage";
    /*** 移除管理员
     */
    public static final String DEL_MANAGE = "del_manage";
    /*** 删除成员
     */
    public static final String DEL_MEMBER = "del_member";
    /*** 删除禁言
     */
    public static final String DEL_SILENT = "del_silent";
    /*** 添加禁言
     */
    public static final String ADD_SILENT = "add_silent";
    /*** 转让群主
     */
    public static final String CHANGE_OWNER = "change_owner";

    /*** 转发消息选择单,群,联系人
     */
    public static final String MSG_CONVEY = "msg_convey";

    /**
     * Starts out wrapping dataList, but notifydatachange swaps in whichever list is passed, such
     * as the search results, so it does not always hold the same list object as dataList.
     */
    GroupMemberAdapter adapter;
    /**
     * One of the constants above; it drives the button style, the title, the candidate source, the
     * result filter and the request sent on confirm.
     */
    String actionType;
    /**
     * Full candidate set for the current action; search filters against this list, not against
     * what is currently on screen.
     */
    List<IMGroupMember> dataList = new ArrayList<>();
    /**
     * Members the user has ticked, in tap order; only this list is turned into account ids when
     * the done button is pressed.
     */
    private List<IMGroupMember> selected = new ArrayList<>();
    private EaseTitleBar titleBar;
    private IMConversation conversation;
    private EditText query;
    private ListView listUser;
    private LinearLayout layoutChosen;
    private TextView btnDone;
    private RelativeLayout layoutLoading;

    /**
     * Shared completion handler for most of the confirm requests; it hides the loading layer and
     * reports success or failure.
     */
    private ResultListener actionCallback;
    /**
     * Shared handler for the member queries made from initData; it filters the returned list by
     * actionType before showing it.
     */
    private IMGroupMembersCallback callback;

    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // actionType must be read before initView, because initView calls startsWith on it to pick
        // the button style.
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background),this);
        setContentView(R.layout.im_user_choose);
        actionType = getIntent().getStringExtra("action_type");
        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");

        // initListener must run before initData, because initData passes the callback field to the
        // SDK and it would still be null otherwise.
        initView();
        initListener();
        initData();
    }

    /**
     * Binds the views, sets the back arrow to close the screen, picks the add or delete button
     * style, and wires the nickname search and the adapter.
     */
    private void initView(){
        titleBar = findViewById(R.id.user_list_title);
        listUser = findViewById(R.id.list_user);
        layoutChosen = findViewById(R.id.chosen_add);
        btnDone = findViewById(R.id.btn_done);
        query = findViewById(R.id.edt_query);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutLoading = findViewById(R.id.layout_loading);
        // Every value that begins with "add" gets the add style; the others (the "del" values,
        // change_owner and msg_convey) get the delete style. The count shown here is later
        // replaced by setBottomLayout's "确定(n)" text on the first tap.
        if(actionType.startsWith("add")){
            btnDone.setBackground(getDrawable(R.drawable.add_shape));
            btnDone.setText("添加(0)");
        }else{
            btnDone.setBackground(getDrawable(R.drawable.delete_shape));
            btnDone.setText("删除(0)");
        }
        //添加搜索功能,按昵称搜索
        query.addTextChangedListener(new TextWatcher() {
            /*** 搜索框改变时,更新数据内容
             */
            List<IMGroupMember> serchlist = new ArrayList<>();
            // Scratch reference reused on each keystroke while scanning dataList.
            IMGroupMember member;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the matches from scratch on every change. An empty query matches every
                // member with a non-null nickname, because String.contains("") is true; members
                // whose nickname is null never appear while searching.
                serchlist.clear();
                for(int j = 0,size = dataList.size(); j<size ;j++){
                    member = dataList.get(j);
                    //昵称包含输入内容即匹配
                    if(member.getNickname() != null && member.getNickname().contains(s)){
                        serchlist.add(member);
                    }
                }
                // Points the adapter at serchlist itself, so later keystrokes refill the same list
                // object that is shown.
                adapter.notifydatachange(serchlist);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter = new GroupMemberAdapter(dataList);
        listUser.setAdapter(adapter);
    }

    /**
     * Clears the selection and the candidates, then fills dataList for the current action. Some
     * sources are local and filled right away; the rest arrive later through a callback.
     */
    private void initData(){
        selected.clear();
        dataList.clear();

        switch (actionType){
            case ADD_MEMBER: {
                titleBar.setTitle(getResources().getString(R.string.title_add_member));
                // ADD_MEMBER offers local friends who are not already in the group, judged by the
                // "member_list" string array extra. For example, friends a, b, c with member_list
                // [b] give candidates a and c.
                List<IMFriend> list = IMSdkClient.getInstance().getImFriendClient().getlocalFriendList();
                String[] arr = getIntent().getStringArrayExtra("member_list");
                for(int i = 0,size = list.size(); i < size; i++){
                    boolean isContain = false;
                    IMFriend friend = list.get(i);
                    for (String aArr : arr) {
                        if (friend.getAccount_id().equals(aArr)) {
                            isContain = true;
                            break;
                        }
                    }
                    if(!isContain) {
                        IMGroupMember member = new IMGroupMember();
                        member.setAccount_id(friend.getAccount_id());
                        member.setNickname(friend.getName());
                        member.setAvatar(friend.getAvatar());
                        dataList.add(member);
                    }
                }
                // The list was filled synchronously on this thread; the refresh is queued on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            }
            case ADD_BLOCK:
                titleBar.setTitle(getResources().getString(R.string.title_add_block));
                //群成员列表,排除已经加入的
                IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(),callback);
                break;

            case DEL_BLOCK:
                titleBar.setTitle(getResources().getString(R.string.title_delete_block));
                // Block-list results fall into the default branch of callback and are shown
                // without filtering.
                IMSdkClient.getInstance().getImGroupClient().getGroupBlockList(conversation.getGid(),callback);
                break;

            case ADD_MANAGE:
                titleBar.setTitle(getResources().getString(R.string.title_group_add_adminer));
                //获取成员列表,只保留普通成员
                IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(),callback);

                break;

            case DEL_MANAGE:
                titleBar.setTitle(getResources().getString(R.string.title_group_remove_adminer));
                //获取管理员列表.
                IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(),callback);
                break;

            case DEL_MEMBER:
                titleBar.setTitle(getResources().getString(R.string.title_group_remove_member));
                // Unlike the other group actions, this query is keyed by getConversationId and
                // uses its own callback instead of the shared one.
                IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getConversationId(), new IMGroupMembersCallback() {
                    @Override
                    public void onSuccess(final List<IMGroupMember> groupMemberList) {
                        UserChooseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(groupMemberList != null) {
                                    dataList.addAll(groupMemberList);
                                    IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
                                    // Iterates the callback's list while removing from dataList,
                                    // so the loop never modifies the list it is walking. Every
                                    // entry matching the signed-in account is removed, so the user
                                    // cannot pick themselves for removal.
                                    for (IMGroupMember item : groupMemberList) {
                                        if (item.getAccount_id().equals(imUser.getAccount_id())) {
                                            dataList.remove(item);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // This error path shows the toast directly instead of posting it to the UI
                        // thread as callback does.
                        ToastUtils.showToast(UserChooseActivity.this,errorMsg);
                    }
                });
                break;

            case ADD_SILENT:
                titleBar.setTitle(getResources().getString(R.string.title_group_add_slient));
                // Fetches all members; callback's ADD_SILENT branch drops the owner and the ids in
                // the "silent_list" extra.
                IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(),callback);
                break;

            case DEL_SILENT:
                titleBar.setTitle(getResources().getString(R.string.title_group_remove_slient));
                // The two zero arguments are passed straight through to muteGetList; results go to
                // callback's default branch unfiltered.
                IMSdkClient.getInstance().getImGroupClient().muteGetList(conversation.getGid(),0,0,callback);
                break;

            case CHANGE_OWNER:
                titleBar.setTitle(getResources().getString(R.string.title_change_owner));
                // Fetches all members; callback's CHANGE_OWNER branch removes the current owner so
                // ownership can only move to someone else.
                IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(),callback);
                break;

            case ADD_FRIEND_GROUP:
                // Builds candidates from local friends for starting a chat. A null friend list
                // leaves the screen empty, and a list without the signed-in user simply skips the
                // first pass.
                List<IMFriend> list = IMSdkClient.getInstance().getImFriendClient().getlocalFriendList();
                if(list == null) return;
                IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

                // Two passes put the signed-in user first and keep the others in their original
                // order. For example, friends [x, me, y] become [me, x, y].
                for (int i = 0; i < list.size(); i++){
                    //如果有自己挑出自己并放在第一位
                    IMFriend friend = list.get(i);
                    if(friend.getAccount_id().equals(imUser.getAccount_id())){
                        IMGroupMember member = new IMGroupMember();
                        member.setAppkey(friend.getAppkey());
                        member.setChannel(friend.getChannel());
                        member.setAccount_id(friend.getAccount_id());
                        member.setChat_id(friend.getChat_id());
                        member.setNickname(friend.getName());
                        member.setAvatar(friend.getAvatar());
                        dataList.add(member);
                    }
                }
                // Second pass copies every friend other than the signed-in user, with the same
                // fields as the first pass.
                for (int i = 0; i < list.size(); i++){
                    IMFriend friend = list.get(i);
                    if(!friend.getAccount_id().equals(imUser.getAccount_id())) {
                        IMGroupMember member = new IMGroupMember();
                        member.setAppkey(friend.getAppkey());
                        member.setChannel(friend.getChannel());
                        member.setAccount_id(friend.getAccount_id());
                        member.setChat_id(friend.getChat_id());
                        member.setNickname(friend.getName());
                        member.setAvatar(friend.getAvatar());
                        dataList.add(member);
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            default:
                // Any other action, msg_convey included, loads nothing and leaves the list empty.
                Logger.d("未知类型的action,请检查");
                break;
        }
    }


    /**
     * Hooks the done button to onClick and creates the two shared callbacks that initData and
     * onClick hand to the SDK.
     */
    private void initListener(){
        btnDone.setOnClickListener(this);
        //除数据不一样,这些管理员操作公用一个回调
        callback = new IMGroupMembersCallback() {

            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                // The SDK may answer off the main thread, so both filtering and the adapter update
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取结果,过滤结果
                        dataList.clear();
                        switch(actionType){
                            case ADD_BLOCK:
                                String[] block_list = getIntent().getStringArrayExtra("block_list");
                                for(int i = 0; i<groupMemberList.size();i++){
                                    // Keeps a member only if it is not the owner and its id is not
                                    // in "block_list"; the role compare expects a non-null role on
                                    // every member.
                                    if(!groupMemberList.get(i).getRole().equals("owner")&&
                                            !Arrays.asList(block_list).contains(groupMemberList.get(i).getAccount_id())){
                                        dataList.add(groupMemberList.get(i));
                                    }
                                }
                                break;

                            case ADD_MANAGE:
                                for(int i = 0; i<groupMemberList.size();i++){
                                    if(groupMemberList.get(i).getRole().equals("member")){
                                        dataList.add(groupMemberList.get(i));
                                    }
                                }
                                break;

                            case DEL_MANAGE:
                                for(int i = 0; i<groupMemberList.size();i++){
                                    if(groupMemberList.get(i).getRole().equals("admin")){
                                        dataList.add(groupMemberList.get(i));
                                    }
                                }
                                break;

                            case ADD_SILENT:
                                String[] silent_list = getIntent().getStringArrayExtra("silent_list");
                                for(int i = 0; i<groupMemberList.size();i++){
                                    // The empty if-body is the exclusion path: owners and ids
                                    // already in "silent_list" are skipped and everyone else is
                                    // added.
                                    if(groupMemberList.get(i).getRole().equals("owner")||
                                            Arrays.asList(silent_list).contains(groupMemberList.get(i).getAccount_id())){
                                    }else{
                                        dataList.add(groupMemberList.get(i));
                                    }
                                }
                                break;

                            case CHANGE_OWNER:
                                for(int i = 0;i< groupMemberList.size();i++){
                                    if(!groupMemberList.get(i).getRole().equals("owner")){
                                        dataList.add(groupMemberList.get(i));
                                    }
                                }
                                break;

                            default:
                                // DEL_BLOCK and DEL_SILENT land here and show every returned
                                // entry.
                                dataList.addAll(groupMemberList);
                                break;
                        }
                        // Points the adapter back at dataList, which also undoes any earlier
                        // search swap.
                        adapter.notifydatachange(dataList);
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(UserChooseActivity.this,errorMsg);
                    }
                });
            }
        };

        actionCallback = new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Results are handled through HandlerUtils.post so that the UI work, the dialog
                // and the finish run in one posted task.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutLoading.setVisibility(View.GONE);
                        // Member removal gets a success dialog that stays for 3000 ms before the
                        // result is set and the screen closes. Every other action shows a short
                        // toast and closes at once with RESULT_OK.
                        if(actionType.equals(DEL_MEMBER)){
                            final WarningDialog dialog = new WarningDialog.Builder(UserChooseActivity.this)
                                    .setCancelTouchOutside(false)
                                    .setImageSourceId(R.drawable.ic_waring_sucess).build();
                            dialog.show();
                            HandlerUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    dialog.dismiss();
                                    UserChooseActivity.this.finish();
                                }
                            },3000);
                        }else{
                            Toast.makeText(UserChooseActivity.this,"操作成功",Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading layer is hidden before the error is reported, so the user
                        // can fix the selection and try again.
                        layoutLoading.setVisibility(View.GONE);
                        if(actionType.equals(DEL_MEMBER)){
                            // Member removal reports failure with a fixed dialog title; the other
                            // actions toast the server message.
                            showErrorDialog("群成员删除失败");
                        }else {
                            Toast.makeText(UserChooseActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };

    }

    /**
     * Turns the selection into account ids in tap order and sends the request for the current
     * action. The loading layer is shown only when has_two_panes is false. Most requests finish
     * through actionCallback; member removal first asks for confirmation, and group creation and
     * owner change use their own listeners.
     */
    @Override
    public void onClick(View v) {
        //开始请求

        layoutLoading.setVisibility(getResources().getBoolean(R.bool.has_two_panes)?View.GONE:View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("action", actionType);
        Log.i("Selected",selected.toString());
        List<String> addMemberList = new ArrayList<>();
        // For example, selecting members with ids u1 then u3 yields ["u1", "u3"]; an empty
        // selection yields an empty list, which most branches still send.
        for(int i = 0, size = selected.size();i < size;i ++){
            addMemberList.add(selected.get(i).getAccount_id());
        }
        switch (actionType){
            case ADD_MEMBER:
                IMSdkClient.getInstance().getImGroupClient().memberAdd(conversation.getConversationId(),addMemberList,actionCallback);
                break;
            case ADD_BLOCK:
                IMSdkClient.getInstance().getImGroupClient().groupBlockAdd(conversation.getGid(),addMemberList,actionCallback);
                break;

            case DEL_BLOCK:
                IMSdkClient.getInstance().getImGroupClient().groupBlockDelete(conversation.getGid(),addMemberList,actionCallback);
                break;

            case ADD_MANAGE:
                IMSdkClient.getInstance().getImGroupClient().addGroupAdmin(conversation.getGid(),addMemberList,actionCallback);
                break;

            case DEL_MANAGE:
                IMSdkClient.getInstance().getImGroupClient().deleteGroupAdmin(conversation.getGid(),addMemberList,actionCallback);
                break;

            case DEL_MEMBER:
                StringBuffer sb = new StringBuffer();
                // Joins the selected nicknames with "、", leaving no separator after the last one.
                // For example, A, B and C become "A、B、C". The size > 0 check is always true inside
                // the loop.
                for (int i = 0, size = selected.size(); i < size; ++i) {
                    if (size > 0 && i == size - 1) {
                        sb.append(selected.get(i).getNickname());
                    } else {
                        sb.append(selected.get(i).getNickname() + "、");
                    }
                }
                // The request is only sent once the user confirms in deleteMemberDialog, which
                // takes over the loading layer from there.
                deleteMemberDialog(addMemberList, sb.toString());
                break;

            case DEL_SILENT:
                IMSdkClient.getInstance().getImGroupClient().groupMuteDelete(conversation.getGid(),addMemberList,actionCallback);
                break;

            case ADD_SILENT:
                IMSdkClient.getInstance().getImGroupClient().groupMuteAdd(conversation.getGid(),addMemberList,actionCallback);
                break;

            // With exactly one person selected it opens a one-to-one chat; any other count,
            // including zero, creates a group. The signed-in user's row shows as checked but is
            // never put in selected, so it is not counted here.
            case ADD_FRIEND_GROUP:
                //一个则开始聊天,否则创建群聊
                if(addMemberList.size() == 1){
                    //开启聊天
                    ChatActivity.startFromConversation(this,IMEntityUtils.memberToConversation(selected.get(0)));
                    finish();
                }else{

                    // The literal arguments are passed to createGroup as given; the new group's
                    // id, name, appkey and channel are read back from the JSON reply.
                    IMSdkClient.getInstance().getImGroupClient().createGroup("", "", "", 200, false, false, addMemberList, new ResultListener() {
                        @Override
                        public void onSuccess(final String data) {
                            try {
                                JSONObject groupInfo = new JSONObject(data);
                                IMConversation imConversation = new IMConversation();
                                // getString throws when "gid" is absent. The catch only prints the
                                // trace, so the screen stays open with the loading layer still
                                // showing.
                                imConversation.setConversationId(groupInfo.getString("gid"));
                                imConversation.setGid(groupInfo.optString("gid"));
                                imConversation.setChat_type(ChatType.GROUP_CHAT.getValue());
                                imConversation.setName(groupInfo.optString("name"));
                                imConversation.setAppkey(groupInfo.optString("appkey"));
                                imConversation.setChannel(groupInfo.optString("channel"));
                                imConversation.setLastMsgId("");
                                // Both the conversation id and the gid are set to the returned gid
                                // before the group chat is opened.
                                GroupChatActivity.startFromConversation(UserChooseActivity.this,imConversation);
                                UserChooseActivity.this.finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int code, final String msg) {
                            HandlerUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    layoutLoading.setVisibility(View.GONE);
                                    Toast.makeText(UserChooseActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
                break;

            case CHANGE_OWNER:
                // A tap with nothing selected just hides the loading layer and sends nothing.
                if(addMemberList.isEmpty()){
                    layoutLoading.setVisibility(View.GONE);
                    break;
                }
                // Only the first selected id is used; the row click handler already stops a second
                // selection for this action.
                IMSdkClient.getInstance().getImGroupClient().changeOwner(conversation.getGid(),addMemberList.get(0), new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // This listener updates views and finishes directly, without posting to
                        // the UI thread as actionCallback does.
                        layoutLoading.setVisibility(View.GONE);
                        Toast.makeText(UserChooseActivity.this,"群主转让成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        layoutLoading.setVisibility(View.GONE);
                        Toast.makeText(UserChooseActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            default:
                Logger.d("未知类型");
                // Unknown actions close the screen without sending anything.
                finish();
                break;
        }
    }


    /**
     * Row adapter for the candidate list. It renders a name, an avatar and a checkbox, and changes
     * the activity's selected list when a row is tapped.
     */
    public class GroupMemberAdapter extends BaseAdapter{

        /**
         * Replaced wholesale by notifydatachange; the adapter never copies the list it is given.
         */
        private List<IMGroupMember> list;

        public GroupMemberAdapter(List<IMGroupMember> list){
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for positions past the end instead of throwing.
            if(position < list.size()){
                return list.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a view is inflated only when none is offered, and its ViewHolder
            // is cached in the view tag.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.im_item_user_choose,parent,false);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            final IMGroupMember member = list.get(position);
            holder
                    .name.setText(member.getNickname() != null && member.getNickname().length() > 0 ? member.getNickname() : member.getAccount_id());

            // The ImageView from the holder is cast to IMAvatarImage, so the item layout's avatar
            // view must be of that type.
            ImageUtils.getInstance().setUserAvatar(UserChooseActivity.this, member.getAvatar(), member.getNickname(),16, (IMAvatarImage) holder.avatar);
            final IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
            // The checkbox is never clickable itself; the row click below does all the toggling.
            // The signed-in user always shows as checked but is not in selected. Other rows show
            // as checked when selected.contains the member, which relies on IMGroupMember's
            // equality.
            if(member.getAccount_id().equals(imUser.getAccount_id())){
                //自己默认选中,不能操作
                holder.chosen.setClickable(false);
                holder.chosen.setChecked(true);
            }else {
                holder.chosen.setClickable(false);
                holder.chosen.setChecked(selected.contains(member));
            }

            final ViewHolder finalHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking is ignored for the signed-in user, so that row can never be
                    // turned off.
                    if(finalHolder.chosen.isChecked()){
                        //自己不让删除
                        if(!member.getAccount_id().equals(imUser.getAccount_id())) {
                            finalHolder.chosen.setChecked(false);
                            selected.remove(member);
                            setBottomLayout();
                        }
                    }else{
                        // CHANGE_OWNER allows only one choice: a second pick shows a toast and
                        // leaves the existing selection as it is.
                        if(actionType.equals(CHANGE_OWNER) && selected.size() > 0){
                            Toast.makeText(UserChooseActivity.this,
                                    getString(R.string.toast_change_owner_error),
                                    Toast.LENGTH_SHORT).show();
                        }else {
                            finalHolder.chosen.setChecked(true);
                            selected.add(member);
                            setBottomLayout();
                        }
                    }
                }
            });
            return convertView;
        }


        /**
         * Swaps the backing list by reference and redraws. Search calls it with its own result
         * list and the member callback restores dataList.
         */
        public void notifydatachange(List<IMGroupMember> list){
            this.list = list;
            notifyDataSetChanged();
        }

        private class ViewHolder{
            private ImageView avatar;
            private TextView name;
            private CheckBox chosen;

            ViewHolder(View convertView){
                avatar = (ImageView) convertView.findViewById(R.id.iv_member_avatar);
                name = (TextView) convertView.findViewById(R.id.tv_member_name);
                chosen = (CheckBox) convertView.findViewById(R.id.cb_choose);
            }
        }
    }

    /**
     * Asks for confirmation before removing members, naming them in the title. Cancel hides the
     * loading layer that onClick showed. Confirm shows the loading layer, sends memberDelete with
     * actionCallback, and writes the negative of the removed count under "new_member_num";
     * removing 3 members stores -3.
     */
    private void deleteMemberDialog(final List<String> deletGroupMemberList, String str){
        new CustomDialog.Builder(this)
                .showCancel(true)
                .showCheckBox(false)
                .showEditText(false)
                .showContent(false)
                .showTitle(true)
                .cancelText("取消")
                .confirmText("确定")
                .title("确定要删除群成员"+str+"?")
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        layoutLoading.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        layoutLoading.setVisibility(View.VISIBLE);
                        // Uses the conversation id as the group key, matching the query made in
                        // initData for this action.
                        IMSdkClient.getInstance().getImGroupClient().memberDelete(conversation.getConversationId(),deletGroupMemberList,actionCallback);
                        CISpManager.getInstance().put("new_member_num",-deletGroupMemberList.size());
                    }
                }).build().show();
    }

    /**
     * One-button dialog whose title is the given text; confirming only closes it.
     */
    private void showErrorDialog(String ErrorContent){
        new CustomDialog.Builder(this)
                .showCancel(false)
                .showCheckBox(false)
                .showEditText(false)
                .showContent(false)
                .showTitle(true)
                .confirmText("确定")
                .title(ErrorContent)
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /** 动态添加,设置底部头像布局
     */
    private void setBottomLayout(){
        // Rebuilds the bottom strip from scratch so it always mirrors selected, in selection
        // order.
        layoutChosen.removeViews(0,layoutChosen.getChildCount());

        // Each avatar is a 42 dp square with a 12 dp gap on its right. Converting to pixels keeps
        // the size the same across screen densities.
        int iconWidth = DensityUtil.dip2px(this,42);
        int rightMargin = DensityUtil.dip2px(this,12);
        // One LayoutParams object is shared by every avatar added in this pass.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidth,iconWidth);
        params.rightMargin = rightMargin;
        for(int i = 0; i<selected.size();i++){
            IMAvatarImage avatarImage = new IMAvatarImage(this);
            // The default image shows until setUserAvatar supplies the member's own avatar.
            avatarImage.setImageResource(R.drawable.def_user_avatar);
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarImage.setLayoutParams(params);
            IMGroupMember member = selected.get(i);
            ImageUtils.getInstance().setUserAvatar(this, member.getAvatar(), member.getNickname(), 16, avatarImage);
            layoutChosen.addView(avatarImage, layoutChosen.getChildCount());
        }
        // Replaces the initial "添加(0)" or "删除(0)" text with a neutral count. For example, two
        // selections give "确定(2)".
        btnDone.setText("确定("+selected.size()+")");
    }
    /**
     * Launches the chooser without waiting for a result, so the RESULT_OK set on success reaches
     * no caller. Extras that some actions read, such as "member_list", "block_list" and
     * "silent_list", are not set by this helper.
     */
    public static void startActivity(Context context, IMConversation conversation, String actionType){
        Intent intent = new Intent(context, UserChooseActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("action_type", actionType);
        context.startActivity(intent);
    }

    /**
     * Same launch as startActivity, but through startActivityForResult, so the caller receives
     * RESULT_OK after a successful action and can refresh its own data.
     */
    public static void startActivityResult(Activity activity, IMConversation conversation, String actionType, int requstCode){
        Intent intent = new Intent(activity, UserChooseActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("action_type", actionType);
        activity.startActivityForResult(intent, requstCode);
    }

}
