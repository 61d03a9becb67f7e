/*
 * Sets up a search screen. A ListView shows a header, a footer and an ArrayAdapter over dataList,
 * which nothing fills, so only the header and footer appear. The clear icon empties the search
 * field, and cancel closes the screen.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 官方公众号 搜索界面
 *
 */
public class OfficialSearchActivity extends BaseActivity {

    private EditText edtSearch;
    private TextView txtCancel;
    private ImageView imgClear;
    private ListView listOfficial;
    private View header,footer;
    private List<String> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_search);

        initView();
        initListener();

    }

    private void initView(){

        edtSearch = findViewById(R.id.edt_search);
        imgClear = findViewById(R.id.img_clear);
        txtCancel = findViewById(R.id.txt_cancel);
        listOfficial = findViewById(R.id.list_official);

        header = getLayoutInflater().inflate(R.layout.header_official_search, null, false);
        footer = getLayoutInflater().inflate(R.layout.footer_official_search, null, false);

        // The header and footer are added before setAdapter, which older Android ListView versions
        // require.
        listOfficial.addHeaderView(header);
        listOfficial.addFooterView(footer);
        listOfficial.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dataList));
    }

    private void initListener(){

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing only empties the text; the list contents are not changed.
                edtSearch.setText("");
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel closes only this screen and returns to whatever opened it.
                OfficialSearchActivity.this.finish();
            }
        });

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 进入搜索界面
     */
    public static Intent getMyIntent(Context context) {

        // The intent carries no extras; the screen starts with an empty search field.
        return new Intent(context, OfficialSearchActivity.class);
    }
}
