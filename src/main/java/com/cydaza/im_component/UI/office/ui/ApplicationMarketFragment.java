/*
 * Fragment for the application market screen. It inflates its two-pane layout, binds the title
 * bar, the search row and two ListViews, and gives each list its own MarketSegmentsAdapter
 * instance. initView reads from the stored root field rather than taking a parameter.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.office.adapter.MarketSegmentsAdapter;

public class ApplicationMarketFragment extends Fragment {
    private View view;
    private EaseTitleBar titleBar;
    private LinearLayout search;
    private ListView listView,officeList;
    /**
     * One adapter instance per list, so each list keeps its own adapter and recycled rows.
     */
    private MarketSegmentsAdapter applicationAdapter,applicationAdapterOffice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_application_market_twopanes,container,false);
        // initView reads from the view field, so it must run after the inflate assignment above.
        initView();
        return view;
    }

    private void initView(){
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        search = (LinearLayout) view.findViewById(R.id.llayout_application_market_search);
        // list_other and list_office are two separate ListViews, each filled by its own adapter
        // below.
        listView = (ListView) view.findViewById(R.id.list_other);
        officeList = (ListView) view.findViewById(R.id.list_office);
        applicationAdapter = new MarketSegmentsAdapter();
        listView.setAdapter(applicationAdapter);
        applicationAdapterOffice = new MarketSegmentsAdapter();
        officeList.setAdapter(applicationAdapterOffice);
    }

    private void initListener(){
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
