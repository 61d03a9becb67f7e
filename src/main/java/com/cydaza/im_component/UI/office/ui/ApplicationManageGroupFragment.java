/*
 * Fragment for the group management screen: it inflates its two-pane layout and binds only the
 * back icon, with no listeners attached.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class ApplicationManageGroupFragment extends Fragment {
    private ImageView imgBack;
    /**
     * Not looked up in initView, so tvDone and list keep their default null after onCreateView.
     */
    private TextView tvDone;
    private ListView list;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_application_manage_group_twopanes,container,false);
        initView(view);
        return view;
    }

    private void initView(View view){
        // Only img_back is read from the inflated layout.
        imgBack = (ImageView) view.findViewById(R.id.img_back);
    }
}
