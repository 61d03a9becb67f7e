/*
 * Fills a grid with group members and action cells. An entry with an account id shows its nickname
 * and an avatar. An entry with a null account id is an action cell: a role of "add" shows the add
 * icon and any other role shows the delete icon. Each getView inflates a fresh view and ignores
 * convertView, so no state carries over from one cell to another.
 */
package com.cydaza.im_component.UI.group.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

public class GroupInfoMemberAdapter extends BaseAdapter {

    List<IMGroupMember> list;
    Activity activity;

    public GroupInfoMemberAdapter(List<IMGroupMember> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A list size is never negative, so this is the list size; the list itself must not be
        // null.
        return Math.max(list.size(), 0);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView textView;
        IMAvatarImage imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_group_member_grid, null);
        ViewHolder holder = new ViewHolder();
        holder.imageView = view.findViewById(R.id.img_head_view);
        holder.textView = view.findViewById(R.id.txt_name);
        view.setTag(holder);
        IMGroupMember groupMember = list.get(position);
        //其他用户
        if(groupMember.getAccount_id() != null) {
            holder.textView.setVisibility(View.VISIBLE);
            // A null or empty nickname is shown as an empty string.
            holder.textView.setText(groupMember.getNickname() != null && groupMember.getNickname().length() > 0 ? groupMember.getNickname() : "");
            ImageUtils.getInstance().setUserAvatar(activity, groupMember.getAvatar(), groupMember.getNickname(), 16, holder.imageView);
        } else {
            //清空名字文本，显示添加/删除成员图标
            holder.textView.setText("");
            // The avatar is cleared before the icon is loaded into it.
            holder.imageView.setImageDrawable(null);
            ImageUtils.getInstance().showDrawable("add".equals(groupMember.getRole()) ? R.drawable.ic_group_member_add : R.drawable.ic_group_member_delete, holder.imageView);
        }
        return view;
    }

}
