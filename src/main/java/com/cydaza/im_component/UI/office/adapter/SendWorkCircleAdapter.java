/*
 * A RecyclerView adapter over local picture paths that adds one extra add cell while the list has
 * fewer than MAX_PICTURES entries. getItemCount decides whether that cell exists. onBindViewHolder
 * draws either a file or the ic_picture drawable by comparing the position with list.size(). Tap
 * and long press both pass the holder's current position to the single OnItemClickListener, so the
 * caller must tell the add cell apart.
 */
package com.cydaza.im_component.UI.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.databinding.ItemSendWorkCircleBinding;
import com.cydaza.im_component.utils.ImageUtils;

import java.util.List;

/**
 * The pictures chosen for a new work-circle post, in a grid, followed by one cell for adding more
 * while there are fewer than nine. A tap or long press reports the cell's position, so position
 * list.size() is the add cell.
 */
public class SendWorkCircleAdapter extends RecyclerView.Adapter<SendWorkCircleAdapter.ViewHolder> {

    private static final int MAX_PICTURES = 9;

    private Context context;
    /**
     * The list is held by reference and replaced as a whole by notifyDate; the adapter never
     * copies or edits it.
     */
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public SendWorkCircleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows the given local paths; type is the kind of file they hold ("img").
     */
    public void notifyDate(List<String> list, String type) {
        // Swaps in the new list and redraws every cell, so the add cell appears or disappears to
        // match the new count.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSendWorkCircleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position < list.size()) {
            ImageUtils.getInstance().showFile(list.get(position), holder.binding.imgImage);
        } else {
            ImageUtils.getInstance().showDrawable(R.drawable.ic_picture, holder.binding.imgImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time rather than at bind time, so a cell
                    // shifted by later changes reports where it sits now.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(view, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the ordinary click does not fire as
                // well.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Three paths give four cells, with the add cell at position 3. Nine or more paths give
        // exactly list.size() cells and no add cell.
        return list.size() < MAX_PICTURES ? list.size() + 1 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSendWorkCircleBinding binding;

        ViewHolder(ItemSendWorkCircleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
