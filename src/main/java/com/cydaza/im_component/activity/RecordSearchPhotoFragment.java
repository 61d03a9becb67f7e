/*
 * A fragment for the photo results of the record search, in the two-pane layout. onCreateView
 * inflates the layout and runs initView, initListener and initData. Tapping the revoke icon opens
 * a full-window popup with three text items; it is built on first use and then reused. The
 * popupWindow field is the shared state: showPopView creates it when it is null, the cancel item
 * and taps on the background dismiss it, and onDestroyView dismisses it and sets it back to null.
 * MySearchPhotoAdapter inflates a photo item layout per row and keeps the row's views in a
 * ViewHolder.
 */
package com.cydaza.im_component.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyGridView;

public class RecordSearchPhotoFragment extends Fragment {

    /**
     * The inflated root, kept for showPopView as the popup's anchor.
     */
    private View view;

    private ImageView img_back;
    private ListView listView;
    private TextView tv_select;
    private LinearLayout collected;
    private ImageView ic_revoke;
    private ImageView ic_collect;
    private ImageView ic_delete;
    private ImageView ic_download;
    /**
     * Null until the first showPopView call, and null again after onDestroyView.
     */
    private PopupWindow popupWindow;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_record_search_photo_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops a visible popup from outliving the view it was anchored to, and
        // the reset to null makes the next showPopView build a fresh one.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        img_back = view.findViewById(R.id.img_search_photo_back);
        tv_select = view.findViewById(R.id.tv_search_photo_select);
        listView = view.findViewById(R.id.search_photo_list);
        collected = view.findViewById(R.id.search_photo_collected);
        ic_revoke = view.findViewById(R.id.ic_search_photo_revoke);
        ic_collect = view.findViewById(R.id.ic_search_photo_collect);
        ic_delete = view.findViewById(R.id.ic_search_photo_delete);
        ic_download = view.findViewById(R.id.ic_search_photo_download);
    }

    private void initListener(){
        ic_revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView();
            }
        });
    }

    private void initData() {

    }

    public class MySearchPhotoAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflation happens only when no recycled row is passed in; with a null parent, the
            // item root's layout params are not applied.
            if(view == null){
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_record_search_photo, null);
            }
            // A row gets a holder once and keeps it as its tag, so a recycled row skips the
            // findViewById calls.
            ViewHolder holder = (ViewHolder) view.getTag();
            if(holder == null){
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return view;
        }

        private class ViewHolder{
            private TextView title;
            private MyGridView gridView;

            public ViewHolder(View view){
                title = view.findViewById(R.id.photo_item_title);
                gridView = view.findViewById(R.id.photo_item_gridview);
            }
        }
    }

    private void initPopView(){
        // Inflated with no parent, because the PopupWindow sets the size below.
        View view = getLayoutInflater().inflate(R.layout.pop_revoke_msg_twopanes, null, false);

        // A tap on the background outside the text items dismisses the popup; the items have their
        // own listeners, so their taps do not reach here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView forwardItem = (TextView) view.findViewById(R.id.forward_item);
        TextView forwardMerge = (TextView) view.findViewById(R.id.forward_merge);
        TextView forwardCancle = (TextView) view.findViewById(R.id.forward_cancle);
        forwardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        forwardMerge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        forwardCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // MATCH_PARENT both ways makes the popup cover the window, so its background view gets
        // every tap that no item takes.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // On older platform releases, taps outside a popup dismiss it only when it has a
        // background, hence the empty BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView(){
        // Built on the first tap only; later taps show the same instance until onDestroyView
        // clears it.
        if (popupWindow == null) {
            initPopView();
        }
        // anchor on the fragment's attached root so the popup has a window token
        popupWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0);
    }
}
