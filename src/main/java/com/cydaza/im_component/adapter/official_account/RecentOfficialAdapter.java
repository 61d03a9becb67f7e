/*
 * A RecyclerView adapter over the caller's RecentOfficial list. Each ViewHolder keeps its
 * ItemRecentOfficialBinding, and onBindViewHolder fills the round avatar and the name from the
 * item at that position.
 */
package com.cydaza.im_component.adapter.official_account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ci123.ciimageloader.CIImageLoader;
import com.cydaza.im_component.databinding.ItemRecentOfficialBinding;
import com.cydaza.im_component.entity.official_account.RecentOfficial;

import java.util.List;

/**
 * The row of recently seen official accounts: round avatar with the name under it.
 */
public class RecentOfficialAdapter extends RecyclerView.Adapter<RecentOfficialAdapter.ViewHolder> {

    private Context context;
    private List<RecentOfficial> dataList;

    public RecentOfficialAdapter(Context context, List<RecentOfficial> dataList) {
        this.context = context;
        // The list is kept by reference. A change to the caller's list shows after a notify call
        // on this adapter, since getItemCount reads its size each time.
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRecentOfficialBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecentOfficial recent = dataList.get(position);
        // Both fields are set on every bind, because a holder is reused for other positions.
        CIImageLoader.with(holder.binding.imgAvatar).load(recent.getAvatar()).circleCrop().into(holder.binding.imgAvatar);
        holder.binding.txtName.setText(recent.getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemRecentOfficialBinding binding;

        ViewHolder(ItemRecentOfficialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
