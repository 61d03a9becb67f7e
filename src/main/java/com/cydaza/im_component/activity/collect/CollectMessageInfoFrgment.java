/*
 * Fragment version of the collected-message detail screen. onCreateView inflates its layout, binds
 * views in initView and fills them in initData. The message comes from the host activity's intent
 * under "message", so this fragment depends on the activity having been started with that extra.
 * Each message type shows its own view, and audio plays through a MyPlayer field that onDestroy
 * closes.
 */
package com.cydaza.im_component.activity.collect;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.model.IMSdkMessage;

public class CollectMessageInfoFrgment extends Fragment {

    private View view;
    private EaseTitleBar title_bar;
    private TextView from_tv;
    private TextView message_content;
    private TextView length_tv;
    private ImageView message_img;
    private VideoView message_vedio;
    private RelativeLayout messge_audio_rel;

    private IMSdkMessage imSdkMessage;

    /**
     * One player per fragment, reused on every tap on the audio row.
     */
    private MyPlayer myPlayer = new MyPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_collect_message_info_twopanes, container, false);
        // Views are bound first because initData writes into them.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        title_bar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        from_tv = (TextView) view.findViewById(R.id.from_tv);
        message_content = (TextView) view.findViewById(R.id.message_content);
        length_tv = (TextView) view.findViewById(R.id.length_tv);
        message_img = (ImageView) view.findViewById(R.id.message_img);
        message_vedio = (VideoView) view.findViewById(R.id.message_vedio);
        messge_audio_rel = (RelativeLayout) view.findViewById(R.id.messge_audio_rel);

        title_bar.setLeftImageResource(R.drawable.ic_im_back_black);
        title_bar.setTitle("详情");
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void initData() {
        // Read from the activity's intent rather than from fragment arguments; without this extra,
        // the getType call below runs on null.
        imSdkMessage = (IMSdkMessage)getActivity().getIntent().getSerializableExtra("message");
        String type = imSdkMessage.getType();

        // Sender nickname followed by the creation date as formatted by TimeUtils.
        from_tv.setText("来自" + imSdkMessage.getFromNickName() + "  " + TimeUtils.formateYearMonthDate(imSdkMessage.getCreate()));

        // Unmatched types fall through every case and leave only the header filled.
        switch (type) {
            case "txt":
                message_content.setVisibility(View.VISIBLE);
                // The fragment's context is used to build the smiley spans.
                message_content.setText(EaseSmileUtils.getSmiledText(getContext(), imSdkMessage.getMsg()));
                messge_audio_rel.setVisibility(View.GONE);
                message_vedio.setVisibility(View.GONE);
                message_img.setVisibility(View.GONE);
                break;
            case "audio":
                messge_audio_rel.setVisibility(View.VISIBLE);
                int length = imSdkMessage.getLength();
                // Same mm:ss format as the activity: 59 shows 00:59, 60 shows 01:00, and hours are
                // not shown.
                length_tv.setText(String.format("%02d:%02d", length / 60 % 60, length % 60));
                messge_audio_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles playback: pause if playing, otherwise reset, set the url again
                        // and play.
                        if (myPlayer.isPlaying()) {
                            myPlayer.pause();
                        } else {
                            myPlayer.reset();
                            myPlayer.setDataSrc(imSdkMessage.getUrl());
                            myPlayer.play();
                        }
                    }
                });
                break;
            case "img":
                message_img.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(imSdkMessage.getUrl(), 0, 0, message_img);
                break;
            case "video":
                final Uri uri = Uri.parse(imSdkMessage.getUrl());
                // The controller is built on the fragment's context.
                MediaController mController = new MediaController(getContext());
                message_vedio.setMediaController(mController);
                //设置数据源
                message_vedio.setVideoURI(uri);
                //获取焦点
                message_vedio.requestFocus();
                message_vedio.start();
                // Reloading the uri on completion makes the video loop while the fragment is
                // shown.
                message_vedio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // 播放完后，再重新放一遍
                        message_vedio.setVideoURI(uri);
                        message_vedio.start();
                    }
                });
                break;
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is closed when the fragment is destroyed, whether playing or paused.
        if (myPlayer != null) {
            myPlayer.close();
        }
    }
}
