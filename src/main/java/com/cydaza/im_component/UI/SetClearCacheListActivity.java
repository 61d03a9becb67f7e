/*
 * Lists cached chat data per conversation, lets the user filter it by age with a spinner, and
 * deletes the directories of ticked entries. Three lists share the state. list holds every entity
 * fetched in initData, timeList is the filtered subset the adapter shows, and selectList holds the
 * ticked entries. Changing the filter or finishing a delete always empties selectList and resets
 * the select-all label, and channgeSelect keeps the delete label's count in step with selectList.
 */
package com.cydaza.im_component.UI;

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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMFileManageClient;
import com.cydaza.imsdk.moudule.im.model.IMCacheEntity;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 聊天文件清理
 */
public class SetClearCacheListActivity extends BaseActivity {
    ListView clearLv;
    Spinner clearSp;
    EaseTitleBar titleBar;
    ClearListAdapter adapter;
    TextView allTxt,deleteTxt;
    RelativeLayout bottom;
    /**
     * initData replaces this with the client's list. Deletions also remove entries here, so a
     * later filter change cannot bring deleted conversations back.
     */
    List<IMCacheEntity> list = new ArrayList<>();
    List<IMCacheEntity> timeList = new ArrayList<>();
    List<IMCacheEntity> selectList = new ArrayList<>();
    /**
     * Records which action the select-all label currently offers. It flips on each tap and is
     * reset to false wherever selectList is cleared.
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

    private void initView() {
        clearLv = (ListView) findViewById(R.id.list_clear);
        clearSp = (Spinner) findViewById(R.id.sp_clear);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        allTxt = (TextView) findViewById(R.id.txt_all);
        deleteTxt = (TextView) findViewById(R.id.txt_delete);
        bottom = (RelativeLayout) findViewById(R.id.llayout_bottom);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ClearListAdapter();
        clearLv.setAdapter(adapter);
        clearSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.times);

                // Each spinner choice, including the initial selection the spinner reports after
                // layout, rebuilds the shown list from the full one.
                channgeTime(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        allTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag picks the action, then the label is switched so the next tap offers the
                // opposite one.
                if(isSelectAll){
                    adapter.cancelAllSelect();
                    allTxt.setText("全选");
                    isSelectAll=false;
                }else{
                    adapter.selectAll();
                    allTxt.setText("取消全选");
                    isSelectAll=true;
                }
            }
        });

        deleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked there is nothing to delete, and the label is left unchanged.
                if(selectList.size()==0){
                    return;
                }
                // Removing entries from timeList and list while looping over selectList is fine,
                // because selectList itself is only cleared after the loop. Each ticked entity's
                // directory is deleted, and the entity is dropped from both the shown list and the
                // full list.
                for(IMCacheEntity entity:selectList){
                    IMFileManageClient.getInstance().deleteDir(entity.getDirPath());
                    timeList.remove(entity);
                    list.remove(entity);
                }
                adapter.notifyDataSetChanged();
                isSelectAll=false;
                allTxt.setText("全选");
                // The selection is emptied before channgeSelect so the delete label drops back to
                // a count of zero.
                selectList.clear();
                channgeSelect();
            }
        });
    }


    /**
     * Runs once from onCreate after initView, so the adapter and spinner already exist. timeList
     * starts as a full copy until the spinner filter runs, and the bottom bar is shown only when
     * at least one entity exists.
     */
    private void initData() {
        list = IMFileManageClient.getInstance().getCacheList();
        timeList.addAll(list);
        if(list.size()>0){
            bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换时间
     *
     * @param index
     */
    private void channgeTime(int index) {

        // timeList is rebuilt from scratch out of list, so entries deleted earlier stay gone.
        timeList.clear();

        int dex = 0;
        // Spinner positions 0 to 3 map to thresholds 0, 3, 6 and 12. Any other position leaves the
        // threshold at 0.
        switch (index) {
            case 0:
                dex = 0;
                break;
            case 1:
                dex = 3;
                break;
            case 2:
                dex = 6;
                break;
            case 3:
                dex = 12;
                break;
        }

        for (IMCacheEntity entity : list) {

            // TimeUtils.compareDate, with mode 1, compares the directory's last-modified time with
            // now, and the entity is kept when the result reaches the threshold. For example, at
            // position 2 an entity stays only if that result is 6 or more.
            int month = TimeUtils.compareDate(new File(entity.getDirPath()).lastModified(), System.currentTimeMillis(), 1);

            //判断时间
            if (month >= dex) {
                timeList.add(entity);
            }
        }
        // Ticked entries may now be hidden, so the selection and the select-all state are reset
        // together with the filter.
        selectList.clear();
        isSelectAll=false;
        allTxt.setText("全选");
        channgeSelect();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rewrites the delete label with the current number of ticked entries; it is called after
     * every change to selectList.
     */
    public void channgeSelect(){
        deleteTxt.setText("删除("+selectList.size()+")");
    }

    /**
     * Adapter over timeList only. It reads and writes the activity's selectList directly, so it
     * must be notified after either list changes.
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
            // Positions are used as ids, so an item's id changes whenever the filter or a delete
            // reshuffles timeList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in. The holder kept in the
            // view's tag spares repeated findViewById calls on reuse.
            ViewHodler mHodler = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_activity_clear_chat_file, null);
                mHodler = new ViewHodler();
                mHodler.check_btn = (CheckBox) convertView.findViewById(R.id.chk_btn);
                mHodler.avatar_img = (ImageView) convertView.findViewById(R.id.img_avatar);
                mHodler.clear_name = (TextView) convertView.findViewById(R.id.txt_clear_name);
                mHodler.clear_size = (TextView) convertView.findViewById(R.id.txt_clear_size);
                mHodler.warning_img = (ImageView) convertView.findViewById(R.id.img_warning);
                mHodler.check_btn.setChecked(true);
                convertView.setTag(mHodler);

            } else {
                mHodler = (ViewHodler) convertView.getTag();
            }

            mHodler.check_btn.setChecked(false);

            // The conversation id is shown when the name is null or empty, and the default avatar
            // drawable is used when the avatar URL is null or empty.
            final IMCacheEntity entity = (IMCacheEntity) getItem(position);
            mHodler.clear_name.setText(entity.getConverSationName()!=null&&entity.getConverSationName().length()!=0?
                    entity.getConverSationName():
                    entity.getConverSationId());
            mHodler.clear_size.setText(FileUtils.getFormatSize(entity.getSize()));
            if (entity.getConverSationAvatar() != null &&
                    entity.getConverSationAvatar().length() != 0) {
                ImageUtils.getInstance().showUrl(entity.getConverSationAvatar(),
                        R.drawable.def_user_avatar,
                        R.drawable.def_user_avatar,
                        mHodler.avatar_img);
            } else {
                mHodler.avatar_img.setImageResource(R.drawable.def_user_avatar);
            }

            // The tick is set from selectList before this row's new listener is attached, so a
            // recycled row's old listener, still bound to its previous entity, can fire here. The
            // isPressed check below ignores such programmatic changes.
            if (selectList.contains(entity)) {
                mHodler.check_btn.setChecked(true);
            } else {
                mHodler.check_btn.setChecked(false);
            }
            mHodler.check_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
            mHodler.warning_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("conversationId", entity.getConverSationId());

                }
            });

            return convertView;
        }

        /**
         * Ticks every entry currently shown, not the hidden ones in list, so a delete after
         * select-all only touches the current filter.
         */
        public void selectAll() {

            selectList.clear();
            selectList.addAll(timeList);
            notifyDataSetChanged();
            channgeSelect();
        }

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
