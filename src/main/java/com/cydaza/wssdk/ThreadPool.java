/*
 * Holds one process-wide ThreadPoolExecutor, created when the class loads, and runs submitted
 * Runnables on it.
 */
package com.cydaza.wssdk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description: 线程池
 */
public class ThreadPool {

    private static final ThreadPool ourInstance = new ThreadPool();
    ThreadPoolExecutor pool;

    public static ThreadPool getInstance() {
        return ourInstance;
    }

    private ThreadPool() {
        // The queue holds 128 tasks; threads beyond the core size start only once it is full.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Core size is cpuCount - 1 clamped to 2..4: 8 CPUs give min(7,4)=4, and 2 CPUs give
        // max(2,1)=2.
        int core = Math.max(2, Math.min(cpuCount - 1, 4));
        int max = 2 * cpuCount + 1;
        int time = 30;
        pool = new ThreadPoolExecutor(core, max, time, TimeUnit.SECONDS, workQueue);

    }

    public void exec(Runnable runnable) {
        pool.execute(runnable);
    }
}
