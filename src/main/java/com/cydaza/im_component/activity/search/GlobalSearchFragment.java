/*
 * Runs a global search on each change to the search field and renders the results into four
 * sections: the most-used chat, contacts, groups and chat history. doSearch sends the typed key to
 * the IM SDK client. The JSON reply toggles each section's wrapper layout and fills its container
 * with rows built by renderSearchItem, which highlights the current key in each name and
 * description. The fragment does not navigate itself: cancel and the "more" buttons post EventBus
 * messages, the latter carrying a GlobalSearch built from the current key and a category string.
 * The views must be looked up before any listener is attached.
 */
package com.cydaza.im_component.activity.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.GlobalSearch;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//双面板页面使用的整体搜索布局
public class GlobalSearchFragment extends Fragment {

    /**
     * The current text of this field is the key read by the stale-reply check in doSearch, by
     * setHighlightText and by goMore.
     */
    private EditText edtSearchKey;
    private TextView btnCancel;
    private ImageView btnClear;

//视图布局
    private LinearLayout layoutMostUse;
    /**
     * The layout fields are whole sections whose visibility is set on every reply, and their
     * matching container fields hold the inflated result rows.
     */
    private LinearLayout layoutContact;

    private LinearLayout layoutGroup;
    private LinearLayout layoutChatHistory;

//内容容器
    private LinearLayout containerMostUse;
    /**
     * Rows are only ever appended here, so each reply must clear these containers before refilling
     * them.
     */
    private LinearLayout containerContact;

    private LinearLayout containerGroup;
    private LinearLayout containerChatHistory;
//多条搜索更多按钮

    private TextView btnMoreContact;
    /**
     * Each "more" button hands its category string to goMore.
     */
    private TextView btnMoreGroup;
    private TextView btnMoreChatHistory;
    private View view;

//传值标识
    private final String SEARCH_TYPE_GROUP="group";

    /**
     * These strings become the second GlobalSearch argument in goMore and tell the receiver which
     * category to expand.
     */
    private final String SEARCH_TYPE_CONTACT="contact";
    private final String SEARCH_TYPE_CHAT_HISTORY="chat_history";



    /**
     * Inflates the two-pane search layout, then calls initView before initListener, because the
     * listeners dereference the fields that initView assigns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_global_search_twopanes, container, false);

        initView(view);
        initListener();


        return view;
    }


    /**
     * 就是简单的初始化控件
     * @param view
     */
    private void initView(View view) {
        edtSearchKey = (EditText)view.findViewById(R.id.edt_search_key);
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnClear = (ImageView)view.findViewById(R.id.btn_clear);

        layoutMostUse = (LinearLayout) view.findViewById(R.id.layout_chat_most);
        layoutContact = (LinearLayout)view.findViewById(R.id.layout_contact_person);
        layoutGroup = (LinearLayout) view.findViewById(R.id.layout_group);
        layoutChatHistory  =(LinearLayout) view.findViewById(R.id.layout_chat_history);

        containerMostUse = (LinearLayout) view.findViewById(R.id.container_most_use);
        containerContact  = (LinearLayout) view.findViewById(R.id.container_contact);
        containerGroup = (LinearLayout) view.findViewById(R.id.container_group);
        containerChatHistory  = (LinearLayout) view.findViewById(R.id.container_chat_history);


        btnMoreContact = (TextView) view.findViewById(R.id.btn_more_contact);
        btnMoreGroup = (TextView) view.findViewById(R.id.btn_more_group);
        btnMoreChatHistory = (TextView)view.findViewById(R.id.btn_more_chat_history);

    }




    /**
     * 为按钮绑定监听事件同时进行相应的跳转
     */
    private void initListener() {

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only posts a message tagged "search_contact_back", and whichever EventBus
                // subscriber handles it does the navigation.
                EventBus.getDefault().post(new EventBusMessage("GlobalSearchFragment","search_contact_back",""));
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, so clearing also issues a search for the
                // empty key.
                edtSearchKey.setText("");
            }
        });


        //跳转到更多搜索结果
        //更多(多个)联系人
        btnMoreContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_CONTACT);

            }
        });
        //更多群聊群组
        btnMoreGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_GROUP);


            }
        });

        btnMoreChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_CHAT_HISTORY);

            }
        });


        //为查询框绑定事件
        edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, so typing "abc" sends three requests, for "a", "ab"
                // and "abc".
                doSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 输入查询
     * @param s
     */
    private void doSearch(String s) {
        // Each onSuccess first empties all four containers; a response for a key that is no
        // longer in the field is ignored.
        IMSdkClient.getInstance().getImFriendClient().globalSearch(s, new ResCallBack() {
            @Override
            public void onSuccess(String info) {
                // s is the key this request was sent with. For example, if the reply for "a"
                // arrives after the user has typed "ab", it is dropped here and the later reply
                // fills the view instead.
                if (!s.equals(edtSearchKey.getText().toString())) {
                    return;
                }
                //清空所有搜索记录
                containerMostUse.removeAllViews();
                containerContact.removeAllViews();
                containerGroup.removeAllViews();
                containerChatHistory.removeAllViews();
                try {

                    // A malformed reply throws before or during rendering and leaves the sections
                    // cleared or only partly filled.
                    JSONObject jsonObject = new JSONObject(info);


                    //渲染最常聊天对象
                    if(jsonObject.optJSONObject("mostUse")==null||TextUtils.isEmpty(jsonObject.optJSONObject("mostUse").optString("chatId"))){

                        // The most-used section appears only when the object exists and has a
                        // non-empty chatId.
                        layoutMostUse.setVisibility(View.GONE);
                    }else{
                        layoutMostUse.setVisibility(View.VISIBLE);
                        // Type 0 draws no divider, because this section holds a single row.
                        renderSearchItem(jsonObject.optJSONObject("mostUse"),containerMostUse,0,1);

                    }


                    //渲染匹配联系人
                    JSONArray friendArray = jsonObject.optJSONArray("friends");
                    // An empty array hides the section; otherwise each element becomes one row.
                    if(friendArray.length()==0){

                        layoutContact.setVisibility(View.GONE);

                    }else{
                        layoutContact.setVisibility(View.VISIBLE);
                        for(int i=0;i<friendArray.length();i++){
                            JSONObject friend = friendArray.getJSONObject(i);
                            // Only the last row gets type 2, a full-width divider, and the others
                            // get type 1, an indented divider. For three friends, i=0 and i=1 pass
                            // 1 and i=2 passes 2.
                            renderSearchItem(friend,containerContact,i==(friendArray.length()-1)?2:1,1);
                        }
                    }
                    //渲染匹配群聊部分
                    JSONArray groupArray = jsonObject.optJSONArray("groups");
                    if(groupArray.length()==0){
                        layoutGroup.setVisibility(View.GONE);

                    }else {
                        layoutGroup.setVisibility(View.VISIBLE);
                        //渲染列表
                        for(int i=0  ;   i<groupArray.length();i++){
                            JSONObject group = groupArray.getJSONObject(i);
                            // Groups follow the same divider rule but pass subType 2, where
                            // contacts and history pass 1.
                            renderSearchItem(group,containerGroup,i==(groupArray.length()-1)?2:1,2);
                        }
                    }

                    //渲染聊天记录
                    JSONArray chatHistory = jsonObject.optJSONArray("chatHistory");
                    if(chatHistory.length()==0){
                        layoutChatHistory.setVisibility(View.GONE);

                    }else {
                        layoutChatHistory.setVisibility(View.VISIBLE);
                        for(int i=0;i<chatHistory.length();i++){
                            JSONObject record = chatHistory.getJSONObject(i);
                            // Chat-history rows use the same last-row divider choice as the other
                            // lists.
                            renderSearchItem(record,containerChatHistory,i==(chatHistory.length()-1)?2:1,1);

                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, and nothing in the view reports them.
                    e.printStackTrace();
                }
            }

            // The error branch is empty, so results from the previous successful search stay on
            // screen.
            @Override
            public void onError(int code, String err) {

            }
        });
    }




    /**
     * 渲染出一条查询结果
     * @param jsonObject 联系人或群聊 jsonObject
     * @param container 容器
     * @param type 0---不绘制分割线,1----非最后一条（缩进分割线）,2----最后一条（通栏分割线）
     * @param subType 标记联系人(1)和群聊(2)的区别
     */
    private void renderSearchItem(JSONObject jsonObject, LinearLayout container, int type,int subType) {

        //联系人头像  联系人昵称  消息内容 显示内容
        View itemView = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
        // The row is inflated with no parent, so the root's layout_ attributes are not applied,
        // and addView below gives it the container's default parameters.
        ImageView img_contact_search_avatar = (ImageView) itemView.findViewById(R.id.img_contact_search_avatar);
        TextView tv_contact_search_name = (TextView) itemView.findViewById(R.id.tv_contact_search_name);
        TextView tv_contact_search_desc = (TextView) itemView.findViewById(R.id.tv_contact_search_desc);
        //头像
        ImageUtils.getInstance().showUrl(jsonObject.optString("avatar"), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, img_contact_search_avatar);



        //需要将输入的内容进行高亮显示
        tv_contact_search_name.setText(setHighlightText(jsonObject.optString("nickname")));

        // optString returns an empty string for a missing key, so an absent desc hides the second
        // line.
        if(!TextUtils.isEmpty(jsonObject.optString("desc"))){
            tv_contact_search_desc.setVisibility(View.VISIBLE);
            tv_contact_search_desc.setText(setHighlightText(jsonObject.optString("desc")));

        }else{
            tv_contact_search_desc.setVisibility(View.GONE);
        }

        //条目点击暂不处理
        if(container!=containerChatHistory){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else{
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }



        // The row is added before its divider, so each divider sits under the row it follows.
        container.addView(itemView);


        //分割线，如果是最后一条的话的分割线处理
        if(type==1){
            //如果不是最后一条绘制
            View rleft_line1 = new View(this.getActivity());
            // The divider is one pixel tall, not one dp, and spans the container width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            // A 60dp start margin, converted to pixels, indents the divider of every row except
            // the last.
            params.setMarginStart(DensityUtil.dip2px(this.getActivity(),60));
            rleft_line1.setBackgroundColor(getResources().getColor(R.color.divider));
            rleft_line1.setLayoutParams(params);
            container.addView(rleft_line1);

        }else if(type==2){
            //最后一条绘制通栏分割线
            View rleft_line1 = new View(this.getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            // A zero margin makes the last row's divider run full width.
            params.setMarginStart(DensityUtil.dip2px(this.getActivity(),0));
            rleft_line1.setBackgroundColor(getResources().getColor(R.color.divider));
            rleft_line1.setLayoutParams(params);
            container.addView(rleft_line1);

        }




    }


    private void goMore(String s){

        // The key is read from the field at click time and paired with the section's category
        // string.
        GlobalSearch globalSearch = new GlobalSearch(edtSearchKey.getText().toString(),s);

        // The message tag "contact_search_more" identifies this request to the subscriber that
        // shows the full result list.
        EventBus.getDefault().post(new EventBusMessage("globalSearchFragment","contact_search_more",globalSearch,"left"));

    }



    //实现个高亮替换
    private SpannableString setHighlightText(String curText) {
        // The key comes from the field, not from the request, so rows are highlighted against the
        // text shown at render time.
        String key = edtSearchKey.getText().toString();
        // indexOf finds only the first match and is case-sensitive. For key "an" in "Ann and", the
        // match is at 4 and the span covers 4 to 6. An empty key matches at 0 and gives a
        // zero-length span.
        int startIndex = curText.indexOf(key);
        // Despite its name, endIndex is the key length, and the span end is startIndex plus this
        // value.
        int endIndex = key.length();

        SpannableString builder = new SpannableString(curText);
        if (startIndex != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5da04e"));
            // The color span starts at the first match and ends just past it, with the end
            // excluded.
            builder.setSpan(colorSpan, startIndex, startIndex+endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;

    }

}
