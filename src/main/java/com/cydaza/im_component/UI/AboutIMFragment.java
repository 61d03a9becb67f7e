/*
 * Fragment form of the about screen. It inflates the same activity_about_im layout as
 * AboutIMActivity, but it reads the version from its arguments bundle instead of an intent extra.
 * onCreateView inflates the layout, binds the views, sets the version label and attaches the click
 * handlers, in that order, because each later step uses the views bound first. Rather than
 * finishing anything, the back image posts an EventBusMessage on the default EventBus, so
 * subscribers decide what to show next. The update row hands the host activity to
 * VersionUtils.versionCheck.
 */
package com.cydaza.im_component.UI;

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

import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.VersionUtils;

import org.greenrobot.eventbus.EventBus;

/**关于im界面
 */
public class AboutIMFragment extends Fragment {
    private ImageView img_back;
    private TextView tvVersionInfo, tvScore, tvComplaint, tvFunction,tvVersionUpdate,tvAgreement,tvProtection;
    /**
     * Separate from the static field of the same name in AboutIMActivity; the two do not share a
     * value.
     */
    public static boolean isUpdate = false;
    private NotificationCompat.Builder builder;
    private Notification notification;
    private NotificationManager notificationManager;
    String version = "1.0";
    private boolean flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the root of
        // the layout.
        View view = inflater.inflate(R.layout.activity_about_im, null);
        // Precondition: an arguments bundle must be set before the view is created. With no bundle
        // this line throws NullPointerException, and with a missing key version becomes null and
        // the label reads "Version null".
        version = getArguments().getString("version");
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        img_back = (ImageView)view.findViewById(R.id.img_about_im_back);
        tvVersionInfo = (TextView)view.findViewById(R.id.txt_version_info);
        tvScore = (TextView)view.findViewById(R.id.txt_score);
        tvComplaint = (TextView)view.findViewById(R.id.txt_complaint);
        tvFunction = (TextView)view.findViewById(R.id.txt_function);
        tvVersionUpdate = (TextView)view.findViewById(R.id.txt_version_update);
        tvAgreement = (TextView)view.findViewById(R.id.txt_im_agreement);
        tvProtection = (TextView)view.findViewById(R.id.txt_im_protection);
    }

    private void initData() {
        tvVersionInfo.setText("Version "+version);
    }

    private void initListener(){
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AccountSafeFragment's back button posts a message with the same second argument,
                // "mine_user_setting", and a different first one.
                EventBus.getDefault().post(new EventBusMessage("AboutImFragment","mine_user_setting",""));

            }
        });
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        tvVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null if the fragment is no longer attached when the click
                // is handled.
                VersionUtils.versionCheck(getActivity()); //版本更新
            }
        });
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
