/*
 * Shows the language choice pane, with rows for system, Chinese, a second Chinese option and
 * English, plus back and done controls. Every control shares one click handler that switches on
 * the view id. A language tap moves the check mark through handleLabelShow, using indices 0 to 3
 * in the row order. Back posts a "setting_nomal" EventBusMessage. The fragment looks up its views,
 * then sets up the listeners, then runs initData, before it returns the layout.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：系统设置=>通用设置=>语言详情
 */
public class SetNormalLangFragment extends Fragment implements View.OnClickListener {
    /**
     * Done and back controls sit next to the four language rows; all six use this fragment as
     * their click listener.
     */
    private TextView set_lang_done;
    private ImageView set_lang_back;
    private TextView set_lang_system;
    private TextView set_lang_chinese;
    private TextView set_lang_chinese_old;
    private TextView set_lang_english;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The views must be looked up before initListener can attach this fragment to them.
        View view = inflater.inflate(R.layout.activity_set_normal_lang_twopanes, null);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        set_lang_done = (TextView) view.findViewById(R.id.set_lang_done);
        set_lang_back = (ImageView) view.findViewById(R.id.set_lang_back);
        set_lang_system = (TextView) view.findViewById(R.id.set_lang_system);
        set_lang_chinese = (TextView) view.findViewById(R.id.set_lang_chinese);
        set_lang_chinese_old = (TextView) view.findViewById(R.id.set_lang_chinese_old);
        set_lang_english = (TextView) view.findViewById(R.id.set_lang_english);
    }

    private void initListener() {
        set_lang_done.setOnClickListener(this);
        set_lang_back.setOnClickListener(this);
        set_lang_system.setOnClickListener(this);
        set_lang_chinese.setOnClickListener(this);
        set_lang_chinese_old.setOnClickListener(this);
        set_lang_english.setOnClickListener(this);
    }

    private void initData() {

        //TODO 记录本次选中的item


    }

    /**
     * Marks the row at position lang with the check drawable and clears every other row. For
     * example, lang 2 marks set_lang_chinese_old. A value outside 0 to 3 leaves no row marked.
     */
    private void handleLabelShow(int lang) {
        TextView[] langLabels = new TextView[]{
                set_lang_system
                , set_lang_chinese
                , set_lang_chinese_old
                , set_lang_english
        };
        for (int i = 0; i < langLabels.length; i++) {
            if (lang == i) {
                langLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                langLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The index given to handleLabelShow in each branch must match the row's position in the
        // langLabels array.
        int id = v.getId();
        if (id == R.id.set_lang_system) {
            handleLabelShow(0);
        } else if (id == R.id.set_lang_chinese) {
            handleLabelShow(1);
        } else if (id == R.id.set_lang_chinese_old) {
            handleLabelShow(2);
        } else if (id == R.id.set_lang_english) {
            handleLabelShow(3);
        } else if (id == R.id.set_lang_back) {
            //返回
            EventBus.getDefault().post(new EventBusMessage("setNormalLangFragment", "setting_nomal"));

        } else if (id == R.id.set_lang_done) {
            //确定
        }
    }

}
