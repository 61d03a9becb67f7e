/*
 * Two-pane nickname editor. It fills its edit box from the IM SDK's cached user and sends a
 * non-empty value through updateMyInfo when Done is tapped. On success it updates and saves the
 * same IMUser object, then posts an EventBus message instead of closing. Cancel posts a message as
 * well, so the subscribers decide what the pane shows next.
 */
package com.cydaza.im_component.activity.mine;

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

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineSetNameFragment extends Fragment {

    private static final String TAG = MineSetNameFragment.class.getSimpleName();

    private View view;
    private TextView btnCancel;
    private TextView btnDone;
    private EditText edtName;
    private ImageView btnClear;
    /**
     * Loaded in initData and mutated by the success callback, so it reflects the new nickname only
     * after the SDK confirms.
     */
    IMUser imUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.activity_name_set_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    //初始化控件
    private void initView(View view) {
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnDone = (TextView) view.findViewById(R.id.btn_done);
        edtName = (EditText) view.findViewById(R.id.edt_name);
        btnClear = (ImageView) view.findViewById(R.id.btn_clear);
    }

    //初始化数据
    private void initData(){
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        edtName.setText(imUser.getNickname());
    }

    //初始化监听
    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "MineSetNameFragment" and "mine_user_info" on the default bus; nothing in
                // this fragment is reset or removed.
                EventBus.getDefault().post(new EventBusMessage("MineSetNameFragment", "mine_user_info", ""));
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改用户昵称
                final String nickname = edtName.getText().toString();
                // An empty field is ignored without feedback; whitespace-only text still passes.
                if(!TextUtils.isEmpty(nickname)) {
                    // The cached user changes only inside onSuccess, so an error leaves it as it
                    // was.
                    IMSdkClient.getInstance().getImLoginClient().updateMyInfo(1, nickname, new ResCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            imUser.setNickname(nickname);
                            imUser.save();
                            // Success here does not write the shared-preference cache or close
                            // anything. It posts "mine_user_info" with "MineAvatarFragment" as the
                            // first string.
                            EventBus.getDefault().post(new EventBusMessage("MineAvatarFragment", "mine_user_info", ""));
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, s);
                            // The toast uses the host activity as its context and shows the SDK's
                            // error text.
                            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the field; Done will then send nothing.
                edtName.setText("");
            }
        });
    }
}
