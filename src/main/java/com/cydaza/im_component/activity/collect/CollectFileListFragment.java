/*
 * Shows the user's collected file messages as a list and lets each one be removed from the
 * collection with a long press. When the view is created, the list gets its adapter and then one
 * collect-list request is made. Only messages of type "file" from the result are kept in datalist,
 * which the inner adapter reads directly. A long press opens a one-item popup. When the uncollect
 * request succeeds, that message is removed from datalist and the list is redrawn. The title bar's
 * back button finishes the host activity.
 */
package com.cydaza.im_component.activity.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class CollectFileListFragment extends Fragment{
    private View view;
    private EaseTitleBar titleBar;
    private ListView listView;
    /**
     * Shared by the fetch callback, the adapter and the uncollect callback, so every change to it
     * must be followed by notifyDataSetChanged for the list to match.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();
    /**
     * Created with the fragment so it exists before initView attaches it to the list; being an
     * inner class, it reads datalist from the enclosing fragment.
     */
    private CollectFileListAdapter adater = new CollectFileListAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list_layout_twopanels,container,false);
        // initView runs first so the adapter is attached to the list before the request result can
        // call notifyDataSetChanged on it.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        listView = view.findViewById(R.id.listview);
        listView.setAdapter(adater);
        titleBar.setTitle("文件");
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initData() {
        // One request with 1 as the page argument (the same position CollectFragment uses for its
        // page number) and 1000000 as the second argument; there is no further paging here.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> messages) {
                // Clearing first makes a repeated successful load replace the list instead of
                // appending duplicates.
                datalist.clear();
                for(IMSdkMessage imSdkMessage:messages){
                    // Filters by type. For example, if five messages come back and two have type
                    // "file", only those two are shown and "img" or "video" items are dropped.
                    if(imSdkMessage.getType().equals("file")){
                        datalist.add(imSdkMessage);
                    }
                }
                adater.notifyDataSetChanged();
            }
            @Override
            public void onError(int code, String error) {
                // getActivity() is read once. When the fragment is not attached it returns null,
                // and then the error text is not shown.
                final Activity activity = getActivity();
                if(activity != null){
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

    class CollectFileListAdapter extends BaseAdapter{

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
            // The row id is just the position, so ids shift when an item above is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if(convertView == null){
                // A row is inflated only when there is no recycled view to reuse. Its holder is
                // stored as the tag so later binds can skip the findViewById calls.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_file,null);
                holder = new ViewHolder();
                holder.from_tv = convertView.findViewById(R.id.from_tv);
                holder.lenth_tv = convertView.findViewById(R.id.lenth_tv);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            IMSdkMessage imSdkMessage = (IMSdkMessage) getItem(position);
            holder.title.setText(imSdkMessage.getFile_name());
            // Sender nickname and formatted creation time on one line, separated by four spaces.
            holder.from_tv.setText(imSdkMessage.getFromNickName()+"    "+ TimeUtils.QQFormatTime(imSdkMessage.getCreate()));
            holder.lenth_tv.setText(FileUtils.getFormatSize(imSdkMessage.getFileSize()));
            // The listener is set again on every bind because a recycled row may now show a
            // different message. The closure must point at the current one.
            setLongClick(getActivity(),imSdkMessage,convertView);
            return convertView;
        }

        private void setLongClick(Activity context, IMSdkMessage imSdkMessage, View convertView) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PopupMenuView popupMenu =  new PopupMenuView(context);
                    // The menu has a single entry. Its title is the same string resource that
                    // onOptionMenuClick compares against, so a tap on that entry passes the check.
                    List<OptionMenu> dataMenu = Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_uncollect)));
                    popupMenu.setMenuItems(dataMenu);
                    popupMenu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position,final OptionMenu menu) {
                            if(context.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())){
                                // On success the message leaves this list, so this call with 0 is
                                // what takes the message out of the collection.
                                IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResCallBack() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // List.remove(Object) drops the first element equal to
                                        // this message, as judged by IMSdkMessage's equals.
                                        datalist.remove(imSdkMessage);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                            // Returning true reports the menu click as handled.
                            return true;
                        }
                    });
                    popupMenu.show(view);
                    // Returning false reports the long click as not consumed, even though the
                    // popup is already showing.
                    return false;
                }
            });
        }

        class ViewHolder{
            TextView title;
            TextView from_tv;
            TextView lenth_tv;
        }
    }
}
