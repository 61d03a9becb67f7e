/*
 * Lets the user choose group members either to promote to admin or to demote from admin, depending
 * on the action_type extra. onCreate first binds the adapter to dataList and chooseList, then
 * attaches listeners, then loads the remote member list. That list keeps only plain members for
 * add_admin or admins for delete_admin. add and remove keep chooseList and redraw the avatar strip
 * and count. Done sends the chosen account ids straight to addGroupAdmin or, for deletion, asks
 * for confirmation first; both requests report through actionCallBack.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.adapter.GroupAdminChooseAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupAdminChooseBinding;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.im_component.widgets.WarningDialog;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminChooseActivity extends BaseActivity {
    protected ActivityGroupAdminChooseBinding binding;
    protected IMGroup groupInfo;
    /**
     * Read from the intent; only "add_admin" and "delete_admin" are acted on, and any other value
     * filters out every member.
     */
    protected String actionType;
    /**
     * Rows shown by the adapter, a search-filtered subset of resultData.
     */
    protected List<IMGroupMember> dataList = new ArrayList<>();
    protected List<IMGroupMember> chooseList = new ArrayList<>();
    /**
     * Members of the role that matches the action, kept unfiltered so the search watcher can
     * refill dataList from it.
     */
    protected List<IMGroupMember> resultData = new ArrayList<>();
    protected GroupAdminChooseAdapter adapter;
    /**
     * Both actions share this callback. On success it shows a notice (on the main thread, as the
     * error notice is) and, 1000 ms later, opens GroupAdminManageActivity and finishes this
     * screen.
     */
    protected ResultListener actionCallBack = new ResultListener() {
        @Override
        public void onSuccess(String data) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    showWaringDialog();
                }
            });
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Opens GroupAdminManageActivity with no extras.
                    Intent intent = new Intent(getBaseContext(), GroupAdminManageActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        }

        @Override
        public void onError(int code, String msg) {
            // showErrorNotice posts to the UI thread itself, so it is called directly from the
            // callback.
            showErrorNotice();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupAdminChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run before initData, because the member callback and the search watcher
        // both call adapter without a null check.
        initView();
        initListener();
        initData();
    }

    /**
     * Uses plain startActivity, so nothing is returned to the caller.
     */
    public static void startActivity(Activity context, IMGroup groupInfo, String actionType) {
        Intent intent = new Intent(context, GroupAdminChooseActivity.class);
        intent.putExtra("group_info", groupInfo)
                .putExtra("action_type", actionType);
        context.startActivity(intent);
    }

    private void initData() {
        Intent intent = getIntent();
        groupInfo = (IMGroup) intent.getSerializableExtra("group_info");
        actionType = intent.getStringExtra("action_type");
        // Requires the action_type extra to be present; any value other than add_admin shows the
        // delete title.
        binding.tlayoutTitle.setTitle(getString(actionType.equals("add_admin") ?
                R.string.title_group_admin_choose_add : R.string.title_group_admin_choose_delete));
        binding.tlayoutTitle.setTitleLeftTxt(getString(R.string.title_cancle));
        // Members are fetched from the server through the SDK; view updates inside the callback
        // are posted to the main thread with HandlerUtils.
        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(groupInfo.getGid(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> groupMemberList) {
                resultData.clear();
                dataList.clear();
                int size = groupMemberList.size();
                for (int i = 0; i < size; i++) {
                    IMGroupMember imGroupMember = groupMemberList.get(i);
                    // Roles are matched as exact strings: "member" rows are offered for promotion
                    // and "admin" rows for demotion, so members with any other role never appear.
                    if (actionType.equals("add_admin")) {
                        if (imGroupMember.getRole().equals("member")) {
                            dataList.add(imGroupMember);
                        }
                    } else if (actionType.equals("delete_admin")) {
                        if (imGroupMember.getRole().equals("admin")) {
                            dataList.add(imGroupMember);
                        }
                    }
                }
                // resultData is copied after role filtering, so searching can never bring back
                // members of the other role.
                resultData.addAll(dataList);
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        binding.layoutLoading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the overlay is hidden; the list stays empty and no
                        // message is shown.
                        binding.layoutLoading.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void initListener() {
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataList.clear();
                if (s.equals("")) {
                    dataList.addAll(resultData);
                } else {
                    for (IMGroupMember entity : resultData) {
                        // Keeps members whose nickname contains the typed text as a case-sensitive
                        // substring, reading from resultData each time.
                        if (entity.getNickname().contains(s)) {
                            dataList.add(entity);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tlayoutTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap until the group and action are known and at least one member is
                // chosen.
                if (groupInfo == null || actionType == null || chooseList.size() == 0) {
                    return;
                }
                binding.layoutLoading.setVisibility(View.VISIBLE);
                List<String> userInfos = new ArrayList<>();
                int size = chooseList.size();
                StringBuffer names = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    IMGroupMember imGroupMember = chooseList.get(i);
                    userInfos.add(imGroupMember.getAccount_id());
                    // Nicknames are joined with 、, so chosen members A, B and C give "A、B、C" for
                    // the confirmation title.
                    if (TextUtils.isEmpty(names.toString())) {
                        names.append(imGroupMember.getNickname());
                    } else {
                        names.append("、" + imGroupMember.getNickname());
                    }
                }
                // Adding goes straight to the server. Deleting waits for confirmation, and the
                // loading overlay stays up until that dialog is answered.
                if (actionType.equals("add_admin")) {
                    IMSdkClient.getInstance().getImGroupClient().addGroupAdmin(groupInfo.getGid(), userInfos, actionCallBack);
                } else if (actionType.equals("delete_admin")) {
                    confirmDeleteAdminNotice(names.toString(), userInfos);
                }

            }
        });
    }

    private void initView() {
        // The adapter is given these exact list objects, so the lists are cleared and refilled in
        // place rather than reassigned, which would leave the adapter on the old lists.
        adapter = new GroupAdminChooseAdapter(dataList, chooseList, this);
        binding.listMember.setAdapter(adapter);
    }

    /**
     * Adds a member only if an equal one isn't already chosen, then redraws the bottom bar either
     * way.
     */
    public void add(IMGroupMember add) {
        if (!chooseList.contains(add)) {
            chooseList.add(add);
        }
        handleChooseList();
    }

    /**
     * Redraws the bar even when the member wasn't chosen.
     */
    public void remove(IMGroupMember remove) {
        if (chooseList.contains(remove)) {
            chooseList.remove(remove);
        }
        handleChooseList();
    }

    /**
     * Shows the chosen bar only while at least one member is picked; visibility is only set when
     * it actually changes.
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
        // Clears and rebuilds every avatar on each change; all avatars share one LayoutParams, 42
        // dp square with a 12 dp right gap.
        binding.llayoutChosenAdd.removeViews(0, binding.llayoutChosenAdd.getChildCount());
        int childWidth = DensityUtil.dip2px(this, 42);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(childWidth, childWidth);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 12);
        for (int i = 0, size = chooseList.size(); i < size; i++) {
            IMAvatarImage jImageView = new IMAvatarImage(this);
            jImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            jImageView.setLayoutParams(layoutParams);
            IMGroupMember entity = chooseList.get(i);
            ImageUtils.getInstance().setUserAvatar(this, entity.getAvatar(), entity.getNickname(), 12 , jImageView);
            binding.llayoutChosenAdd.addView(jImageView, binding.llayoutChosenAdd.getChildCount());
        }
        // The done label carries the count; two chosen members give 完成(2).
        binding.txtDone.setText("完成(" + chooseList.size() + ")");
    }

    private void showWaringDialog() {
        new WarningDialog.Builder(this)
                .setCancelTouchOutside(false)
                .showDefine(true)
                .setNoticeContent(actionType.equals("add_admin") ? "已设置" : "已删除")
                .setImageSourceId(R.drawable.ic_warning_dialog_success)
                .build().show();
    }

    private void showErrorNotice() {
        // runOnUiThread lets the SDK error callback call this directly from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog.Builder(GroupAdminChooseActivity.this)
                        .showTitle(true)
                        .showEditText(false)
                        .showContent(false)
                        .showThirdBtn(false)
                        .showCheckBox(false)
                        .showCancel(false)
                        .title(actionType.equals("add_admin") ? "添加群管理员失败":"删除群管理员失败")
                        .confirmText("确定")
                        .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(CustomDialog dialog) {
                                // Confirming only closes the dialog and hides the overlay; the
                                // selection stays, so done can be tapped again.
                                dialog.dismiss();
                                binding.layoutLoading.setVisibility(View.GONE);
                            }
                        }).build().show();
            }
        });

    }

    /**
     * Asks before demoting, with the chosen nicknames as the title. Only the confirm button calls
     * deleteGroupAdmin, and cancel closes the dialog and hides the loading overlay.
     */
    private void confirmDeleteAdminNotice(String nicknames, final List<String> userInfos) {
        new CustomDialog.Builder(this)
                .showCheckBox(false)
                .showContent(false)
                .showThirdBtn(false)
                .showEditText(false)
                .showCancel(true)
                .showTitle(true)
                .title(nicknames)
                .confirmText("确定")
                .cancelText("取消")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        // The dialog is closed before the request, and the loading overlay shown
                        // by done stays visible until actionCallBack answers.
                        IMSdkClient.getInstance().getImGroupClient().deleteGroupAdmin(groupInfo.getGid(), userInfos, actionCallBack);
                    }
                })
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        binding.layoutLoading.setVisibility(View.GONE);
                    }
                }).build().show();
    }
}
