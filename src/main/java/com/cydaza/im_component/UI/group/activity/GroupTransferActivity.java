/*
 * Lets the group owner pick another member and hand ownership to them. initData loads the member
 * list, drops the signed-in user, tags each member with the first letter of its nickname's pinyin
 * and sorts by that letter. resultData keeps the full sorted list, while dataList holds what the
 * ListView shows, narrowed by the search box. Tapping a row stores chooseMember and redraws the
 * list with a selection mark; the title's right button then opens a confirm dialog that calls
 * changeOwner. The side letter bar scrolls to the first row with the touched letter.
 */
package com.cydaza.im_component.UI.group.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.im_component.widgets.WarningDialog;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupTransferActivity extends BaseActivity {
    protected EaseTitleBar titleBar;
    protected ListView memberList;
    protected TransferAdapter adapter;
    /**
     * Rows currently shown by TransferAdapter: either a copy of resultData or the subset whose
     * nickname contains the search text, kept in resultData's sorted order.
     */
    protected List<IMGroupMember> dataList = new ArrayList<>();
    /**
     * Full sorted member list without the signed-in user; the search filter always rebuilds
     * dataList from it.
     */
    protected List<IMGroupMember> resultData = new ArrayList<>();
    protected IMGroup groupInfo;
    protected EditText searchEdt;
    /**
     * Member picked in the list; stays null until a row is tapped, and the right title button does
     * nothing while it is null. getView compares it by account id, so the mark follows the member
     * when dataList is rebuilt by the search.
     */
    protected IMGroupMember chooseMember;
    protected View loadingLayout;
    protected WordsNavigation wdBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_transfer);
        // The views and the adapter must exist before initListener attaches to them and before the
        // member callback calls adapter.notifyDataSetChanged.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_group_transfer);
        memberList = findViewById(R.id.list_member);
        searchEdt = findViewById(R.id.edt_search);
        loadingLayout = findViewById(R.id.layout_loading);
        wdBar = findViewById(R.id.wdlayout_word);
        // The visible check mark comes from chooseMember in getView, not from the ListView's
        // checked state.
        memberList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new TransferAdapter();
        memberList.setAdapter(adapter);
        titleBar.setTitleLeftTxt(getString(R.string.title_cancle));
        // Starts with the bg_title_undo drawable; a row tap swaps in bg_title_do, keeping the same
        // label.
        titleBar.setRightTxtDrawable(R.drawable.bg_title_undo,"完成");
    }

    private void initData() {
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        // Without a group_info extra nothing is loaded and the list stays empty; the right button
        // then ignores taps because groupInfo is null.
        if(groupInfo==null){
            return;
        }
        IMSdkClient.getInstance().getImGroupClient().getMemberList(groupInfo.getGid(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> list) {
                if(list!=null){
                    resultData.addAll(list);
                    // Walks resultData while removing from it; after a removal, i-- makes the next
                    // pass read the element that shifted into slot i. Example: for [A, me, B], at
                    // i=1 'me' is removed, i drops to 0 and then returns to 1, which is now B.
                    for(int i=0;i<resultData.size();i++){
                        // The head letter is the first character of the nickname's pinyin; it
                        // drives the sort, the letter headers and the letter bar jump.
                        resultData.get(i).setHeadWard(PinYinUtils.getPinyin(resultData.get(i).getNickname()).substring(0,1));
                        if(resultData.get(i).getAccount_id().equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAccount_id())){
                            resultData.remove(i);
                            i--;
                        }
                    }
                    // Collections.sort is stable, so members with the same head letter keep the
                    // order the server returned.
                    Collections.sort(resultData, new Comparator<IMGroupMember>() {
                        @Override
                        public int compare(IMGroupMember o1, IMGroupMember o2) {
                            // A null head letter makes the pair compare equal rather than
                            // throwing.
                            if(o1.getHeadWard()==null||o2.getHeadWard()==null){
                                return 0;
                            }else {
                                return o1.getHeadWard().compareTo(o2.getHeadWard());
                            }
                        }
                    });
                    // dataList is rebuilt from resultData so the shown list starts unfiltered and
                    // sorted.
                    dataList.clear();
                    dataList.addAll(resultData);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(),"获取群成员失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chooseMember!=null&&groupInfo!=null){
                    transferOwner();
                }
            }
        });
        memberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList, so while a search is active the pick comes from the
                // filtered rows.
                chooseMember = dataList.get(position);
                titleBar.setRightTxtDrawable(R.drawable.bg_title_do,"完成");
                // Redraws all rows so the old mark clears and the new one appears.
                adapter.notifyDataSetChanged();
            }
        });
        wdBar.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateListView(words);
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataList.clear();
                // Matching is a case-sensitive substring test on the nickname; an empty box
                // restores the full list.
                if(s.toString().length()>0){
                    for(int i=0;i<resultData.size();i++){
                        if(resultData.get(i).getNickname().contains(s)){
                            dataList.add(resultData.get(i));
                        }
                    }
                }else {
                    // Clearing the search resets only the right button drawable; chooseMember is
                    // left as it was.
                    titleBar.setRightTxtDrawable(R.drawable.bg_title_undo,"完成");
                    dataList.addAll(resultData);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks for confirmation, then calls changeOwner with the group id and the chosen member's
     * account id. On success it shows the transfer image dialog, and 3000 ms later it marks the
     * local group copy with role "member" and opens GroupInfoActivity for it. On failure it shows
     * a one-button dialog whose confirm closes this screen.
     */
    void transferOwner(){
        CustomDialog dialog = new CustomDialog.Builder(this)
                .showCancel(true)
                .showCheckBox(false)
                .showContent(false)
                .showThirdBtn(false)
                .showEditText(false)
                .showTitle(true)
                .title("确定选择" + chooseMember.getNickname() + "为新群主，你将自动放弃群组身份")
                .confirmText(getString(R.string.label_confirm))
                .cancelText(getString(R.string.label_cancel))
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        // The loading layout covers the wait for changeOwner; both callbacks hide
                        // it again on the UI thread.
                        loadingLayout.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        IMSdkClient.getInstance().getImGroupClient().changeOwner(groupInfo.getGid(), chooseMember.getAccount_id(), new ResultListener() {
                            @Override
                            public void onSuccess(String s) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setVisibility(View.GONE);
                                        showWaringDialog();
                                        // Posts to the main looper, so the delayed step runs on
                                        // the UI thread after the success image has been shown for
                                        // 3000 ms.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only the local copy that is handed on to
                                                // GroupInfoActivity is changed here.
                                                groupInfo.setRole("member");
                                                GroupInfoActivity.startActivity(GroupTransferActivity.this, IMEntityUtils.groupToConversation(groupInfo));
                                            }
                                        }, 3000);
                                    }
                                });

                            }

                            @Override
                            public void onError(int i, final String s) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setVisibility(View.GONE);
                                        CustomDialog dialog = new CustomDialog.Builder(GroupTransferActivity.this)
                                                .showTitle(true)
                                                .showCancel(false)
                                                .showCheckBox(false)
                                                .showContent(false)
                                                .showThirdBtn(false)
                                                .showEditText(false)
                                                .title("无法完成转让，可稍后再试")
                                                .confirmText(getString(R.string.label_confirm))
                                                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                                                    @Override
                                                    public void onClick(CustomDialog dialog) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                }).build();
                                        dialog.show();
                                    }
                                });

                            }
                        });
                    }
                })
                .build();

        dialog.show();
    }
    /**
     * Shows the success image; touching outside does not dismiss it.
     */
    public void showWaringDialog() {
        WarningDialog dialog = new WarningDialog.Builder(this)
                .setCancelTouchOutside(false)
                .setImageSourceId(R.drawable.ic_tansfer_success)
                .build();
        dialog.show();
    }

    /**
     * Scrolls to the first shown row whose head letter equals word; if none matches, the list
     * stays where it is. Example: with heads [A, A, B, C] and word "B", setSelection(2) is called.
     * It scans dataList, so during a search only the filtered rows are candidates.
     */
    void updateListView(String word){
        for(int i = 0;i<dataList.size();i++){
            if(word.equals(dataList.get(i).getHeadWard())){
                memberList.setSelection(i);
                return;
            }
        }
    }

    /**
     * Binds dataList rows, reusing row views through ViewHolder tags.
     */
    class TransferAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_list_group_transfer,null);
                holder.wordTxt = convertView.findViewById(R.id.txt_word);
                holder.nameTxt = convertView.findViewById(R.id.txt_name);
                holder.avatarImg = convertView.findViewById(R.id.img_avatar);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            IMGroupMember member = dataList.get(position);
            holder.nameTxt.setText(member.getNickname());
            holder.wordTxt.setText(member.getHeadWard());
            ImageUtils.getInstance().setUserAvatar(getBaseContext(),member.getAvatar(),member.getNickname(), 12, holder.avatarImg);
            // The letter header shows on the first row and wherever the head letter differs from
            // the previous row's. Example: heads A, A, B give visible, gone, visible.
            if(position==0){
                holder.wordTxt.setVisibility(View.VISIBLE);
            }else {
                String lastWord = dataList.get(position-1).getHeadWard();
                if(member.getHeadWard().equals(lastWord)){
                    holder.wordTxt.setVisibility(View.GONE);
                }else {
                    holder.wordTxt.setVisibility(View.VISIBLE);
                }
            }
            // The check mark is drawn to the right of the name only for the member whose account
            // id matches chooseMember; other rows clear it so recycled views carry no leftover
            // mark.
            if(chooseMember!=null&&member.getAccount_id().equals(chooseMember.getAccount_id())){
                holder.nameTxt.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.drawable.ic_item_group_member_selected),null);
            }else {
                holder.nameTxt.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            return convertView;
        }
        /**
         * Cached child views of one row, stored as the row view's tag.
         */
        class ViewHolder{
            TextView wordTxt;
            IMAvatarImage avatarImg;
            TextView nameTxt;
        }
    }
}
