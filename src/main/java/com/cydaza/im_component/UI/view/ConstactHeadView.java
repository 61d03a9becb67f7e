/*
 * Builds the header shown above the contact list, with entries for new friends, groups, labels,
 * public contacts and channels, and sends each tap to the matching screen. The constructor
 * inflates the layout and reads whether the device uses a two-pane layout. getView() must run
 * before any tap is handled, because it looks up the entries and registers this object as their
 * click listener. The new-friend count stored by setNewFriendNum is passed to the new-friend
 * screen. On a tap, that screen's unread badge in the host activity's bottom bar is also cleared.
 */
package com.cydaza.im_component.UI.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chaychan.library.BottomBarLayout;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.ChannelActivity;
import com.cydaza.im_component.UI.NewFriendActivity;
import com.cydaza.im_component.UI.friend.ExternalContactListActivity;
import com.cydaza.im_component.UI.group.activity.GroupActivity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class ConstactHeadView implements View.OnClickListener{

    /**
     * Filled in by getView(), not the constructor, so they stay null until getView() has run.
     */
    private LinearLayout btnNewFriend, btnGroup, btnLabel,btnThePublic,llayout_channel;

    private View view;

    /**
     * Starts at 0 and changes only through setNewFriendNum; onClick sends whatever value it holds
     * at tap time.
     */
    private int newFriendNum = 0;

    /**
     * 是否为双栏布局：平板中在同一页面显示，手机中单独打开页面
     */
    private Boolean isTwoPanes = false;
    private Activity activity;
    /**
     * The layout is inflated once here, and getView() returns that same view each time; isTwoPanes
     * comes from a boolean resource, so it can differ by device configuration.
     */
    public ConstactHeadView(Activity activity) {
        view = activity.getLayoutInflater().inflate(R.layout.constact_headview, null);
        this.activity = activity;
        isTwoPanes = activity.getResources().getBoolean(R.bool.has_two_panes);
    }

    /**
     * Each call looks up the children again and rebinds the same listener, so calling it more than
     * once is harmless.
     */
    public View getView() {
        btnNewFriend = (LinearLayout) view.findViewById(R.id.llayout_new_friend);
        btnGroup = (LinearLayout) view.findViewById(R.id.llayout_group);
        btnLabel = (LinearLayout) view.findViewById(R.id.llayout_label);
        btnThePublic = (LinearLayout) view.findViewById(R.id.llayout_the_public);
        llayout_channel = (LinearLayout) view.findViewById(R.id.llayout_channel);

        btnThePublic.setOnClickListener(this);
        btnLabel.setOnClickListener(this);
        btnGroup.setOnClickListener(this);
        btnNewFriend.setOnClickListener(this);
        llayout_channel.setOnClickListener(this);
        return view;
    }
    /**
     * Package-private, so only classes in this package can update the count.
     */
    void setNewFriendNum(int num){
        newFriendNum = num;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llayout_new_friend) {
            // The bottom bar exists only in some host activities, so the badge is cleared only
            // when it is found; slot 1 is set to 0 unread before the new-friend screen opens.
            if(activity.findViewById(R.id.blayout_1) != null){
                BottomBarLayout blayout = activity.findViewById(R.id.blayout_1);
                blayout.setUnread(1, 0);
            }
            Intent intent = new Intent(activity, NewFriendActivity.class);
            intent.putExtra("num",newFriendNum);
            activity.startActivity(intent);
        } else if (id == R.id.llayout_label) {
            // no action for labels
        } else if (id == R.id.llayout_the_public) {
            ExternalContactListActivity.startUpActivity(activity);
        } else if (id == R.id.llayout_group) {
            // With two panes, the group list is not opened as its own screen: an event bus message
            // tagged "contactFragment" / "contact_group" is posted, and a receiver on the same
            // page shows it.
            if(isTwoPanes){
                EventBus.getDefault().post(new EventBusMessage("contactFragment", "contact_group", ""));
            }else{
                Intent groupIntent = new Intent(activity, GroupActivity.class);
                activity.startActivity(groupIntent);
            }
        } else if (id == R.id.llayout_channel) {
            Intent chanelIntent = new Intent(activity, ChannelActivity.class);
            activity.startActivity(chanelIntent);
        }
    }
}
