/*
 * Flattens sections into one RecyclerView list in which each section adds a header row followed by
 * its items. Three arrays indexed by adapter position record the section, the position inside it
 * and whether the row is a header. setupIndices rebuilds them on attach, on every change
 * notification through the observer registered in the constructor, and lazily when getItemViewType
 * or isSectionHeaderPosition finds them missing. The view type then decides whether a row reaches
 * the header or the item create and bind hooks.
 */
package com.cydaza.im_component.adapter.sectioned;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every kind of change, whatever its range, triggers a full rebuild, because inserting one
     * item shifts the index of every later row.
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            setupIndices();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            setupIndices();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            setupIndices();
        }
    }

    protected static final int TYPE_SECTION_HEADER = -1;

    protected static final int TYPE_SECTION_ITEM = -2;

    private int[] sectionForPosition = null;

    private int[] positionWithSection = null;

    private boolean[] isHeader = null;

    /**
     * Total rows, headers included; it stays 0 until setupIndices first runs, so getItemCount
     * reports an empty list before that.
     */
    private int count = 0;

    public SectionedRecyclerAdapter() {
        registerAdapterDataObserver(new SectionDataObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupIndices();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return isSectionHeaderViewType(viewType) ? onCreateSectionHeaderViewHolder(parent, viewType) : onCreateSectionItemViewHolder(parent, viewType);
    }

    /**
     * The casts hold only while isSectionHeaderViewType agrees with getSectionHeaderViewType,
     * since that pairing decides which kind of holder was created for a header position.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int section = sectionForPosition[position];
        final int positionInSection = positionWithSection[position];

        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else {
            onBindSectionItemViewHolder((VH) holder, section, positionInSection);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (sectionForPosition == null) { // indices not computed yet
            setupIndices();
        }

        final int section = sectionForPosition[position];
        final int positionInSection = positionWithSection[position];

        if (isSectionHeaderPosition(position)) {
            return getSectionHeaderViewType(section);
        } else {
            return getSectionItemViewType(section, positionInSection);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    private void setupIndices() {
        // Order matters: the arrays must be sized by count before precomputeIndices writes into
        // them.
        count = countItems();
        allocateAuxiliaryArrays(count);
        precomputeIndices();
    }

    private int countItems() {
        int count = 0;

        final int sections = getSectionCount();

        for (int i = 0; i < sections; i++) {
            // One row for the header plus one row per item; sections with counts 2 and 1 give 3 +
            // 2 = 5.
            count = count + 1 + getItemCountForSection(i);
        }

        return count;
    }

    private void precomputeIndices() {
        final int sections = getSectionCount();
        // With counts 2 and 1: position 0 is the header of section 0, positions 1 and 2 are its
        // items 0 and 1, position 3 is the header of section 1 and position 4 is its item 0.
        // Headers store 0 as their position in section.
        for (int i = 0, pos = 0; i < sections; i++) {
            setPrecomputedItem(pos++, true, i, 0);

            for (int j = 0, count = getItemCountForSection(i); j < count; j++) {
                setPrecomputedItem(pos++, false, i, j);
            }
        }
    }

    private void allocateAuxiliaryArrays(int count) {
        sectionForPosition = new int[count];
        positionWithSection = new int[count];

        isHeader = new boolean[count];
    }

    private void setPrecomputedItem(int location, boolean isSection, int section, int positionInSection) {
        isHeader[location] = isSection;
        sectionForPosition[location] = section;
        positionWithSection[location] = positionInSection;
    }

    public boolean isSectionHeaderPosition(int position) {
        if (isHeader == null) { // indices not computed yet
            setupIndices();
        }

        return isHeader[position];
    }

    /**
     * A subclass that overrides getSectionHeaderViewType must override this to match, or header
     * positions get item holders.
     */
    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_SECTION_ITEM;
    }

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateSectionItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionItemViewHolder(VH holder, int section, int position);

}
