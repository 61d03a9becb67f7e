/*
 * A fragment form of the chat-record search, used by the two-pane layout. onCreateView inflates
 * the layout, runs initView, initListener and initData in that order, and returns the view. Typing
 * in the box switches between the row of quick-filter tabs and the result list, and sends a search
 * for the conversation named in the fragment arguments. Each reply replaces the contents of
 * dataList, which SearchAdapter shows. The cancel button posts an EventBus message and does not
 * remove the fragment itself.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.text.Editable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.SearchAdapter;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordSearchFragment extends Fragment {

    private View view;
    private EditText edtSearch;
    private ImageView searchClear;
    private TextView searchCancel;

    private ListView listResult;
    private RelativeLayout ral_fast_tab;

    private TextView tv_search_date;
    private TextView tv_search_photo;
    private TextView tv_search_file;
    private TextView tv_search_link;
    private TextView tv_search_music;
    private TextView tv_search_transaction;
    private TextView tv_search_program;
    private SearchAdapter adapter;
    /**
     * SearchAdapter is built over this same list in initData, so replies refill it in place
     * instead of replacing it.
     */
    private List<IMSdkMessage> dataList = new ArrayList<>();
    private String to;
    private int chatType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.activity_record_search_twopanes, container, false);
        initView(view);
        // The listeners are attached before initData creates the adapter; this is only safe
        // because no text is set on the box before then.
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        edtSearch = view.findViewById(R.id.edit_record_search);
        searchClear = view.findViewById(R.id.edit_record_clear);
        searchCancel = view.findViewById(R.id.edit_record_cancel);

        ral_fast_tab = view.findViewById(R.id.ral_fast_tab);
        tv_search_date = view.findViewById(R.id.tv_search_date);
        tv_search_photo = view.findViewById(R.id.tv_search_photo);
        tv_search_file = view.findViewById(R.id.tv_search_file);
        tv_search_link = view.findViewById(R.id.tv_search_link);
        tv_search_music = view.findViewById(R.id.tv_search_music);
        tv_search_transaction = view.findViewById(R.id.tv_search_transaction);
        tv_search_program = view.findViewById(R.id.tv_search_program);
        listResult = view.findViewById(R.id.list_search_result);

    }

    /**
     * Needs arguments set before the view is created: getArguments() is used directly, so a
     * fragment added without arguments throws here.
     */
    private void initData() {
        // The conversation the search is limited to, under the key its activity form reads.
        to = getArguments().getString("conversationId");
        adapter = new SearchAdapter(getContext(), dataList);
        listResult.setAdapter(adapter);
    }

    private void initListener(){
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With "a" typed the length is 1, so the tabs hide and the results show; deleting
                // back to empty shows the tabs and hides the list again.
                ral_fast_tab.setVisibility(charSequence.length()>0?View.GONE:View.VISIBLE);
                listResult.setVisibility(charSequence.length()>0?View.VISIBLE:View.GONE);
                // Every change sends a search, including one for the empty text left after
                // deleting the last character, and replies are applied in whatever order they
                // arrive.
                IMSdkClient.getInstance().getImMessageClient().searchChatHistroy(to, 10000, 1,
                        edtSearch.getText().toString(), new IMSdkMessageListCallback() {
                            @Override
                            public void onSuccess(final List<IMSdkMessage> messages) {
                                // getActivity() returns null once the fragment is detached, so a
                                // reply that comes after that is dropped and no views are touched.
                                final FragmentActivity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clear, refill and notify all run on the UI thread, so
                                        // the ListView never sees the list while it is half
                                        // updated.
                                        dataList.clear();
                                        dataList.addAll(messages);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg) {
                                final FragmentActivity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed search empties the results instead of keeping
                                        // those from an earlier query.
                                        dataList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag "recordSearchFragment" with the value "last" is what EventBus
                // subscribers get to decide what cancel does.
                EventBus.getDefault().post(new EventBusMessage("recordSearchFragment","last"));
            }
        });

        tv_search_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_search_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_search_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_search_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_search_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_search_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_search_program.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
