/*
 * Shows a contact list in which each contact can be picked with a toggle, under letter headers
 * that group the contacts. A header is shown on the first row, and on any row whose head word
 * differs from the row above. Contacts that share a head word must therefore sit next to each
 * other in the list. Checked contacts are kept in a set keyed by object identity, so a selection
 * stays with the IMFriend instance and not with the row position. A list rebuilt with new objects
 * starts with nothing selected.
 */
package com.cydaza.im_component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.model.IMFriend;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 联系人选择列表适配器
 *
 */
public class ContactSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<IMFriend> list;
    /** Contacts whose toggle is checked. */
    private final Set<IMFriend> selected = Collections.newSetFromMap(new IdentityHashMap<IMFriend, Boolean>());
    public ContactSelectAdapter(Context context, List<IMFriend> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created and filled only when a new row is inflated; recycled rows return
        // it from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_contact_choose, null);
            holder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            holder.tv_image = (ImageView) convertView.findViewById(R.id.contact_avatar);
            holder.tv_name = (TextView) convertView.findViewById(R.id.contact_name);
            holder.tv_position = (TextView) convertView.findViewById(R.id.contact_position);
            holder.btn_select = (ToggleButton) convertView.findViewById(R.id.contact_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty avatar URL goes straight to the default picture, while a URL that fails to load
        // falls back to the same picture.
        if(!TextUtils.isEmpty(list.get(position).getAvatar())){
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(), R.drawable.def_user_avatar,R.drawable.def_user_avatar,holder.tv_image);
        }else{
            ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar, holder.tv_image);
        }
        String word = list.get(position).getHeadWord();
        holder.tv_word.setText(word);
        // Falls back to the account id when the contact has no name.
        holder.tv_name.setText(TextUtils.isEmpty(list.get(position).getName()) ? list.get(position).getAccount_id() : list.get(position).getName());
        // Row 0 has no row before it, so its header is always visible.
        if(position == 0){
            holder.tv_word.setVisibility(View.VISIBLE);
        }else//对比前一个实体类的数据。
        {
            // Compares with the previous row's head word, so for example the rows "A", "A", "B"
            // show headers on rows 0 and 2 only.
            String wordQ = list.get(position-1).getHeadWord();
            try {
                if (word.equals(wordQ)) {
                    //相同的话隐藏标题
                    holder.tv_word.setVisibility(View.GONE);
                } else {
                    holder.tv_word.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
        final IMFriend friend = list.get(position);
        // The old listener is removed before setChecked, because on a recycled row it belongs to
        // another contact and would otherwise add or remove that contact when the state is
        // restored.
        holder.btn_select.setOnCheckedChangeListener(null);
        holder.btn_select.setChecked(selected.contains(friend));
        // Bound to this row's IMFriend, so toggling changes the selection of exactly this contact.
        holder.btn_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add(friend);
                } else {
                    selected.remove(friend);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {

        /** 头像 */
        private ImageView tv_image;
        /** 姓名 */
        private TextView tv_name;
        /** 部门及职位 */
        private TextView tv_position;
        /** 是否选择 */
        private ToggleButton btn_select;
        /** 首字母标题 */
        private TextView tv_word;
    }
}
