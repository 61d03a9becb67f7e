/*
 * Lists group members found by a search, each with a head-word header, a nickname and an avatar,
 * recycling rows through a ViewHolder. A null list is treated as empty by getCount and getItem, so
 * getView is never asked for a row. notify swaps in a new list and redraws. As with the other
 * letter lists, a header shows only where the head word differs from the row above.
 */
package com.cydaza.im_component.UI.group.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

public class GroupSearchRecordMemberAdapter extends BaseAdapter {

    private List<IMGroupMember> dataList;

    private Activity activity;

    public GroupSearchRecordMemberAdapter(List<IMGroupMember> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the list view from calling getView at all.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_group_search_member, null);

            holder = new ViewHolder();
            holder.wordTxt = convertView.findViewById(R.id.txt_word);
            holder.nameTxt = convertView.findViewById(R.id.txt_name);
            holder.avatarImg = convertView.findViewById(R.id.img_avatar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMGroupMember member = dataList.get(position);
        holder.wordTxt.setText(member.getHeadWard());
        holder.nameTxt.setText(member.getNickname());
        ImageUtils.getInstance().setUserAvatar(activity, member.getAvatar(), member.getNickname(), 12, holder.avatarImg);

        // Example: head words B, C, C show headers on rows 0 and 1 and hide the one on row 2.
        if (position == 0) {
            holder.wordTxt.setVisibility(View.VISIBLE);
        } else {
            String preHeadWord = dataList.get(position - 1).getHeadWard();
            // The current member's head word must be non-null for equals to be called on it.
            if (member.getHeadWard().equals(preHeadWord)) {
                holder.wordTxt.setVisibility(View.GONE);
            } else {
                holder.wordTxt.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Replaces the list reference without copying it and triggers a redraw; passing null shows an
     * empty list.
     */
    public void notify(List<IMGroupMember> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView wordTxt;
        private TextView nameTxt;
        private IMAvatarImage avatarImg;
    }
}
