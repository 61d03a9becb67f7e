/*
 * Supplies the header half of a sectioned adapter: headers are inflated from getLayoutResource,
 * their title view is found by getTitleTextID, and each header is bound to the text from
 * getSectionHeaderTitle, leaving titles and item rows to subclasses.
 */
package com.cydaza.im_component.adapter.sectioned;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder> extends SectionedRecyclerAdapter<HeaderViewHolder, VH> {


    /**
     * Override together with getTitleTextID; that ID must name a TextView inside this layout.
     */
    protected int getLayoutResource() {
        return R.layout.item_local_image_header;
    }


    protected int getTitleTextID() {
        return R.id.txt_item_local_title;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResource(), parent, false);
        return new HeaderViewHolder(view, getTitleTextID());
    }


    protected abstract String getSectionHeaderTitle(int section);

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
    }
}
