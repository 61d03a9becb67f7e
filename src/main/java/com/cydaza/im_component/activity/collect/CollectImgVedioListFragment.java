/*
 * Shows the user's collected image and video messages in a four-column grid and lets the user open
 * them, select several and remove them. onCreateView inflates the layout, wires the views in
 * initView and then calls initData, whose callback fills datalist and refreshes the inner adapter.
 * The fragment and its adapter share datalist, selectList and the isSelect flag. channgeSelect
 * flips the mode, the adapter shows a checkbox on each cell only in select mode, and those
 * checkboxes add to or remove from selectList, which the delete button then walks.
 */
package com.cydaza.im_component.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.ImageViewActivity;
import com.cydaza.im_component.activity.VideoActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectImgVedioListFragment  extends Fragment {

    /**
     * Header text that toggles select mode; its label switches between the two texts set in
     * channgeSelect.
     */
    private TextView select_tv;
    /**
     * Shown only in select mode; it removes every checked item.
     */
    private Button delete_btn;

    private View view;
    private EaseTitleBar easeTitleBar;
    private GridView gridView;

    /**
     * Holds only the img and video messages from the collect list, in the order the callback
     * delivered them; the adapter reads it directly for count, items and rows.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();
    /**
     * Messages checked in select mode; cleared whenever select mode is left, and read by getView
     * to restore each checkbox.
     */
    private List<IMSdkMessage> selectList = new ArrayList<>();
    /**
     * Created with the field so initView can attach it before any data arrives; the grid stays
     * empty until initData's callback notifies it.
     */
    private CollectImgVedioListAdapter adapter = new CollectImgVedioListAdapter();

    /**
     * True while the grid is in multi-select mode; getView reads it to show or hide each checkbox.
     */
    private boolean isSelect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_collect_img_vedio_list_twopanes, container, false);
        // Views must be bound before initData, because its callback notifies the adapter that is
        // already set on the grid.
        initView(view);
        initData();
        return view;
    }



    private void initView(View view) {
        select_tv = (TextView) view.findViewById(R.id.select_tv);
        delete_btn = (Button) view.findViewById(R.id.delete_btn);

        easeTitleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        gridView = (GridView) view.findViewById(R.id.gridview);
        easeTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);


        gridView.setAdapter(adapter);

        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current mode, so channgeSelect turns select mode off when it is on
                // and on when it is off.
                channgeSelect(isSelect);
            }
        });

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends one collect request with 0 for each checked message. An item leaves
                // datalist and selectList only in its own success callback; a failed request
                // leaves it in place with no message shown.
                for (IMSdkMessage imSdkMessage : selectList) {
                    IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            selectList.remove(imSdkMessage);
                            datalist.remove(imSdkMessage);
                            adapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onError(int error, String msg) {
                        }
                    });
                }
                adapter.notifyDataSetChanged();
                // Passing true leaves select mode as soon as the requests are sent, clearing
                // selectList and hiding the delete button.
                channgeSelect(true);
            }
        });

        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first leaves select mode; only when not selecting does it post the
                // EventBusMessage on the default EventBus.
                if (isSelect) {
                    channgeSelect(isSelect);
                } else {
                    EventBus.getDefault().post(new EventBusMessage("collectImgVideoFragment", "mine_user_collection", ""));
                }
            }
        });

    }

    private void initData() {
        // Requests page 1 with a page size of 10000000 so the whole collect list comes in one
        // call. On error the message is shown and the grid stays empty.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 10000000, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> imSdkMessages) {
                for (IMSdkMessage imSdkMessage : imSdkMessages) {
                    // Keeps only image and video entries; for example a response of txt, img,
                    // audio, video adds two items.
                    if (imSdkMessage.getType().equals("img") || imSdkMessage.getType().equals("video")) {
                        datalist.add(imSdkMessage);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(int error, String msg) {
                // The fragment may already be detached when the callback runs, so the toast is
                // skipped when there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The parameter is the mode to leave: true clears select mode and the selection, false enters
     * select mode. Either way the adapter is notified so the checkboxes appear or vanish.
     */
    private void channgeSelect(boolean isSelect) {
        if (isSelect) {
            this.isSelect = false;
            adapter.notifyDataSetChanged();
            selectList.clear();
            select_tv.setText("多选");
            delete_btn.setVisibility(View.GONE);
        } else {
            this.isSelect = true;
            delete_btn.setVisibility(View.VISIBLE);
            select_tv.setText("取消");
            adapter.notifyDataSetChanged();
        }
    }

    class CollectImgVedioListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Hodler hodler;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_img_vedio, null);

                hodler = new Hodler();
                hodler.big_img = (ImageView) convertView.findViewById(R.id.big_img);
                hodler.start_img = (ImageView) convertView.findViewById(R.id.start_img);
                hodler.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

                convertView.setTag(hodler);
            } else {
                hodler = (Hodler) convertView.getTag();
            }
            // four cells per row across the screen width
            int textWith = ((WindowManager) getActivity().getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int Width = DensityUtil.dip2px(getActivity().getBaseContext(), 14);
            // Worked example: with a 1080 px wide screen and dip2px returning 42 for 14, each cell
            // is (1080 - 42) / 4 = 259 px square, because integer division drops the fraction.
            int windth = (textWith - Width)/4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windth, windth);
            hodler.big_img.setLayoutParams(params);
            // A recycled cell still carries the previous row's listener here, so it is detached
            // before the check state is restored from selectList.
            hodler.checkBox.setOnCheckedChangeListener(null);
            hodler.checkBox.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            IMSdkMessage imSdkMessage = (IMSdkMessage) getItem(position);
            // Set while no listener is attached, so restoring the state neither adds to nor
            // removes from selectList.
            hodler.checkBox.setChecked(selectList.contains(imSdkMessage));

            // Videos get the play overlay and load the thumbnail first, falling back to the video
            // url; when both are null or empty no image load is started for the cell.
            if ("video".equals(imSdkMessage.getType())) {
                hodler.start_img.setVisibility(View.VISIBLE);
                if (imSdkMessage.getThumb() != null && imSdkMessage.getThumb().length() > 0) {
                    ImageUtils.getInstance().showUrl(imSdkMessage.getThumb(), 0, 0, hodler.big_img);
                } else if (imSdkMessage.getUrl() != null && imSdkMessage.getUrl().length() > 0) {
                    ImageUtils.getInstance().showUrl(imSdkMessage.getUrl(), 0, 0, hodler.big_img);
                }
            } else {
                hodler.start_img.setVisibility(View.GONE);
                ImageUtils.getInstance().showUrl(imSdkMessage.getUrl(), 0, 0, hodler.big_img);
            }
            // Attached after the state is restored and bound to this row's message, so later
            // checks change selectList for the item the cell now shows.
            hodler.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectList.add(imSdkMessage);
                    } else {
                        selectList.remove(imSdkMessage);
                    }
                }
            });

            // A tap opens a viewer: img messages go to ImageViewActivity with curUrl, and every
            // other type goes to VideoActivity with videoUrl.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    if (imSdkMessage.getType().equals("img")) {
                        intent.setClass(getActivity(), ImageViewActivity.class);
                        intent.putExtra("curUrl",imSdkMessage.getUrl() );
                    } else {
                        intent.setClass(getActivity(), VideoActivity.class);
                        intent.putExtra("videoUrl",imSdkMessage.getUrl() );
                    }
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Caches a cell's views in its tag so recycled cells skip findViewById.
         */
        class Hodler {
            ImageView big_img;
            ImageView start_img;
            CheckBox checkBox;
        }
    }
}
