/*
 * Checks the failure codes that MsgClient.sendMessage reports through MsgSendListener.onFail. With
 * the socket user's login state at 0, the send fails with 201. With the state at 2 and a local
 * HTTP server that answers every request with code 401 in its JSON body, it fails with 207. The
 * login state sits on the IMClient singleton, so the second test puts it back to 0 in finally.
 */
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

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgClientTest {

    @Test
    public void sendingBeforeTheSocketLoginFailsWith201() {
        IMClient.getInstance().getUserClient().setLoginState(0);
        final List<Integer> codes = new ArrayList<>();
        sendHi(codes);
        // The assertion runs right after sendMessage returns, with a plain list, so the 201 must
        // be reported before the call returns.
        assertEquals(List.of(201), codes);
    }

    @Test
    public void aPackageTheServerRefusesFailsWith207() throws Exception {
        // the message server answers, but refuses to package the message
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same refusal: HTTP status 200 with a JSON body whose code is 401.
        // The failure therefore has to be read from the body, not from the status.
        server.createContext("/", exchange -> {
            byte[] body = "{\"ret\":0,\"code\":401,\"msg\":\"not logged in\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The port is the one the server bound, since the server was created on port 0.
            MsgClient.getInstance().updateHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // State 2 gets past the check that the first test trips, so the failure this test
            // waits for is the one caused by the server's reply.
            IMClient.getInstance().getUserClient().setLoginState(2);
            BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
            sendHi(codes);
            // Polls up to 10 s because the failure may arrive only after the HTTP round trip; a
            // null from a timeout fails the assertion.
            assertEquals(Integer.valueOf(207), codes.poll(10, TimeUnit.SECONDS));
        } finally {
            IMClient.getInstance().getUserClient().setLoginState(0);
            server.stop(0);
        }
    }

    /** Sends "hi" to bob; the outcome lands in codes: 0 on success, else the failure's code. */
    private static void sendHi(final Collection<Integer> codes) {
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
    }
}
