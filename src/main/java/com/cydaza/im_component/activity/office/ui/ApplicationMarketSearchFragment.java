/*
 * Inflates the market search screen and finds its views: the search field, the clear icon, the
 * cancel control and three result sections for applications, plans and services. No listeners are
 * registered; initListener is empty.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class ApplicationMarketSearchFragment extends Fragment {

    private View view;
    private EditText edtSearchKey;
    private ImageView btnClear;
    /**
     * Declared as an EditText, so the btn_cancel view in this layout must be an EditText or the
     * cast in initView throws ClassCastException.
     */
    private EditText btnCancel;
    private LinearLayout layoutApplication;
    private LinearLayout layoutPlan;
    private LinearLayout layoutService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_application_market_search_twopanes, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Views are read from the view argument; here it is the same inflated root that the field
        // holds.
        edtSearchKey = (EditText) view.findViewById(R.id.edt_search_key);
        btnClear = (ImageView) view.findViewById(R.id.btn_clear);
        btnCancel = (EditText) view.findViewById(R.id.btn_cancel);
        layoutApplication = (LinearLayout) view.findViewById(R.id.layout_application);
        layoutPlan = (LinearLayout) view.findViewById(R.id.layout_plan);
        layoutService = (LinearLayout) view.findViewById(R.id.layout_service);
    }

    private void initListener() {

    }
}
