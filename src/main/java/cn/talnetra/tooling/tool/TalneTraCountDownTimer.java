/*
 * Wraps an Android CountDownTimer so the same duration and interval can be run again, calling
 * finish each time a run completes. Each restart cancels the current timer and starts a freshly
 * built one. Ticks are ignored.
 */
package cn.talnetra.tooling.tool;

import android.os.CountDownTimer;

public class TalneTraCountDownTimer {
    public final long millisInFuture;
    public final long countDownInterval;
    public CountDownTimer countDownTimer;
    private final Runnable finish;

    public static TalneTraCountDownTimer create(long millisInFuture, long countDownInterval, Runnable finish) {
        return new TalneTraCountDownTimer(finish, millisInFuture, countDownInterval);
    }

    private TalneTraCountDownTimer(Runnable finish, long millisInFuture, long countDownInterval) {
        this.finish = finish;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    private static CountDownTimer createTimer(long millisInFuture, long countDownInterval, final Runnable finish) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A null finish makes completion a no-op.
                if (finish == null) return;
                finish.run();
            }
        };
    }

    /**
     * Clearing the field makes repeated calls no-ops. A cancelled run never reaches onFinish.
     */
    public void cancel() {
        if (countDownTimer == null) return;
        countDownTimer.cancel();
        countDownTimer = null;
    }

    public void restart() {
        cancel();
        // Builds a new CountDownTimer on every restart, using the stored duration and interval.
        countDownTimer = createTimer(millisInFuture, countDownInterval, finish);
        countDownTimer.start();
    }
}
