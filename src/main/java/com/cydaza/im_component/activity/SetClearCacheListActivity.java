/*
 * Lists the cached chat files grouped per conversation so the user can pick entries and delete
 * their directories. All entries are kept in one list, a time-filtered copy drives the adapter,
 * and the user's checked picks form a third list. The spinner rebuilds the filtered copy and
 * resets the selection. The delete button removes each picked directory through the file client
 * and drops those entries from both lists. The inner adapter reads these outer lists directly, so
 * every change to them must be followed by notifyDataSetChanged.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.client.IMFileManageClient;
import com.cydaza.imsdk.model.IMCacheEntity;
import com.cydaza.imsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetClearCacheListActivity extends BaseActivity {

    ClearListAdapter adapter;
    TextView all_tv;
    TextView delete_tv;
    Spinner clear_sp;
    ListView clear_lv;
    EaseTitleBar titleBar;
    RelativeLayout bottom;

    /**
     * All cache entries; initData replaces this reference with the client's list.
     */
    List<IMCacheEntity> list = new ArrayList<>();
    /**
     * Entries that pass the current age filter; this is what the adapter shows and what "select
     * all" copies.
     */
    List<IMCacheEntity> timeList = new ArrayList<>();
    /**
     * Entries the user has checked; the delete count label shows its size.
     */
    List<IMCacheEntity> selectList = new ArrayList<>();
    /**
     * Drives the label of the select-all toggle; it is reset to false whenever the selection is
     * cleared elsewhere.
     */
    boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_clear_chat_file);
        initView();
        initData();
    }

    private void initView(){
        clear_lv = findViewById(R.id.clear_lv);
        clear_sp = findViewById(R.id.clear_sp);
        titleBar = findViewById(R.id.title_bar);
        all_tv = findViewById(R.id.all_tv);
        delete_tv = findViewById(R.id.delete_tv);
        bottom = findViewById(R.id.bottom);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Attached before initData fills the lists, so the first rendering relies on a later
        // notifyDataSetChanged.
        adapter = new ClearListAdapter();
        clear_lv.setAdapter(adapter);

        clear_sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.times);
                // The spinner position selects the age threshold and refilters the visible list.
                channgeTime(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /**
         * 全选操作
         */
        all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between selecting every visible entry and clearing the selection, and
                // keeps the label in step with the flag.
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

        /**
         * 删除已选择的聊天文件
         */
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to delete when no entry is checked.
                if (selectList.size() == 0)
                    return;
                // Deletes each picked directory from disk and removes the entry from both the
                // filtered and the full list, so a later time filter cannot bring it back.
                for (IMCacheEntity imCacheEntity : selectList) {
                    IMFileManageClient.getInstance().deleteDir(imCacheEntity.getDirPath());
                    timeList.remove(imCacheEntity);
                    list.remove(imCacheEntity);
                }
                adapter.notifyDataSetChanged();
                // After a delete the selection is empty, so the select-all state and the count
                // label are reset to match.
                isSelectAll = false;
                all_tv.setText("全选");
                selectList.clear();
                channgeSelect();
            }
        });

    }

    private void initData(){
        // Takes the client's list as the full set and copies it into the visible list; the bottom
        // action bar is shown only when there is at least one entry.
        list = IMFileManageClient.getInstance().getCacheList();
        timeList.addAll(list);
        if (list.size() > 0) {
            bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换时间
     */
    private void channgeTime(int index) {
        // The visible list is rebuilt from the full list each time, so switching between filters
        // never loses entries.
        timeList.clear();
        int month = 0;
        // Maps spinner positions 0 to 3 onto thresholds of 0, 3, 6 and 12; any other position
        // keeps 0.
        switch (index) {
            case 0:
                month = 0;
                break;
            case 1:
                month = 3;
                break;
            case 2:
                month = 6;
                break;
            case 3:
                month = 12;
                break;
        }
        for (IMCacheEntity imCacheEntity : list) {
            // Compares the directory's last-modified time with now using TimeUtils mode 1; the
            // result is checked against the month threshold.
            long android = TimeUtils.compareDate(new File(imCacheEntity.getDirPath()).lastModified(), System.currentTimeMillis(), 1);

            // Keeps entries whose value is at least the threshold; for example, position 2 keeps a
            // value of 7 and drops a value of 4.
            if (android >= month) {
                timeList.add(imCacheEntity);
            }
        }
        // A new filter clears the selection and the select-all state, so hidden entries cannot
        // stay selected and be deleted.
        selectList.clear();
        isSelectAll = false;
        all_tv.setText("全选");
        channgeSelect();
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换选择
     */
    public void channgeSelect() {
        delete_tv.setText("删除(" + selectList.size() + ")");
    }


    /**
     * Binds rows from timeList and reads and writes the outer selectList when a checkbox is
     * toggled.
     */
    class ClearListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count follows the filtered list, not the full list.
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
            ViewHodler hodler;
            // Inflates a row and caches its child views in a holder only when no recycled view is
            // given; otherwise the holder is reused from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_clear_chat_file_item,null);
                hodler = new ViewHodler();
                hodler.check_btn = convertView.findViewById(R.id.check_btn);
                hodler.avatar_img = convertView.findViewById(R.id.avatar_img);
                hodler.clear_name = convertView.findViewById(R.id.clear_name);
                hodler.clear_size = convertView.findViewById(R.id.clear_size);
                hodler.warning_img = convertView.findViewById(R.id.warning_img);
                hodler.check_btn.setChecked(true);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            hodler.check_btn.setChecked(false);
            final IMCacheEntity entity = (IMCacheEntity) getItem(position);
            // An empty or null conversation name falls back to the conversation id.
            String name = entity.getConverSationName();
            if (name == null || name.length() == 0){
                name = entity.getConverSationId();
            }
            hodler.clear_name.setText(name);
            hodler.clear_size.setText(FileUtils.getFormatSize(entity.getSize()));
            String url = entity.getConverSationAvatar();
            // Loads the avatar from its URL with the default avatar as placeholder and error
            // image; with no URL the default is set directly.
            if (url != null && url.length() != 0) {
                ImageUtils.getInstance().showUrl(url, R.drawable.ease_default_avatar,
                        R.drawable.ease_default_avatar, hodler.avatar_img);
            } else {
                hodler.avatar_img.setImageResource(R.drawable.ease_default_avatar);
            }
            // The checkbox state comes from selectList, so recycled rows show the right state for
            // the entry now bound.
            if (selectList.contains(entity)) {
                hodler.check_btn.setChecked(true);
            } else {
                hodler.check_btn.setChecked(false);
            }
            // A new listener is attached on each bind so that it captures the entity currently in
            // this row.
            hodler.check_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked during binding runs before the listener is replaced, which could
                    // otherwise change the previous entity's selection; isPressed limits changes
                    // to real taps.
                    if (buttonView.isPressed()){    // 只响应用户点击，忽略代码中的 setChecked
                            if (isChecked) {
                                selectList.add(entity);
                            }else {
                                selectList.remove(entity);
                            }
                            channgeSelect();
                    }
                }
            });
            hodler.warning_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("conversationId", entity.getConverSationId());

                } });
            return convertView;
        }
        // 全选
        public void selectAll() {
            // Selects only the entries visible under the current filter, replacing any earlier
            // picks.
            selectList.clear();
            selectList.addAll(timeList);
            notifyDataSetChanged();
            channgeSelect();
        }
        // 取消全选
        public void cancelAllSelect() {
            // Clears every pick and refreshes both the count label and the checkboxes.
            selectList.clear();
            channgeSelect();
            notifyDataSetChanged();
        }
        class ViewHodler {
            CheckBox check_btn; ImageView avatar_img; TextView clear_name; TextView clear_size; ImageView warning_img;
        }
    }

}
