/*
 * A full-screen picker that lists area names read from the bundled area.json asset. onCreate sets
 * the screen orientation through ScreenUtils, then finds views, wires the buttons and finally
 * loads data, since initData needs the RecyclerView set up in initView. getArea parses the asset
 * with Gson into areaEntities. The inner adapter reads that list on every call, both for the row
 * count and for each row's text. Cancel closes the activity.
 */
package com.cydaza.im_component.UI.mine;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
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
     * getArea replaces this list as a whole, and MyAdapter reads it; before that it is empty, so
     * the count is 0.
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

    private void initView() {
        btnCancel = findViewById(R.id.txt_cancel);
        btnDone = findViewById(R.id.txt_done);
        tvLocatedPosition = findViewById(R.id.txt_located_position);
        recyclerView = findViewById(R.id.recycler_area);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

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

            }
        });

        tvLocatedPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initData() {

        // The list is loaded before the adapter is attached, so the first layout already sees
        // every entry; nothing calls notify after a later load.
        getArea();
        MyAdapter myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private void getArea() {
        // Lines are joined with no separator; JSON allows no raw newlines inside strings, so the
        // parsed result stays the same.
        StringBuilder str = new StringBuilder();
        //使用 AssetManager 关键类。
        AssetManager assetManager = getAssets();
        // try-with-resources closes the reader, and through it the asset stream, even when a read
        // throws; the bytes are decoded as UTF-8.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("area.json"), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                str.append(line);
            }
        } catch (IOException e) {
            // On a read error the exception is only printed, and parsing goes on with whatever
            // text was collected.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<AreaEntity> type at
        // runtime, so Gson builds AreaEntity elements rather than maps.
        Type type = new TypeToken<ArrayList<AreaEntity>>() {
        }.getType();
        areaEntities = gson.fromJson(str.toString(), type);

    }

    /**
     * An inner class, so it always reads the activity's current areaEntities field rather than a
     * copy.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.AreaHolder> {
        @NonNull
        @Override
        public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_area, parent, false);
            return new AreaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
            // position indexes straight into the parsed list, so row 0 shows the first JSON
            // element, row 1 the second, and so on.
            holder.tvArea.setText(areaEntities.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return areaEntities.size();
        }

        /**
         * Holds the row's views so binding a recycled row needs no further findViewById.
         */
        class AreaHolder extends RecyclerView.ViewHolder {

            private TextView tvArea;
            private TextView tvSelect;

            AreaHolder(@NonNull View itemView) {
                super(itemView);
                tvArea = itemView.findViewById(R.id.txt_area);
                tvSelect = itemView.findViewById(R.id.txt_select);
            }
        }
    }

}
