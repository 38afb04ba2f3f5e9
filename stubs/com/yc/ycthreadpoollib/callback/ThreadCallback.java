/* Stand-in for YCThreadPool's task callback (not served by any registry): only the members the app calls. */
package com.yc.ycthreadpoollib.callback;

/**
 * Told about each task a {@link com.yc.ycthreadpoollib.PoolThread} runs, on the worker thread that
 * runs it. threadName is the name given with setName, or the worker's own name when none was given.
 */
public interface ThreadCallback {
    void onStart(String threadName);

    void onCompleted(String threadName);

    void onError(String threadName, Throwable throwable);
}
