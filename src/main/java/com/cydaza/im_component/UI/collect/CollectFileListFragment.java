/*
 * Fragment version of the collected-files list for the two-pane layout: it fetches the collection
 * once and keeps each message whose type equals the file type's value. onCreateView gets its view
 * tree from the binding, attaches the inner adapter and starts the fetch. The adapter reads
 * datalist directly, and a long press offers uncollect, which calls collect with 0 and removes the
 * row on success. Back finishes the hosting activity instead of popping the fragment.
 */
package com.cydaza.im_component.UI.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.databinding.FragmentListLayoutTwopanelsBinding;
import com.cydaza.im_component.databinding.ItemCollectFileBinding;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

/***
 * 收藏消息文件列表页
 */
public class CollectFileListFragment extends Fragment {


    private FragmentListLayoutTwopanelsBinding binding;
    /**
     * Shared by the fetch callback, the adapter and the uncollect handler.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();
    /**
     * An inner class, so it reads the fragment's datalist directly.
     */
    private CollectFileListAdapter adater = new CollectFileListAdapter();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_list_layout_twopanels, container, false);

        // This binding supplies the root returned from onCreateView, and the views below come from
        // it.
        binding = FragmentListLayoutTwopanelsBinding.inflate(inflater);

        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {

        binding.listView.setAdapter(adater);
        binding.titleBar.setTitle("文件");
        binding.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

    }

    private void initData() {

        // Asks for page 1 with a size of 1000000 so the whole collection arrives in one request;
        // this list does no paging.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> data) {
                // Cleared first so a repeated load replaces the rows instead of duplicating them.
                datalist.clear();
                for (IMSdkMessage message : data) {
                    // Each message's type must be non-null, since equals is called on it.
                    if (message.getType().equals(MessageType.MESSAGE_TYPE_FILE.getValue())) {
                        datalist.add(message);
                    }
                }
                adater.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                // getActivity() returns null once the fragment is detached, so the toast is
                // skipped in that case.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }



    class CollectFileListAdapter extends BaseAdapter {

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
            // Uses the row position as the id, so ids shift when an item is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemCollectFileBinding binding;
            // View-holder pattern: a new row stores its binding in the tag, and a recycled row
            // reads it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_file,null);
                binding  = ItemCollectFileBinding.bind(convertView);
                convertView.setTag(binding);
            }else {
                binding = (ItemCollectFileBinding) convertView.getTag();
            }

            IMSdkMessage message = (IMSdkMessage) getItem(position);
            binding.txtTitle.setText(message.getFile_name());
            // Sender nickname, four spaces, then the creation time formatted by
            // TimeUtils.QQFormatTime.
            binding.txtFrom.setText(message.getSenderNickName()+"    "+TimeUtils.QQFormatTime(message.getCreate()));
            binding.txtLenth.setText(FileUtils.getFormatSize(message.getFileSize()));

            // Re-attached on every bind so a recycled row acts on its current message.
            // getActivity() supplies the Activity that the popup menu and runOnUiThread need.
            setLongClick(getActivity(),message,convertView);

            return convertView;
        }


        private void setLongClick(final Activity context, final IMSdkMessage imSdkMessage, View inflate) {

            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenuView popupMenuView = new PopupMenuView(context);
                    popupMenuView.setMenuItems(Arrays.asList(
                            new OptionMenu(context.getString(R.string.popup_msg_uncollect))));
                    popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            // Matched by title against the same string resource used to build the
                            // only menu item.
                            if (context.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())) {
                                // The uncollect option passes 0 as the second argument to collect.
                                IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResultListener() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // The message is the instance held in datalist, so
                                        // remove(Object) finds it.
                                        datalist.remove(imSdkMessage);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                            return true;
                        }
                    });
                    popupMenuView.show(inflate);
                    // Returns false, so the long press is reported as not consumed even though the
                    // menu is shown.
                    return false;
                }
            });
        }


    }
}
