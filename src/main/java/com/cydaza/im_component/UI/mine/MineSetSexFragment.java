/*
 * Lets the logged-in user pick one of two gender values and save it through the SDK login client.
 * onCreateView binds the four text rows, registers this fragment as their click listener, and then
 * reads the stored user to preload the selection and its check mark. Tapping a row only changes
 * the pending value in currentSelect and moves the check mark; nothing is sent until Done is
 * tapped. Done sends that value to the server and, on success, writes it into the local user and
 * posts the same EventBus message that Cancel posts. On failure it shows the returned error as a
 * toast.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MineSetSexFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView btnCancel,btnDone,btnMan,btnWoman;
    /**
     * Cached user object from the login client; the Done success path writes the confirmed gender
     * back into this same instance and saves it.
     */
    private IMUser user;
    /**
     * Pending gender code: "1" is paired with the txt_man row and "2" with txt_woman. It starts as
     * the stored value and changes on each row tap.
     */
    private String currentSelect;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_set_sex_twopanes, container, false);
        initView(view);
        initListener();
        // initData runs after initView because it sets check marks on btnMan and btnWoman, which
        // must already be bound.
        initData();
        return view;

    }

    private void initView(View view){
        btnCancel = (TextView) view.findViewById(R.id.txt_cancel);
        btnDone = (TextView) view.findViewById(R.id.txt_done);
        btnMan = (TextView) view.findViewById(R.id.txt_man);
        btnWoman = (TextView) view.findViewById(R.id.txt_woman);
    }
    private void initListener(){
        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnMan.setOnClickListener(this);
        btnWoman.setOnClickListener(this);
    }
    private void initData(){
        user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        currentSelect = user.gender;
        // Any stored value other than "1" or "2" leaves both rows without a check mark.
        if (currentSelect.equals("1")){
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_list_check_black),null);
        }else if (currentSelect.equals("2")){
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_list_check_black),null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_cancel) {//取消
            EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment","mineinfo_layout_more",""));
        } else if (id == R.id.txt_done) {//完成
            // The local user is changed only inside onSuccess, so a failed update leaves the
            // stored gender as it was and keeps this screen open.
            IMSdkClient.getInstance().getImLoginClient().updateMyInfo(5, currentSelect, new ResultListener() {
                @Override
                public void onSuccess(@Nullable String data) {
                    user.gender = currentSelect;
                    user.save();
                    EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment","mineinfo_layout_more",""));
                }

                @Override
                public void onError(int code, @Nullable String error) {
                    Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
                }
            });
        }else if (v.getId() ==R.id.txt_man){
            // Setting one row's check mark and clearing the other's keeps at most one row marked
            // at a time.
            currentSelect = "1";
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_list_check_black),null);
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else if (v.getId()==R.id.txt_woman){
            currentSelect = "2";
            btnWoman.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.ic_list_check_black),null);
            btnMan.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }
}
