/*
 * Fragment for searching the messages of one conversation in the two-pane layout; the conversation
 * and an optional keyword come from its arguments. Each text change switches between the
 * quick-filter tab row and the result list. It then asks the IM SDK message client for matching
 * messages and, on the UI thread, replaces the list shown by SearchAdapter. Picking a result or
 * pressing cancel does not navigate here: it posts an EventBus message tagged recordSearchFragment
 * for whatever hosts the pane. The tab row starts hidden for single and group chats.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.SearchAdapter;
import com.cydaza.im_component.entity.IMSearchConversation;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息查询界面
 */
public class RecordSearchFragment extends Fragment {
    private EditText edtSearch;
    private ImageView searchClear;
    private TextView searchCancel;
    private RelativeLayout ralFastTab;
    private TextView tvSearchDate;
    private TextView tvSearchPhoto;
    private TextView tvSearchFile;
    private TextView tvSearchLink;
    private TextView tvSearchMusic;
    private TextView tvSearchTransaction;
    private TextView tvSearchProgram;
    private ListView listResult;
    /**
     * Root view inflated in onCreateView and returned to the host.
     */
    private View view;
    /**
     * Copied from the arguments in initData; it decides whether the tab row starts hidden and
     * which event an item click posts.
     */
    private int chatType;
    private IMSearchConversation imSearchConversation;

    private SearchAdapter adapter;
    private List<IMSdkMessage> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record_search_twopanes, container, false);

        initView(view);
        initListener();
        // initData runs after initListener, so a keyword from the arguments fires the watcher and
        // starts a search immediately; imSearchConversation is read before that setText.
        initData();

        return view;
    }

    private void initView(View view) {
        edtSearch = view.findViewById(R.id.edt_record_search);
        searchClear = view.findViewById(R.id.edt_record_clear);
        searchCancel = view.findViewById(R.id.edt_record_cancel);
        ralFastTab = view.findViewById(R.id.rlayout_fast_tab);
        tvSearchDate = view.findViewById(R.id.txt_search_date);
        tvSearchPhoto = view.findViewById(R.id.txt_search_photo);
        tvSearchFile = view.findViewById(R.id.txt_search_file);
        tvSearchLink = view.findViewById(R.id.txt_search_link);
        tvSearchMusic = view.findViewById(R.id.txt_search_music);
        tvSearchTransaction = view.findViewById(R.id.txt_search_transaction);
        tvSearchProgram = view.findViewById(R.id.txt_search_program);
        listResult = view.findViewById(R.id.list_search_result);
    }

    private void initData() {
        // The arguments must carry a serializable IMSearchConversation under this key; with no
        // arguments this call throws.
        imSearchConversation = (IMSearchConversation) getArguments().getSerializable("imSearchConversation");
        chatType = imSearchConversation.getChatType();

        // 单聊和群聊隐藏小卡片
        if (chatType == ChatType.SINGLE_CHAT.getValue() || chatType == ChatType.GROUP_CHAT.getValue()) {
            ralFastTab.setVisibility(View.GONE);
        }

        adapter = new SearchAdapter(getContext(), dataList);
        listResult.setAdapter(adapter);

        // Only a non-empty keyword is applied, and its setText triggers onTextChanged, which shows
        // the list and starts a search.
        if (!TextUtils.isEmpty(getArguments().getString("keyword"))) {
            edtSearch.setText(getArguments().getString("keyword"));
        }
    }

    private void initListener() {
        // 搜索文字输入监听
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the text length alone: empty text shows the tab row and hides
                // the results, and any text does the reverse, for every chat type.
                ralFastTab.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                listResult.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                final String query = edtSearch.getText().toString();
                // Searches by the conversation's receiver, passing 10000, 1 and the current box
                // text as they stand; an empty box is still searched.
                IMSdkClient.getInstance().getImMessageClient().searchChatHistory(
                        imSearchConversation.getReceiver(),
                        10000,
                        1,
                        query,
                        new IMSdkMessageListListener() {
                            @Override
                            public void onSuccess(List<IMSdkMessage> list) {
                                // Each success for the text still in the box replaces the list
                                // on the UI thread.
                                Activity activity = getActivity();
                                // A detached fragment has no activity, so the result is dropped
                                // instead of posted.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A late reply for an older query is discarded: after
                                        // typing "ab", a result for "a" no longer matches the box.
                                        if (!query.equals(edtSearch.getText().toString())) {
                                            return;
                                        }
                                        dataList.clear();
                                        dataList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On error the list is emptied without comparing the query
                                        // with the box text.
                                        dataList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                );
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 将选中项回传给聊天界面
                if (chatType == ChatType.SINGLE_CHAT.getValue()) {
                    // For single chats, the box text and the tapped message's create time are
                    // written onto the same imSearchConversation object on every tap, and that
                    // object is then posted as the event payload.
                    imSearchConversation.setSearchKey(edtSearch.getText().toString());
                    imSearchConversation.setLastTime(dataList.get(position).getCreate());
                    EventBus.getDefault().post(new EventBusMessage("recordSearchFragment", "searchconversion", imSearchConversation));
                } else {
                    // Other chat types post the same tag and action with no payload, so the
                    // receiver gets neither the keyword nor a time.
                    EventBus.getDefault().post(new EventBusMessage("recordSearchFragment", "searchconversion"));
                }
            }
        });

        // 搜索取消监听
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only posts back_last; leaving this pane is up to whatever receives the
                // event.
                EventBus.getDefault().post(new EventBusMessage("recordSearchFragment", "back_last"));
            }
        });

        tvSearchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSearchPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSearchFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSearchLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSearchMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSearchTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvSearchProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
