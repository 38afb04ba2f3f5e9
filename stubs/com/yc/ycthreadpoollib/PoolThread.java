/* Stand-in for YCThreadPool's PoolThread (not served by any registry): only the members the app calls. */
package com.yc.ycthreadpoollib;

import com.yc.ycthreadpoollib.callback.ThreadCallback;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed pool of worker threads. setName and setDelay apply to the next execute made on the same
 * calling thread, so callers on different threads do not mix up each other's settings.
 */
public final class PoolThread {
    private final ScheduledThreadPoolExecutor executor;
    private final ThreadCallback callback;
    private final ThreadLocal<TaskSettings> next = ThreadLocal.withInitial(TaskSettings::new);

    private PoolThread(ScheduledThreadPoolExecutor executor, ThreadCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Names the next task; the worker thread carries this name while the task runs. An empty
     * name keeps the worker's own name.
     */
    public PoolThread setName(String name) {
        next.get().name = name;
        return this;
    }

    /**
     * Delays the start of the next task.
     */
    public PoolThread setDelay(long time, TimeUnit unit) {
        next.get().delayMillis = unit.toMillis(time);
        return this;
    }

    /**
     * Runs the task on the pool with the settings given since the last execute on this thread,
     * then clears them.
     */
    public void execute(Runnable runnable) {
        final TaskSettings settings = next.get();
        next.remove();
        final Runnable task = () -> run(settings.name, runnable);
        if (settings.delayMillis > 0) {
            executor.schedule(task, settings.delayMillis, TimeUnit.MILLISECONDS);
        } else {
            executor.execute(task);
        }
    }

    private void run(String name, Runnable runnable) {
        final Thread thread = Thread.currentThread();
        final String workerName = thread.getName();
        final String taskName = name == null || name.isEmpty() ? workerName : name;
        thread.setName(taskName);
        try {
            if (callback != null) callback.onStart(taskName);
            runnable.run();
            if (callback != null) callback.onCompleted(taskName);
        } catch (Throwable throwable) {
            if (callback != null) callback.onError(taskName, throwable);
        } finally {
            thread.setName(workerName);
        }
    }

    private static final class TaskSettings {
        String name;
        long delayMillis;
    }

    public static final class ThreadBuilder {
        private final int size;
        private int priority = Thread.NORM_PRIORITY;
        private ThreadCallback callback;

        private ThreadBuilder(int size) {
            this.size = size;
        }

        /**
         * A pool with a fixed number of worker threads; tasks beyond that wait in a queue.
         */
        public static ThreadBuilder createFixed(int size) {
            return new ThreadBuilder(size);
        }

        /**
         * Java thread priority of the workers, from Thread.MIN_PRIORITY to Thread.MAX_PRIORITY.
         */
        public ThreadBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public ThreadBuilder setCallback(ThreadCallback callback) {
            this.callback = callback;
            return this;
        }

        public PoolThread build() {
            final int threadPriority = priority;
            final AtomicInteger count = new AtomicInteger();
            final ThreadFactory factory = runnable -> {
                final Thread thread = new Thread(runnable, "PoolThread-" + count.incrementAndGet());
                thread.setPriority(threadPriority);
                // Daemon, so idle workers never keep a JVM (tests) from exiting.
                thread.setDaemon(true);
                return thread;
            };
            return new PoolThread(new ScheduledThreadPoolExecutor(size, factory), callback);
        }
    }
}
