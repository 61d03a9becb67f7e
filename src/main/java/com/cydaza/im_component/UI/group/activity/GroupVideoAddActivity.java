/*
 * Lets the user pick group members for a group call and returns the picks to the caller. initData
 * reads the conversation and the caller's list of account ids from the intent, then loads the
 * group's members from the server into videoCheckList, and the adapter shows each member with a
 * checkbox. The current user and members whose ids came from the caller are checked and locked.
 * User taps add members to cSelected or remove them, up to nine, and setLayoutChosen redraws the
 * avatar strip and updates the confirm button after each change. Confirm returns cSelected as the
 * activity result and finishes.
 */
package com.cydaza.im_component.UI.group.activity;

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

import com.google.android.flexbox.FlexboxLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupVideoAddActivity extends BaseActivity {

  private View startAudio;
  private View cancelAudio;
  private videoCheckAdapter videoCheckAdapter;
  private ListView videoCheckListView;
  private List<IMGroupMember> videoCheckList = new ArrayList<>();
  /**
   * Members picked so far, in the order they were picked. This list drives the avatar strip and is
   * the returned result, and it includes the current user and the caller's preselected members
   * once their rows have been bound.
   */
  List<IMGroupMember> cSelected = new ArrayList<>();
  private FlexboxLayout flexboxLayout;
  /**
   * Account ids passed in by the caller. Matching rows are shown checked and cannot be unchecked.
   */
  private ArrayList<String> selectChatList = new ArrayList<>();
  private ArrayList<IMGroupMember> busyList = new ArrayList<>();


  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ScreenUtils.setScreenDirection(this);
    StatusBarUtil.setStatusBar(Color.parseColor("#222130"), this);
    setContentView(R.layout.activity_zego_group_video_check);
    initView();
    initData();
  }

  public void initView() {
    startAudio  = findViewById(R.id.group_check_sure);
    cancelAudio  = findViewById(R.id.group_check_cancel);
    videoCheckListView = findViewById(R.id.video_check_list);
    flexboxLayout = findViewById(R.id.flex_box_avatar);
  }

  private void initData() {
    IMConversation conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
    selectChatList = getIntent().getStringArrayListExtra("select_chat_id");
    // Returns cSelected under chat_ids_add_list with RESULT_OK, for the caller to read in its
    // activity result.
    startAudio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("chat_ids_add_list", (Serializable) cSelected);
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
    // The member list arrives in the callback, replaces the list backing the adapter, and the
    // refresh is posted to the UI thread. Errors are ignored, so the list stays empty.
    IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(),new IMGroupMembersCallback() {
      @Override
      public void onSuccess(List<IMGroupMember> datas) {
        videoCheckList.clear();
        videoCheckList.addAll(datas);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            videoCheckAdapter.notifyDataSetChanged();
          }
        });
      }

      @Override
      public void onError(int code, String e)  {
      }
    });

    // The adapter is created after the request is sent. The success runnable uses it, so it must
    // be assigned before that runnable runs.
    videoCheckAdapter = new videoCheckAdapter(this, videoCheckList);
    videoCheckListView.setAdapter(videoCheckAdapter);
  }
  /**
   * Holds a per-row checked flag, kept as the checkbox tag so a recycled row can restore its
   * checked state.
   */
  public static class BrandItemInfo {

    private boolean selected;

    public BrandItemInfo() {
      super();
    }

    boolean isSelected() {
      return selected;
    }

    void setSelected(boolean selected) {
      this.selected = selected;
    }
  }

  public class videoCheckAdapter extends BaseAdapter {
    private List<BrandItemInfo> brandInfoList = new ArrayList<BrandItemInfo>();
    private LayoutInflater inflater;
    Context mContext;

    class ViewHolder {
      ImageView tv_image;
      TextView tv_name;
      CheckBox tv_check;
      int position;
    }

    List<IMGroupMember> list;

    videoCheckAdapter(Context context, List<IMGroupMember> list){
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
      BrandItemInfo model = new BrandItemInfo();
      model.setSelected(false);
      brandInfoList.add(model);

      BrandItemInfo brandInfo = null;
      if (null != brandInfoList) {
        brandInfo = brandInfoList.get(position);
      } else {
        brandInfo = new BrandItemInfo();
      }

      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_video_check, parent, false);
        holder.tv_image = convertView.findViewById(R.id.group_avatar);
        holder.tv_name = convertView.findViewById(R.id.txt_name);
        holder.tv_check = convertView.findViewById(R.id.revoke_contanct_choose);
        final ViewHolder checkHolder = holder;
        // The listener is attached once per inflated row and reads checkHolder.position, which
        // every bind updates, so it acts on the member currently shown in that row.
        holder.tv_check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only taps count here. Calls to setChecked during binding also fire this listener,
            // and isPressed screens them out so binding does not change cSelected.
            if (buttonView.isPressed()) {
              ((BrandItemInfo) checkHolder.tv_check.getTag()).setSelected(buttonView.isChecked());
              if (isChecked) {
                // With nine members already chosen, checking a tenth shows the dialog and unchecks
                // the box instead of adding the member. The current user counts toward the nine.
                if (cSelected.size() >= 9) {
                  showDialog();
                  checkHolder.tv_check.setChecked(false);
                } else {
                  cSelected.add(list.get(checkHolder.position));
                }
              } else {
                cSelected.remove(list.get(checkHolder.position));
              }
              setLayoutChosen();
            }
          }
        });
        convertView.setTag(holder);
        holder.tv_check.setTag(brandInfo);
      } else {
        holder = (ViewHolder) convertView.getTag();
        holder.tv_check.setTag(brandInfo);
        holder.tv_check.setChecked(brandInfo.isSelected());
      }
      holder.position = position;
      holder.tv_check.setClickable(true);
      holder.tv_name.setText(list.get(position).getNickname());
      ImageUtils.getInstance().showUrl(list.get(position).getAvatar(),R.drawable.def_user_avatar,R.drawable.def_user_avatar,holder.tv_image);


      // The current user's row is forced checked, made unclickable, and added to cSelected only
      // once, because the contains check prevents duplicates when the row is bound again.
      if (TextUtils.equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().chat_id, list.get(position).getAccount_id())) {
        holder.tv_check.setChecked(true);
        holder.tv_check.setClickable(false);
        if (!cSelected.contains(list.get(position))) {
          cSelected.add(list.get(position));
          setLayoutChosen();
        }
      }

      // Members named by the caller get the same locked, pre-added treatment as the current user.
      if (selectChatList.contains(list.get(position).getAccount_id())) {
        holder.tv_check.setChecked(true);
        holder.tv_check.setClickable(false);
        if (!cSelected.contains(list.get(position))) {
          cSelected.add(list.get(position));
          setLayoutChosen();
        }
      }

      return convertView;
    }
  }

  /**
   * Rebuilds the avatar strip from scratch on every call. Confirm is clickable only with two or
   * more picks, which means the current user plus at least one other.
   */
  void setLayoutChosen() {
    startAudio.setClickable(cSelected.size() > 1);
    flexboxLayout.removeAllViews();
    int size = cSelected.size();
    for (int i=0; i< size; i++) {
      IMGroupMember imGroupMember = cSelected.get(i);
      ImageView imageView = new ImageView(GroupVideoAddActivity.this);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(this,46f), DensityUtil.dip2px(this,46f));
      // Each 46dp avatar gets a 24dp end margin except the one at index 4 and the last one. With
      // seven picks, indices 0 to 3 and 5 get the margin, and indices 4 and 6 do not.
      if (i != 4 && i != size-1){
        params.setMarginEnd(DensityUtil.dip2px(this,24f));
      }
      ImageUtils.getInstance().showUrl(imGroupMember.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, imageView);
      flexboxLayout.addView(imageView, i, params);
    }
  }

  /**
   * Shown when the nine-member limit is reached. Its confirm button only dismisses it.
   */
  void showDialog() {
    new CustomDialog.Builder(this)
        .showTitle(true)
        .title("暂时最多9人同时语音通话")
        .showContent(false)
        .confirmText("确定")
        .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
          @Override
          public void onClick(CustomDialog dialog) {
            dialog.dismiss();
          }
        }).build().show();
  }

  private String listToString(List<String> list) {
    StringBuilder str = new StringBuilder();
    str.append("[");
    for (String s : list) {
      str.append("\"");
      str.append(s);
      str.append("\"");
      str.append(",");
    }
    str.replace(str.length() - 1, str.length(), "]");
    return str.toString();
  }
}
