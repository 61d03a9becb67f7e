/*
 * Lets the user pick people from a list and then run one group operation on the picked set, chosen
 * by the "action_type" intent extra. onCreate reads the extras, initView wires the views and a
 * nickname search, initListener builds the shared callbacks, and initData fills the list.
 * Friend-based modes fill it at once from the local friend list; group modes fetch members and
 * filter them in the members callback. Row taps keep the shared `selected` list and the avatar
 * strip in step. The done button sends the selected account ids to the group-client call that
 * matches the mode.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMFriend;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen whose whole behaviour is switched by actionType; the same instance is both the
 * done-button listener and the owner of the adapter.
 */
public class UserChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values for the "action_type" extra. The switch statements below use matching string
     * literals, not these constants, so changing a value here means changing every case label too.
     */
    public final static String ADD_FRIEND_GROUP = "add_friend_group";

    /**
     * Modes come in add/del pairs. initView only checks the "add" prefix to pick the button style.
     */
    public final static String ADD_MEMBER = "add_member";
    public final static String DEL_MEMBER = "del_member";

    public final static String ADD_MANAGE = "add_manage";
    public final static String DEL_MANAGE = "del_manage";

    public final static String ADD_SILENT = "add_silent";
    public final static String DEL_SILENT = "del_silent";

    public final static String ADD_BLOCK = "add_block";
    public final static String DEL_BLOCK = "del_block";

    /**
     * No case in initData or onClick handles this value, so the list stays empty and the done
     * button only hides the loading overlay.
     */
    public final static String MSG_CONVEY = "msg_convey";

    /**
     * Lets the user pick one non-owner member to receive group ownership; the adapter refuses a
     * second pick in this mode.
     */
    public final static  String CHANGE_OWNER = "change_owner";

    private EaseTitleBar titleBar;
    private ListView listUser;
    /**
     * Strip of avatar thumbnails for the current selection, rebuilt from scratch by
     * setBottomLayout.
     */
    private LinearLayout layoutChosen;
    /**
     * Its label carries the selection count and is rewritten on every selection change.
     */
    private TextView btnDone;

    private GroupMemberAdapter adapter;

    private EditText query;

    /**
     * Overlay shown from the done-button tap until the SDK callback answers.
     */
    private RelativeLayout layoutLoading;


    /**
     * Read only in add_friend_group mode.
     */
    private String userName;

    /**
     * Full candidate list for the mode. The adapter is first bound to this same object, so adding
     * to it and notifying shows rows without rebinding.
     */
    private List<IMGroupMember> dataList = new ArrayList<>();
    /**
     * Members the user has ticked. Membership is tested with List.contains, so with
     * IMGroupMember.equals.
     */
    private List<IMGroupMember> selected = new ArrayList<>();

    /**
     * Must be present in the intent: initView calls startsWith on it and the switch statements on
     * a null String throw NullPointerException.
     */
    private String actionType;
    private String groupId;
    private int from;

    /**
     * Assigned in initListener; initData hands it to the SDK, so initListener must run first or a
     * null callback is passed.
     */
    private IMGroupMembersCallback callback;
    private ResCallBack actionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_user_choose);
        // The mode decides title, button style, data source, filter and done action.
        actionType = getIntent().getStringExtra("action_type");
        if (TextUtils.equals(actionType, ADD_FRIEND_GROUP)) {
            userName = getIntent().getStringExtra("name");
            from = getIntent().getIntExtra("from", 0);
        }
        // Read for every mode, including friend modes that never use it.
        groupId = getIntent().getStringExtra("group_id");
        initView();
        // Must stay before initData, which passes callback and expects it to be set.
        initListener();
        initData();
    }


    /**
     * Binds views, styles the done button by mode, installs the search filter and binds the
     * adapter to dataList.
     */
    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.user_list_title);
        listUser = (ListView) findViewById(R.id.list_user);
        layoutChosen = (LinearLayout) findViewById(R.id.chosen_add);
        btnDone = (TextView) findViewById(R.id.btn_done);
        query = (EditText) findViewById(R.id.query);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutLoading = (RelativeLayout) findViewById(R.id.layout_loading);
        // Every add_* mode gets the add style; del_*, change_owner and msg_convey get the delete
        // style. The label starts at a count of zero.
        if (actionType.startsWith("add")) {
            btnDone.setBackground(getResources().getDrawable(R.drawable.add_shape));
            btnDone.setText("添加(0)");
        } else {
            btnDone.setBackground(getResources().getDrawable(R.drawable.delete_shape));
            btnDone.setText("删除(0)");
        }

        // Filters on every keystroke by case-sensitive substring of the nickname. An empty query
        // matches every member whose nickname is not null, so members with a null nickname vanish
        // once the search has been used. Example: nicknames "Anna", "Ann" and null with query "An"
        // give two rows.
        query.addTextChangedListener(new TextWatcher() {
            IMGroupMember member;
            // One list reused for every keystroke. It is cleared and refilled in place, and the
            // adapter ends up pointing at this object rather than dataList.
            List<IMGroupMember> serchlist = new ArrayList<>();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                serchlist.clear();
                if (dataList.size() != 0 || dataList != null) {
                    for (int j = 0; j < dataList.size(); j++) {
                        member = dataList.get(j);
                        if (member.getNickname() != null && member.getNickname().contains(charSequence)) {
                            serchlist.add(member);
                        }
                    }
                }
                // Rebinds the adapter to the filtered list. Ticked state survives because getView
                // reads it from selected, not from the list.
                adapter.notifydatachange(serchlist);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Built with dataList itself, so friend modes that fill dataList later only need
        // notifyDataSetChanged.
        adapter = new GroupMemberAdapter(dataList);
        listUser.setAdapter(adapter);
    }

    /**
     * Clears both lists, so any earlier selection is dropped. Friend modes build rows
     * synchronously; group modes start an SDK request answered through callback.
     */
    private void initData() {
        selected.clear();
        dataList.clear();
        switch (actionType) {
            // Turns every local friend except the logged-in user (compared by chat_id) into an
            // IMGroupMember carrying account id, chat id, nickname and avatar.
            case "add_friend_group": {
                List<IMFriend> list = IMSdkClient.getInstance().getImFriendClient().getlocalFriendList();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getChat_id().equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
                        IMFriend friend = list.get(i);
                        IMGroupMember member = new IMGroupMember();
                        member.setAccount_id(friend.getAccount_id());
                        member.setChat_id(friend.getChat_id());
                        member.setNickname(friend.getNickname());
                        member.setAvatar(friend.getAvatar());
                        dataList.add(member);
                    }
                }
                // Called from onCreate on the UI thread, so runOnUiThread runs the refresh at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            case "add_member": {
                titleBar.setTitle(getResources().getString(R.string.add_member));
                List<IMFriend> list = IMSdkClient.getInstance().getImFriendClient().getlocalFriendList();
                // Account ids already in the group. The extra must be non-null or the for-each
                // throws. A friend is listed only if no entry equals their account id, e.g.
                // friends a, b, c with member_list [b] leave rows a and c. This costs friends ×
                // members comparisons.
                String array[] = getIntent().getStringArrayExtra("member_list");
                for (int i = 0; i < list.size(); i++) {
                    IMFriend friend = list.get(i);
                    boolean isInGroup = false;
                    for (String str :
                            array) {
                        if (friend.getAccount_id().equals(str)) isInGroup = true;
                    }
                    if (!isInGroup) {
                        IMGroupMember member = new IMGroupMember();
                        member.setAccount_id(friend.getAccount_id());
                        member.setChat_id(friend.getChat_id());
                        member.setNickname(friend.getNickname());
                        member.setAvatar(friend.getAvatar());
                        dataList.add(member);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            case "del_member": {
                titleBar.setTitle(getResources().getString(R.string.group_remove_member));
                // Fetches the full member list; the per-mode filtering happens in
                // callback.onSuccess.
                IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, callback);
            }
            break;
            case "add_manage": {
                titleBar.setTitle(getResources().getString(R.string.group_add_adminer));
                IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, callback);
            }
            break;
            case "del_manage": {
                titleBar.setTitle(getResources().getString(R.string.group_remove_adminer));
                IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, callback);
            }
            break;
            case "add_silent": {
                titleBar.setTitle(getResources().getString(R.string.group_add_slient));
                IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, callback);
            }
            break;
            case "del_silent": {
                titleBar.setTitle(getResources().getString(R.string.group_remove_slient));
                // Lists the currently muted members so they can be unmuted; the callback shows
                // them unfiltered.
                IMSdkClient.getInstance().getImGroupClient().muteGetList(groupId,0,0, callback);
            }
            break;
            case "add_block": {
                titleBar.setTitle(getResources().getString(R.string.add_block));
                IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, callback);
            }
            break;
            case "del_block": {
                titleBar.setTitle(getResources().getString(R.string.delete_block));
                // Lists the currently blocked members; the callback shows them unfiltered.
                IMSdkClient.getInstance().getImGroupClient().getGroupBlockList(groupId, callback);
            }
            break;
            case "change_owner": {
                titleBar.setTitle(getResources().getString(R.string.change_owner));
                IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, callback);
            }
            break;

        }
    }

    /**
     * Registers the done button and creates the two callbacks used by initData and onClick.
     */
    private void initListener() {
        btnDone.setOnClickListener(this);
        // Receives the member lists fetched in initData and keeps only the rows that fit the mode.
        callback = new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> data) {
                // SDK results may arrive off the UI thread, so dataList is rebuilt on the UI
                // thread, which is also where the adapter reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                dataList.clear();
                int i;
                // Maps the mode to a filter code. del_member, del_silent and del_block keep -1 and
                // fall to the default branch.
                int action = -1;
                switch (actionType) {
                    case "add_manage": {
                        action = 0;
                    }
                    break;
                    case "add_block": {
                        action = 1;
                    }
                    break;
                    case "add_silent": {
                        action = 2;
                    }
                    break;
                    case "change_owner": {
                        action = 3;
                    }
                    break;
                    case "del_manage": {
                        action = 4;
                    }
                    break;

                }
                // Keep only the members that fit the current action
                switch (action) {
                    // add_manage: only role "member" is offered, so the owner and existing admins
                    // are left out.
                    case 0:
                        for (i = 0; i < data.size(); i++) {
                            if (data.get(i).getRole().equals("member")) dataList.add(data.get(i));
                        }
                        break;
                    // add_block: every non-owner whose chat_id is not already in the "block_list"
                    // extra. That extra must be non-null, since Arrays.asList(null) throws.
                    // Example: members owner, x and y with block_list [y] leave only x.
                    case 1: {
                        String[] block_list = getIntent().getStringArrayExtra("block_list");
                        for (i = 0; i < data.size(); i++) {
                            if (!data.get(i).getRole().equals("owner")) {
                                if (!Arrays.asList(block_list).contains(data.get(i).getChat_id()))
                                    dataList.add(data.get(i));
                            }
                        }
                    }
                    break;
                    // add_silent: same rule as add_block, checked against the "silent_list" extra,
                    // which must also be non-null.
                    case 2: {
                        String[] silent_list = getIntent().getStringArrayExtra("silent_list");
                        for (i = 0; i < data.size(); i++) {
                            if (!data.get(i).getRole().equals("owner")) {
                                if (!Arrays.asList(silent_list).contains(data.get(i).getChat_id()))
                                    dataList.add(data.get(i));
                            }
                        }
                    }
                    break;
                    // change_owner: every member except the owner can become the new owner.
                    case 3: {
                        for (i = 0; i < data.size(); i++) {
                            if (!data.get(i).getRole().equals("owner")) dataList.add(data.get(i));
                        }
                    }
                    break;
                    // del_manage: only role "admin" is offered.
                    case 4: {
                        for (i = 0; i < data.size(); i++) {
                            if (data.get(i).getRole().equals("admin")) dataList.add(data.get(i));
                        }
                    }
                    break;
                    // Remove-style lists (del_member, del_silent, del_block) show everything the
                    // server returned.
                    default:
                        dataList.addAll(data);
                }
                // Already on the UI thread here, so this runs at once. It rebinds the adapter to
                // dataList and discards any search filter, though the query text stays in the box.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifydatachange(dataList);
                    }
                });
                    }
                });
            }

            // A failed fetch leaves the list as it was and shows no message.
            @Override
            public void onError(int code, String errorMsg) {

            }
        };
        // Shared by eight modes: on success it closes the screen after a toast; on error it keeps
        // the screen and selection so the user can tap again.
        actionCallback = new ResCallBack() {
            @Override
            public void onSuccess(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutLoading.setVisibility(View.GONE);
                        Toast.makeText(UserChooseActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutLoading.setVisibility(View.GONE);
                        Toast.makeText(UserChooseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
    }

    /**
     * Only the done button is registered, so every tap runs the current mode's action over
     * selected.
     */
    @Override
    public void onClick(View view) {
        // Shown before dispatch; each branch hides it either directly or in its SDK callback.
        layoutLoading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("action", actionType);
        switch (actionType) {
            // Creates a new group from the selected friends' account ids, then opens
            // GroupChatActivity for it.
            case "add_friend_group": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().createGroup("", "", "", 200, false, false, id, new ResCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Reads the new group's "gid" and "name" from the JSON reply;
                            // optString yields "" for a missing key rather than throwing.
                            JSONObject object = new JSONObject(response);
                            Intent intent = new Intent(UserChooseActivity.this, GroupChatActivity.class);
                            intent.putExtra("chat_id", object.optString("gid"));
                            intent.putExtra("chat_username", object.optString("name"));
                            intent.putExtra("unread_num", 0);
                            intent.putExtra("topping", "0");
                            intent.putExtra("disturb", "0");
                            // Opens the new group chat with zero unread, not pinned and not muted,
                            // then closes this picker.
                            intent.putExtra("chat_type", 2);
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(UserChooseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
            break;
            // This and the other list modes send whatever is selected, even an empty list; only
            // change_owner checks for an empty selection.
            case "add_member": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().memberAdd(groupId, id, actionCallback);
            }
            break;
            case "add_manage": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().addGroupAdmin(groupId, id, actionCallback);
            }
            break;
            case "add_silent": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().groupMuteAdd(groupId, id, actionCallback);
            }
            break;
            case "add_block": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().groupBlockAdd(groupId, id, actionCallback);
            }
            break;
            case "del_block": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().groupBlockDelete(groupId, id, actionCallback);
            }
            break;
            case "del_manage": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().deleteGroupAdmin(groupId, id, actionCallback);
            }
            break;
            case "del_member": {
                // Built the same way as the other branches: account ids of the selected members,
                // in selection order.
                List id = new ArrayList();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().memberDelete(groupId, id, actionCallback);
            }
            break;
            case "del_silent": {
                List<String> id = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    id.add(selected.get(i).getAccount_id());
                }
                IMSdkClient.getInstance().getImGroupClient().groupMuteDelete(groupId, id, actionCallback);
            }
            break;
            case "change_owner":{
                // Nobody chosen yet: nothing to transfer
                if (selected.isEmpty()) {
                    layoutLoading.setVisibility(View.GONE);
                    break;
                }
                // Only the first selected member is used; the adapter keeps the selection to one
                // in this mode.
                IMSdkClient.getInstance().getImGroupClient().changeOwner(groupId, selected.get(0).getAccount_id(), new ResCallBack() {
                    @Override
                    public void onSuccess(String b) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(UserChooseActivity.this, "群主转让成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(UserChooseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
            break;
            // msg_convey and any unknown mode do nothing except hide the overlay again.
            default:
                layoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the avatar strip and the button count from selected, called after each tick or
     * untick.
     */
    private void setBottomLayout() {
        int count = layoutChosen.getChildCount();
        // Removes every old thumbnail so the strip always mirrors selected exactly.
        layoutChosen.removeViews(0, count);
        // 42 dp square thumbnails with a 12 dp right gap, converted to pixels for the current
        // screen density; one params object is shared by all of them.
        final int width = DensityUtil.dip2px(this, 42);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.rightMargin = DensityUtil.dip2px(this, 12);
        for (int i = 0; i < selected.size(); i++) {
            ImageView iv = new ImageView(this);
            // The default avatar is set first and kept when the member has no avatar URL.
            iv.setImageResource(R.drawable.ease_default_avatar);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(params);
            IMGroupMember user = selected.get(i);
            if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                ImageUtils.getInstance().showUrl(user.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, iv);
            }
            layoutChosen.addView(iv, layoutChosen.getChildCount());
        }
        // Replaces the initial add/delete label with a confirm label and the live count, e.g.
        // three ticks give a count of 3.
        btnDone.setText("确定(" + selected.size() + ")");
    }

    /**
     * List adapter over a swappable member list; ticked state lives in the outer selected list,
     * not in the rows.
     */
    public class GroupMemberAdapter extends BaseAdapter {

        /**
         * Points at dataList or the search list, whichever notifydatachange last supplied.
         */
        private List<IMGroupMember> list;

        public GroupMemberAdapter(List<IMGroupMember> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * An index past the end yields null instead of throwing; a negative index still reaches
         * list.get and throws.
         */
        @Override
        public Object getItem(int i) {
            if (i < list.size()) {
                return list.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Position doubles as id, so ids change when the list is filtered.
            return i;
        }

        /**
         * Reuses a recycled row and its cached ViewHolder, then rebinds name, avatar, check state
         * and click handler.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.im_item_user_choose, viewGroup, false);
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            IMGroupMember member = list.get(i);
            String nickname = member.getNickname();
            // Falls back to chat_id when the nickname is null or empty.
            holder.name.setText(nickname != null && nickname.length() > 0 ? nickname : member.getChat_id());
            // The row, not the checkbox, takes the tap, so the checkbox can never change without
            // selected changing too.
            holder.chosen.setClickable(false);
            String path = member.getAvatar();
            ImageUtils.getInstance().showUrl(path, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);
            // Restored from selected on each bind, because a recycled row still shows the previous
            // member's state.
            holder.chosen.setChecked(selected.contains(member));
            final ViewHolder finalHolder = holder;
            // A fresh listener per bind captures this row's member, so a recycled row never acts
            // on its old member.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unticking always works. Ticking is refused only in change_owner when someone
                    // is already chosen, with a toast; the user must untick first.
                    if (finalHolder.chosen.isChecked()) {
                        finalHolder.chosen.setChecked(false);
                        selected.remove(member);
                        setBottomLayout();
                    } else if (actionType.equals("change_owner") && selected.size() > 0){
                        Toast.makeText(UserChooseActivity.this, getString(R.string.change_owner_error), Toast.LENGTH_SHORT).show();
                    } else {
                        finalHolder.chosen.setChecked(true);
                        selected.add(member);
                        setBottomLayout();
                    }
                }
            });
            return view;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to it appear on the next
         * notify.
         */
        public void notifydatachange(List<IMGroupMember> newlist) {
            list = newlist;
            notifyDataSetChanged();
        }

        /**
         * Caches the three row views in the row's tag so findViewById runs once per inflated row.
         */
        private class ViewHolder {

            private ImageView avatar;
            private TextView name;
            private CheckBox chosen;
            ViewHolder(View view) {
                avatar = (ImageView) view.findViewById(R.id.iv_member_avatar);
                name = (TextView) view.findViewById(R.id.tv_member_name);
                chosen = (CheckBox) view.findViewById(R.id.cb_choose);
            }
        }
    }
}
