/*
 * Lists the user's collected messages. More pages load as the list scrolls to its end, and the
 * items already loaded can be filtered by a search query. onResume clears both lists, resets the
 * page counter and requests page one. The load-more listener advances the counter and requests the
 * next page, and each non-empty result is appended to imSdkMessageList. While the query is
 * non-empty, the adapter is given searchList, which the TextWatcher rebuilds from the loaded
 * items; a newly loaded page re-runs that filter. Tapping the image/video, file or chat entry
 * posts an EventBus message tagged "collectFragment".
 */
package com.cydaza.im_component.UI.collect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.CollectAdapter;
import com.cydaza.im_component.databinding.FragmentCollectTwopanesBinding;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CollectFragment extends Fragment implements View.OnClickListener {

    private FragmentCollectTwopanesBinding binding;
    private CollectAdapter adapter;
    /**
     * Every item loaded since the last onResume, in page order. The adapter receives this instance
     * when it is built, so the list is only cleared and appended, never reassigned.
     */
    private List<IMSdkMessage> imSdkMessageList = new ArrayList<>();
    /**
     * Loaded items that match the current query. It is cleared and refilled on each text change.
     */
    private List<IMSdkMessage> searchList = new ArrayList<>();
    /**
     * One-based number of the last page requested. It is rolled back when a page comes back empty or fails.
     */
    private int per = 1;

    public CollectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_twopanes, container, false);
        binding = FragmentCollectTwopanesBinding.bind(v);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page one with empty lists. Coming back to the screen
        // therefore reloads everything instead of appending the same pages a second time.
        per = 1;
        imSdkMessageList.clear();
        searchList.clear();
        initData(per);
    }

    private void initView() {
        binding.txtImgVedio.setOnClickListener(this);
        binding.txtLink.setOnClickListener(this);
        binding.txtFile.setOnClickListener(this);
        binding.txtChat.setOnClickListener(this);
        binding.chatTitleBar.setTitle(getResources().getString(R.string.title_my_collect));
        binding.chatTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.chatTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(getActivity()).finish();
            }
        });

        // Pull-to-refresh is off. Reloading happens in onResume, and paging happens through
        // automatic load-more at the end of the list.
        binding.listCollect.setCanRefresh(false);
        binding.listCollect.setAutoLoadMore(true);
        binding.listCollect.setCanLoadMore(true);
        binding.listCollect.setFooterDividersEnabled(false);
        binding.listCollect.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request, and an empty or failed page moves it back.
                // For example, per goes from 2 to 3, page 3 comes back empty, per returns to 2,
                // and the next scroll asks for page 3 again.
                per++;
                initData(per);
            }
        });
        adapter = new CollectAdapter(imSdkMessageList, getActivity());
        binding.listCollect.setAdapter(adapter);

        binding.searchBar.query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A match is an item whose message text, file name or sender nickname contains the
                // query, compared case-sensitively as String.contains does. Load-more is switched
                // off while a query is present and switched back on when the query is cleared.
                if (s.length() > 0) {
                    binding.listCollect.setCanLoadMore(false);
                    searchList.clear();
                    if (imSdkMessageList == null) {
                        return;
                    }
                    for (int i = 0; i < imSdkMessageList.size(); i++) {
                        IMSdkMessage imSdkMessage = imSdkMessageList.get(i);
                        if ((imSdkMessage.getMsg() != null && imSdkMessage.getMsg().contains(s)) ||
                                (imSdkMessage.getFile_name() != null && imSdkMessage.getFile_name().contains(s)) ||
                                (imSdkMessage.getSenderNickName() != null && imSdkMessage.getSenderNickName().contains(s))) {
                            searchList.add(imSdkMessage);
                        }
                    }
                    adapter.notifyDataSetChanged(searchList);
                } else {
                    binding.listCollect.setCanLoadMore(true);
                    // An empty query hands the adapter the full loaded list again.
                    adapter.notifyDataSetChanged(imSdkMessageList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initData(int pers) {
        // Requests pages of up to 10000 items. Both callbacks first end the footer's loading state
        // with onLoadMoreComplete.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(pers, 10000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> data) {
                binding.listCollect.onLoadMoreComplete();
                if (data != null && data.size() > 0) {
                    imSdkMessageList.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Setting the query to its own text fires onTextChanged. That rebuilds
                    // searchList from the grown list, so matches in the new page appear.
                    if (binding.searchBar.query.getText().length() > 0) {
                        binding.searchBar.query.setText(binding.searchBar.query.getText().toString());
                    }
                } else {
                    // No items came back for this page, so the increment made by onLoadMore is
                    // undone.
                    per--;
                }
            }

            @Override
            public void onError(int i, String s) {
                binding.listCollect.onLoadMoreComplete();
                // The error code and message are not used; the page number is rolled back. After a
                // failed first page, per becomes 0, so the next load-more asks for page 1.
                per--;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the image/video, file and chat entries post a message, each with its own action key
        // and an empty third argument. The other branches do nothing.
        if (view.getId() == R.id.txt_img_vedio) {
            EventBus.getDefault().post(new EventBusMessage("collectFragment", "collect_video", ""));
        } else if (view.getId() == R.id.txt_link) {

        } else if (view.getId() == R.id.txt_file) {
            EventBus.getDefault().post(new EventBusMessage("collectFragment", "collect_file", ""));
        } else if (view.getId() == R.id.txt_chat) {
            EventBus.getDefault().post(new EventBusMessage("collectFragment", "collect_chat", ""));
        } else if (view.getId() == R.id.txt_img_message) {

        } else if (view.getId() == R.id.txt_img_voice) {

        } else if (view.getId() == R.id.txt_img_note) {

        } else if (view.getId() == R.id.txt_img_location) {

        }
    }
}
