/*
 * Lets the user pick one of two gender codes and save it to the logged-in IM user. onCreateView
 * binds the four text views, routes their clicks to onClick, then seeds currentSelect from the
 * cached user's gender and puts a check icon on the matching row. Tapping a row changes only the
 * local selection. Done sends that selection to the server and, on success, writes it into the
 * cached user and posts an EventBus message, the same message Cancel posts without saving
 * anything.
 */
package com.cydaza.im_component.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class MineSetSexFragment extends Fragment implements View.OnClickListener{
	private View view;

	private TextView btnCancel, btnDone, btnMan, btnWoman;
	/**
	 * Pending gender code: "1" for the tv_man row and "2" for the tv_woman row. It starts as the
	 * stored gender and is the value Done submits.
	 */
	private String currentSelect;
	/**
	 * Cached login user, read once in initData. The success callback updates and saves this same
	 * object.
	 */
	private IMUser user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_mine_set_sex_twopanes, container, false);
		// initView must run before initListener because the listeners attach to the views it
		// finds. initData runs last because it draws the check icon on those views.
		initView(view);
		initListener();
		initData();
		return view;
	}


	private void initView(View v) {
		btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
		btnDone = (TextView) v.findViewById(R.id.btn_done);
		btnMan = (TextView) v.findViewById(R.id.tv_man);
		btnWoman = (TextView) v.findViewById(R.id.tv_woman);
	}

	private void initListener() {
		btnCancel.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnMan.setOnClickListener(this);
		btnWoman.setOnClickListener(this);
	}

	private void initData() {
		user = IMSdkClient.getInstance().imLoginClient.getUserInfo();
		currentSelect = user.gender;
		// Only "1" and "2" get a check mark. Any other stored value leaves both rows unmarked, and
		// Done would submit that value unchanged.
		if (currentSelect.equals("1")) {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_list_check_black);
			btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else if (currentSelect.equals("2")) {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_list_check_black);
			btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_cancel) {
			EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment",
					"mineinfo_layout_more", ""));
		} else if (id == R.id.btn_done) {
			// The cached user is changed only after the server reports success. On error the
			// pending choice stays on screen and the server's message appears in a toast.
			IMSdkClient.getInstance().getImLoginClient().updateMyInfo(5, currentSelect, new ResCallBack() {
				@Override
				public void onSuccess(String msg) {
					user.gender = currentSelect;
					user.save();
					EventBus.getDefault().post(new EventBusMessage("MineSetSexFragment",
							"mineinfo_layout_more", ""));

				}

				@Override
				public void onError(int code, String error) {
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
				}
			});
		} else if (id == R.id.tv_man) {
			currentSelect = "1";
			Drawable drawable = getResources().getDrawable(R.drawable.ic_list_check_black);
			btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			// Clearing the other row's icon keeps the check on exactly one row, matching
			// currentSelect.
			btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else if (id == R.id.tv_woman) {
			currentSelect = "2";
			Drawable drawable = getResources().getDrawable(R.drawable.ic_list_check_black);
			btnWoman.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			btnMan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
}
