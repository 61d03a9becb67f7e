/*
 * Lets the user pick members of a group to add to a call and returns the chat ids of the newly
 * picked members to the calling screen. The group id and the chat ids already in the call come
 * from the launching intent. The member list is fetched from the IM SDK into a list that the
 * adapter also holds, and is then shown as rows with check boxes. The check-box listener and each
 * row bind update two shared lists: cSelected, which drives the avatar strip and the 9-member cap,
 * and guestChatId, which becomes the result. Confirm returns guestChatId, and cancel just closes
 * the screen.
 */
package com.cydaza.im_component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupVideoAddActivity extends BaseActivity {

    private View startAudio, cancelAudio;

    private ListView videoCheckListView;

    /**
     * Created in initData after the member request is issued, and read on the UI thread to refresh
     * rows once members arrive.
     */
    private videoCheckAdapter videoAdapter;

    /**
     * The adapter keeps this same list instance, so members are loaded by clearing and refilling
     * it rather than replacing it.
     */
    private List<IMGroupMember> videoCheckList = new ArrayList<>();

    private FlexboxLayout flexboxLayout;
    /**
     * Members shown in the avatar strip, including the logged-in user and members passed in as
     * already selected; its size is checked against the 9-member cap and the confirm button's
     * clickability.
     */
    private List<IMGroupMember> cSelected = new ArrayList<>();
    /**
     * Holds only chat ids the user ticked on this screen; auto-checked rows for self and passed-in
     * members are never added here, so the result lists new members only.
     */
    private ArrayList<String> guestChatId = new ArrayList<>();

    /**
     * Chat ids from the launching intent; rows whose chat id is in this list are shown checked and
     * cannot be unticked.
     */
    private ArrayList<String> selectChatList = new ArrayList<>();

    private ArrayList<IMGroupMember> busyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(Color.parseColor("#222130"), this);
        setContentView(R.layout.activity_zego_group_video_check);
        initView();
        initData();
    }

    public void initView() {
        startAudio = findViewById(R.id.group_check_sure);
        cancelAudio = findViewById(R.id.group_check_cancel);
        videoCheckListView = findViewById(R.id.video_check_list);
        flexboxLayout = findViewById(R.id.flex_box_avatar);
    }

    private void initData() {
        Intent intent = getIntent();
        String group_id = intent.getStringExtra("group_id");
        selectChatList = intent.getStringArrayListExtra("select_chat_id");


        startAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The picked ids go back under the key "chat_ids_add_list" with RESULT_OK, for the
                // caller's onActivityResult.
                intent.putStringArrayListExtra("chat_ids_add_list", guestChatId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        cancelAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 请求群成员列表
        IMSdkClient.getInstance().imGroupClient
                .getMemberList(group_id, new IMGroupMembersCallback() {
                    @Override
                    public void onSuccess(List<IMGroupMember> members) {
                        // The callback may arrive off the main thread, so only the list contents
                        // change here and the adapter refresh is posted to the UI thread.
                        videoCheckList.clear();
                        videoCheckList.addAll(members);

                        GroupVideoAddActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }

                });

        videoAdapter = new videoCheckAdapter(this, videoCheckList);
        videoCheckListView.setAdapter(videoAdapter);

    }

    private void setLayoutChosen() {
        //set the total avatar and the Text number
        startAudio.setClickable(cSelected.size() > 1);

        // The strip is rebuilt from scratch on every change instead of being updated one avatar at
        // a time.
        flexboxLayout.removeAllViews();
        int size = cSelected.size();
        for (int i = 0; i < size; i++) {
            final IMGroupMember bean = cSelected.get(i);
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //setting the margin
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(this, 46), DensityUtil.dip2px(this, 46));
            // Each 46dp avatar gets a 24dp end margin except the fifth (index 4) and the last;
            // with 7 selected, indices 0–3 and 5 get the margin and 4 and 6 do not.
            if (i != 4 && i != size - 1) {
                params.setMarginEnd(DensityUtil.dip2px(this, 24));
            }
            ImageUtils.getInstance().showUrl(bean.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, img);
            flexboxLayout.addView(img, i, params);
        }
    }


    /**
     * Per-row selection flag stored as the check box's tag, so a recycled row can restore its
     * checked state.
     */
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
     * Shown when a tick would take the selection past 9 members; the only button dismisses the
     * dialog.
     */
    private void showDialog() {
        new CustomDialog.Builder(this).showTitle(true)
                .title("暂时最多9人同时语音通话")
                .showContent(false)
                .confirmText("确定")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**************************
     * the group member list adapter
     *****************************/
    public class videoCheckAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<IMGroupMember> list;
        private List<BrandItemInfo> brandInfoList = new ArrayList<>();
        Context mContext;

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
        public View getView(final int position, View view, ViewGroup parent) {
            // A new unselected entry is appended on every bind, and the entry at this row's
            // position is then used as the row's state.
            BrandItemInfo info = new BrandItemInfo();
            info.setSelected(false);
            brandInfoList.add(info);
            final ViewHolder holder;
            final BrandItemInfo item;
            if (brandInfoList != null) {
                item = brandInfoList.get(position);

            } else {
                item = new BrandItemInfo();
            }
            if (view == null) {
                //set the item in there
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_video_check, parent, false);
                holder.tv_image = view.findViewById(R.id.group_avatar);
                holder.tv_name = view.findViewById(R.id.group_name);
                holder.tv_check = (CheckBox) view.findViewById(R.id.revoke_contanct_choose);
                // The listener is attached once per inflated view, and that view is reused for
                // other positions, so the row is looked up at click time with getPositionForView
                // rather than taken from the captured position.
                holder.tv_check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        // Only user taps pass this check; setChecked calls made while binding or
                        // reverting leave the button unpressed and are ignored.
                        if (buttonView.isPressed()) {
                            int pos = videoCheckListView.getPositionForView(buttonView);
                            BrandItemInfo item = (BrandItemInfo) holder.tv_check.getTag();
                            item.setSelected(buttonView.isChecked());
                            if (isChecked) {
                                // The cap counts self and passed-in members too: with self plus 8
                                // picks, cSelected holds 9 and a tenth tick is undone with the
                                // dialog.
                                if (cSelected.size() >= 9) {
                                    showDialog();
                                    holder.tv_check.setChecked(false);
                                } else {
                                    guestChatId.add(list.get(pos).getChat_id());
                                    cSelected.add(list.get(pos));

                                }

                            } else {
                                // Removes only the first matching chat id and member entry.
                                guestChatId.remove(list.get(pos).getChat_id());
                                cSelected.remove(list.get(pos));
                            }
                            setLayoutChosen();
                        }

                    }
                });
                view.setTag(holder);
                holder.tv_check.setTag(item);
            } else {
                //reuse the recycled view
                holder = (ViewHolder) view.getTag();
                holder.tv_check.setTag(item);
                // On a recycled view, the check state comes from this position's entry; the view
                // is not pressed, so the listener makes no change.
                holder.tv_check.setChecked(item.isSelected());
            }


            holder.tv_name.setText(list.get(position).getNickname());
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.tv_image);

            // Resets the lock a recycled view may carry from a self or passed-in row before the
            // checks below decide again.
            holder.tv_check.setClickable(true);
            //默认邀请自己
            if (TextUtils.equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().account_id, list.get(position).getAccount_id())) {
                holder.tv_check.setChecked(true);
                holder.tv_check.setClickable(false);
                // The contains check stops repeated binds of this row from adding self more than
                // once.
                if (!cSelected.contains(list.get(position))) {
                    cSelected.add(list.get(position));
                    setLayoutChosen();
                }
            }

            //传递过来的

            if (selectChatList.contains(list.get(position).getChat_id())) {
                holder.tv_check.setChecked(true);
                holder.tv_check.setClickable(false);
                if (!cSelected.contains(list.get(position))) {
                    cSelected.add(list.get(position));
                    setLayoutChosen();

                }
            }

            return view;
        }

        private class ViewHolder {
            private ImageView tv_image;
            private TextView tv_name;
            private CheckBox tv_check;
        }
    }

    /**
     * Builds a JSON-style array of quoted strings by appending a trailing comma after each entry
     * and then replacing the last character with "]"; for a and b this gives ["a","b"], and an
     * empty list turns "[" itself into "]".
     */
    private String listToString(List<String> memberList) {
        StringBuilder result = new StringBuilder();
        result.append("[");
        for (String member : memberList) {
            result.append("\"").append(member).append("\"").append(",");
        }
        result.replace(result.length() - 1, result.length(), "]");
        return result.toString();
    }

}
