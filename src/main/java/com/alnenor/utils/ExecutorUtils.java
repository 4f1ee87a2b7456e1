/*
 * Shuts down executor services, waiting briefly before forcing a stop, either on the calling
 * thread or handed off to a shared pool.
 */
package com.alnenor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    public static final void shutdownExecutor(ExecutorService $this$shutdownExecutor) {
        if ($this$shutdownExecutor == null) {
            return;
        }
        try {
            $this$shutdownExecutor.shutdown();
            // Allows 300 ms for tasks to finish; on timeout or interruption, shutdownNow tries to
            // stop running tasks and drops queued ones.
            if (!$this$shutdownExecutor.awaitTermination(300L, TimeUnit.MILLISECONDS)) {
                $this$shutdownExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            $this$shutdownExecutor.shutdownNow();
        }
    }

    public static final void shutdownExecutorAsync(ExecutorService $this$shutdownExecutorAsync) {
        // Moves the blocking wait off the caller's thread.
        ThreadPoolUtils.INSTANCE.execute(()->{
            shutdownExecutor($this$shutdownExecutorAsync);
                }
        );

    }
}
