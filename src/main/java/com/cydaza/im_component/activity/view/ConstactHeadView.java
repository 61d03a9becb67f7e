/*
 * Builds the header shown above a contact list and routes taps on its entries. The constructor
 * inflates the layout and reads whether the device uses two panes. getView looks up the entries
 * and registers this object as their click listener, so taps do nothing until it is called. A
 * new-friend tap clears the second tab's unread badge and opens NewFriendActivity with the stored
 * count. A group tap posts an EventBus message in two-pane mode and starts GroupActivity
 * otherwise.
 */
package com.cydaza.im_component.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chaychan.library.BottomBarLayout;
import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.GroupActivity;
import com.cydaza.im_component.activity.NewFriendActivity;

import org.greenrobot.eventbus.EventBus;

public class ConstactHeadView implements View.OnClickListener {

    private LinearLayout btn_new_friend;
    private LinearLayout btn_group;
    /**
     * This is read once in the constructor from a boolean resource, so it follows the resource
     * qualifiers of the configuration in use.
     */
    private Boolean isTwoPanes = false;

    //标签
    private LinearLayout btn_label;

    //公众号
    private LinearLayout btn_the_public;
    private View view;
    /**
     * This count is passed as the "num" extra, so setNewFriendNum must run before the tap to send
     * a current value.
     */
    private int new_friend_num = 0;
    private Activity activity ;

    public ConstactHeadView( Activity activity) {
        // The view is inflated with no parent, and whoever places the returned view attaches it.
        this.view =  activity.getLayoutInflater().inflate(R.layout.constact_headview,null);
        this.activity = activity;
        isTwoPanes = activity.getResources().getBoolean(R.bool.has_two_panes);
    }

    /**
     * Every call repeats the lookups and registers the same listener again, and the inflated view
     * is shared across calls.
     */
    public View getView(){

        btn_new_friend = (LinearLayout)view.findViewById(R.id.btn_new_friend);
        btn_group = (LinearLayout)view.findViewById(R.id.btn_group);


        btn_label = (LinearLayout)view.findViewById(R.id.btn_label);

        btn_the_public  = (LinearLayout)view.findViewById(R.id.btn_the_public);
        btn_the_public.setOnClickListener(this);
        btn_label.setOnClickListener(this);
        btn_group.setOnClickListener(this);
        btn_new_friend.setOnClickListener(this);

        return view;
    }

    void setNewFriendNum(int _new_friend_num){
        this.new_friend_num  = _new_friend_num;

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // onClick handles only the new-friend and group ids, even though four entries register
        // this listener.
        if (id == R.id.btn_new_friend) {

            // The bottom bar is looked up in the host activity and may be absent, so the badge is
            // reset only when it exists; index 1 is the second tab.
            if(activity.findViewById(R.id.bbl)!=null){
                ((BottomBarLayout)(activity.findViewById(R.id.bbl))).setUnread(1,0);//设置第二个tab的未读数为0

            }

            Intent intent = new Intent(activity, NewFriendActivity.class);
            intent.putExtra("num",new_friend_num);
            activity.startActivity(intent);

        } else if (id == R.id.btn_group) {
            // In two panes the group list opens through an EventBus message tagged "contact_group"
            // rather than a new activity.
            if (isTwoPanes) {
                EventBus.getDefault().post(new EventBusMessage("contactFragment","contact_group",""));
            } else {
                Intent intent1 = new Intent(activity, GroupActivity.class);
                activity.startActivity(intent1);


            }
        }


    }
}
