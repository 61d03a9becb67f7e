/*
 * Market home screen with two lists, other applications and office applications, each with its own
 * MarketSegmentsAdapter. onCreateView inflates into the view field, and initView finds the title
 * bar, the search area and both lists. initListener sets an empty click handler on the search
 * area, and onCreateView does not call it.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.office.adapter.MarketSegmentsAdapter;

public class ApplicationMarketFragment extends Fragment {

    private EaseTitleBar titleBar;
    private MarketSegmentsAdapter applicationAdapter;
    private MarketSegmentsAdapter applicationAdapterOffice;
    private ListView listView;
    private ListView officeList;
    /**
     * Set by onCreateView before initView runs, since initView reads it.
     */
    private View view;
    private LinearLayout search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_application_market_twopanes, container, false);

        initView();

        return view;
    }

    private void initView() {
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        search = (LinearLayout) view.findViewById(R.id.application_market_search);
        listView = (ListView) view.findViewById(R.id.other_list);
        officeList = (ListView) view.findViewById(R.id.office_list);

        applicationAdapter = new MarketSegmentsAdapter();
        listView.setAdapter(applicationAdapter);
        // Each list gets its own adapter instance, so the two lists share no adapter state.
        applicationAdapterOffice = new MarketSegmentsAdapter();
        officeList.setAdapter(applicationAdapterOffice);
    }


    private void initListener() {
        // The handler body is empty, so once it is registered a tap on the search area does
        // nothing.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
