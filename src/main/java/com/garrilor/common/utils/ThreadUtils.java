/*
 * Provides shared static helpers: one Handler on the main looper for UI work and one cached thread
 * pool for background work, both living for the whole process.
 */
package com.garrilor.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具类
 * 后台任务交给共享的线程池，界面任务post到主线程
 */
public class ThreadUtils {

    private ThreadUtils() {
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool creates threads on demand with no upper limit, reuses idle ones, and ends
     * threads idle for 60 seconds.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 当前是否在主线程
     */
    public static boolean isOnUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程执行；在主线程调用时也post到消息队列，稍后执行
     */
    public static void excuteOnUIThread(Runnable runnable) {
        // post returns at once, and the runnable runs after the messages already queued on the
        // main thread.
        handler.post(runnable);
    }

    /**
     * 在主线程执行，同{@link #excuteOnUIThread(Runnable)}
     */
    public static void runUIThread(Runnable runnable) {
        excuteOnUIThread(runnable);
    }

    /**
     * 在后台线程执行
     */
    public static void runInThread(Runnable runnable) {
        // Tasks may run in parallel on different threads, so their order is not guaranteed.
        executor.execute(runnable);
    }
}
