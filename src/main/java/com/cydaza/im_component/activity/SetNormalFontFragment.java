/*
 * Shows the font-size settings pane. The check mark follows the level saved under "font_size", and
 * two sample chat texts preview the chosen size. The fragment looks up its views, then sets up the
 * click handlers, then loads the saved data, all before it returns the inflated layout. Each
 * choice is an index from 0 to 5, in the order of the label array in handleLabelShow. That index
 * goes both to DensityUtil.setFontSize and to the check-mark update. The title bar's back arrow
 * hands navigation off through an EventBus post.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.wssdk.util.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：字体大小
 */
public class SetNormalFontFragment extends Fragment implements View.OnClickListener {
    /**
     * Title bar whose left (back) area posts the navigation message.
     */
    private EaseTitleBar titleBar;

    /**
     * Avatar next to the preview text, filled with the logged-in user's avatar.
     */
    private EaseImageView rightAvatar;
    /**
     * Preview text view whose size is reset after every font choice.
     */
    private TextView leftText;
    private TextView rightText;


    //字体大小选项
    private TextView tvSystem;
    /**
     * The option labels below follow tvSystem in index order 1 to 5; that order must match both
     * the array in handleLabelShow and the indices used in onClick.
     */
    private TextView tvSmall;
    private TextView tvStandard;
    private TextView tvLarge;
    private TextView tvLarger;
    private TextView tvLargest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // initView must run first, because initListener and initData both use the fields it fills.
        View view = inflater.inflate(R.layout.activity_set_normal_font_twopanes, null);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        tvSystem = view.findViewById(R.id.tv_follow_system);
        tvSmall = view.findViewById(R.id.tv_small);
        tvStandard = view.findViewById(R.id.tv_standard);
        tvLarge = view.findViewById(R.id.tv_large);
        tvLarger = view.findViewById(R.id.tv_large_x);
        tvLargest = view.findViewById(R.id.tv_large_xx);

        rightAvatar = view.findViewById(R.id.right_avatar);
        leftText = view.findViewById(R.id.left_text);
        rightText = view.findViewById(R.id.right_text);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by posting an EventBusMessage on the default EventBus rather than by
                // calling the host.
                EventBus.getDefault().post(new EventBusMessage("setNormalPhotoFragment", "setting_nomal", ""));
            }
        });

        // All six option labels share this fragment's onClick, which tells them apart by view id.
        tvSystem.setOnClickListener(this);
        tvSmall.setOnClickListener(this);
        tvStandard.setOnClickListener(this);
        tvLarge.setOnClickListener(this);
        tvLarger.setOnClickListener(this);
        tvLargest.setOnClickListener(this);
    }

    private void initData() {
        // Uses ease_default_avatar both while the avatar loads and if it fails to load.
        ImageUtils.getInstance().showUrl(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, rightAvatar);

        // The stored int is read as a label index, so 0 means "follow system" and 5 the largest
        // size.
        int lang = SharePrefUtil.getInstance(getActivity()).getInt("font_size");
        handleLabelShow(lang);
    }

    /**
     * Walks every label and puts the check drawable on the one whose position equals lang. It
     * clears all the others, so a mark left from an earlier choice does not stay. For example,
     * lang 3 marks tvLarge and clears the other five. A value outside 0 to 5 leaves no label
     * marked.
     */
    private void handleLabelShow(int lang) {
        TextView[] langLabels = new TextView[]{tvSystem, tvSmall, tvStandard, tvLarge, tvLarger, tvLargest,};
        for (int i = 0; i < langLabels.length; i++) {
            if (lang == i) {
                // Setting the right-hand compound drawable places the check at the end of the row.
                langLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                langLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch passes the same index to handleLabelShow and DensityUtil.setFontSize,
        // keeping the check mark and the stored size in step.
        int id = v.getId();
        if (id == R.id.tv_follow_system) {
            handleLabelShow(0);
            DensityUtil.setFontSize(getActivity(), 0);
        } else if (id == R.id.tv_small) {
            handleLabelShow(1);
            DensityUtil.setFontSize(getActivity(), 1);
        } else if (id == R.id.tv_standard) {
            handleLabelShow(2);
            DensityUtil.setFontSize(getActivity(), 2);
        } else if (id == R.id.tv_large) {
            handleLabelShow(3);
            DensityUtil.setFontSize(getActivity(), 3);

        } else if (id == R.id.tv_large_x) {
            handleLabelShow(4);
            DensityUtil.setFontSize(getActivity(), 4);
        } else if (id == R.id.tv_large_xx) {
            handleLabelShow(5);
            DensityUtil.setFontSize(getActivity(), 5);
        }

        // Reads the size back from DensityUtil after the branch, so the preview shows the stored
        // value. A click on any other id leaves the size unchanged.
        rightText.setTextSize(DensityUtil.getFontSize(getActivity()));
        leftText.setTextSize(DensityUtil.getFontSize(getActivity()));
    }
}
