/*
 * Shows a language-choice panel in which a tap on any of the four language rows moves a check-mark
 * drawable onto that row. A tap on the back image posts an EventBusMessage carrying
 * "setNormalLangFragment" and "setting_nomal", and any subscriber of that message does the
 * navigation. Views are looked up once in onCreateView, and the fragment itself then becomes the
 * click listener for all six of them, so onClick picks the action from the view id.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

//通用--->>>>>>>>>>>>>>>>>>>>>语言

public class SetNormalLangFragment extends Fragment implements View.OnClickListener {

    private TextView setLangDone;
    private ImageView setLangBack;
    private TextView setLangSystem;
    private TextView setLangChinese;
    private TextView setLangChineseOld;
    private TextView setLangEnglish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_set_normal_lang_twopanes, null);
        // initView must run before initListener, because initListener registers listeners on the
        // fields that initView fills and would hit null references otherwise.
        initView(inflate);
        initListener();
        initData();
        return inflate;

    }

    private void initView(View inflate) {
        setLangDone = (TextView) inflate.findViewById(R.id.txt_set_lang_done);
        setLangBack = (ImageView) inflate.findViewById(R.id.img_set_lang_back);
        setLangSystem = (TextView) inflate.findViewById(R.id.txt_set_lang_system);
        setLangChinese = (TextView) inflate.findViewById(R.id.txt_set_lang_chinese);
        setLangChineseOld = (TextView) inflate.findViewById(R.id.txt_set_lang_chinese_old);
        setLangEnglish = (TextView) inflate.findViewById(R.id.txt_set_lang_english);

    }

    private void initListener() {
        setLangDone.setOnClickListener(this);
        setLangBack.setOnClickListener(this);
        setLangSystem.setOnClickListener(this);
        setLangChinese.setOnClickListener(this);
        setLangChineseOld.setOnClickListener(this);
        setLangEnglish.setOnClickListener(this);
    }

    /**
     * The int is a position in this array, not a view id: 0 system, 1 Chinese, 2 Chinese old, 3
     * English. Only the matching row gets the check drawable and the rest are cleared, so at most
     * one row shows it. For example, handleLabelShow(2) checks setLangChineseOld and clears the
     * other three; a value outside 0–3 clears all four.
     */
    private void handleLabelShow(int id) {
        TextView[] textViews = {setLangSystem, setLangChinese, setLangChineseOld, setLangEnglish};
        for (int i = 0; i < textViews.length; i++) {
            if (id == i) {
                // The drawable goes in the right-hand slot, since the arguments are left, top,
                // right, bottom.
                textViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                textViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    private void initData() {


    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_set_lang_done) {

        } else if (id == R.id.img_set_lang_back) {
            // The fragment does not remove itself here; leaving the panel depends on whoever
            // subscribes to this message.
            EventBus.getDefault().post(new EventBusMessage("setNormalLangFragment", "setting_nomal"));
        } else if (id == R.id.txt_set_lang_system) {
            // These indices must stay in step with the array order in handleLabelShow, or the
            // check mark lands on the wrong row.
            handleLabelShow(0);
        } else if (id == R.id.txt_set_lang_chinese) {
            handleLabelShow(1);
        } else if (id == R.id.txt_set_lang_chinese_old) {
            handleLabelShow(2);
        } else if (id == R.id.txt_set_lang_english) {
            handleLabelShow(3);
        }
    }
}
