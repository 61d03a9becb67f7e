/*
 * The two-pane version of the area picker: it lists area names parsed from the area.json asset
 * inside a fragment, and reports cancel through the EventBus instead of finishing an activity.
 * onCreateView inflates the layout, finds views, wires listeners, then loads data and attaches the
 * adapter; the last step needs the RecyclerView that initView set up. getArea fills areaEntities,
 * and the inner adapter reads that field for its count and row text. The asset is opened through
 * the host activity, which is present because onCreateView runs only while the fragment is
 * attached.
 */
package com.cydaza.im_component.UI.mine;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.AreaEntity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineSetAreaFragment extends Fragment {

    private TextView btnCancel;
    private TextView btnDone;
    private TextView tvLocatedPosition;
    private RecyclerView recyclerView;
    private View view;

    /**
     * getArea replaces this list as a whole and the adapter reads it; it starts empty, giving a
     * count of 0 until then.
     */
    List<AreaEntity> areaEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager inserts the returned view into container.
        view = inflater.inflate(R.layout.activity_mine_set_area_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }


    private void initView(View v) {
        btnCancel = v.findViewById(R.id.txt_cancel);
        btnDone = v.findViewById(R.id.btn_done);
        tvLocatedPosition = v.findViewById(R.id.txt_located_position);
        recyclerView = v.findViewById(R.id.recycler_area);
        // The fragment is attached during onCreateView, so getContext() returns the host's context
        // here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the sender tag "MineSetSexFragment" with the action "mineinfo_layout_more"
                // and an empty payload; the pane change that follows belongs to whatever
                // subscribes.
                EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment",
                        "mineinfo_layout_more", ""));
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
        // Parsing runs before setAdapter so the first layout sees the full list; nothing notifies
        // the adapter afterwards.
        getArea();
        MineSetAreaFragment.MyAdapter myAdapter = new MineSetAreaFragment.MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private void getArea() {
        // Lines are concatenated without newlines, which leaves valid JSON unchanged in meaning.
        StringBuilder str = new StringBuilder();
        //使用 AssetManager 关键类。
        AssetManager assetManager = getActivity().getAssets();
        // The reader and the asset stream are closed automatically, also on error; the bytes are
        // read as UTF-8.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("area.json"), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                str.append(line);
            }
        } catch (IOException e) {
            // A read failure is only printed, and Gson then parses whatever text was gathered
            // before it.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The TypeToken subclass carries the full generic list type to Gson, so each element
        // becomes an AreaEntity.
        Type type = new TypeToken<ArrayList<AreaEntity>>() {
        }.getType();
        areaEntities = gson.fromJson(str.toString(), type);

    }

    /**
     * An inner class, so it reads the fragment's areaEntities field directly on every count and
     * bind call.
     */
    private class MyAdapter extends RecyclerView.Adapter<MineSetAreaFragment.MyAdapter.AreaHolder> {
        @NonNull
        @Override
        public MineSetAreaFragment.MyAdapter.AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_area, parent, false);
            return new MineSetAreaFragment.MyAdapter.AreaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MineSetAreaFragment.MyAdapter.AreaHolder holder, int position) {
            // The adapter position maps one-to-one onto the parsed list order, e.g. position 2
            // shows the third JSON element's name.
            holder.tvArea.setText(areaEntities.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return areaEntities.size();
        }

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
