/*
 * Tracks one sent message that expects a reply and connects the receiver thread with a pool thread
 * that waits for it. start hands the wait to ThreadPool, onResponse stores the reply and wakes the
 * waiter, and cancel wakes the waiter without calling back. The waiter reports at most one
 * outcome: the reply, an interruption (code 201) or a timeout (code 206).
 */
package com.cydaza.wssdk.task;

import com.cydaza.wssdk.ThreadPool;
import com.cydaza.wssdk.msg.Message;

public class Task {
    public int seq; // 序列号,在入队发送消息之前，会自动赋值
    public Message msg; // 要发送的消息
    public TaskCallback callback; // 任务回调

    Message response; // 回复的消息
    boolean done; // 这是该任务是否结束
    final Object lock;  // 锁，用来阻塞
    int state = 0; // 状态,0-初始状态，1-正在等待回复，2-已经结束

    public Task(Message m, TaskCallback c) {
        this.msg = m;
        this.callback = c;
        done = false;
        lock = new Object();
    }

    /**
     * 开始执行任务,并等待收到异步回复
     */
    public void start() {
        // Without a callback, nothing waits and the task is marked finished at once.
        if (callback != null) {
            ThreadPool.getInstance().exec(new Runnable() {
                @Override
                public void run() {
                    state = 1;
                    synchronized (lock) {
                        try {
                            // Waits at most 150000 ms (150 s) for onResponse or cancel to notify
                            // the lock.
                            lock.wait(150000L);
                        } catch (InterruptedException e) {
                            callback.onTaskEnd(null, new com.cydaza.wssdk.Error(201, e.getMessage()));
                            e.printStackTrace();
                            state = 2;
                            done = true;
                            return;
                        }
                    }
                    // 已经被取消了
                    if (state == 2) return;
                    if (response == null) { // 未收到消息，超时
                        callback.onTaskEnd(null, new com.cydaza.wssdk.Error(206, "超时"));
                    } else { // 回复了
                        callback.onTaskEnd(response, null);
                    }
                    state = 2;
                    done = true;
                }
            });
        }else {
            state=2;
            done=true;
        }
    }

    /**
     * 消息异步回复了
     *
     * @param resp
     */
    public void onResponse(Message resp) {
        // The response is stored before notifyAll, so the woken waiter finds it non-null and
        // reports the reply instead of a timeout.
        response = resp;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * 任务被取消了
     */
    public void cancel() {
        // Only a task that is already waiting (state 1) is woken; a task that has not started or
        // has already ended is left alone.
        if (state == 1) { // 等于1才有可能唤醒
            state = 2;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public interface TaskCallback {

        /**
         * @param resp 是否回复了
         * @param err  错误信息
         */
        void onTaskEnd(Message resp, com.cydaza.wssdk.Error err);
    }
}
