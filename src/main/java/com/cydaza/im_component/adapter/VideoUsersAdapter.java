/*
 * Binds a list of group members to a RecyclerView, one avatar image per member. Each holder looks
 * up its ImageView once. Binding loads the member's avatar URL, with the default user avatar as
 * both placeholder and error image.
 */
package com.cydaza.im_component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

public class VideoUsersAdapter extends RecyclerView.Adapter<VideoUsersAdapter.AvatarHolder> {
    private List<IMGroupMember> dataList;

    public VideoUsersAdapter(List<IMGroupMember> dataList) {
        this.dataList = dataList;
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false);
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        // Only the avatar is bound; no name or click handling is set for a member.
        ImageUtils.getInstance().showUrl(dataList.get(position).getAvatar(), com.cydaza.im_component.R.drawable.def_user_avatar, com.cydaza.im_component.R.drawable.def_user_avatar, holder.avatar);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the looked-up avatar view so that each bind skips findViewById.
     */
    static class AvatarHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;

        AvatarHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_user_avatar);
        }
    }
}
