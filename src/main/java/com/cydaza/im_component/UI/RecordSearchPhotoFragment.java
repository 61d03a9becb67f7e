/*
 * Fragment for the photo results of a message search in the two-pane layout. It finds its views
 * and wires the revoke icon to a centred popup, which it keeps for reuse until the view is
 * destroyed. The popup is built lazily on first use from its own layout, and a tap on its
 * background or on its cancel entry dismisses it. An inner BaseAdapter reuses item views through a
 * ViewHolder kept in each view's tag.
 */
package com.cydaza.im_component.UI;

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

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyGridView;

public class RecordSearchPhotoFragment extends Fragment {
    private View view;
    private ImageView imgBack;
    private TextView tvSelect;
    private ListView listView;
    private LinearLayout collected;
    private ImageView icRevoke;
    private ImageView icCollect;
    private ImageView icDelete;
    private ImageView icDownload;
    /**
     * Null until first shown; initPopView creates it once and later shows reuse it, and
     * onDestroyView dismisses and clears it.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record_search_photo_twopanes, container, false);

        initView(view);
        initListener();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view goes away keeps a showing popup from outliving the window it
        // is attached to. Clearing the field makes the next showPopView build a fresh popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        imgBack = view.findViewById(R.id.img_search_photo_back);
        tvSelect = view.findViewById(R.id.txt_search_photo_select);
        listView = view.findViewById(R.id.list_search_photo);
        collected = view.findViewById(R.id.llayout_search_photo_collected);
        icRevoke = view.findViewById(R.id.img_search_photo_revoke);
        icCollect = view.findViewById(R.id.img_search_photo_collect);
        icDelete = view.findViewById(R.id.img_search_photo_delete);
        icDownload = view.findViewById(R.id.img_search_photo_download);
    }

    private void initData() {

    }

    private void initListener() {
        icRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView();
            }
        });
    }

    private void initPopView() {
        // Inflated with no parent, so the root's layout params are not applied; the PopupWindow
        // size below makes it fill the screen.
        View v = getLayoutInflater().inflate(R.layout.pop_revoke_msg_twopanes, null, false);

        // The root itself dismisses on tap, so with the popup filling the screen, a tap anywhere
        // outside the entries closes it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        TextView txtItem = v.findViewById(R.id.txt_forward_item);
        TextView txtMerge = v.findViewById(R.id.txt_forward_merge);
        TextView txtCancel = v.findViewById(R.id.txt_forward_cancle);

        txtItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txtMerge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with outside-touchable so that touches outside the
        // content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // The first tap builds the popup, and later taps reuse the same instance and its
        // listeners.
        if (popupWindow == null) {
            initPopView();
        }
        // 以已挂载的根布局为锚点，保证有可用的窗口令牌
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    public class MySearchPhotoAdapter extends BaseAdapter {
        /**
         * Holds the row's title and grid so their lookups run once per inflated row view.
         */
        private class ViewHolder {
            private TextView title;
            private MyGridView gridView;
            public ViewHolder(View view) {
                title = view.findViewById(R.id.txt_photo_item_title);
                gridView = view.findViewById(R.id.grid_photo_item);
            }
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as is; only a missing one is inflated, without a
            // parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_record_search_photo, null);
            }
            // Checking the tag, and not only convertView, also gives a holder to a reused view
            // that has none yet.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            return convertView;
        }
    }
}
