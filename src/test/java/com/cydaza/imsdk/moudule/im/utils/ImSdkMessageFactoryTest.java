/*
 * Builds a group text message with ImSdkMessageFactory and checks every field it fills. The
 * sender's chat id and nickname come from the last-login user JSON stored in preferences under
 * "im_last_login_user". The mention list is joined with commas, the extension key and value become
 * a one-entry JSON object, and the message starts with send status 0.
 */
package com.cydaza.imsdk.moudule.im.utils;

import static org.junit.Assert.assertEquals;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImSdkMessageFactoryTest {

    @Test
    public void aTextForAGroupCarriesTheSenderTheMentionsAndTheExtension() throws Exception {
        IMSdkClient.getInstance().init(RuntimeEnvironment.getApplication());
        // Writes the last-login user directly, so no server login is needed for the factory to
        // know the sender.
        CISpManager.getInstance().put("im_last_login_user", "{\"chat_id\":\"alice\",\"name\":\"Alice\",\"avatar\":\"a.png\"}");

        IMSdkMessage message = ImSdkMessageFactory.txtMessage("g1", "hello @bob @carol", "source", "web",
                ChatType.GROUP_CHAT, Arrays.asList("bob", "carol"));

        assertEquals("txt", message.getType());
        assertEquals("g1", message.getConversionId());
        assertEquals("g1", message.getReceiverChatID());
        assertEquals(ChatType.GROUP_CHAT.getValue(), message.getChat_type());
        assertEquals("alice", message.getSenderChatID());
        assertEquals("Alice", message.getSenderNickName());
        // The mentioned ids ["bob", "carol"] are joined into "bob,carol".
        assertEquals("bob,carol", message.getPoint());
        // The extension key "source" and value "web" become a one-entry JSON object.
        assertEquals("{\"source\":\"web\"}", message.getExt());
        assertEquals(0, message.getSendStatus());
    }
}
