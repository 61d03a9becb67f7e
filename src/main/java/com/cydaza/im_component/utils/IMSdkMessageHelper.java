/*
 * Turns an SDK message into a one-line preview string. Text and signal messages return their raw
 * body; image, audio, file, video, merge and live call messages return a localized label from
 * string resources. Any other type returns null.
 */
package com.cydaza.im_component.utils;

import android.content.Context;

import com.cydaza.im_component.R;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

public class IMSdkMessageHelper {


    public static String getMessageContent(IMSdkMessage imSdkMessage, Context context) {
        // A null type throws NullPointerException on the first equals check.
        String type = imSdkMessage.getType();
        if (type.equals(MessageType.MESSAGE_TYPE_TXT.getValue())) {
            return imSdkMessage.getMsg();
        } else if (type.equals(MessageType.MESSAGE_TYPE_IMG.getValue())) {
            return context.getResources().getString(R.string.label_message_img);
        } else if (type.equals(MessageType.MESSAGE_TYPE_AUDIO.getValue())) {
            return context.getResources().getString(R.string.label_message_audio);
        } else if (type.equals(MessageType.MESSAGE_TYPE_FILE.getValue())) {
            return context.getResources().getString(R.string.label_message_file);
        } else if (type.equals(MessageType.MESSAGE_TYPE_VIDEO.getValue())) {
            return context.getResources().getString(R.string.label_message_vedio);
        } else if (type.equals(MessageType.MESSAGE_TYPE_MERGE.getValue())) {
            return context.getResources().getString(R.string.label_message_merge);
        } else if (type.equals(MessageType.MESSAGE_TYPE_SIGNAL.getValue())) {
            // Signal messages show their raw body, like text messages.
            return imSdkMessage.getMsg();
        } else if (type.equals(MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue())) {
            return context.getResources().getString(R.string.label_message_live_audio);
        } else if (type.equals(MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue())) {
            return context.getResources().getString(R.string.label_message_live_video);
        }
        // Unrecognized types fall through to here, so callers must check for null before
        // displaying the result.
        return null;
    }
}
