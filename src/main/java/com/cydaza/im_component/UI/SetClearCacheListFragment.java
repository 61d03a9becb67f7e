/*
 * Fragment that lists cached chat data per conversation, filters it by age through a spinner, and
 * deletes the directories of ticked entries; its views are built in onCreateView. list keeps every
 * entity from IMFileManageClient, timeList is the filtered subset the adapter reads, and
 * selectList holds the ticked entries. A filter change or a finished delete always clears
 * selectList and resets the select-all label, and channgeSelect keeps the delete count in step
 * with selectList.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMFileManageClient;
import com.cydaza.imsdk.moudule.im.model.IMCacheEntity;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description  聊天文件清理
 */
public class SetClearCacheListFragment extends Fragment {
    private ListView clearListView;
    private Spinner clearSp;
    private EaseTitleBar titleBar;
    private ClearListAdapter adapter;
    private TextView allTxt,deleteTxt;
    /**
     * Swapped for the client's list in initData. Deleted entries are removed from it, so
     * re-filtering cannot show them again.
     */
    private List<IMCacheEntity> list = new ArrayList<>();
    private List<IMCacheEntity> timeList = new ArrayList<>();
    private List<IMCacheEntity> selectList = new ArrayList<>();
    /**
     * Tells the select-all click which action to perform next. It is set back to false wherever
     * selectList is emptied.
     */
    boolean isSelectAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clear_chat_file_twopanes, null);

        // Views and the adapter must exist before initData fills the lists that the adapter and
        // the spinner callback read.
        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        clearListView = (ListView) view.findViewById(R.id.list_clear);
        clearSp = (Spinner) view.findViewById(R.id.sp_clear);
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        allTxt = (TextView) view.findViewById(R.id.txt_all);
        deleteTxt = (TextView) view.findViewById(R.id.txt_delete);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        adapter = new ClearListAdapter();
        clearListView.setAdapter(adapter);
        clearSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.times);

                // Every spinner choice, including the first one it reports after layout, rebuilds
                // timeList from list.
                channgeTime(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        allTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action follows the flag, and the label is then switched to offer the other
                // action on the next tap.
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
                // An empty selection makes delete a no-op, leaving the lists and labels untouched.
                if(selectList.size()==0){
                    return;
                }
                // selectList is only read during the loop and cleared afterwards, so removing from
                // timeList and list here does not disturb the iteration. Each directory is deleted
                // through the client before its entity is dropped.
                for(IMCacheEntity entity:selectList){
                    IMFileManageClient.getInstance().deleteDir(entity.getDirPath());
                    timeList.remove(entity);
                    list.remove(entity);
                }
                adapter.notifyDataSetChanged();
                isSelectAll=false;
                allTxt.setText("全选");
                // Cleared before channgeSelect so the delete label shows zero again.
                selectList.clear();
                channgeSelect();
            }
        });
    }


    /**
     * timeList starts as a copy of everything fetched; the spinner callback narrows it later.
     */
    private void initData() {
        list = IMFileManageClient.getInstance().getCacheList();
        timeList.addAll(list);
        if(list.size()>0){

        }
    }

    /**
     * 切换时间
     *
     * @param index
     */
    private void channgeTime(int index) {

        // The filter always starts again from the full list, so earlier deletions are respected.
        timeList.clear();

        int dex = 0;
        // Positions 0, 1, 2 and 3 give thresholds of 0, 3, 6 and 12; an unmatched position keeps
        // the threshold at 0.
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

            // Each directory's last-modified time is passed with now and mode 1 to
            // TimeUtils.compareDate, and entries whose result is at least the threshold are kept.
            // With position 3 the result must be 12 or more.
            int month = TimeUtils.compareDate(new File(entity.getDirPath()).lastModified(), System.currentTimeMillis(),1);

            //判断时间
            if (month >= dex) {
                timeList.add(entity);
            }
        }
        // The selection is dropped along with the old filter because ticked rows may no longer be
        // visible.
        selectList.clear();
        isSelectAll=false;
        allTxt.setText("全选");
        channgeSelect();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the number of ticked entries in the delete label; every path that changes selectList
     * calls this afterwards.
     */
    public void channgeSelect(){
        deleteTxt.setText("删除("+selectList.size()+")");
    }

    /**
     * Reads only timeList for its rows and updates the fragment's selectList from row check boxes.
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
            // The position serves as the id, so ids are not stable across filter changes or
            // deletions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is given, and the holder in the tag
            // is reused otherwise.
            ViewHodler mHodler = null;
            if (convertView == null) {
                // Uses the hosting activity's context; getActivity() returns null while the
                // fragment is detached.
                convertView = LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.item_activity_clear_chat_file, null);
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

            // Falls back to the conversation id when the name is null or empty, and to the default
            // avatar drawable when the avatar URL is.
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

            // The tick is restored before the new listener replaces the recycled row's old one,
            // which may still fire for its previous entity. The isPressed check below skips those
            // non-touch changes.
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
         * Selects only what timeList currently shows, so a following delete is limited to the
         * active filter.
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
