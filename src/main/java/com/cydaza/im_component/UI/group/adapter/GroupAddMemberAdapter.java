/*
 * Binds a list of friends into rows that show a head-word header, a name, an avatar and a check
 * box. A row is checked when its friend is in the shared choose list, which the adapter only reads
 * through contains. Tapping a row flips the box and reports the friend to the hosting
 * GroupAddMemberActivity through add or remove, so the activity owns the list. The header shows
 * only on the first row of each run of equal head words, so dataList must keep equal head words
 * next to each other for each letter to appear once.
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
import com.cydaza.im_component.UI.group.activity.GroupAddMemberActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.model.IMFriend;

import java.util.List;

public class GroupAddMemberAdapter extends BaseAdapter {
    private List<IMFriend> dataList;

    /**
     * Held by reference from the constructor; contains matches entries with IMFriend.equals, so a
     * friend counts as chosen only if an equal object is in this list.
     */
    private List<IMFriend> chooseList;

    /**
     * Must be a GroupAddMemberActivity: the click handler casts it, and any other Activity throws
     * ClassCastException on the first tap.
     */
    Activity context;

    public GroupAddMemberAdapter(List<IMFriend> dataList, List<IMFriend> chooseList, Activity context) {
        this.dataList = dataList;
        this.chooseList = chooseList;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_group_add_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IMFriend imFriend = dataList.get(position);
        holder.wordTxt.setText(imFriend.getHeadWord());
        holder.nameTxt.setText(imFriend.getName());
        ImageUtils.getInstance().setUserAvatar(context, imFriend.getAvatar(), imFriend.getName(), 12, holder.avatarImg);
        // Set on every bind because rows are recycled; without it a reused view would keep the
        // previous friend's tick.
        holder.chooseChk.setChecked(chooseList.contains(imFriend));
        // Example: head words A, A, B give a visible header on rows 0 and 2 and a hidden one on
        // row 1.
        if (position == 0) {
            holder.wordTxt.setVisibility(View.VISIBLE);
        } else {
            String preword = dataList.get(position - 1).getHeadWord();
            if (imFriend.getHeadWord().equals(preword)) {
                holder.wordTxt.setVisibility(View.GONE);
            } else {
                holder.wordTxt.setVisibility(View.VISIBLE);
            }
        }
        final ViewHolder finalHolder = holder;
        // Replaced on every bind so the listener captures this row's friend and holder, not those
        // of the row the view last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the box's shown state, which the bind above synced with chooseList,
                // then reports the change before flipping the box.
                if (finalHolder.chooseChk.isChecked()) {
                    ((GroupAddMemberActivity) context).remove(imFriend);
                    finalHolder.chooseChk.setChecked(false);
                } else {
                    ((GroupAddMemberActivity) context).add(imFriend);
                    finalHolder.chooseChk.setChecked(true);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the four child lookups once per inflated view so rebinding skips findViewById.
     */
    private static class ViewHolder {
        TextView wordTxt;
        TextView nameTxt;
        IMAvatarImage avatarImg;
        CheckBox chooseChk;

        public ViewHolder(View convertView) {
            wordTxt = convertView.findViewById(R.id.txt_word);
            nameTxt = convertView.findViewById(R.id.txt_name);
            avatarImg = convertView.findViewById(R.id.img_avatar);
            chooseChk = convertView.findViewById(R.id.chk_choose);
        }
    }
}
