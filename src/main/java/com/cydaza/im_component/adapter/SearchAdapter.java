/*
 * Renders a list of IM messages as chat-history rows, each with the sender's nickname and avatar,
 * the message text from IMSdkMessageHelper and a formatted creation time. Rows are recycled, and
 * the view binding is kept in the row view's tag.
 */
package com.cydaza.im_component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydaza.im_component.R;
import com.cydaza.im_component.databinding.EaseRowChatHistoryBinding;
import com.cydaza.im_component.utils.IMSdkMessageHelper;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private Context context;
    private List<IMSdkMessage> dataList;

    public SearchAdapter(Context context, List<IMSdkMessage> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of an exception.
        if (position < dataList.size()) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EaseRowChatHistoryBinding binding = null;

        // A new row is inflated and bound only once; recycled rows reuse the binding from their
        // tag, so that tag must always hold an EaseRowChatHistoryBinding.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ease_row_chat_history, parent, false);
            binding = EaseRowChatHistoryBinding.bind(convertView);
            convertView.setTag(binding);
        } else {
            binding = (EaseRowChatHistoryBinding) convertView.getTag();
        }

        // The unread badge of this shared row layout is hidden for every message, including on
        // recycled rows.
        binding.unreadMsgNumber.setVisibility(View.GONE);
        IMSdkMessage ccMessage = dataList.get(position);
        binding.name.setText(ccMessage.getSenderNickName());
        binding.message.setText(IMSdkMessageHelper.getMessageContent(ccMessage, context));
        binding.time.setText(TimeUtils.QQFormatTime(ccMessage.getCreate()));
        ImageUtils.getInstance().setUserAvatar(context, ccMessage.getSenderAvatar(), ccMessage.getSenderNickName(), 16, binding.avatar);
        return convertView;
    }
}
