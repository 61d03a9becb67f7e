/*
 * Inflates the two-pane set-tag screen and binds its cancel and confirm texts, tag-name input,
 * add-tag text, member-count text and tag list to fields; onCreateView calls initView right after
 * inflating, so each lookup runs against the new tree.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class WorkCircleSetTagFragment extends Fragment {

    private View view;
    private TextView setTagCancel;//左上角取消
    private TextView setTagSure;//右上角确定
    private EditText setTagName;//标签名
    private TextView setTagAdd;//新增标签
    private TextView setTagNum;//标签人数
    private ListView setTagList;//标签列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // returned view, so attachToRoot stays false.
        view=inflater.inflate(R.layout.fragment_work_circle_set_tag_twopanes, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        //全部的view
        setTagCancel=(TextView) view.findViewById(R.id.txt_set_tag_cancel);
        setTagSure=(TextView) view.findViewById(R.id.txt_set_tag_sure);
        setTagName=(EditText) view.findViewById(R.id.edt_set_tag_name);
        setTagAdd=(TextView) view.findViewById(R.id.txt_set_tag_add);
        setTagNum=(TextView) view.findViewById(R.id.txt_set_tag_num);
        setTagList=(ListView) view.findViewById(R.id.list_set_tag);
    }

}
