/*
 * Inflates a two-pane layout for setting a tag and stores references to its cancel and confirm
 * labels, the name field, the add label, the count label and the list.
 */
package com.cydaza.im_component.activity.office.ui;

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
    private TextView setTagCancel;
    private TextView setTagSure;
    private EditText setTagName;
    private TextView setTagAdd;
    private TextView setTagNum;
    private ListView setTagList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view to container.
        // Passing container still resolves the root layout parameters against it.
        view = inflater.inflate(R.layout.work_circle_set_tag_twopanes,container,false);
        initView(view);
        return view;
    }

    /**
     * Runs on each onCreateView, so after the view is recreated the fields point at the new
     * hierarchy rather than the old one.
     */
    private void initView(View view) {
        setTagCancel = view.findViewById(R.id.set_tag_cancel);
        setTagSure = view.findViewById(R.id.set_tag_sure);
        setTagName = view.findViewById(R.id.set_tag_name);
        setTagAdd = view.findViewById(R.id.set_tag_add);
        setTagNum = view.findViewById(R.id.set_tag_num);
        setTagList = view.findViewById(R.id.set_tag_list);
    }
}
