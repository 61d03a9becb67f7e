/*
 * Fills a list with one row per organisation entity, showing name, sub-organisation name, member
 * count and avatar. The adapter reads straight from the list it is given, and rows are recycled
 * through a ViewHolder stored in the view's tag.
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
import com.cydaza.im_component.entity.OtherOrgEntity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;

import java.util.ArrayList;
import java.util.List;

public class ChanelListAdapter extends BaseAdapter {
    private List<OtherOrgEntity> dataList = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list itself, so later changes to that list show up after the adapter is
     * told its data changed.
     */
    public ChanelListAdapter(Context context, List<OtherOrgEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() { return dataList.size(); }

    @Override
    public Object getItem(int position) { return (position< dataList.size()) ? dataList.get(position) : null; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_activity, parent, false);
        }
        // The holder is made only when the recycled view has no tag yet, so each row view runs its
        // findViewById lookups once.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OtherOrgEntity orgEntity = dataList.get(position);
        holder.name.setText(orgEntity.getName());
        // Empty or null sub-names are cleared explicitly, because a recycled row would otherwise
        // still show the text of the item it held before.
        if(!TextUtils.isEmpty(orgEntity.getSub_org_name())){
            holder.subOrgName.setText(orgEntity.getSub_org_name());
        } else {
            holder.subOrgName.setText("");
        }
        if (orgEntity.getGroupNumber() != 0) {
            // Member count with a suffix, e.g. 25 shows as "25人". A count of 0 shows nothing.
            holder.number.setText(String.format("%d人", orgEntity.getGroupNumber()));
        } else {
            holder.number.setText("");
        }
        // The entity's name is passed along with the avatar, so the image helper has the name to
        // work with when drawing this row.
        ImageUtils.getInstance().setUserAvatar(context, orgEntity.getAvatar(), orgEntity.getName(), 12, holder.avatar);
        return convertView;
    }

    private static class ViewHolder {
        private IMAvatarImage avatar;
        private TextView name;
        private TextView subOrgName;
        private TextView number;

        ViewHolder(View view) {
            avatar = view.findViewById(R.id.group_avatar);
            name = view.findViewById(R.id.txt_name);
            subOrgName = view.findViewById(R.id.tv_channelName);
            number = view.findViewById(R.id.txt_number);
        }
    }
}
