/*
 * Shows one message, passed in the launching intent under the "message" key, as a detail screen: a
 * sender and date line plus content chosen by the message type. onCreate binds the layout and sets
 * it as content. It then runs initView and initData in that order, because initView looks up a
 * view in the content that was just set and initData fills the views. Text messages show their
 * text, audio gets a tap-to-toggle player, images load from their URL and videos loop. The single
 * MyPlayer is shared by every audio tap and closed in onDestroy.
 */
package com.cydaza.im_component.UI.collect;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityCollectMessageInfoBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

public class CollectMessageInfoActivity extends BaseActivity {
    private ActivityCollectMessageInfoBinding binding;
    private IMSdkMessage imSdkMessage;
    private RelativeLayout messgeAudioRel;
    private MyPlayer myPlayer=new MyPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        // The layout is inflated with no parent and then bound, so the binding's root is the view
        // that setContentView installs next.
        binding= ActivityCollectMessageInfoBinding.bind(getLayoutInflater().inflate(R.layout.activity_collect_message_info,null));
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        // This view is found through the activity rather than the binding, so the lookup works
        // only because setContentView has already run.
        messgeAudioRel=findViewById(R.id.rlayout_messge_audio);
        binding.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBar.setTitle("详情");
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData(){
        // The cast expects an IMSdkMessage under "message"; CollectMessageListActivity and
        // CollectMessageListFragment put one there when a row is tapped.
        imSdkMessage= (IMSdkMessage) getIntent().getSerializableExtra("message");
        MessageType messageType=MessageType.getType(imSdkMessage.getType());
        // The line holds the sender nickname, two spaces, then the creation time formatted by
        // TimeUtils.formateYearMonthDate.
        binding.txtFrom.setText("来自"+imSdkMessage.getSenderNickName()+"  "+ TimeUtils.formateYearMonthDate(imSdkMessage.getCreate()));
        switch (messageType){
            case MESSAGE_TYPE_TXT:
                binding.txtMessageContent.setVisibility(View.VISIBLE);
                binding.txtMessageContent.setText(imSdkMessage.getMsg());
                messgeAudioRel.setVisibility(View.GONE);
                binding.vedioMessage.setVisibility(View.GONE);
                binding.imgMessage.setVisibility(View.GONE);
                break;
            case MESSAGE_TYPE_AUDIO:
                messgeAudioRel.setVisibility(View.VISIBLE);
                // Length is in seconds: 65 gives 65/60%60 = 1 and 65%60 = 5, shown as "01:05".
                binding.txtLength.setText(String.format("%02d:%02d",imSdkMessage.getLength()/60%60,imSdkMessage.getLength()%60));
                messgeAudioRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap while playing pauses. Any other tap resets the player and loads
                        // the URL again, so a paused clip starts over instead of resuming.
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

                binding.vedioMessage.setMediaController(new MediaController(this)); // 设置MediaController控制面板

                binding.vedioMessage.setVideoURI(uri); // 装载视频源

                binding.vedioMessage.requestFocus();

                binding.vedioMessage.start(); // 播放视频

                // Setting the same URI and starting again on completion makes the video loop for
                // as long as the screen is open.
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
    protected void onDestroy() {
        super.onDestroy();
        // The player is created with the activity and never reassigned, so this single close
        // covers every audio tap.
        if (myPlayer!=null){
            myPlayer.close();
        }
    }

}
