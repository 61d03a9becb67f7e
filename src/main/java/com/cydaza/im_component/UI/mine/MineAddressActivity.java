/*
 * Shows a vertical list of address entries, loaded from a fixed in-memory list, under a title bar
 * whose back button closes the screen. onCreate must run initView before initListener and
 * initData, because those two use the title bar and adapter that initView creates. The adapter
 * reads dataList directly. It treats the last element of dataList as an "add" row rather than an
 * address, so the list holds two real entries followed by a placeholder.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MineAddressActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Backing data for the adapter; its last element is rendered with the add-entry layout, not as
     * an address, so its text is never shown.
     */
    private List<String> dataList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_address);

        initView();
        initListener();
        // Runs after initView because it calls notifyDataSetChanged on the adapter created there.
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);

        recyclerView = findViewById(R.id.recycler_address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        dataList.add("张三");
        dataList.add("李四");
        // Placeholder that occupies the final position, which getItemViewType maps to the add row;
        // the empty string itself is never displayed.
        dataList.add("");

        // Needed because the adapter was attached in initView while the list was still empty.
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Maps view type 1 to the add layout and every other type to the address layout. Positions
     * come straight from dataList, so adding or removing items shifts which one becomes the add
     * row.
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The last item is the "add" entry
            if (position == dataList.size()-1) return 1;
            else return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                View view = getLayoutInflater().inflate(R.layout.item_mine_address_add, parent, false);
                holder = new AddHolder(view);
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_mine_address, parent, false);
                holder = new AddressHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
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
            return dataList.size();
        }

        class AddressHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvAddress;
            private ImageView imgInfo;

            AddressHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.txt_name);
                tvAddress = itemView.findViewById(R.id.txt_address);
                imgInfo = itemView.findViewById(R.id.img_info);
            }
        }

        class AddHolder extends RecyclerView.ViewHolder {

            AddHolder(@NonNull View itemView) {
                super(itemView);
            }
        }


    }
}
