/*
 * Creates threads through the platform default factory and renames them with a fixed prefix and a
 * counter, giving names such as "UU898-0" and then "UU898-1".
 */
package com.cyratec.util.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class UUThreadFactory implements ThreadFactory {
    private final String mBaseName;
    private final AtomicInteger mCount;
    private final ThreadFactory mDefaultThreadFactory;

    public UUThreadFactory() {
        this.mBaseName = "UU898";
        this.mCount = new AtomicInteger(0);
        this.mDefaultThreadFactory = Executors.defaultThreadFactory();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.mDefaultThreadFactory.newThread(runnable);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers. The counter belongs
        // to each factory instance, so different pools reuse the same names.
        thread.setName("UU898-" + this.mCount.getAndIncrement());
        return thread;
    }
}
