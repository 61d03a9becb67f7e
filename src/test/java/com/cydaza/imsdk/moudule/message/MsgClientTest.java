package com.cydaza.imsdk.moudule.message;

import static org.junit.Assert.assertEquals;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.message.Listener.MsgSendListener;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.client.IMClient;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgClientTest {

    @Test
    public void sendingBeforeTheSocketLoginFailsWith201() {
        IMClient.getInstance().getUserClient().setLoginState(0);
        final List<Integer> codes = new ArrayList<>();
        MsgClient.getInstance().sendMessage(ChatType.SINGLE_CHAT, MessageType.MESSAGE_TYPE_TXT, "bob", "hi", null, null, null, false,
                new MsgSendListener() {
                    @Override
                    public void onSuccess(String msgId, MessageProtocol.ReceiptMessage receiptMsg) {
                        codes.add(0);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        codes.add(code);
                    }
                });
        assertEquals(List.of(201), codes);
    }
}
