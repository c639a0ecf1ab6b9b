package com.fentevel.app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TaskExecutor is a wrapper of JDK ExecutorService. It runs tasks asynchronously on a fixed
 * thread pool sized to the number of available processors.
 */
public class TaskExecutor {

    private ExecutorService executor;
    /**
     * volatile is needed for the double-checked locking below, so no thread sees a partly built
     * instance.
     */
    private static volatile TaskExecutor instance = null;

    private TaskExecutor() {
        // The pool has one thread per processor. Extra tasks wait in an unbounded queue.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    /**
     * Shuts down the executor if it is still running.
     */
    public void shutdown() {
        // The singleton remains after shutdown, and later execute calls are rejected with
        // RejectedExecutionException.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
