/*
 * Holds one process-wide executor for task waiters and callbacks, sized from the processor count.
 * With 8 processors, core = max(2, min(7, 4)) = 4 and max = 17; with 2 processors, core = 2 and
 * max = 5.
 */
package com.cydaza.imsdk.moudule.ws.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static final ThreadPool ourInstance = new ThreadPool();
    ThreadPoolExecutor pool;

    public static ThreadPool getInstance() {
        return ourInstance;
    }

    private ThreadPool() {
        LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(128);
        int coreNum = Runtime.getRuntime().availableProcessors();
        int corePond = Math.max(2, Math.min(coreNum - 1, 4));
        int maxPond = 2 * coreNum + 1;
        pool = new ThreadPoolExecutor(corePond, maxPond, 30, TimeUnit.SECONDS, blockingQueue);
    }

    public void exec(Runnable runnable) {
        pool.execute(runnable);
    }
}
