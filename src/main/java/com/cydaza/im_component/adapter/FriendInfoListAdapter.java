/*
 * Binds a list of IMFriend entries to rows of the item_group layout. Each row shows an avatar, a
 * display name and a section header holding the friend's head word. Recycled rows reuse a
 * ViewHolder kept in the view tag. A header is shown only on the first row of a run of equal head
 * words, so headers group correctly only when equal head words sit next to each other in the list.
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

public class FriendInfoListAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    private List<IMFriend> list;
    private final LayoutInflater inflater;
    private final Context context;

    public FriendInfoListAdapter(Context context, List<IMFriend> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied from the parent.
            convertView = inflater.inflate(R.layout.item_group, null);
            holder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            holder.tv_image = convertView.findViewById(R.id.group_avatar);
            holder.tv_name = convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list!=null && list.size()>0) {

            IMFriend imFriend = list.get(position);
            ImageUtils.getInstance().setUserAvatar(context,imFriend.getAvatar(),imFriend.getName(),12,holder.tv_image);

            String word = list.get(position).getHeadWord();
            holder.tv_word.setText(word);

            // When the name is empty, the account id is shown instead.
            holder.tv_name.setText(TextUtils.isEmpty(imFriend.getName()) ? imFriend.getAccount_id() : imFriend.getName());

            // The first row has no predecessor, so its header depends only on whether its own head
            // word is empty.
            if (position == 0) {
                holder.tv_word.setVisibility(TextUtils.isEmpty(imFriend.getHeadWord()) ? View.GONE : View.VISIBLE);
            } else {
                // For head words "A", "A", "B", row 1 matches row 0 and hides its header, while
                // row 2 differs and shows it.
                String preWord = list.get(position - 1).getHeadWord();
                // When the previous head word is empty, the header shows only if this row has a
                // head word. word must not be null here.
                if (!TextUtils.isEmpty(preWord)) {
                    if (word.equals(preWord)) {
                        holder.tv_word.setVisibility(View.GONE);
                    } else {
                        holder.tv_word.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tv_word.setVisibility(TextUtils.isEmpty(word) ? View.GONE : View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views so findViewById runs only once for each inflated row.
     */
    private static class ViewHolder {
        private IMAvatarImage tv_image;
        private TextView tv_word;
        private TextView tv_name;
    }
}
