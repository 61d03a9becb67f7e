/*
 * Shows the collect list page by page, filters the loaded messages by typed text, and posts
 * category choices to EventBus. Each onResume resets the page counter to 1, clears both lists and
 * loads the first page again. Loading more raises per before the request, and an empty result or
 * an error lowers it again, so the next attempt asks for the same page. While the query is
 * non-empty, searchList holds the loaded messages that match and load-more is switched off.
 * Clearing the query hands the full list back to the adapter.
 */
package com.cydaza.im_component.activity.collect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.CollectAdapter;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectFragment extends Fragment implements View.OnClickListener {
   private View view;
   private EaseTitleBar titleBar;
   private TextView img_vedio_tv;
   private TextView link_tv;
   private TextView file_tv;
   private TextView chat_tv;
   private TextView meessage_tv;
   private TextView voice_tv;
   private TextView note_tv;
   private TextView location_tv;
   private TextView query;
   /**
    * Every loaded page, appended in the order the pages arrive. The adapter receives this same
    * list in initView.
    */
   private List<IMSdkMessage> imSdkMessageList = new ArrayList<>();
   /**
    * Filter results, rebuilt from imSdkMessageList on every text change.
    */
   private List<IMSdkMessage> searchList = new ArrayList<>();
   private SingleLayoutListView listView;
   private CollectAdapter adapter;
   /**
    * The page most recently requested. It is advanced before a load-more request and moved back
    * when that request yields nothing.
    */
   private int per = 1;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.activity_collect_twopanes,container,false);
      initView(view);
      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Restarting at page 1 with both lists empty keeps returning to the screen from stacking a
      // second copy of the earlier pages.
      per = 1;
      imSdkMessageList.clear();
      searchList.clear();
      initData(per,10);
   }

   private void initView(View view) {
      listView = view.findViewById(R.id.collect_listview);
      titleBar = view.findViewById(R.id.chat_title_bar);
      img_vedio_tv = view.findViewById(R.id.img_vedio_tv);
      link_tv = view.findViewById(R.id.link_tv);
      file_tv = view.findViewById(R.id.file_tv);
      chat_tv = view.findViewById(R.id.chat_tv);
      meessage_tv = view.findViewById(R.id.img_message_tv);
      voice_tv = view.findViewById(R.id.img_voice_tv);
      note_tv = view.findViewById(R.id.img_note_tv);
      location_tv = view.findViewById(R.id.img_location_tv);
      query = view.findViewById(R.id.query);
      // Only these four category views get this fragment as their click listener. The other
      // category views are looked up but not wired here.
      img_vedio_tv.setOnClickListener(this);
      link_tv.setOnClickListener(this);
      file_tv.setOnClickListener(this);
      chat_tv.setOnClickListener(this);
      titleBar.setTitle(getResources().getString(R.string.my_collect));
      titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
      titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            getActivity().finish();
         }
      });
      // Pull-to-refresh is off because onResume does the reload. Reaching the end of the list
      // triggers onLoadMore.
      listView.setCanRefresh(false);
      listView.setAutoLoadMore(true);
      listView.setCanLoadMore(true);
      listView.setFooterDividersEnabled(false);
      listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            // For example, with per at 1 this requests page 2. If that page comes back empty or
            // fails, per returns to 1.
            per++;
            initData(per,10000);
         }
      });
      adapter = new CollectAdapter(imSdkMessageList,getActivity());
      listView.setAdapter(adapter);
      query.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A non-empty query turns load-more off so scrolling through the filtered results does
            // not fetch further pages.
            if(charSequence.length()>0){
               listView.setCanLoadMore(false);
               searchList.clear();
               if(imSdkMessageList.size()!=0||imSdkMessageList!=null){
                  for(int j=0;j<imSdkMessageList.size();j++){
                     IMSdkMessage iMsg = imSdkMessageList.get(j);
                     // A message matches when its text, file name or sender nickname contains the
                     // query. String.contains is case-sensitive, so "Rep" matches "Report.pdf" but
                     // not "report.pdf".
                     if((iMsg.getMsg()!=null&&iMsg.getMsg().contains(charSequence)) ||(iMsg.getFile_name()!=null&&iMsg.getFile_name().contains(charSequence)) ||(iMsg.getFromNickName()!=null&&iMsg.getFromNickName().contains(charSequence))){
                        searchList.add(iMsg);
                     }
                  }
                  // The filtered list goes to the adapter's list-taking notify method. The full
                  // list stays untouched for when the query is cleared.
                  adapter.notifyDataSetChanged(searchList);
               }

            }else{
               listView.setCanLoadMore(true);
               // An empty query re-enables paging and hands the full loaded list back to the
               // adapter.
               adapter.notifyDataSetChanged(imSdkMessageList);
            }
         }

         @Override
         public void afterTextChanged(Editable editable) {

         }
      });
   }

   private void initData(int page,int page_size) {
      IMSdkClient.getInstance().getImMessageClient().getCollectList(page, 10000, new IMSdkMessageListCallback() {
         @Override
         public void onSuccess(List<IMSdkMessage> messages) {
            // The list's loading state is ended on both success and error, so a further load-more
            // can start.
            listView.onLoadMoreComplete();
            if(messages!=null && messages.size()>0){
               // A new page is appended, never replaced. Duplicates across pages would therefore
               // appear twice.
               imSdkMessageList.addAll(messages);
               adapter.notifyDataSetChanged();
               if(query.length()>0){
                  // Re-applies the entered query so the adapter shows the filtered reload.
                  query.setText(query.getText().toString());
               }
            }else{
               // An empty page undoes the increment from onLoadMore, so per keeps pointing at the
               // last page that had data.
               per--;
            }
         }

         @Override
         public void onError(int code, String error) {
            listView.onLoadMoreComplete();
            per--;
         }
      });
   }

   @Override
   public void onClick(View view) {
      // Each handled category posts an EventBusMessage with the source "collectFragment", a
      // category key and an empty third argument, for whatever subscriber is registered to act on
      // it.
      int id = view.getId();
      if (id == R.id.img_vedio_tv) {
         EventBus.getDefault().post(new EventBusMessage("collectFragment","collect_video",""));
      } else if (id == R.id.file_tv) {
         EventBus.getDefault().post(new EventBusMessage("collectFragment","collect_file",""));
      } else if (id == R.id.chat_tv) {
         EventBus.getDefault().post(new EventBusMessage("collectFragment","collect_chat",""));
      }
   }


}
