/*
 * Fragment for searching the application market: it inflates its two-pane layout and binds the
 * search field, the clear icon, the cancel text and three result sections for applications, plans
 * and services. No listeners or search logic are attached here.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class ApplicationMarketSearchFragment extends Fragment {
    private View view;
    private EditText edtSearchKey;
    private ImageView btnClear;
    private TextView btnCancel;
    /**
     * One container per result category, matching the llayout_application, llayout_plan and
     * llayout_service ids.
     */
    private LinearLayout layoutApplication, layoutPlan, layoutService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in the view field so the fragment still holds it after onCreateView
        // returns.
        view = inflater.inflate(R.layout.fragment_application_market_search_twopanes,container,false);
        initView(view);
        return view;
    }
    private void initView(View view){
        edtSearchKey = (EditText) view.findViewById(R.id.edt_search_key);
        btnClear = (ImageView) view.findViewById(R.id.img_clear);
        btnCancel = (TextView) view.findViewById(R.id.txt_cancel);
        layoutApplication = (LinearLayout) view.findViewById(R.id.llayout_application);
        layoutPlan = (LinearLayout) view.findViewById(R.id.llayout_plan);
        layoutService = (LinearLayout) view.findViewById(R.id.llayout_service);

    }

    private void initListener(){


    }

}
