/*
 * Inflates the application management screen and looks up its group and application sections. It
 * also finds the rename and remove controls for the work and office groups, and the two
 * RecyclerViews for those groups. Only the view lookup runs in onCreateView; no listeners or
 * adapters are attached.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;

public class ApplicationManageFragment extends Fragment {

    private View view;
    private LinearLayout manageGroup;
    private LinearLayout manageApplication;
    private TextView renameWork;
    private TextView removeWork;
    private RecyclerView workList;
    private TextView renameOffice;
    private TextView removeOffice;
    private RecyclerView officeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_application_manage_twopanes, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // The generic findViewById needs no casts here. If the layout has a different view type
        // for one of these ids, the assignment fails with a ClassCastException.
        manageGroup = view.findViewById(R.id.manage_group);
        manageApplication = view.findViewById(R.id.manage_application);
        renameWork = view.findViewById(R.id.rename_work);
        removeWork = view.findViewById(R.id.remove_work);
        workList = view.findViewById(R.id.work_list);
        renameOffice = view.findViewById(R.id.rename_office);
        removeOffice = view.findViewById(R.id.remove_office);
        officeList = view.findViewById(R.id.office_list);
    }

    private void initListener() {

    }
}
