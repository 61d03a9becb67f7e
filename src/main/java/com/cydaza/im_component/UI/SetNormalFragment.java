/*
 * Settings pane that lists general options in the two-pane layout. The fragment does not navigate
 * by itself. Each wired row posts an EventBusMessage whose first field names this fragment and
 * whose second names the target, such as "normal_lang" or "normal_storage", and a subscriber on
 * the default EventBus reacts to it. The title bar's back area posts "mine_user_setting" in the
 * same way.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class SetNormalFragment extends Fragment{

    private EaseTitleBar titleBar;
    /**
     * Holds the earpiece Switch from the layout, not a TextView.
     */
    private Switch tvNormalEarpiece;
    private TextView tv_normal_more_lang,tv_normal_font_size,tv_normal_chat_background,tv_normal_photo_file,tv_normal_work_manage;
    private TextView tv_normal_help,tv_normal_chat_recode,tv_normal_storage,tv_normal_clean_chat_recode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, as the other panes are; the view is returned for the host to
        // attach.
        View mView = inflater.inflate(R.layout.fragment_set_normal_twopanes, null);
        initView(mView);
        // initListener relies on every field that initView finds; an id missing from the layout
        // would leave a null field and fail there.
        initListener();
        return mView;
    }

    private void initView(View mView) {
        titleBar = mView.findViewById(R.id.title_bar);
        // Each view id maps to one row of fragment_set_normal_twopanes, and the field names follow
        // those ids.
        tvNormalEarpiece = mView.findViewById(R.id.swi_normal_earpiece);
        tv_normal_more_lang = mView.findViewById(R.id.txt_normal_more_lang);
        tv_normal_font_size = mView.findViewById(R.id.txt_normal_font_size);
        tv_normal_chat_background = mView.findViewById(R.id.txt_normal_chat_background);
        tv_normal_photo_file = mView.findViewById(R.id.txt_normal_photo_file);
        tv_normal_work_manage = mView.findViewById(R.id.txt_normal_work_manage);
        tv_normal_help = mView.findViewById(R.id.txt_normal_help);
        tv_normal_chat_recode = mView.findViewById(R.id.txt_normal_chat_recode);
        tv_normal_storage = mView.findViewById(R.id.txt_normal_storage);
        tv_normal_clean_chat_recode = mView.findViewById(R.id.txt_normal_clean_chat_recode);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same action string as the notice pane's back button, but with this
                // fragment as the sender.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment","mine_user_setting",""));
            }
        });
        tvNormalEarpiece.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        tv_normal_more_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the subscriber to show the language pane; the third argument is an empty
                // payload.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment","normal_lang",""));
            }
        });
        tv_normal_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the font pane with an empty payload, like the language row does.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment","normal_font",""));
            }
        });
        tv_normal_chat_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        tv_normal_photo_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the two-argument EventBusMessage constructor, so no payload string is
                // passed.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment","normal_photo"));
            }
        });


        tv_normal_work_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_normal_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_normal_chat_recode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_normal_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the storage pane, again through the two-argument constructor.
                EventBus.getDefault().post(new EventBusMessage("setNormalFragment", "normal_storage"));
            }
        });

        tv_normal_clean_chat_recode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
