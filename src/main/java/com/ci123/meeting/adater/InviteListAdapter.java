/*
 * Renders friends as checkable rows, grouped under head-word headers, for the invite screen. The
 * selection does not live in the adapter. Each bind reads the checked state from
 * InviteActivity.selectList, and each tap adds or removes the friend through the activity's add
 * and remove. The context must therefore be an InviteActivity, since it is cast to one. A header
 * shows only on the first row of each run of equal head words, so groups appear once only when the
 * list is ordered by head word.
 */
package com.ci123.meeting.adater;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.ciimageloader.CIImageLoader;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.meeting.InviteActivity;
import com.cydaza.imsdk.moudule.im.model.IMFriend;

import java.util.List;

public class InviteListAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater inflater;
    private List<IMFriend> list;

    public InviteListAdapter(Activity context, List<IMFriend> mysixpeopleList) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = mysixpeopleList;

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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_invite, null);
            viewHolder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            viewHolder.tv_image = (ImageView) convertView.findViewById(R.id.group_avatar);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.group_name);
            viewHolder.cb_choose = (CheckBox) convertView.findViewById(R.id.cb_choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder holder = viewHolder;
        IMFriend imFriend = list.get(position);

        //判断是否被选中
        if (((InviteActivity) context).selectList.contains(imFriend)) {
            holder.cb_choose.setChecked(true);
        } else {
            holder.cb_choose.setChecked(false);
        }
        // A friend with no avatar URL gets the default drawable, which is also used as the
        // placeholder and error image for real URLs.
        if (!TextUtils.isEmpty(list.get(position).getAvatar())) {
            CIImageLoader.with(holder.tv_image)
                    .load(list.get(position).getAvatar())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into(holder.tv_image);
        } else {
            CIImageLoader.with(holder.tv_image)
                    .load(R.drawable.defult_avatar)
                    .into(holder.tv_image);
        }

        String currentStr = list.get(position).getHeadWord();//取出中文名的首字母用于分类
        holder.tv_word.setText(currentStr);
        // Shows the nickname, or the account id when the nickname is empty.
        holder.tv_name.setText(TextUtils.isEmpty(list.get(position).getNickname()) ? list.get(position).getAccount_id() : list.get(position).getNickname());
        // The header shows when the head word differs from the previous row's. For head words A,
        // A, B, it shows at position 0, is hidden at 1 and shows at 2.
        if (position == 0) {
            holder.tv_word.setVisibility(View.VISIBLE);
        } else {
            String previewStr = list.get(position - 1).getHeadWord();
            // Head words are compared null-safely, so a null head word still sets the header's
            // visibility.
            try {
                if (TextUtils.equals(currentStr, previewStr)) {
                    holder.tv_word.setVisibility(View.GONE);
                } else {
                    holder.tv_word.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
        //点击切换选中状态
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox flips first, then the same change is mirrored into the activity's
                // selection so later binds show it.
                if (holder.cb_choose.isChecked()) {
                    holder.cb_choose.setChecked(false);
                    ((InviteActivity) context).remove(list.get(position));
                } else {
                    holder.cb_choose.setChecked(true);
                    ((InviteActivity) context).add(list.get(position));
                }
            }
        });
        return convertView;
    }
    private class ViewHolder {
        private TextView tv_word;
        private ImageView tv_image;
        private TextView tv_name;
        private CheckBox cb_choose;

    }
}
