/*
 * Shows a vertical list of receiving-address rows in a RecyclerView, filled from a fixed in-memory
 * list of names whose last element stands for an "add" row rather than an address. onCreateView
 * inflates the layout and then runs initView, initListener and initData in that order, so the
 * adapter already exists when data is added and notified. The title bar's back action does not pop
 * the fragment; it posts an EventBus message and leaves navigation to whichever subscriber
 * receives it.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 我的收货地址
 * <p>
 */
public class MineAddressFragment extends Fragment {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;

    /**
     * Backing list shared with MyAdapter; its last element is always drawn as the add row, so
     * every real address has to sit before it.
     */
    private List<String> dataList = new ArrayList<>();

    private MyAdapter myAdapter;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_mine_address, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {

        titleBar = view.findViewById(R.id.title_bar);
        recyclerView = view.findViewById(R.id.recycler_address);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter has to be set here, before initData calls notifyDataSetChanged on it.
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message names this fragment as its sender, with the key "mine_user_info" and
                // an empty third argument; what happens next is decided by the EventBus
                // subscriber.
                EventBusMessage eventBusMessage = new EventBusMessage("MineAddressFragment",
                        "mine_user_info", "");
                EventBus.getDefault().post(eventBusMessage);
            }
        });
    }

    private void initData() {
        dataList.add("张三");
        dataList.add("李四");
        // The empty string keeps a slot in the list so the size counts the add row: with these
        // three entries, positions 0 and 1 show names and position 2 shows the add layout.
        dataList.add("");
        myAdapter.notifyDataSetChanged();
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // the last item is the "add" entry
        @Override
        public int getItemViewType(int position) {
            // Type 1 marks the final position, the add row, and type 2 marks every other position;
            // with size 3, position 2 gives 1 and positions 0 and 1 give 2.
            return position == dataList.size() - 1 ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            if (viewType == 1) {
                View viewAdd = getLayoutInflater().inflate(R.layout.item_mine_address_add, parent, false);
                viewHolder = new AddHolder(viewAdd);
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_mine_address, parent, false);
                viewHolder = new AddressHolder(view);
            }

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatch is by holder class, which onCreateViewHolder picked from the view type, so
            // the add row never reaches the cast to AddressHolder.
            if (holder instanceof AddHolder) {
                ((AddHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                ((AddressHolder) holder).tvName.setText(dataList.get(position));
            }

        }


        @Override
        public int getItemCount() {
            // The count includes the trailing placeholder, so the add row is one of these items.
            return dataList.size();
        }


        class AddHolder extends RecyclerView.ViewHolder {

            AddHolder(@NonNull View itemView) {
                super(itemView);
            }
        }


        class AddressHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private TextView tvAddress;
            private ImageView imgInfo;

            AddressHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
                imgInfo = itemView.findViewById(R.id.img_info);
            }
        }


    }

}
