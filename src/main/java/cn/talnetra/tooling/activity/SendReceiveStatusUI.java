/*
 * Colours two indicator views to show send and receive activity. Each change is posted to the
 * supplied Handler, so it runs on that handler's thread; callers on worker threads need a
 * main-looper handler. The before calls apply BEFORE_COLOR at once, and the after calls apply
 * AFTER_COLOR 150 ms later.
 */
package cn.talnetra.tooling.activity;

import android.os.Handler;
import android.view.View;

import cn.talnetra.tooling.tool.common.ColorTool;

public class SendReceiveStatusUI {
    private final int BEFORE_COLOR = ColorTool.getColor(ColorTool.BEFORE);
    private final int AFTER_COLOR  = ColorTool.getColor(ColorTool.AFTER);
    private final View send_status_v;
    private final View receive_status_v;
    private final Handler handler;

    private final Runnable beforeSendRunnable;
    private final Runnable afterSendRunnable;
    private final Runnable beforeReceiveRunnable;
    private final Runnable afterReceiveRunnable;

    public SendReceiveStatusUI(View send_status_v, View receive_status_v, Handler handler) {
        this.send_status_v = send_status_v;
        this.receive_status_v = receive_status_v;
        this.handler = handler;

        // Built once and reused by every call, with no new lambda per call.
        beforeSendRunnable = () -> send_status_v.setBackgroundColor(BEFORE_COLOR);
        afterSendRunnable = () -> send_status_v.setBackgroundColor(AFTER_COLOR);
        beforeReceiveRunnable = () -> receive_status_v.setBackgroundColor(BEFORE_COLOR);
        afterReceiveRunnable = () -> receive_status_v.setBackgroundColor(AFTER_COLOR);
    }

    public void beforeSend() {
        this.handler.post(this.beforeSendRunnable);
    }

    public void afterSend() {
        this.handler.postDelayed(this.afterSendRunnable, 150);
    }

    public void beforeReceive() {
        this.handler.post(this.beforeReceiveRunnable);
    }

    public void afterReceive() {
        this.handler.postDelayed(this.afterReceiveRunnable, 150);
    }

    public void resetSendReceive() {
        // An after colour posted less than 150 ms earlier still runs later and paints over this
        // reset.
        this.handler.post(() -> {
            send_status_v.setBackgroundColor(BEFORE_COLOR);
            receive_status_v.setBackgroundColor(BEFORE_COLOR);
        });
    }
}
