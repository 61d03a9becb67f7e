/*
 * Font size settings pane with six rows, from follow-system to the largest size, plus a chat
 * preview with a left message, a right message and the current user's avatar. On creation it loads
 * the avatar and marks the row whose index is stored under "font_size". Tapping a row moves the
 * check mark and passes the index to DensityUtil.setFontSize. It then resizes both preview texts
 * to the size DensityUtil.getFontSize reports, so the preview follows each choice at once.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import org.greenrobot.eventbus.EventBus;

public class SetNormalFontFragment extends Fragment implements View.OnClickListener {

    private EaseTitleBar titleBar;
    /**
     * tvSystem through tvLargest follow index order 0 to 5; leftText and rightText are the preview
     * messages.
     */
    private TextView tvSystem, tvSmall, tvStandard, tvLarge, tvLarger, tvLargest, leftText, rightText;
    private IMAvatarImage rightAvatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_set_normal_font_twopanes, null);
        initView(mView);
        initListener();
        // initData runs after initView because it writes into rightAvatar and the label fields.
        initData();
        return mView;
    }

    private void initView(View mView) {
        titleBar = mView.findViewById(R.id.title_bar);
        tvSystem = mView.findViewById(R.id.txt_follow_system);
        tvSmall = mView.findViewById(R.id.txt_small);
        tvStandard = mView.findViewById(R.id.txt_standard);
        tvLarge = mView.findViewById(R.id.txt_large);
        tvLarger = mView.findViewById(R.id.txt_large_x);
        tvLargest = mView.findViewById(R.id.txt_large_xx);
        rightAvatar = mView.findViewById(R.id.img_right_avatar);
        leftText = mView.findViewById(R.id.text_left);
        rightText = mView.findViewById(R.id.text_right);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is reported as an EventBus message with the action "setting_nomal"; a
                // subscriber comparing these strings needs this exact spelling.
                EventBus.getDefault().post(new EventBusMessage("setNormalPhotoFragment", "setting_nomal", ""));
            }
        });
        tvSystem.setOnClickListener(this);
        tvSmall.setOnClickListener(this);
        tvStandard.setOnClickListener(this);
        tvLarge.setOnClickListener(this);
        tvLarger.setOnClickListener(this);
        tvLargest.setOnClickListener(this);
    }

    private void initData() {
        // Takes the avatar URL and name of the logged-in user from the IM SDK client for the
        // avatar on the right of the preview.
        IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        String headUrl = imUser.getAvatar();
        String name = imUser.getName();
        ImageUtils.getInstance().setUserAvatar(getActivity(), headUrl, name, 12, rightAvatar);
        // With nothing stored, the index defaults to 0, so the follow-system row gets the check
        // mark.
        int positionShow = CISpManager.getInstance().get("font_size", 0);
        handleLabelShow(positionShow);
    }

    /**
     * Uses the same marking rule as the language screen: only the row at positionShow keeps the
     * check icon. For example, 3 marks tvLarge and clears the other five.
     */
    private void handleLabelShow(int positionShow) {
        TextView[] tvLabels = new TextView[]{tvSystem, tvSmall, tvStandard, tvLarge, tvLarger, tvLargest};
        for (int i = 0; i < tvLabels.length; i++) {
            if (positionShow == i) {
                tvLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                tvLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.txt_follow_system) {
            handleLabelShow(0);
            DensityUtil.setFontSize(getActivity(),0);
        } else if (vId == R.id.txt_small) {
            handleLabelShow(1);
            DensityUtil.setFontSize(getActivity(),1);
        } else if (vId == R.id.txt_standard) {
            handleLabelShow(2);
            DensityUtil.setFontSize(getActivity(),2);
        } else if (vId == R.id.txt_large) {
            handleLabelShow(3);
            DensityUtil.setFontSize(getActivity(),3);
        } else if (vId == R.id.txt_large_x) {
            handleLabelShow(4);
            DensityUtil.setFontSize(getActivity(),4);
        } else if (vId == R.id.txt_large_xx) {
            handleLabelShow(5);
            DensityUtil.setFontSize(getActivity(),5);
        }
        // This runs after every branch, so the preview shows the size DensityUtil reports after
        // the update; setTextSize with a plain float reads the value in sp.
        rightText.setTextSize(DensityUtil.getFontSize(getActivity()));
        leftText.setTextSize(DensityUtil.getFontSize(getActivity()));
    }
}
