/*
 * Shows mailing addresses in a vertical RecyclerView whose last row is an "add" entry. initData
 * fills dataList with three fixed entries, and MyAdapter renders the last position with the add
 * layout and every earlier one with the address layout. The title bar's left button finishes the
 * activity.
 */
package com.cydaza.im_component.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>邮寄地址</p>
 */
public class MineAddressActivity extends BaseActivity {

    private EaseTitleBar titleBar;

    private RecyclerView recyclerView;

    private MyAdapter myAdapter;

    /**
     * Its size sets the item count; the last entry stands for the add row.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_address);
        initView();
        initListener();
        // initData runs after initView because it notifies myAdapter, which initView creates.
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_address);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        dataList.add("张三");
        dataList.add("李四");
        // The empty third entry fills the position that becomes the add row.
        dataList.add("");
        myAdapter.notifyDataSetChanged();
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Only the last position gets type 1, the add row; all others get type 2. With three
         * entries, positions 0 and 1 are type 2 and position 2 is type 1.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 2;
            if (position == dataList.size() - 1) {
                type = 1;
            }
            return type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // The view type chooses both the layout and the holder class. onBindViewHolder tells
            // the cases apart by holder class.
            if (viewType == 1) {
                View itemView = getLayoutInflater().inflate(R.layout.item_mine_address_add, parent, false);
                viewHolder = new AddHolder(itemView);
            } else {
                View itemView = getLayoutInflater().inflate(R.layout.item_mine_address, parent, false);
                viewHolder = new AddressHolder(itemView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddHolder) {
                AddHolder addHolder = (AddHolder)holder;
                addHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                AddressHolder addressHolder = (AddressHolder)holder;
                // The name shows the adapter position as text, so the first two rows read "0" and
                // "1".
                addressHolder.tvName.setText("" + position);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class AddHolder extends RecyclerView.ViewHolder {

            AddHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * Finds the row's name, address and info views once per row view.
         */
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
