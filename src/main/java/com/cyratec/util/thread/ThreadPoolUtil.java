/*
 * Builds thread pools in four shapes, and each pool gets its own UUThreadFactory for its threads.
 * The single, fixed and scheduled pools are new on every call, so each caller owns its pool and
 * must shut it down. The cached pool is created once and then shared by every caller of
 * newCachedPool.
 */
package com.cyratec.util.thread;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadPoolUtil {

    /**
     * Shared pool set on the first newCachedPool call; nothing here resets it.
     */
    private static ThreadPoolExecutor cachedPool;

    /**
     * 单线程队列
     */
    public static ThreadPoolExecutor newSinglePool() {
        // One core thread with an unbounded deque runs tasks one at a time in submission order;
        // keep-alive is zero because the only thread is a core thread.
        return new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new UUThreadFactory()

        );
    }

    /**
     * 固定线程队列
     */
    public static ThreadPoolExecutor newFixedPool(int nThreads) {
        // Core and maximum are both nThreads, and with an unbounded queue the pool never grows
        // past core. A value of 0 or less makes the ThreadPoolExecutor constructor throw
        // IllegalArgumentException.
        return new ThreadPoolExecutor(
                nThreads,
                nThreads,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new UUThreadFactory()
        );
    }

    /**
     * 可变线程队列
     */
    public static synchronized ThreadPoolExecutor newCachedPool() {
        // The method is synchronized, so two first callers cannot each create a separate pool.
        if (cachedPool == null) {
            // A SynchronousQueue holds no tasks: each submit goes to an idle thread or starts a
            // new one, and idle threads end after 60 seconds.
            cachedPool = new ThreadPoolExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new UUThreadFactory()
            );
        }
        return cachedPool;
    }

    /**
     * 延迟, 定时队列
     */
    public static ScheduledThreadPoolExecutor newScheduledPool(int corePoolSize) {
        return new ScheduledThreadPoolExecutor(
                corePoolSize,
                new UUThreadFactory()
        );
    }
}
