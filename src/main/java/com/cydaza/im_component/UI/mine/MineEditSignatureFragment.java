/*
 * Edits the profile signature inside a two-pane layout: it inflates the pane, looks up its views,
 * wires their listeners, and reads the logged-in user's profile from the IM SDK client. Typing
 * updates a live character counter. Cancel leaves the pane by posting an EventBusMessage on the
 * default EventBus instead of popping a back stack, so navigation depends on whichever subscriber
 * handles that message.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineEditSignatureFragment extends Fragment {
    private View view;

    private TextView btnCancel, btnDone, tvLengthCount;
    private EditText edtSignature;

    private IMUser user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_edit_signature_twopanes, container, false);
        // initView must run first, because initListener attaches listeners to the fields it fills
        // and would hit null views otherwise.
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        btnCancel = view.findViewById(R.id.txt_cancel);
        btnDone = view.findViewById(R.id.txt_done);
        tvLengthCount = view.findViewById(R.id.txt_length_count);
        edtSignature = view.findViewById(R.id.edt_signature);
    }


    private void initListener() {
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The action key "mineinfo_layout_more" is the same one MineInfoFragment posts for its
        // "more" row, so cancelling sends the same request as tapping that row.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 后退
                EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment", "mineinfo_layout_more", ""));
            }
        });

        edtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over a fixed 30, so 12 typed characters
                // give "12/30". It is only written when the text changes, so the layout's own text
                // shows until the first edit.
                tvLengthCount.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    }

}
