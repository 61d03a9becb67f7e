package com.cydaza.imsdk.moudule.ws.task;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.ws.utils.Error;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Two endless threads: one drains sendQueue and one matches replies from receiveQueue to pending
 * tasks by seq.
 */
public class TaskQueue {
    /**
     * getSeq wraps back to 1 before a value above this is returned.
     */
    long MAX_NUM = Long.MAX_VALUE - 100;
    BlockingQueue<Task> sendQueue;  // 发送队列
    BlockingQueue<MessageProtocol.Message> receiveQueue; // 返回队列
    Map<Long, Task> taskMap; // 任务Map
    TaskExecutor executor;
    DefaultHandler handler;
    long seq = 1; // 每次加 2，只产生奇数

    public TaskQueue(TaskExecutor executor, DefaultHandler handler) {
        // Both queues hold 128 entries. push and handleMessage use offer, which returns false when
        // full instead of blocking.
        this.sendQueue = new LinkedBlockingQueue<>(128);
        this.receiveQueue = new LinkedBlockingQueue<>(128);
        this.taskMap = new ConcurrentHashMap<>();
        this.executor = executor;
        this.handler = handler;
    }

    // 执行队列
    public void run() {
        // 执行发送消息队列
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Task task = sendQueue.take();
                        if (task.msg == null) continue;
                        task.seq = task.msg.getSeq();
                        // The reply timer starts only if the send succeeded and a callback exists.
                        // A failed send gets no reply: its pending entry goes, and the callback
                        // hears of it at once on a pool thread, as of a reply.
                        if (executor.execTask(task.msg)) {
                            if (task.callback != null) {
                                task.start();
                            }
                        } else {
                            taskMap.remove(task.seq, task);
                            if (task.callback != null) {
                                ThreadPool.getInstance().exec(() -> task.callback.onTaskEnd(null, new Error(201, "消息发送失败")));
                            }
                        }
                    } catch (InterruptedException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }).start();

        // 处理返回消息队列
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        MessageProtocol.Message task = receiveQueue.take();
                        // A reply with no pending task for its seq goes to the default handler.
                        Task remove = taskMap.get(task.getSeq());

                        if (remove == null) {
                            handler.handleMessage(task);
                        } else {
                            // 任务解除
                            taskMap.remove(remove.seq);
                            // Gives the task's pool thread time to reach lock.wait; a response
                            // that comes before the wait begins is seen there (Task.start).
                            Thread.sleep(100); // 等待回调函数
                            remove.onResponse(task);
                        }
                    } catch (InterruptedException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public boolean push(Task task) {
        // Registered under the message seq before the send thread can take the task, so a fast
        // reply finds it, and taken out again if the queue refuses the task. A duplicate seq
        // replaces the earlier task.
        taskMap.put(task.msg.getSeq(), task);
        boolean offer = sendQueue.offer(task);
        if (!offer) {
            taskMap.remove(task.msg.getSeq(), task);
        }
        return offer;
    }

    public boolean handleMessage(MessageProtocol.Message message) {
        return receiveQueue.offer(message);
    }

    public void clear() {
        sendQueue.clear();
        receiveQueue.clear();
        for (Map.Entry<Long, Task> entry : taskMap.entrySet()) {
            entry.getValue().cancel();
        }
        // Cancelled and finished tasks wait for nothing more. One not started yet stays: its reply
        // may still come.
        taskMap.values().removeIf(task -> task.state == 2);
    }

    /**
     * Returns 1, 3, 5, … If the next value would exceed MAX_NUM, seq resets and 1 is returned,
     * leaving seq at 3.
     */
    public synchronized long getSeq() {
        long l = seq;
        seq += 2;
        if (l > MAX_NUM) {
            seq = 1;
            return getSeq();
        }
        return l;
    }

    public interface TaskExecutor {
        /**
         * 负责执行Task
         *
         * @param message 需要发送的消息
         * @return 消息是否发送成功(应该通过socket发送)
         */
        boolean execTask(MessageProtocol.Message message);
    }

    public interface DefaultHandler {
        void handleMessage(MessageProtocol.Message message);
    }
}
