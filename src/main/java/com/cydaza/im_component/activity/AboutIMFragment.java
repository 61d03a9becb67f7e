/*
 * The fragment form of the about screen, built from the same activity_about_im layout. It takes
 * the version from its arguments Bundle, prints it as "Version <value>", and wires the back icon
 * and the version-update row. The back icon does not finish anything; it posts an EventBusMessage
 * on the default EventBus and leaves navigation to whichever subscriber handles it. initView finds
 * the views before initData and initListener use them.
 */
package com.cydaza.im_component.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.VersionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 类功能: 关于
 */
public class AboutIMFragment extends Fragment {
    private TextView tvVersionInfo;
    private TextView tvScore,tvComplaint,tvFunction,tvVersionUpdate,tvAgreement,tvProtection;
    private ImageView img_back;
    private NotificationCompat.Builder builder;
    /**
     * Static, so it is shared across all instances of this fragment and is a separate value from
     * AboutIMActivity.isUpdate.
     */
    public static boolean isUpdate = false;
    private NotificationManager notificationManager;
    private Notification notification;
    String version = "1.0";
    private boolean flag = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the framework attaches the view that onCreateView returns.
        View view = inflater.inflate(R.layout.activity_about_im, null);
        // Precondition: the fragment must be created with an arguments Bundle, because
        // getArguments returns null otherwise and the next line would throw; a Bundle without
        // "version" gives null, which displays as "Version null".
        Bundle bundle = getArguments();
        version = bundle.getString("version");
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        img_back = view.findViewById(R.id.img_about_im_back);
        tvVersionInfo = view.findViewById(R.id.tv_version_info);
        tvScore = view.findViewById(R.id.tv_score);
        tvComplaint = view.findViewById(R.id.tv_complaint);
        tvFunction = view.findViewById(R.id.tv_function);
        tvVersionUpdate = view.findViewById(R.id.tv_version_update);
        tvAgreement = view.findViewById(R.id.tv_im_agreement);
        tvProtection = view.findViewById(R.id.tv_im_protection);
    }

    private void initData() {
        tvVersionInfo.setText("Version "+version);
    }

    private void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags the message with "AboutImFragment" and "mine_user_setting"; the receiver
                // decides what those mean, and this code only posts and returns.
                EventBus.getDefault().post(new EventBusMessage("AboutImFragment","mine_user_setting",""));
            }
        });
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the host activity as the context, in the same way AboutIMActivity passes
                // itself.
                VersionUtils.versionCheck(getActivity());
            }
        });
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
