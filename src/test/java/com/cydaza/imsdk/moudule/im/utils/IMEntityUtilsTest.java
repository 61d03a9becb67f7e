/*
 * Feeds protobuf IM messages through IMEntityUtils.transImMessage and checks the stored message it
 * produces. For a single chat the conversation is the sender, and for a group chat it is the
 * receiver. A received message is unread with send status 2, and an image takes its width and
 * height from the content's size. A second delivery of the same message id updates the stored row
 * instead of adding another. The database must be initialised first because the conversion writes
 * to it.
 */
package com.cydaza.imsdk.moudule.im.utils;

import static org.junit.Assert.assertEquals;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMEntityUtilsTest {

    /**
     * Builds a received message with a fixed timestamp; the content is the JSON body that
     * transImMessage reads the type and fields from.
     */
    private static MessageProtocol.IMMessage received(String sender, String receiver, long msgId, String content) {
        return MessageProtocol.IMMessage.newBuilder().setSender(sender).setReceiver(receiver).setMsgId(msgId)
                .setTimestamp(1700000000000L).setContent(content).build();
    }

    @Test
    public void aReceivedMessageIsStoredUnderItsConversationOnce() {
        DbManager.getInstance().init(RuntimeEnvironment.getApplication());

        IMSdkMessage single = IMEntityUtils.transImMessage(
                received("bob", "alice", 7, "{\"type\":\"txt\",\"msg\":\"hi\",\"point\":\"\"}"), ChatType.SINGLE_CHAT.getValue());
        // In a single chat the conversation is keyed by the other party, who is the sender here.
        assertEquals("bob", single.getConversionId());
        assertEquals("hi", single.getMsg());
        assertEquals(0, single.getRead());
        // Received messages come out unread, with send status 2.
        assertEquals(2, single.getSendStatus());

        IMSdkMessage image = IMEntityUtils.transImMessage(received("bob", "g1", 8,
                "{\"type\":\"img\",\"url\":\"r1\",\"size\":{\"width\":40,\"height\":30}}"), ChatType.GROUP_CHAT.getValue());
        // In a group chat the conversation is keyed by the receiver, which is the group.
        assertEquals("g1", image.getConversionId());
        // Image dimensions are read from the content's size object.
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());

        // delivered again (offline pull after a reconnect): the row is updated, not doubled
        IMEntityUtils.transImMessage(received("bob", "alice", 7, "{\"type\":\"txt\",\"msg\":\"hi\"}"), ChatType.SINGLE_CHAT.getValue());
        List<IMSdkMessage> stored = DbManager.getInstance().getDbQuery().where("conversionId = ?", "bob").find(IMSdkMessage.class);
        // Message id 7 was delivered twice but is stored once.
        assertEquals(1, stored.size());
        assertEquals(7, stored.get(0).getMsgid());
    }
}
