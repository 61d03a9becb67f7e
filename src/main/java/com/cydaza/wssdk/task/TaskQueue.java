/*
 * Runs the request and reply pipeline over two bounded queues and two worker threads started by
 * run. The send thread takes each task, stamps it with the next odd sequence number and hands the
 * message to the TaskExecutor. When that succeeds and the task has a callback, the task is stored
 * in taskMap under its seq and starts waiting. The receive thread looks up each incoming message's
 * Seq in taskMap: a match completes that task, and anything else goes to the DefaultHandler. push
 * and handleMessage only enqueue, so nothing moves until run has been called.
 */
package com.cydaza.wssdk.task;

import com.cydaza.wssdk.msg.Message;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {

    // 最大的seq,超过时回到1开始
    int MAX_NUM = Integer.MAX_VALUE - 100;
    BlockingQueue<Task> sendQueue; // 要执行的队列
    BlockingQueue<Message> receiveQueue; // 消息队列
    int seq; // 当前消息的序列号
    DefaultHandler handler; // 默认的消息处理者
    TaskExecutor executor; // 消息执行者

    Map<Integer, Task> taskMap; // 序列号到Task的转换map

    public TaskQueue(TaskExecutor executor, DefaultHandler dh) {
        sendQueue = new LinkedBlockingQueue<>(128);
        receiveQueue = new LinkedBlockingQueue<>(128);
        seq = 1;
        taskMap = new ConcurrentHashMap<>();
        this.executor = executor;
        this.handler = dh;
    }

    public void run() {
        new Thread(new Runnable() { // 任务执行线程
            @Override
            public void run() {
                while (true) { // sendQueue阻塞更新消息序列号并写数据
                    try {
                        Task task = sendQueue.take(); // 阻塞
                        // A task without a message is skipped and uses no sequence number.
                        if (task.msg == null) continue;
                        // MAX_NUM is 2147483547, which is itself odd. After that value is used,
                        // seq becomes 2147483549, which is reset to 1 before any int overflow.
                        if (seq > MAX_NUM) { // 序列号大于MAX_NUM,置为1，奇数
                            seq = 1;
                        }
                        // 给task和msg赋值序列号
                        task.seq = seq;
                        task.msg.Seq = seq;
                        // A task is tracked only if execTask reports success. Otherwise start is
                        // never called and its callback never runs, but its seq is still used up.
                        if (executor.execTask(task.msg) && task.callback != null) {
                            // 等待异步回复
                            taskMap.put(task.seq, task);
                            task.start();
                        }
                        // 递增序列号，自己的序列号只有奇数
                        seq += 2;

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() { // 消息处理线程
                while (true) {
                    try {
                        Message msg = receiveQueue.take(); // 阻塞
                        // remove, not get, so a reply completes its task only once; a later
                        // message with the same seq goes to the default handler.
                        Task task = taskMap.remove(msg.Seq);
                        if (task == null) { // 没有异步回复任务
                            handler.handleMessage(msg);
                        } else {
                            task.onResponse(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 将任务放入队列开始执行
     *
     * @param task
     * @return
     */
    public boolean push(Task task) {
        // offer does not block. It returns false once 128 tasks are already queued.
        return sendQueue.offer(task);
    }

    /**
     * 将收到的消息放入消息队列
     *
     * @param msg
     * @return
     */
    public boolean handleMessage(Message msg) {
        // This also does not block, and it returns false when 128 received messages are still
        // pending.
        return receiveQueue.offer(msg);
    }

    /**
     * 清空队列
     */
    public void clear() {
        sendQueue.clear();
        receiveQueue.clear();
        // Waiting tasks are woken through cancel, so they end without calling back, and then the
        // map is emptied.
        for (Map.Entry<Integer, Task> entry : taskMap.entrySet()) {
            entry.getValue().cancel();
        }
        taskMap.clear();
    }

    public interface DefaultHandler {
        // 处理默认消息，即没有异步回复的消息
        void handleMessage(Message msg);
    }

    public interface TaskExecutor {
        boolean execTask(Message msg);
    }
}
