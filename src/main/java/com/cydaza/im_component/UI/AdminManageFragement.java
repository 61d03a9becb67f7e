/*
 * Sets up the group admin management panel. onCreateView inflates the layout against its container
 * without attaching it, binds the list, the management area, the add layout and the done button,
 * and gives the list a nested adapter. The adapter counts rows from its list field and builds each
 * row from item_admin_manage. It keeps each row's views in a ViewHolder stored as the row's tag,
 * so recycled rows skip the lookups. While the adapter's list field is null, getCount returns zero
 * and the ListView requests no rows.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

import java.util.List;

/**管理员管理界面
 */
public class AdminManageFragement extends Fragment {


    /**
     * 管理员列表
     */
    private ListView listView;
    /**
     * 管理员管理区域
     */
    private RelativeLayout adminManageArea;
    /**
     * 添加管理员的布局
     */
    private LinearLayout adminManageAdd;
    /**
     * 管理员管理完成按钮
     */
    private Button adminManageDone;

    private adapter adaper;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container supplies layout parameters but the view is not
        // added to it here; the fragment system adds it after onCreateView returns.
        view = inflater.inflate(R.layout.fragment_group_admin_manage_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        listView = (ListView)view.findViewById(R.id.list_admin_manege);
        adminManageArea = (RelativeLayout) view.findViewById(R.id.rlayout_admin_manege_area);
        adminManageAdd = (LinearLayout)view.findViewById(R.id.llayout_admin_manege_add);
        adminManageDone = (Button)view.findViewById(R.id.btn_admin_manege_done);
        // The ListView asks for getCount as soon as the adapter is set. The null check in getCount
        // keeps the count at zero while list is unset.
        adaper = new adapter();
        listView.setAdapter(adaper);
     }

    private void initListener() {

    }

    private void initData() {



    }

    /**
     * Static, so it holds no reference to the fragment; its list and inflater fields are its only
     * state.
     */
    public static class adapter extends BaseAdapter{
        private List list;
        @Override
        public int getCount() {
            // A null list counts as zero rows; otherwise the count is the list's size, e.g. 3
            // admins give 3 rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Throws for any position outside 0..size-1, as List.get does.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when rows are added or
            // removed.
            return position;
        }
        private LayoutInflater inflater;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A null convertView means no recycled row is available. A new row is inflated, its
            // five views are looked up once and stored as the tag. A recycled row reuses the
            // holder from its tag instead.
            if(convertView == null){
                viewHolder = new ViewHolder();
                // Inflating with a null parent means root layout parameters from item_admin_manage
                // are not applied.
                convertView = inflater.inflate(R.layout.item_admin_manage, null);
                viewHolder.tvWord = (TextView)convertView.findViewById(R.id.txt_admin_manege_word);
                viewHolder.tvImage = (ImageView)convertView.findViewById(R.id.img_admin_manege_avatar);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.txt_admin_manege_name);
                viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.txt_admin_manege_position);
                viewHolder.tvCheck = (CheckBox) convertView.findViewById(R.id.chk_admin_manege_check);

                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
        /**
         * One instance per inflated row, attached to that row as its tag.
         */
        private class ViewHolder{
            private TextView tvWord;
            private ImageView tvImage;
            private TextView tvName;
            private TextView tvPosition;
            private CheckBox tvCheck;



        }
    }
}
