/*
 * Fragment for the group edit screen: it inflates its two-pane layout and binds the back icon, the
 * edit field and the icon next to it, with no listeners attached.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class ApplicationManageGroupEditFragment extends Fragment {
    private ImageView imgBack;
    /**
     * Package-private, unlike the other view fields, so other classes in this package can reach
     * the edit field directly.
     */
    EditText manageEdit;
    private ImageView manageEditCancle;
    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in the view field so the fragment still holds it after onCreateView
        // returns.
        view = inflater.inflate(R.layout.fragment_application_manage_group_edit_twopanes,container,false);
        initView(view);
        return view;
    }

    private void initView(View view){
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        manageEditCancle = (ImageView) view.findViewById(R.id.img_manage_edit_cancle);
        manageEdit = (EditText) view.findViewById(R.id.edt_manage);
    }
}
