/*
 * Full-screen activity that lists region names read from the bundled area.json asset. onCreate
 * sets the screen direction through ScreenUtils, inflates the layout, then binds views, installs
 * click handlers and loads the data. The JSON is parsed synchronously on the calling thread into
 * areaEntities. Only after that is the adapter attached, so the first layout already sees the
 * loaded list. Cancel simply closes the activity.
 */
package com.cydaza.im_component.activity.mine;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.AreaEntity;
import com.cydaza.im_component.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MineSetAreaActivity extends BaseActivity {

    private TextView btnCancel;
    private TextView btnDone;
    private TextView tvLocatedPosition;
    private RecyclerView recyclerView;

    /**
     * Starts empty and getArea replaces it wholesale. The adapter reads this field on every call,
     * so swapping the list later would also need a notify call on the adapter.
     */
    List<AreaEntity> areaEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_set_area);
        initView();
        initListener();
        initData();
    }

    //初始化控件
    private void initView() {
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnDone = (TextView) findViewById(R.id.btn_done);
        tvLocatedPosition = (TextView) findViewById(R.id.tv_located_position);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_area);

        // A vertical LinearLayoutManager gives a single scrolling column of area rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    //初始化监听
    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 修改地区
            }
        });
        tvLocatedPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 自动定位地址
            }
        });
    }

    //初始化数据
    private void initData() {
        // getArea has to finish before the adapter is created, because getItemCount reads
        // areaEntities as soon as the RecyclerView lays out.
        getArea();
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
    }

    //获取地区信息
    private void getArea() {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        // try-with-resources closes the reader and the asset stream on every path. readLine drops
        // line breaks, which JSON tolerates because raw breaks can only appear between tokens.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("area.json"), "utf-8"))) {
            String line;
            while ((line = bufferedReader.readLine()) != null)
                stringBuilder.append(line);
        } catch (IOException e) {
            // On an IOException the trace is printed, and parsing still runs on whatever text was
            // read before the failure.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds AreaEntity objects rather than maps.
        Type type = new TypeToken<ArrayList<AreaEntity>>(){}.getType();
        areaEntities = gson.fromJson(stringBuilder.toString(), type);
    }

    //recyclerViewAdapter
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.AreaHolder>{

        @NonNull
        @Override
        public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_area, parent, false);
            return new MyAdapter.AreaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
            // Each row shows the name of the entity at its position in areaEntities.
            holder.tvArea.setText(areaEntities.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // Row count follows the list directly; for example, a file holding 34 entries yields
            // 34 rows.
            return areaEntities.size();
        }

        //自定义viewHolder
        class AreaHolder extends RecyclerView.ViewHolder{
            private TextView tvArea;
            private TextView tvSelect;

            /**
             * Looks up both row views once per holder, so binding does not repeat findViewById.
             */
            AreaHolder(View itemView) {
                super(itemView);
                tvArea = (TextView) itemView.findViewById(R.id.tv_area);
                tvSelect = (TextView) itemView.findViewById(R.id.tv_select);
            }
        }
    }
}
