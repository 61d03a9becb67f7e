/*
 * Two-pane counterpart of the area picker: it lists region names from the bundled area.json asset
 * inside a fragment. onCreateView inflates the twopanes layout, binds the views, installs click
 * handlers and loads the list, in that order. The asset is parsed synchronously into areaEntities
 * before the adapter is attached, so the first layout sees the full list. Cancel does not remove
 * the fragment; it posts an EventBus message and leaves the reaction to its subscribers.
 */
package com.cydaza.im_component.activity.mine;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.beans.EventBusMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.AreaEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineSetAreaFragment extends Fragment {

    private View view;
    private TextView btnCancel;
    private TextView btnDone;
    private TextView tvLocatedPosition;
    private RecyclerView recyclerView;

    /**
     * Starts empty and getArea replaces it. The adapter reads this field on each call, so
     * replacing it later would also need a notify call on the adapter.
     */
    List<AreaEntity> areaEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.activity_mine_set_area_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    //初始化控件
    private void initView(View view) {
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnDone = (TextView) view.findViewById(R.id.btn_done);
        tvLocatedPosition = (TextView) view.findViewById(R.id.tv_located_position);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_area);

        // getContext() is available here because onCreateView only runs while the fragment is
        // attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    //初始化监听
    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a message with the strings "MineSetSexFragment", "mineinfo_layout_more"
                // and an empty string on the default bus. The fragment stays in place until a
                // subscriber reacts.
                EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment", "mineinfo_layout_more", ""));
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
        // getArea runs first so that getItemCount already sees the parsed list when the adapter is
        // attached.
        getArea();
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
    }

    //获取地区信息
    private void getArea() {
        StringBuilder stringBuilder = new StringBuilder();
        // The host activity supplies the assets; it is present during onCreateView. This is the
        // same area.json that MineSetAreaActivity reads.
        AssetManager assetManager = getActivity().getAssets();
        // try-with-resources closes the reader and the stream on every path. Joining lines without
        // their breaks is harmless for JSON, because raw breaks only occur between tokens.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("area.json"), "utf-8"))) {
            String line;
            while ((line = bufferedReader.readLine()) != null)
                stringBuilder.append(line);
        } catch (IOException e) {
            // If reading fails, the trace is printed and Gson parses whatever text was gathered
            // before the failure.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic list type at runtime, so each element becomes an
        // AreaEntity.
        Type type = new TypeToken<ArrayList<AreaEntity>>(){}.getType();
        areaEntities = gson.fromJson(stringBuilder.toString(), type);
    }

    //recyclerViewAdapter
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.AreaHolder>{

        @NonNull
        @Override
        public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent but with attachToRoot false, so the row gets RecyclerView
            // layout params and RecyclerView adds it itself.
            View view = getLayoutInflater().inflate(R.layout.item_area, parent, false);
            return new MyAdapter.AreaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
            // Only the area name is written into the row.
            holder.tvArea.setText(areaEntities.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // One row per parsed entry; an asset with 34 entries gives 34 rows.
            return areaEntities.size();
        }

        //自定义viewHolder
        class AreaHolder extends RecyclerView.ViewHolder{
            private TextView tvArea;
            private TextView tvSelect;

            /**
             * Both row views are found once, when the holder is created, and reused on every bind.
             */
            AreaHolder(View itemView) {
                super(itemView);
                tvArea = (TextView) itemView.findViewById(R.id.tv_area);
                tvSelect = (TextView) itemView.findViewById(R.id.tv_select);
            }
        }
    }
}
