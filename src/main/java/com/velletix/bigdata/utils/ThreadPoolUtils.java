package com.velletix.bigdata.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    public enum Type {
        FixedThread
    }

    private final ExecutorService executor;

    public ThreadPoolUtils(Type type, int size) {
        executor = Executors.newFixedThreadPool(size);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
