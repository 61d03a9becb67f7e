/*
 * Represents one request awaiting a reply matched by seq. start hands a waiter to ThreadPool,
 * which blocks on lock until onResponse or cancel wakes it or 150 s pass, then reports at most one
 * outcome to callback. state moves from 0 (created) to 1 (waiting) to 2 (ended), and done is set
 * along with state 2.
 */
package com.cydaza.imsdk.moudule.ws.task;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.ws.utils.Error;

public class Task {
    // seq
    public long seq;
    // 发送消息
    public MessageProtocol.Message msg;
    // 返回信息
    MessageProtocol.Message response;
    // 是否已返回
    boolean done;
    // 任务计时锁
    final Object lock;
    int state = 0;
    // 回调
    public TaskCallback callback;

    public Task(MessageProtocol.Message message, TaskCallback callback) {
        this.msg = message;
        this.callback = callback;
        this.done = false;
        this.lock = new Object();
    }

    /**
     * Without a callback nothing waits: the task is marked ended at once and no pool thread is
     * used.
     */
    public void start() {
        if (callback != null) {
            ThreadPool.getInstance().exec(new Runnable() {
                @Override
                public void run() {
                    state = 1;
                    synchronized (lock) {
                        try {
                            // Waits at most 150000 ms (150 s), unless the response came
                            // already. onResponse or cancel wakes it early.
                            if (response == null) lock.wait(150000);
                        } catch (InterruptedException e) {
                            // An interrupt reports error 201 with the exception message and sets
                            // state 2, so no second callback follows.
                            callback.onTaskEnd(null, new Error(201, e.getMessage()));
                            state = 2;
                            done = true;
                            e.printStackTrace();
                        }
                    }
                    // State 2 here means cancel() ran while waiting or an interrupt was already
                    // reported, so no further callback is made.
                    if (state == 2) {
                        return;
                    }
                    if (response == null) {
                        // timeout
                        callback.onTaskEnd(null, new Error(206, "超时"));
                    } else {
                        callback.onTaskEnd(response, null);
                    }
                    state = 2;
                    done = true;
                }
            });
        } else {
            state = 2;
            done = true;
        }
    }

    public void onResponse(MessageProtocol.Message message) {
        // response is written before the notify, so a waiter that has not yet reached wait still
        // sees it through the null check in start.
        response = message;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void cancel() {
        // In state 0 or 2 this does nothing. In state 1 it marks the end so the waiter wakes and
        // returns without a callback.
        if (state == 1) {
            state = 2;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    @Override
    public String toString() {
        return "Task{" +
                "seq=" + seq +
                ", msg=" + msg +
                ", response=" + response +
                ", done=" + done +
                ", lock=" + lock +
                ", state=" + state +
                ", callback=" + callback +
                '}';
    }

    public interface TaskCallback {
        void onTaskEnd(MessageProtocol.Message response, Error error);
    }
}
