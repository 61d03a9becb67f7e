/*
 * Lists messages in ten sections, section s holding s + 6 items, with headers handled by
 * SimpleSectionedAdapter. Binding turns a section-relative position back into an index in the flat
 * message list and loads that message's URL into the thumbnail. While select mode is on, each row
 * shows a checkbox whose state mirrors and edits selectList. Calling setSelectMode rebinds every
 * row, so the checkboxes appear or disappear.
 */
package com.cydaza.im_component.adapter.sectioned;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

public class LocalImageAdapter extends SimpleSectionedAdapter<LocalImageAdapter.LocalImageHolder> {




    static class LocalImageHolder extends RecyclerView.ViewHolder{

        TextView tvVideo;
        ImageView imgImage;
        CheckBox checkBox;


        LocalImageHolder(View itemView){
            super(itemView);
            tvVideo = itemView.findViewById(R.id.tv_video);
            imgImage = itemView.findViewById(R.id.img_image);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    private List<IMSdkMessage> messages;
    /**
     * Messages picked in select mode; the list is kept when select mode is turned off, because
     * setSelectMode does not clear it.
     */
    private List<IMSdkMessage> selectList = new ArrayList<>();

    private boolean isSelectMode = false;

    public LocalImageAdapter(List<IMSdkMessage> messages) {
        this.messages = messages;
    }

    private Context context;
    @Override
    protected LocalImageHolder onCreateSectionItemViewHolder(ViewGroup parent, int viewType) {
         context = parent.getContext();

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_local_image, parent, false);
        return new LocalImageHolder(view);
    }

    @Override
    protected void onBindSectionItemViewHolder(LocalImageHolder holder, int section, int position) {

        // position is the index inside the section, not the adapter position, so the item counts
        // of the earlier sections are added to it.
        int index = position;
        // Example: section 2, position 3 gives 3 + 6 + 7 = 16. Every bind succeeds only if the
        // list holds at least 105 messages, the sum of 6 through 15.
        for (int s = 0; s < section; s++) {
            index += getItemCountForSection(s);
        }
        final IMSdkMessage message = messages.get(index);

        ImageUtils.getInstance().showUrl(message.getUrl(),R.drawable.chat_img_default,R.drawable.chat_img_default,holder.imgImage);



        // Only type "img" hides the video label; any other type shows it.
        if (message.getType().equals("img")){
            holder.tvVideo.setVisibility(View.GONE);
        } else {
            holder.tvVideo.setVisibility(View.VISIBLE);
        }

        if (isSelectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The listener is cleared first so that restoring the checked state of a recycled
            // holder does not fire the previous message's listener and add or remove the wrong
            // message.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectList.contains(message));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        selectList.add(message);
                    } else {
                        selectList.remove(message);
                    }
                }
            });
        } else {


            holder.checkBox.setVisibility(View.GONE);
        }

    }


    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        // The notification also reaches the base adapter's registered observer, which rebuilds the
        // position indices, and rows are rebound so the checkboxes show or hide.
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy, so callers see later checkbox changes.
     */
    public List<IMSdkMessage> getSelectList() {
        return selectList;
    }


    @Override
    protected String getSectionHeaderTitle(int section) {
        return null;
    }
    @Override
    protected int getItemCountForSection(int section) {
        // Counts grow from 6 in section 0 to 15 in section 9.
        return section + 6;
    }
    @Override
    protected int getSectionCount() {
        return 10;
    }

    
}
