/*
 * Binds group members to rows of the item_group layout, each with an avatar, a display name and a
 * section letter. The letter comes from the nickname's first character through HanziToPinyin. For
 * each row, initial computes the letter for that row and for the previous one, and the header is
 * shown only when they differ. Each letter therefore appears once only if members sharing a letter
 * are adjacent in the list. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.cydaza.im_component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.HanziToPinyin;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

public class GroupNoticeSelectAdapter extends BaseAdapter {

    /**
     * The caller's list is used by reference, and each position is read from it on every bind.
     */
    private List<IMGroupMember> list;
    private LayoutInflater inflater;
    private Context context;

    public GroupNoticeSelectAdapter(Context context, List<IMGroupMember> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_group, null);
            holder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            holder.tv_image = (ImageView) convertView.findViewById(R.id.group_avatar);
            holder.tv_name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IMGroupMember groupMember = list.get(position);
        if (!TextUtils.isEmpty(groupMember.getAvatar())) {
            // The default avatar is passed for both extra image arguments of showUrl.
            ImageUtils.getInstance().showUrl(groupMember.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, holder.tv_image);
        } else {
            ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar, holder.tv_image);
        }

        // An empty nickname gets "#". Otherwise a non-empty pinyin target is required, and get(0)
        // fails if no token is returned.
        String hearder = initial(groupMember.getNickname());
        holder.tv_word.setText(hearder);
        // When the nickname is empty, the account id is shown instead.
        holder.tv_name.setText(TextUtils.isEmpty(groupMember.getNickname()) ? groupMember.getAccount_id() : groupMember.getNickname());

        // Unlike the friend list, the first row always shows its header, even when the letter is
        // "#".
        if (position == 0) {
            holder.tv_word.setVisibility(View.VISIBLE);
        } else {

            // The previous row's letter is recomputed on each bind, in the same way as above.
            String preWord = initial(list.get(position - 1).getNickname());

            try {
                // For nicknames "Amy", "Alan" and "Bob", the letters are "A", "A" and "B", so row
                // 1 hides its header and row 2 shows it.
                if (hearder.equals(preWord)) {
                    holder.tv_word.setVisibility(View.GONE);
                } else {
                    holder.tv_word.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }

        }
        return convertView;
    }

    /**
     * Takes only the first character of the nickname, converts it to pinyin tokens and returns the
     * first character of the first token's target. A null or empty nickname returns "#".
     */
    private static String initial(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return "#";
        }
        HanziToPinyin.Token token = HanziToPinyin.getInstance().get(nickname.substring(0, 1)).get(0);
        return token.target.substring(0, 1);
    }

    /**
     * Holds the child views found when the row is first inflated, so later binds skip the lookups.
     */
    private static class ViewHolder {
        private ImageView tv_image;
        private TextView tv_word;
        private TextView tv_name;
    }
}
