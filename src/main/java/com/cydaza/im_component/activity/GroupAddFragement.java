/*
 * A dialog that shows a group's avatar, name, id and description and offers a join button.
 * onCreateView only inflates the layout. onActivityCreated then finds the views and fills them
 * from the serializable "imgroup" argument, and dismisses at once if that argument is missing. A
 * tap calls joinGroup. Either result is posted through the Handler, handed to the callback as one
 * text, and the dialog is dismissed. setCallBack must be called before a result arrives, because
 * callBack is used without a null check.
 */
package com.cydaza.im_component.activity;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroup;

public class GroupAddFragement extends DialogFragment {
    private IMGroup imGroup;
    private ImageView group_head_img;
    private TextView group_name;
    private TextView group_desc;
    private TextView group_id;
    private Button enter_group;
    private MessgeCallBack callBack;
    private View view;
    /**
     * Created with no Looper argument, so it posts to the thread that built the fragment. SDK
     * results are delivered back on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Gets one text per join attempt: a fixed text on success, or the server message on error.
     */
    interface MessgeCallBack {
        void getmessge(String messge);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_add, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initDate();
    }

    public void initView() {
        group_head_img = view.findViewById(R.id.group_head_img);
        group_name = view.findViewById(R.id.group_name);
        group_desc = view.findViewById(R.id.group_desc);
        group_id = view.findViewById(R.id.group_id);
        enter_group = view.findViewById(R.id.enter_group);
        enter_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imGroup is null only when no group argument was given, and in that case initDate
                // has already asked the dialog to dismiss.
                if (imGroup != null) {
                    // Sends the group id and an empty string as the second argument.
                    IMSdkClient.getInstance().getImGroupClient().joinGroup(imGroup.getGid(), "", new ResCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.getmessge("申请成功");
                                    dismiss();
                                }
                            });

                        }

                        @Override
                        public void onError(int code, String msg) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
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

    public void initDate() {
        // Reads the argument with key "imgroup". Without it the views stay empty and the dialog
        // dismisses.
        imGroup = (IMGroup) this.getArguments().getSerializable("imgroup");
        if (imGroup != null) {
            group_name.setText(imGroup.getName());
            group_id.setText(imGroup.getGid());
            // Only an exactly empty description is replaced by the placeholder text. A null
            // description is passed to setText unchanged.
            if ("".equals(imGroup.getDesc())) {
                group_desc.setText("该群暂未设置群资料");
            } else {
                group_desc.setText(imGroup.getDesc());
            }
            ImageUtils.getInstance().showUrl(imGroup.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, group_head_img);

        } else {
            dismiss();
        }
    }

    public void setCallBack(MessgeCallBack callBack) {
        this.callBack = callBack;
    }

}
