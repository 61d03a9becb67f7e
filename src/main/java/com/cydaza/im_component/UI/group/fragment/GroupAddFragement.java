/*
 * Dialog that shows a group passed in the arguments under "imgroup" and lets the user ask to join
 * it. Views are looked up in onActivityCreated, after onCreateView has inflated the layout, and
 * initView runs before initDate so the text views exist when they are filled. The join result goes
 * to the MessgeCallBack set through setCallBack, and the dialog then closes. If no group was
 * passed, the dialog dismisses itself straight away.
 */
package com.cydaza.im_component.UI.group.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;

public class GroupAddFragement extends DialogFragment {
    private View view;

    private ImageView group_head_img;
    private TextView group_name;
    private TextView group_desc;
    private TextView group_id;
    private Button enter_group;
    /**
     * Bound to the looper of the thread that constructs the fragment; SDK callbacks are posted
     * through it before they touch the callback or dismiss the dialog.
     */
    private Handler handler = new Handler();

    private IMGroup groupInfo;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the dialog supplies the window it sits in.
        view = inflater.inflate(R.layout.fragment_group_add, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initDate();
    }

    public void initView()
    {
        group_head_img = view.findViewById(R.id.group_head_img);
        group_name = view.findViewById(R.id.txt_name);
        group_desc = view.findViewById(R.id.group_desc);
        group_id = view.findViewById(R.id.group_id);
        enter_group = view.findViewById(R.id.enter_group);
        enter_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until initDate has stored a group.
                if(groupInfo != null)
                {
                    IMSdkClient.getInstance().getImGroupClient().joinGroup(groupInfo.getGid(), "", new ResultListener() {
                        @Override
                        public void onSuccess(String data) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // callBack must be set before a result arrives, as it is
                                    // called without a check; success always reports the same
                                    // fixed message.
                                    callBack.getmessge("申请成功");
                                    dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(int code, final String msg) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the SDK's error message goes to the callback and
                                    // the dialog still closes.
                                    callBack.getmessge(msg);
                                    dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public void initDate()
    {
        Bundle bundle = getArguments();
        // Arguments must be present; a missing or null group leads to the dismiss branch below.
        IMGroup imGroup = (IMGroup) bundle.getSerializable("imgroup");
        this.groupInfo = imGroup;
        if(imGroup != null)
        {
            group_name.setText(imGroup.getName());
            group_id.setText(groupInfo.getGid());
            // isEmpty is true for both null and "", and either one shows the placeholder text
            // instead.
            if(TextUtils.isEmpty(groupInfo.getDesc()))
            {
                group_desc.setText("该群暂未设置群资料");
            }else{
                group_desc.setText(groupInfo.getDesc());
            }
            // The default avatar is used both while the image loads and if loading fails.
            ImageUtils.getInstance().showUrl(groupInfo.getAvatar(),R.drawable.def_user_avatar,R.drawable.def_user_avatar,group_head_img);
        }else{
            dismiss();
        }
    }

    /**
     * Receives the single message produced by a join attempt; it is set from outside through
     * setCallBack.
     */
    private MessgeCallBack callBack;

    public void setCallBack(MessgeCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MessgeCallBack
    {
        void getmessge(String message);
    }
}
