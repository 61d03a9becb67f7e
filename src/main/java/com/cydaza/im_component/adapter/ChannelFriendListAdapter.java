/*
 * A ListView adapter that draws one item_channel_activity row per IMFriend. getView reuses a
 * recycled row when one is given and looks up its three views on every call, so rows carry no
 * holder.
 */
package com.cydaza.im_component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.model.IMFriend;

import java.util.List;

/**
 * Users of an address-book channel, or external contacts: avatar, name and organisation per row.
 * Holds the caller's list by reference, so a change to it shows after notifyDataSetChanged.
 */
public class ChannelFriendListAdapter extends BaseAdapter {
    private List<IMFriend> dataList;
    private Context context;

    public ChannelFriendListAdapter(Context context, List<IMFriend> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() { return dataList.size(); }

    @Override
    public Object getItem(int position) { return dataList.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle yet. A recycled row keeps the
        // previous friend's content until the setters below overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_activity, parent, false);
        }
        IMFriend friend = dataList.get(position);
        // TextUtils.isEmpty is true for both null and "", so a friend without a name shows its
        // nickname. For example, a null name with nickname "Li" shows "Li".
        String name = TextUtils.isEmpty(friend.getName()) ? friend.getNickname() : friend.getName();
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_channelName)).setText(friend.getSub_org_name());
        // The avatar call receives the chosen name together with the avatar URL and the row's
        // IMAvatarImage.
        ImageUtils.getInstance().setUserAvatar(context, friend.getAvatar(), name, 12, (IMAvatarImage) convertView.findViewById(R.id.group_avatar));
        return convertView;
    }
}
