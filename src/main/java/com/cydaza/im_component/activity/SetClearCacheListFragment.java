/*
 * Lists cached conversation directories, lets the user filter them by age with a spinner, tick
 * entries, and delete the ticked directories. Three lists share state: list holds every entry from
 * IMFileManageClient, timeList is the filtered subset the adapter shows, and selectList holds the
 * ticked entries counted on the delete button. onCreateView calls initView before initData; this
 * order works because the adapter only reads timeList when the ListView asks for rows. Changing
 * the filter, toggling select-all and deleting each clear or rebuild selectList and then refresh
 * the delete label through channgeSelect.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.client.IMFileManageClient;
import com.cydaza.imsdk.model.IMCacheEntity;
import com.cydaza.imsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetClearCacheListFragment extends Fragment {
    ListView clear_lv;
    Spinner clear_sp;
    EaseTitleBar titleBar;
    TextView all_tv;
    TextView delete_tv;
    ClearListAdapter adapter;
    /**
     * Every cache entry from IMFileManageClient. initData replaces it, and after that it only
     * shrinks when entries are deleted.
     */
    List<IMCacheEntity> list = new ArrayList<>();
    /**
     * The subset of list that passes the current age filter. The adapter counts and draws this
     * list.
     */
    List<IMCacheEntity> timeList = new ArrayList<>();
    /**
     * Entries the user has ticked. It stays within timeList because a filter change clears it and
     * select-all copies timeList into it.
     */
    List<IMCacheEntity> selectList = new ArrayList<>();
    /**
     * Decides whether the next tap on all_tv selects every visible entry or clears the selection.
     */
    boolean isSelectAll = false;//是否全选

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View mView = inflater.inflate(R.layout.activity_clear_chat_file_twopanes, null);
        initView(mView);
        initData();
        return mView;
    }

    private void initView(View view) {
        clear_lv = view.findViewById(R.id.clear_lv);
        clear_sp = view.findViewById(R.id.clear_sp);
        titleBar = view.findViewById(R.id.title_bar);
        all_tv = view.findViewById(R.id.all_tv);
        delete_tv = view.findViewById(R.id.delete_tv);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adapter = new ClearListAdapter();
        clear_lv.setAdapter(adapter);
        clear_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] times = getResources().getStringArray(R.array.times);
                // 当前显示的条目的文字
                channgeTime(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        all_tv.setOnClickListener(new View.OnClickListener() {//全选
            @Override
            public void onClick(View view) {
                // all_tv works as a toggle. The flag and the label flip together, so the next tap
                // does the opposite.
                if (isSelectAll) {
                    adapter.cancelAllSelect();
                    all_tv.setText("全选");
                    isSelectAll = false;
                } else {
                    adapter.selectAll();
                    all_tv.setText("取消全选");
                    isSelectAll = true;
                }
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {//删除选中的会话文件
            @Override
            public void onClick(View view) {
                // With nothing ticked, the tap does nothing and leaves the label and the flag
                // unchanged.
                if (selectList.size() == 0) {
                    return;
                }
                // The directory of each ticked entry is deleted through IMFileManageClient. The
                // entry is then dropped from both the visible list and the full list, so a later
                // filter change cannot show it again.
                for (IMCacheEntity cacheEntity : selectList) {
                    IMFileManageClient.getInstance().deleteDir(cacheEntity.getDirPath());
                    timeList.remove(cacheEntity);
                    list.remove(cacheEntity);
                }
                adapter.notifyDataSetChanged();
                // Afterwards the selection is emptied and select-all is reset, so the delete label
                // goes back to 删除(0).
                isSelectAll = false;
                all_tv.setText("全选");
                selectList.clear();
                channgeSelect();
            }
        });
    }

    /**
     * Takes the client's cache list as the full set and starts the visible list as an unfiltered
     * copy of it.
     */
    private void initData() {
        list = IMFileManageClient.getInstance().getCacheList();
        timeList.addAll(list);
        list.size();
    }


    /**
     * Rebuilds timeList from list. An entry is kept when TimeUtils.compareDate, given the
     * directory's last-modified time and now, returns at least the threshold. Spinner positions 0
     * to 3 map to thresholds 0, 3, 6 and 12, and any other position keeps 0. Example: position 2
     * gives a threshold of 6, so an entry whose difference comes back as 4 is hidden and one at 7
     * is shown.
     */
    private void channgeTime(int position) {
        timeList.clear();
        int selectT = 0;
        switch (position) {
            case 0:
                selectT = 0;
                break;
            case 1:
                selectT = 3;
                break;
            case 2:
                selectT = 6;
                break;
            case 3:
                selectT = 12;
                break;
        }
        for (IMCacheEntity cacheEntity : list) {
            long compareMonth = TimeUtils.compareDate(new File(cacheEntity.getDirPath()).lastModified(),System.currentTimeMillis(),1);
            if (compareMonth >= selectT) {
                timeList.add(cacheEntity);
            }
        }
        // The selection is dropped because ticked entries may now be filtered out of view.
        selectList.clear();
        isSelectAll = false;
        all_tv.setText("全选");
        channgeSelect();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the number of ticked entries on the delete button; for example, three ticked entries
     * give 删除(3).
     */
    public void channgeSelect() {
        delete_tv.setText("删除(" + selectList.size() + ")");
    }

    /**
     * Draws the rows of timeList and keeps each checkbox in step with selectList.
     */
    class ClearListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return timeList.size();
        }

        @Override
        public Object getItem(int position) {
            return timeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a row's views through the ViewHodler stored as the view tag, and inflates a
            // new row only when no recycled view is passed in.
            ViewHodler viewHodler = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.activity_clear_chat_file_item, null);
                viewHodler = new ViewHodler();
                viewHodler.check_btn = convertView.findViewById(R.id.check_btn);
                viewHodler.avatar_img = convertView.findViewById(R.id.avatar_img);
                viewHodler.clear_name = convertView.findViewById(R.id.clear_name);
                viewHodler.clear_size = convertView.findViewById(R.id.clear_size);
                viewHodler.warning_img = convertView.findViewById(R.id.warning_img);
                viewHodler.check_btn.setChecked(true);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            viewHodler.check_btn.setChecked(false);
            final IMCacheEntity entity = (IMCacheEntity) getItem(position);
            // Shows the conversation name, or the conversation id when the name is null or empty.
            viewHodler.clear_name.setText(entity.getConverSationName() != null && entity.getConverSationName().length() != 0 ? entity.getConverSationName() : entity.getConverSationId());
            viewHodler.clear_size.setText(FileUtils.getFormatSize(entity.getSize()));
            // Loads the avatar URL when there is one. Otherwise the default avatar is set
            // directly, which replaces any image left on a recycled row.
            if (entity.getConverSationAvatar() != null && entity.getConverSationAvatar().length() != 0) {
                ImageUtils.getInstance().showUrl(entity.getConverSationAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, viewHodler.avatar_img);
            } else {
                viewHodler.avatar_img.setImageResource(R.drawable.ease_default_avatar);
            }
            // The tick comes from selectList membership (by equals), not from the recycled view,
            // so scrolling cannot move ticks between rows.
            if (selectList.contains(entity)) {
                viewHodler.check_btn.setChecked(true);
            } else {
                viewHodler.check_btn.setChecked(false);
            }
            viewHodler.check_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only taps count. The setChecked calls made while binding a recycled row fire
                    // the listener left from that row's previous entry, and without this check
                    // they would add or remove the wrong entry.
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            selectList.add(entity);
                        } else {
                            selectList.remove(entity);
                        }
                        channgeSelect();
                    }
                }
            });
            viewHodler.warning_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("conversationId", entity.getConverSationId());
                }
            });
            return convertView;
        }

        /**
         * 全选
         */
        public void selectAll() {
            // Replaces the selection with every visible entry, then redraws the rows so each
            // checkbox shows as ticked.
            selectList.clear();
            selectList.addAll(timeList);
            notifyDataSetChanged();
            channgeSelect();
        }

        /**
         * 取消全选
         */
        public void cancelAllSelect() {
            selectList.clear();
            channgeSelect();
            notifyDataSetChanged();
        }

        class ViewHodler {
            CheckBox check_btn;
            ImageView avatar_img;
            TextView clear_name;
            TextView clear_size;
            ImageView warning_img;
        }
    }

}
