/*
 * A ListView adapter over the caller's OfficialAccountInfo list. getView inflates a binding once
 * per row view, keeps it as that view's tag, and on each call refills all four fields from the
 * item at that position.
 */
package com.cydaza.im_component.adapter.official_account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ci123.ciimageloader.CIImageLoader;
import com.cydaza.im_component.databinding.ItemOfficialBinding;
import com.cydaza.im_component.entity.official_account.OfficialAccountInfo;

import java.util.List;

/**
 * Rows of the official account list: round avatar, name, last message and its time.
 */
public class OfficialAdapter extends BaseAdapter {

    private Context context;
    private List<OfficialAccountInfo> dataList;

    public OfficialAdapter(Context context, List<OfficialAccountInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemOfficialBinding binding;
        // Only this branch creates row views, so every recycled row from this adapter carries an
        // ItemOfficialBinding tag for the cast below.
        if (view == null) {
            binding = ItemOfficialBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ItemOfficialBinding) view.getTag();
        }
        OfficialAccountInfo info = dataList.get(i);
        // The avatar is requested on every bind, because a recycled row still shows the previous
        // account's picture until it is replaced.
        CIImageLoader.with(binding.imgAvatar).load(info.getAvatar()).circleCrop().into(binding.imgAvatar);
        binding.txtName.setText(info.getName());
        binding.txtMsg.setText(info.getLastMsg());
        binding.txtTime.setText(info.getLastMsgTime());
        return view;
    }
}
