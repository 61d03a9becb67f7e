/*
 * Fragment form of the message detail screen: it reads the message from the host activity's intent
 * under "message" and shows the sender, the date and content that depends on the type.
 * onCreateView inflates into the container without attaching. initView then sets up the title bar
 * and initData fills the views, both before the root is returned. Audio toggles a shared MyPlayer
 * on tap, images load from the URL, videos loop, and text messages show their text with the other
 * content views hidden. The player is closed in onDestroy.
 */
package com.cydaza.im_component.UI.collect;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.databinding.FragmentCollectMessageInfoTwopanesBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

public class CollectMessageInfoFrgment extends Fragment {
    private FragmentCollectMessageInfoTwopanesBinding binding;
    private IMSdkMessage imSdkMessage;
    private MyPlayer myPlayer=new MyPlayer();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding= FragmentCollectMessageInfoTwopanesBinding.bind(inflater.inflate(R.layout.fragment_collect_message_info_twopanes,container,false));
        initView();
        initData();
        return binding.getRoot();
    }
    private void initView() {
        binding.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBar.setTitle("详情");
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initData(){
        // Data comes from the host activity, not from fragment arguments. getActivity() is
        // non-null during onCreateView, and the host's intent must carry an IMSdkMessage under
        // "message".
        imSdkMessage= (IMSdkMessage) getActivity().getIntent().getSerializableExtra("message");
        MessageType messageType=MessageType.getType(imSdkMessage.getType());
        // Sender nickname, two spaces, then the creation time from TimeUtils.formateYearMonthDate.
        binding.txtFrom.setText("来自"+imSdkMessage.getSenderNickName()+"  "+ TimeUtils.formateYearMonthDate(imSdkMessage.getCreate()));
        switch (messageType){
            case MESSAGE_TYPE_TXT:
                binding.txtMessageContent.setVisibility(View.VISIBLE);
                binding.txtMessageContent.setText(imSdkMessage.getMsg());
                binding.rlayoutMessgeAudio.setVisibility(View.GONE);
                binding.vedioMessage.setVisibility(View.GONE);
                binding.imgMessage.setVisibility(View.GONE);
                break;
            case MESSAGE_TYPE_AUDIO:
                binding.rlayoutMessgeAudio.setVisibility(View.VISIBLE);
                // Minutes and seconds from a length in seconds, so 125 gives "02:05" and 3725 also
                // gives "02:05".
                binding.txtLength.setText(String.format("%02d:%02d",imSdkMessage.getLength()/60%60,imSdkMessage.getLength()%60));
                binding.rlayoutMessgeAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When playing, a tap pauses. Otherwise it resets the player, sets the URL
                        // and plays from the start, so a paused clip restarts.
                        if (myPlayer.isPlaying()){
                            myPlayer.pause();
                        }else {
                            myPlayer.reset();
                            myPlayer.setDataSrc(imSdkMessage.getUrl());
                            myPlayer.play();
                        }
                    }
                });
                break;
            case MESSAGE_TYPE_IMG:
                binding.imgMessage.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(imSdkMessage.getUrl(),0,0,binding.imgMessage);
                break;
            case MESSAGE_TYPE_VIDEO:
                Uri uri = Uri.parse(imSdkMessage.getUrl()); // 视频源

                // The controller is built on the fragment's context, which is the host activity
                // while the fragment is attached.
                binding.vedioMessage.setMediaController(new MediaController(getContext())); // 设置MediaController控制面板

                binding.vedioMessage.setVideoURI(uri); // 装载视频源

                binding.vedioMessage.requestFocus();

                binding.vedioMessage.start(); // 播放视频

                // On completion the same URI is set again and started, which loops the video.
                binding.vedioMessage.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        binding.vedioMessage.setVideoURI(uri); // 重新装载视频源

                        binding.vedioMessage.start(); // 重新播放视频

                    }
                });
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is a field that is never reassigned, so this one close releases the instance
        // used by every audio tap.
        if (myPlayer!=null){
            myPlayer.close();
        }
    }

}
