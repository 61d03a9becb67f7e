/*
 * The two-pane nickname editor: it follows the activity flow, but reports cancel and success over
 * the EventBus instead of finishing. onCreateView inflates the layout, finds views, wires
 * listeners and then pre-fills the field from the SDK's cached user. Done sends non-empty text
 * through updateMyInfo with field code 1. On success it updates and saves the held IMUser and
 * posts "mine_user_info"; it does not touch the "im_last_login_user" preference. On error the
 * message is logged and shown in a toast.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineSetNameFragment extends Fragment {

    private TextView btnCancel;
    private TextView btnDone;
    private EditText edtName;
    private ImageView btnClear;
    IMUser imUser;
    private View view;
    private static final String TAG = "MineSetNameFragment";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_name_set_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }


    private void initView(View v) {
        btnCancel = v.findViewById(R.id.txt_cancel);
        btnDone = v.findViewById(R.id.txt_done);
        edtName = v.findViewById(R.id.edt_name);
        btnClear = v.findViewById(R.id.img_clear);
    }

    private void initData() {
        imUser = IMSdkClient.getInstance()
                .getImLoginClient()
                .getUserInfo();
        edtName.setText(imUser.getNickname());
        // The cursor goes after the last character, e.g. a five-letter nickname puts it at index
        // 5.
        edtName.setSelection(imUser.getNickname().length());
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel posts "mine_user_info" tagged with this fragment's name; subscribers
                // decide which pane to show next.
                EventBus.getDefault().post(new EventBusMessage("MineSetNameFragment",
                        "mine_user_info", ""));

            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // final so the anonymous ResultListener below can capture it.
                final String nickname = edtName.getText().toString();
                // Blank input returns with no request and no feedback.
                if (TextUtils.isEmpty(nickname)) {
                    return;
                }

                // Field code 1 pairs with the nickname value; the sex screen uses 5 for gender.
                IMSdkClient.getInstance().getImLoginClient()
                        .updateMyInfo(1, nickname, new ResultListener() {
                            @Override
                            public void onSuccess(String result) {
                                // The cached user changes only after the server accepts, so an
                                // error leaves it as it was.
                                imUser.setNickname(nickname);
                                imUser.save();
                                // Success is reported with the sender tag "MineAvatarFragment" and
                                // action "mine_user_info"; this fragment stays in place itself.
                                EventBus.getDefault().post(new EventBusMessage("MineAvatarFragment",
                                        "mine_user_info", ""));

                            }

                            @Override
                            public void onError(int code, String msg) {
                                // The server message is logged under TAG and also shown to the
                                // user through the host activity's context.
                                Log.e(TAG, msg);
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        //清除按钮
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtName.setText("");
            }
        });
    }
}
