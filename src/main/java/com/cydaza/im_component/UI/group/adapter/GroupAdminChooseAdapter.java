/*
 * Binds group members into rows with a nickname, an avatar and a check box, ticking those found in
 * the shared choose list. A tap flips the box and reports the member to the hosting
 * GroupAdminChooseActivity through add or remove, so the activity owns the list's contents while
 * the adapter only reads it. Views are recycled through a ViewHolder kept in the row's tag.
 */
package com.cydaza.im_component.UI.group.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupAdminChooseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

public class GroupAdminChooseAdapter extends BaseAdapter {

    private final List<IMGroupMember> dataList;

    /**
     * Final reference shared with the activity; contains relies on IMGroupMember.equals to find a
     * chosen member.
     */
    private final List<IMGroupMember> chooseList;

    /**
     * Cast to GroupAdminChooseActivity when a row is tapped, so it must be that activity.
     */
    private Activity activity;

    public GroupAdminChooseAdapter(List<IMGroupMember> dataList, List<IMGroupMember> chooseList, Activity activity) {
        this.dataList = dataList;
        this.chooseList = chooseList;
        this.activity = activity;
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_group_admin_choose, null);
            // The holder's fields are filled here once per inflated view; later binds reuse them
            // from the tag.
            holder = new ViewHolder();

            holder.nameTxt = convertView.findViewById(R.id.txt_name);
            holder.avatarImg = convertView.findViewById(R.id.img_avatar);
            holder.chooseChk = convertView.findViewById(R.id.chk_choose);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IMGroupMember imGroupMember = dataList.get(position);
        holder.nameTxt.setText(imGroupMember.getNickname());
        ImageUtils.getInstance().setUserAvatar(activity, imGroupMember.getAvatar(), imGroupMember.getNickname(), 12, holder.avatarImg);
        // Reset on every bind so a recycled row never shows the previous member's tick.
        holder.chooseChk.setChecked(chooseList.contains(imGroupMember));
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's current state decides whether the member is removed or added, and the
                // box is flipped after the activity is told.
                if (finalHolder.chooseChk.isChecked()) {
                    ((GroupAdminChooseActivity) activity).remove(imGroupMember);
                    finalHolder.chooseChk.setChecked(false);
                } else {
                    ((GroupAdminChooseActivity) activity).add(imGroupMember);
                    finalHolder.chooseChk.setChecked(true);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView nameTxt;
        private IMAvatarImage avatarImg;
        CheckBox chooseChk;
    }
}
