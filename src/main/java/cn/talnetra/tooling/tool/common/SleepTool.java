package cn.talnetra.tooling.tool.common;

/**
 * Sleeps without a checked exception, so callers outside any handler can pause their thread.
 */
public final class SleepTool {

    private SleepTool() {
    }

    /**
     * An interrupt ends the sleep early and is kept on the thread's interrupt flag.
     *
     * @param millis 毫秒数
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
