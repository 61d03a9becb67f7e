package com.cydaza.imsdk.moudule.ws.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cydaza.imsdk.MessageProtocol;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskQueueTest {

    private static MessageProtocol.Message frame(int cmd, long seq) {
        return MessageProtocol.Message.newBuilder().setCmd(cmd).setSeq(seq).setVersion(1).build();
    }

    @Test
    public void seqsAreOddAndStepByTwo() {
        TaskQueue queue = new TaskQueue(message -> true, message -> { });
        assertEquals(1, queue.getSeq());
        assertEquals(3, queue.getSeq());
        assertEquals(5, queue.getSeq());
    }

    @Test
    public void aReplyGoesToTheTaskOfItsSeqAndAPushToTheDefaultHandler() throws Exception {
        BlockingQueue<MessageProtocol.Message> sent = new LinkedBlockingQueue<>();
        BlockingQueue<MessageProtocol.Message> pushed = new LinkedBlockingQueue<>();
        BlockingQueue<MessageProtocol.Message> replies = new LinkedBlockingQueue<>();
        BlockingQueue<Object> errors = new LinkedBlockingQueue<>();
        TaskQueue queue = new TaskQueue(sent::add, pushed::add);
        queue.run();

        long seq = queue.getSeq();
        queue.push(new Task(frame(4, seq), (response, error) -> {
            if (error != null) errors.add(error);
            else replies.add(response);
        }));
        assertEquals(seq, sent.poll(5, TimeUnit.SECONDS).getSeq());

        // a push of the server (seq 0) is not the reply the task waits for
        queue.handleMessage(frame(4, 0));
        assertEquals(0, pushed.poll(5, TimeUnit.SECONDS).getSeq());
        assertNull(replies.poll(300, TimeUnit.MILLISECONDS));

        // any command with the task's seq is its reply
        queue.handleMessage(frame(5, seq));
        MessageProtocol.Message reply = replies.poll(5, TimeUnit.SECONDS);
        assertEquals(5, reply.getCmd());
        assertNull(errors.poll());
        assertNull(pushed.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aReplyThatCameBeforeTheTaskWaitsIsSeenAtOnce() throws Exception {
        BlockingQueue<MessageProtocol.Message> replies = new LinkedBlockingQueue<>();
        Task task = new Task(frame(4, 7), (response, error) -> {
            if (response != null) replies.add(response);
        });
        task.onResponse(frame(5, 7));
        task.start();
        // not after the 150 s timeout
        assertEquals(5, replies.poll(5, TimeUnit.SECONDS).getCmd());
    }
}
