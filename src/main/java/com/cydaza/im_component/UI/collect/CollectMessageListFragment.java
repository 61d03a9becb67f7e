/*
 * Fragment form of the collected-message list, with the same data path. initData fetches the
 * collect list and keeps text messages in datalist. The inner adapter draws them and rebinds the
 * tap and long-press handlers on each row. A tap starts CollectMessageInfoActivity with the
 * message. A long press offers uncollect, which on success removes the message from datalist and
 * refreshes. The fragment relies on its host activity for the row context, the popup and the back
 * action. datalist is shared by the adapter, the load callback and the removal callback.
 */
package com.cydaza.im_component.UI.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.databinding.FragmentListLayoutTwopanelsBinding;
import com.cydaza.im_component.databinding.ItemCollectMessageListBinding;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class CollectMessageListFragment extends Fragment {
    private FragmentListLayoutTwopanelsBinding binding;
    /**
     * Holds only text-type messages, added in initData and removed after a successful uncollect.
     */
    private List<IMSdkMessage> datalist=new ArrayList<>();
    private CollectMessageListAdater adater=new CollectMessageListAdater();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding= FragmentListLayoutTwopanelsBinding.bind(inflater.inflate(R.layout.fragment_list_layout_twopanels,container,false));
        // Must run after binding is assigned, since it attaches the adapter and sets up the title
        // bar on the bound views.
        initView();
        initData();
        return binding.getRoot();
    }
    private void initView() {
        binding.listView.setAdapter(adater);
        binding.titleBar.setTitle("聊天");
        binding.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Works by position over datalist, so every change to the list must be followed by
     * notifyDataSetChanged to keep getCount and getView in step.
     */
    class CollectMessageListAdater extends BaseAdapter {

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
            // The id is the position, so ids shift after a removal.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCollectMessageListBinding binding;
            // Row recycling: a new row keeps its binding in the tag, and a reused row reads it
            // back instead of binding again.
            if (convertView==null){
                // getContext() is non-null only while the fragment is attached.
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_collect_message_list,null);
                binding=ItemCollectMessageListBinding.bind(convertView);
                convertView.setTag(binding);
            }else {
                binding= (ItemCollectMessageListBinding) convertView.getTag();
            }
            IMSdkMessage imSdkMessage=(IMSdkMessage) getItem(position);
            binding.txtContent.setText(imSdkMessage.getMsg());
            // Nickname, three spaces, then the creation time from TimeUtils.QQFormatTime.
            binding.txtFrom.setText(imSdkMessage.getSenderNickName()+"   "+ TimeUtils.QQFormatTime(imSdkMessage.getCreate()));
            // The listeners capture getActivity(). Rebinding them on every getView keeps a
            // recycled row tied to the message it now shows.
            setLongClick(getActivity(),imSdkMessage,convertView);
            return convertView;
        }

        private void setLongClick(Activity activity,IMSdkMessage imSdkMessage,View itemView){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(activity, CollectMessageInfoActivity.class);
                    // CollectMessageInfoActivity reads this message back under the same "message"
                    // key. startActivity here is the fragment's own method.
                    intent.putExtra("message",imSdkMessage);
                    startActivity(intent);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PopupMenuView popupMenuView=new PopupMenuView(activity);
                    // One menu item, titled with the popup_msg_uncollect string.
                    popupMenuView.setMenuItems(Arrays.asList(new OptionMenu(activity.getString(R.string.popup_msg_uncollect))));
                    popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            // The title match selects uncollect. Other titles do nothing but still
                            // return true.
                            if (activity.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())){
                                // Called with the message and 0. datalist changes only in
                                // onSuccess, so the row stays if the call fails.
                                IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResultListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Removes the first element equal to this message, then
                                        // redraws the list.
                                        datalist.remove(imSdkMessage);
                                        notifyDataSetChanged();

                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        // The error toast is posted to the UI thread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                });
                            }
                            return true;
                        }
                    });
                    popupMenuView.show(itemView);
                    // Consuming the long press keeps the tap handler from also running.
                    return true;
                }
            });
        }


    }

    private void initData(){
        // Requests the collect list with 1 and 1000000 as arguments. Results reach the list only
        // through onSuccess.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> list) {
                for (IMSdkMessage imSdkMessage:list){
                    // Keeps only messages whose type equals the text type's value.
                    if (imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_TXT.getValue())){
                        datalist.add(imSdkMessage);
                    }
                }
                // One refresh after the whole batch has been added.
                adater.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                // If the fragment is detached by the time this runs, getActivity() returns null
                // and the error is not shown.
                Activity activity=getActivity();
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
