/*
 * Fragment for the application management screen, which has a work section and an office section.
 * It inflates its two-pane layout and binds the group and application containers, the rename and
 * remove texts for each section, and one RecyclerView per section. No adapters or listeners are
 * set on these views.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;

public class ApplicationManageFragment extends Fragment {
    private View view;
    private LinearLayout manageGroup,manageApplication;
    private TextView renameWork,removeWork,renameOffice,removeOffice;
    private RecyclerView workList;
    private RecyclerView officeList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument, false, leaves adding the returned view to the container to the
        // fragment manager.
        view = inflater.inflate(R.layout.fragment_application_manage_twopanes,container,false);
        initView(view);
        return view;
    }

    /**
     * Each id must exist in fragment_application_manage_twopanes; findViewById returns null for an
     * id it cannot find, and the field then stays null.
     */
    private void initView(View view){
        manageGroup = (LinearLayout) view.findViewById(R.id.llayout_manage_group);
        manageApplication = (LinearLayout) view.findViewById(R.id.llayout_manage_application);
        renameWork = (TextView) view.findViewById(R.id.txt_rename_work);
        removeWork = (TextView) view.findViewById(R.id.txt_remove_work);
        workList = (RecyclerView) view.findViewById(R.id.list_work);
        renameOffice = (TextView) view.findViewById(R.id.txt_rename_office);
        removeOffice = (TextView) view.findViewById(R.id.txt_remove_office);
        officeList = (RecyclerView) view.findViewById(R.id.list_office);
    }
    private void initListener(){

    }
}
