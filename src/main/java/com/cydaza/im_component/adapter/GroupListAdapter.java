/*
 * Binds a list of IMGroup to rows of item_group, each showing the group's name and avatar. The
 * adapter keeps the list it is given, so the caller changes the rows by changing that list and
 * then notifying the adapter. getView reuses recycled rows and caches their looked-up views in a
 * ViewHolder stored as the row's tag.
 */
package com.cydaza.im_component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.model.IMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each group's name and avatar. Joined from the adapter nested in GroupListActivity, whose
 * subclass there adds the row tap that opens the add dialog; the group lists open the chat instead.
 */
public class GroupListAdapter extends BaseAdapter {
    protected Context context;
    protected List<IMGroup> dataList=new ArrayList<>();

    /**
     * The list is held, not copied, and must not be null, since getCount and getView call it
     * directly.
     */
    public GroupListAdapter(Context context,List<IMGroup> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end it returns null instead of throwing.
        if(position < dataList.size()){
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id no longer points to the same group once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
        }
        // A recycled row already carries its holder; a fresh row gets a new one here, so
        // findViewById runs once per row view.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final IMGroup group = dataList.get(position);
        holder.name.setText(group.getName());
        // The default avatar shows while the picture loads and when the URL fails.
        ImageUtils.getInstance().showUrl(group.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, holder.avatar);
        return convertView;
    }


    private class ViewHolder {
        private ImageView avatar;
        private TextView name;
        private TextView tv_word;

        ViewHolder(View rootView) {
            avatar = (ImageView) rootView.findViewById(R.id.group_avatar);
            name = (TextView) rootView.findViewById(R.id.txt_name);
        }


    }
}
