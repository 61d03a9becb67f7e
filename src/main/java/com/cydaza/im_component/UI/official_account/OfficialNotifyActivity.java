/*
 * Shows a list of notifications for official accounts in a RecyclerView, driven by an inner
 * adapter. The adapter reads the activity's dataList only for its size; every row binds the same
 * avatar URL, text and time. initData fills four entries, so four rows appear.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.ciimageloader.CIImageLoader;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 官方账号通知列表
 *
 */
public class OfficialNotifyActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Only the number of entries matters; the string values are never bound to a row.
     */
    private List<String> dataList = new ArrayList<>();
    private OfficialNotifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_notify);

        initView();
        initListener();
        initData();
    }

    private void initView(){

        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_official_notify);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Created before setAdapter so the RecyclerView has its adapter before initData calls
        // notifyDataSetChanged.
        adapter = new OfficialNotifyAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initListener(){

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfficialNotifyActivity.this.finish();
            }
        });
    }

    private void initData(){

        dataList.add("1");
        dataList.add("2");
        dataList.add("3");
        dataList.add("4");

        adapter.notifyDataSetChanged();
    }

    /**
     * 进入通知列表界面
     */
    public static Intent getMyIntent(Context context) {

        return new Intent(context, OfficialNotifyActivity.class);
    }

    /**
     * A non-static inner class, so it can reach the activity's dataList and layout inflater.
     */
    private class OfficialNotifyAdapter extends RecyclerView.Adapter<OfficialNotifyHolder>{

        @Override
        public OfficialNotifyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflating with the parent and attachToRoot false gives the item RecyclerView layout
            // params without adding it to the parent yet.
            View itemView = OfficialNotifyActivity.this.getLayoutInflater().inflate(R.layout.item_official_notify, viewGroup, false);
            return new OfficialNotifyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OfficialNotifyHolder holder, int i) {
            // Loads the same avatar URL into every row with a circular crop, whatever the
            // position.
            CIImageLoader.with(holder.imgAvatar)
                    .load("http://cdn.example/avatar/default.png")
                    .circleCrop()
                    .into(holder.imgAvatar);
            holder.txtContent.setText("消息么我这是");
            holder.txtTime.setText("7月22日 上午10:44");

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Caches the three item views once per inflated row, so binding does not repeat findViewById.
     */
    static class OfficialNotifyHolder extends RecyclerView.ViewHolder{

        private ImageView imgAvatar;
        private TextView txtContent,txtTime;

        public OfficialNotifyHolder(View itemView) {
            super(itemView);

            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtTime  = itemView.findViewById(R.id.txt_time);

        }
    }
}
