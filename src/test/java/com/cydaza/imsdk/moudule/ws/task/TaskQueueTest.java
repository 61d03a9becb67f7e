/*
 * Tests TaskQueue. It sends each pushed Task's frame through the function given first to its
 * constructor, whose boolean result tells whether the send was accepted. It matches incoming
 * frames to waiting tasks by seq, and hands any frame with no waiting task to the handler given
 * second. frame builds a bare protocol message with only cmd, seq and version set. The tests cover
 * seq numbering, the routing of replies and server pushes, replies that arrive before the task
 * waits or before push returns, and a refused send. Each wait is a poll of at most 5 s, well short
 * of the task timeout.
 */
package com.cydaza.imsdk.moudule.ws.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cydaza.imsdk.MessageProtocol;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskQueueTest {

    private static MessageProtocol.Message frame(int cmd, long seq) {
        return MessageProtocol.Message.newBuilder().setCmd(cmd).setSeq(seq).setVersion(1).build();
    }

    @Test
    public void seqsAreOddAndStepByTwo() {
        TaskQueue queue = new TaskQueue(message -> true, message -> { });
        // Starts at 1 and steps by 2, so every seq is odd and none is 0.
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
        // The frame reaches the sender with its seq unchanged.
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
        // Once matched, the reply is not also passed to the default handler.
        assertNull(pushed.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aReplyThatCameBeforeTheTaskWaitsIsSeenAtOnce() throws Exception {
        BlockingQueue<MessageProtocol.Message> replies = new LinkedBlockingQueue<>();
        Task task = new Task(frame(4, 7), (response, error) -> {
            if (response != null) replies.add(response);
        });
        // onResponse comes before start here: the response is kept, and start finds it and calls
        // back at once.
        task.onResponse(frame(5, 7));
        task.start();
        // not after the 150 s timeout
        assertEquals(5, replies.poll(5, TimeUnit.SECONDS).getCmd());
    }

    @Test
    public void aReplyThatComesBeforePushReturnsFindsItsTask() throws Exception {
        BlockingQueue<MessageProtocol.Message> replies = new LinkedBlockingQueue<>();
        BlockingQueue<MessageProtocol.Message> pushed = new LinkedBlockingQueue<>();
        CountDownLatch handled = new CountDownLatch(1);
        // A one-slot array so that the sender lambda can reach the queue that is still being
        // constructed.
        TaskQueue[] queue = new TaskQueue[1];
        // the server answers as soon as the message is sent
        queue[0] = new TaskQueue(message -> queue[0].handleMessage(frame(5, message.getSeq())),
                message -> {
                    // The latch is also counted down if the reply is taken for a push, so the
                    // blocked offer is released either way, and the assertion after push catches
                    // that case.
                    pushed.add(message);
                    handled.countDown();
                });
        // a slow pushing thread: its offer returns only once the reply was handled
        queue[0].sendQueue = new LinkedBlockingQueue<Task>(128) {
            @Override
            public boolean offer(Task task) {
                boolean offered = super.offer(task);
                try {
                    handled.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                return offered;
            }
        };
        queue[0].run();

        queue[0].push(new Task(frame(4, queue[0].getSeq()), (response, error) -> {
            if (response != null) replies.add(response);
            handled.countDown();
        }));
        // The queue is empty right after push returns, so the early reply went to its task and not
        // to the default handler.
        assertNull(pushed.poll());
        assertEquals(5, replies.poll(5, TimeUnit.SECONDS).getCmd());
    }

    @Test
    public void aSendTheSocketRefusesFailsAtOnce() throws Exception {
        BlockingQueue<com.cydaza.imsdk.moudule.ws.utils.Error> errors = new LinkedBlockingQueue<>();
        // The sender refuses every frame by returning false.
        TaskQueue queue = new TaskQueue(message -> false, message -> { });
        queue.run();

        queue.push(new Task(frame(4, queue.getSeq()), (response, error) -> errors.add(error)));
        // not after the 150 s timeout
        assertEquals(201, errors.poll(5, TimeUnit.SECONDS).code);
        // The refused task is also removed from taskMap.
        assertEquals(0, queue.taskMap.size());
    }
}
