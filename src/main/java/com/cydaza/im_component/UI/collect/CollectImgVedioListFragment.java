/*
 * Fragment form of the collected image and video grid. It fetches the collection each time its
 * view is created and keeps only image and video messages in datalist. The messages appear as
 * square cells with an optional multi-select mode. The inner adapter renders datalist and writes
 * checkbox changes to selectList, while channgeSelect flips isSelect and shows or hides the
 * checkboxes and the delete button. Delete sends collect with 0 for each selected item and removes
 * each one from both lists on success. Outside select mode the back arrow posts an EventBus
 * message instead of closing anything.
 */
package com.cydaza.im_component.UI.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.ImageViewActivity;
import com.cydaza.im_component.UI.VideoActivity;
import com.cydaza.im_component.databinding.FragmentCollectImgVedioListTwopanesBinding;
import com.cydaza.im_component.databinding.ItemCollectImgVedioBinding;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectImgVedioListFragment extends Fragment {

    private FragmentCollectImgVedioListTwopanesBinding binding;
    /**
     * Image and video messages from the collection, in server order. This is the list the grid
     * adapter renders.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();
    /**
     * Messages whose checkbox is ticked. The list is cleared whenever select mode ends.
     */
    private List<IMSdkMessage> selectList = new ArrayList<>();
    /**
     * The inner adapter reads datalist, selectList and isSelect from this fragment, so changes
     * show after the next notifyDataSetChanged.
     */
    private CollectImgVedioListAdapter adapter = new CollectImgVedioListAdapter();

    /**
     * True while the checkboxes and the delete button are shown.
     */
    private boolean isSelect = false;

    public CollectImgVedioListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_img_vedio_list_twopanes, container, false);
        binding = FragmentCollectImgVedioListTwopanesBinding.bind(v);

        initView();
        // The request starts right after the listeners are wired. The grid updates through the
        // callback once the response arrives.
        initData();
        return binding.getRoot();
    }


    private void initView() {
        binding.gridview.setAdapter(adapter);
        binding.txtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the current mode makes the button a toggle: true leaves select mode and
                // false enters it.
                channgeSelect(isSelect);
            }
        });
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (IMSdkMessage imSdkMessage : selectList) {
                    IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResultListener() {
                        @Override
                        public void onSuccess(String s) {
                            // Runs per item when the server confirms. Dropping the item from
                            // datalist removes its cell. selectList may already be empty because
                            // select mode ends right after the requests are sent.
                            selectList.remove(imSdkMessage);
                            datalist.remove(imSdkMessage);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(int i, String s) {
                            // The fragment may be detached when the callback arrives. getContext()
                            // is then null and the toast is skipped, so a failed item simply stays
                            // in the grid.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // These run as soon as the requests are sent, without waiting for replies. Each
                // success refreshes the grid again as it arrives.
                adapter.notifyDataSetChanged();
                channgeSelect(true);
            }
        });

        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSelect){
                    // isSelect is true in this branch, so this call ends select mode.
                    channgeSelect(isSelect);
                }else{
                    // Posts a message with source "collectImgVideoFragment" and action
                    // "mine_user_collection". Whatever subscribes to EventBus decides what happens
                    // next.
                    EventBus.getDefault().post(new EventBusMessage("collectImgVideoFragment", "mine_user_collection",""));
                }

            }
        });
    }

    private void initData() {
        // Sends one request for page 1 with a page size of 10000000, so no further pages are
        // requested. The image and video filter is applied on the client by comparing getType with
        // the MessageType values.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 10000000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> data) {
                for (IMSdkMessage imSdkMessage : data) {
                    if (imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_IMG.getValue()) || imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_VIDEO.getValue())) {
                        datalist.add(imSdkMessage);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                // A failed load leaves the grid empty and shows the message only while the
                // fragment still has a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * True ends select mode: it clears isSelect, refreshes to hide the checkboxes, empties the
     * selection, sets the "多选" label and hides delete. False enters select mode with delete
     * visible, the "取消" label and the checkboxes shown.
     */
    private void channgeSelect(boolean b){
        if(b){
            isSelect = false;
            adapter.notifyDataSetChanged();
            selectList.clear();
            binding.txtSelect.setText("多选");
            binding.btnDelete.setVisibility(View.GONE);
        }else{
            isSelect = true;
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.txtSelect.setText("取消");
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Backs the grid. Item ids are positions, and each cell's binding is kept in its view's tag so
     * recycled views reuse it.
     */
    class CollectImgVedioListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int i) {
            return datalist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemCollectImgVedioBinding itembind;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_img_vedio, null);
                itembind = ItemCollectImgVedioBinding.bind(view);
                view.setTag(itembind);
            } else {
                itembind = (ItemCollectImgVedioBinding) view.getTag();
            }

            // Needs the fragment to be attached, because getActivity() supplies the context. Each
            // square side is the screen width minus 14dp, divided by four with integer division;
            // for example (1080 - 42) / 4 = 259px when 14dp converts to 42px.
            WindowManager wm = (WindowManager) getActivity().getBaseContext().getSystemService(Context.WINDOW_SERVICE);
            int width = (wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(getActivity().getBaseContext(), 14)) / 4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            itembind.imgBig.setLayoutParams(params);

            // The listener from the view's previous row is detached first, so resetting a recycled
            // view leaves selectList untouched. Every rebind shows the cell's current selection.
            itembind.chkCheckbox.setOnCheckedChangeListener(null);
            itembind.chkCheckbox.setChecked(selectList.contains(datalist.get(i)));
            // Checkboxes are visible only in select mode.
            itembind.chkCheckbox.setVisibility(isSelect ? View.VISIBLE : View.GONE);

            IMSdkMessage entity = (IMSdkMessage) getItem(i);
            // Videos show the play overlay and prefer a non-empty thumbnail over the video URL,
            // loading nothing if both are null or empty. Images always load their URL.
            if (entity.getType().equals(MessageType.MESSAGE_TYPE_VIDEO.getValue())) {
                itembind.imgStart.setVisibility(View.VISIBLE);
                if ((entity.getThumb() != null && entity.getThumb().length() > 0) || (entity.getUrl() != null && entity.getUrl().length() > 0)) {
                    ImageUtils.getInstance().showUrl((entity.getThumb() != null && entity.getThumb().length() > 0) ? entity.getThumb() : entity.getUrl(), 0, 0, itembind.imgBig);
                }
            } else {
                itembind.imgStart.setVisibility(View.GONE);

                ImageUtils.getInstance().showUrl(entity.getUrl(), 0, 0, itembind.imgBig);
            }
            // Ticking adds this row's message to selectList and unticking removes it. Because the
            // listener is set after setChecked, the restored state does not trigger it.
            itembind.chkCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        selectList.add(entity);
                    } else {
                        selectList.remove(entity);
                    }
                }
            });
            // A tap opens ImageViewActivity with "curUrl" for images and VideoActivity with
            // "videoUrl" for any other type, which after the filter means videos. This works in
            // select mode too.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent is = new Intent();
                    if (entity.getType().equals(MessageType.MESSAGE_TYPE_IMG.getValue())) {
                        is.setClass(getActivity(), ImageViewActivity.class);
                        is.putExtra("curUrl", entity.getUrl());
                    } else {
                        is.setClass(getActivity(), VideoActivity.class);
                        is.putExtra("videoUrl", entity.getUrl());
                    }
                    startActivity(is);
                }
            });
            return view;
        }
    }
}
