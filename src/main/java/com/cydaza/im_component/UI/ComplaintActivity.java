/*
 * Shows a complaint form whose section depends on the chat type passed in the "type" extra, with
 * the layout built through view binding. When type equals 1 the signalLin section is made visible;
 * any other value shows groupLin. With no extra, the default is ChatType.SINGLE_CHAT.getValue().
 * complaint(View) is public and takes a View, the signature a layout onClick attribute needs; it
 * shows a success toast and closes the screen.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityComplaintBinding;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

public class ComplaintActivity extends BaseActivity {

    ActivityComplaintBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplaintBinding.inflate(getLayoutInflater());
        // The binding's root must become the content view before any binding field is shown or
        // given a listener.
        setContentView(binding.getRoot());
        int type = getIntent().getIntExtra("type", ChatType.SINGLE_CHAT.getValue());
        if (type == 1) {
            binding.signalLin.setVisibility(View.VISIBLE);
        } else {
            binding.groupLin.setVisibility(View.VISIBLE);
        }

        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void complaint(View view) {
        Toast.makeText(getApplicationContext(), "投诉成功，等待处理", Toast.LENGTH_SHORT).show();
        finish();
    }
}
