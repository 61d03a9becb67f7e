/*
 * Lets the user pick friends to invite into an existing group conversation and sends the
 * invitation. A background thread loads the local friend list and tags each friend with a head
 * word taken from the pinyin of their name. It drops anyone whose account id is in the member list
 * passed in the intent, sorts by head word, and hands the list to the adapter on the main thread.
 * add and remove keep chooseList and redraw the avatar strip and done-button count, while the
 * search box and the letter sidebar filter or scroll the same dataList the adapter reads. Tapping
 * done sends the chosen account ids through memberAdd and returns the count to the caller.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.adapter.GroupAddMemberAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupAddMemberBinding;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.im_component.widgets.WarningDialog;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupAddMemberActivity extends BaseActivity implements View.OnClickListener {
    protected ActivityGroupAddMemberBinding binding;
    protected IMConversation conversation;
    /**
     * Rows the adapter shows; the search watcher refills it from result, so it is always a subset
     * of result in the same sorted order.
     */
    protected List<IMFriend> dataList = new ArrayList<>();
    /**
     * Friends ticked so far, in the order they were ticked; the same list object is given to the
     * adapter, and add keeps it free of duplicates.
     */
    protected List<IMFriend> chooseList = new ArrayList<>();
    /**
     * Full filtered and sorted friend list, assigned on the main thread once loading finishes;
     * searching reads it but never changes it.
     */
    protected List<IMFriend> result = new ArrayList<>();
    protected GroupAddMemberAdapter addMemberAdapter;
    protected WarningDialog dialog;
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Current members passed in by the caller; friends whose account id matches one of these are
     * left out of the list.
     */
    List<IMGroupMember> groupMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupAddMemberBinding.bind(getLayoutInflater().inflate(R.layout.activity_group_add_member,null));
        setContentView(binding.getRoot());
        // initData only starts a background load, so the listeners attached next can fire before
        // the adapter exists; the search watcher checks for that.
        initData();
        initListener();
        initDialog();
    }

    private void initListener() {
        binding.titleBarLayout.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.txtDone.setOnClickListener(this);
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds dataList from result on every keystroke, keeping friends whose name
                // contains the typed text as a case-sensitive substring.
                dataList.clear();
                if (s.equals("")) {
                    dataList.addAll(result);
                } else {
                    for (IMFriend entity : result) {
                        if (entity.getName().contains(s)) {
                            dataList.add(entity);
                        }
                    }
                }

                // The adapter is created on the loading thread, so it can still be null if typing
                // starts before loading ends.
                if (addMemberAdapter != null) {
                    addMemberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.wdlayoutWord.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateListView(words);
            }
        });
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                conversation = (IMConversation) intent.getSerializableExtra("conversation");
                groupMembers = (List<IMGroupMember>) intent.getSerializableExtra("memberList");
                // This local list shadows the result field and is only published to the field
                // inside the posted Runnable.
                final List<IMFriend> result = IMSdkClient.getInstance().getImFriendClient().getlocalFriendList();
                for (int i = 0; i < result.size(); i++) {
                    IMFriend entity = result.get(i);
                    // The head word is the first character of what PinYinUtils.getPinyin returns;
                    // if it returns "zhangsan", the head word is "z". It drives both the sort and
                    // the letter sidebar.
                    entity.setHeadWord(PinYinUtils.getPinyin(entity.getName()).substring(0, 1));
                    // Drop friends who are already members of the group
                    boolean isMember = false;
                    int size = groupMembers.size();
                    for (int j = 0; j < size; j++) {
                        if (TextUtils.equals(entity.getAccount_id(), groupMembers.get(j).getAccount_id())) {
                            isMember = true;
                            break;
                        }
                    }
                    // Removing at index i shifts the next friend into slot i, so i is stepped back
                    // to visit it again. With friends A, B, C where A is a member, B moves to
                    // index 0 and i-- makes the loop read it; without it, B would be skipped.
                    if (isMember) {
                        result.remove(entity);
                        i--;
                    }
                }
                // Orders by head word with String.compareTo, so by character code; a pair where
                // either head word is null compares as equal.
                Collections.sort(result, new Comparator<IMFriend>() {
                    @Override
                    public int compare(IMFriend o1, IMFriend o2) {
                        if (o1.getHeadWord() != null && o2.getHeadWord() != null) {
                            return o1.getHeadWord().compareTo(o2.getHeadWord());
                        }
                        return 0;
                    }
                });

                // The adapter wraps dataList and chooseList themselves, so later in-place changes
                // to those lists show after notifyDataSetChanged.
                addMemberAdapter = new GroupAddMemberAdapter(dataList, chooseList, GroupAddMemberActivity.this);
                // Lists and views are updated on the main thread, and the loading overlay is
                // hidden only after the adapter is attached.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.titleBarLayout.setTitleLeftTxt(getString(R.string.title_cancle));
                        GroupAddMemberActivity.this.result = result;
                        dataList.clear();
                        dataList.addAll(result);
                        binding.listFriends.setAdapter(addMemberAdapter);
                        binding.layoutLoading.getRoot().setVisibility(View.GONE);
                    }
                });
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_done) {
            binding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            // size is also the count reported back as new_member_num; it is captured before the
            // request, so ticks made while waiting don't change it.
            int size = chooseList.size();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                list.add(chooseList.get(i).getAccount_id());
            }
            // There is no check for an empty selection here, so the request is sent with whatever
            // ids were collected, even none.
            IMSdkClient.getInstance().getImGroupClient().memberAdd(conversation.getConversationId(), list, new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // The count goes both to the calling activity as a result extra and
                            // into CISpManager under the same key.
                            intent.putExtra("new_member_num", size);
                            setResult(RESULT_OK, intent);
                            CISpManager.getInstance().put("new_member_num", size);
                            finish();
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.layoutLoading.getRoot().setVisibility(View.GONE);
                            // The failure dialog's confirm button finishes the screen, so a failed
                            // invite discards the selection.
                            showAddMemberError();
                        }
                    });
                }
            });
        }
    }

    private void initDialog() {
        dialog = new WarningDialog.Builder(this)
                .setImageSourceId(R.drawable.ic_waring_sucess)
                .setCancelTouchOutside(false)
                .build();
    }

    private void showAddMemberError() {
        new CustomDialog.Builder(this)
                .title("邀请群成员失败")
                .showTitle(true)
                .showEditText(false)
                .showContent(false)
                .showThirdBtn(false)
                .showCancel(false)
                .showCheckBox(false)
                .confirmText("确定")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        finish();
                    }
                }).build().show();
    }

    /**
     * Adds a friend only if chooseList doesn't already hold an equal one, then redraws the bottom
     * bar either way.
     */
    public void add(IMFriend add) {
        if (!chooseList.contains(add)) {
            chooseList.add(add);
        }
        handleChooseList();
    }

    /**
     * Removing a friend that isn't chosen leaves the list unchanged but still redraws the bar.
     */
    public void remove(IMFriend remove) {
        chooseList.remove(remove);
        handleChooseList();
    }

    /**
     * Shows the chosen bar only while at least one friend is picked and hides it at zero;
     * visibility is only set when it actually changes.
     */
    private void handleChooseList() {
        if (chooseList.size() > 0) {
            if (binding.rlayoutChoose.getVisibility() == View.GONE) {
                binding.rlayoutChoose.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.rlayoutChoose.getVisibility() == View.VISIBLE) {
                binding.rlayoutChoose.setVisibility(View.GONE);
            }
        }
        setBottomLayout();
    }

    private void setBottomLayout() {
        // Every avatar is cleared and rebuilt on each change. One LayoutParams object is shared by
        // all avatars, each 42 dp square with a 12 dp right gap.
        binding.llayoutChosenAdd.removeViews(0, binding.llayoutChosenAdd.getChildCount());
        int size = DensityUtil.dip2px(this, 42);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 12);
        for (int i = 0; i < chooseList.size(); i++) {
            IMAvatarImage jImageView = new IMAvatarImage(this);
            jImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            jImageView.setLayoutParams(layoutParams);
            IMFriend entity = chooseList.get(i);
            ImageUtils.getInstance().setUserAvatar(this, entity.getAvatar(), entity.getName(), 12, jImageView);
            binding.llayoutChosenAdd.addView(jImageView, binding.llayoutChosenAdd.getChildCount());
        }
        // The done label carries the count; three chosen friends give 完成(3).
        binding.txtDone.setText(String.format("完成(%d)", chooseList.size()));
    }

    /**
     * Scrolls to the first row whose head word equals the tapped letter and leaves the list where
     * it is when nothing matches. This relies on dataList being sorted by head word, so the first
     * match starts that letter's section.
     */
    void updateListView(String words) {
        int size = dataList.size();
        for (int j = 0; j < size; j++) {
            if (words.equals(dataList.get(j).getHeadWord())) {
                binding.listFriends.setSelection(j);
                break;
            }
        }
    }

    public static void startActivity(Context context, IMConversation conversation, List<IMGroupMember> memberList) {
        Intent intent = new Intent(context, GroupAddMemberActivity.class);
        intent.putExtra("conversation", conversation)
                .putExtra("memberList", (Serializable) memberList);
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but the caller receives new_member_num in onActivityResult
     * under the given request code.
     */
    public static void startActivityResult(Activity context, IMConversation conversation, List<IMGroupMember> memberList, int result) {
        Intent intent = new Intent(context, GroupAddMemberActivity.class);
        intent.putExtra("conversation", conversation)
                .putExtra("memberList", (Serializable) memberList);
        context.startActivityForResult(intent, result);
    }
}
