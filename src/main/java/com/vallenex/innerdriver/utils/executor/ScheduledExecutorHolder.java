/*
 * Lazily creates one shared holder and, on first request, one scheduled thread pool with three
 * core threads; every later getExecutor call returns that same pool.
 */
package com.vallenex.innerdriver.utils.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * ScheduledExecutorService 单例类
 */

public class ScheduledExecutorHolder {
    public static ScheduledExecutorHolder instance = null;
    private ScheduledExecutorService executor;

    public static ScheduledExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ScheduledExecutorHolder.class) {
                if (instance == null) {
                    instance = new ScheduledExecutorHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the holder, so concurrent first calls create only one pool.
     */
    public synchronized ScheduledExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(3);
        }
        return executor;
    }
}
