/*
 * Polls a device over BLE and shows its decoded replies in an expandable list. A pool-thread loop
 * sends the same query frame at a fixed interval. Replies arrive through a consumer registered
 * with BleFastService, are checked and decoded into ReceiveFrame1008, and are pushed into the
 * adapter. Two watchdog timers on the main-looper handler show a non-cancelable dialog and clear
 * the shared running flag when they expire; that flag stops the send loop and makes the consumer
 * drop frames. The first timer restarts on every frame, the second only on frames that decode.
 */
package cn.talnetra.tooling.activity.wljijmks;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.wljijmks.pojo.MonitOutFloorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame1008;
import cn.talnetra.tooling.adapter.MonitComout1008ElvAdapterSimple;
import cn.talnetra.tooling.adapter.ParameterItem;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import java.util.Locale;
import java.util.function.Consumer;

public class MonitComout1008ActivitySimple extends AppCompatActivity implements ExpandableListView.OnChildClickListener {
    /**
     * Message code the send loop posts to the handler when an exception is caught.
     */
    private static final int ERROR_HAPPENED = 0x281;
    /**
     * Kept as fields so removeCallbacks can find the exact instance that postDelayed queued.
     */
    private final Runnable noReceiveDataTimer = this::noReceiveData;
    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceive;
    AlertDialog timeout_ad;
    ExpandableListView monit_comout_1008_elv;
    MonitComout1008ElvAdapterSimple elvAdapterSimple;
    /**
     * Runs on the main looper, so errors posted from the pool thread are counted by catchException
     * on the main thread only.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ERROR_HAPPENED:
                    if (catchException()) {
                        exceptionTooMuch();
                    }
                    break;
            }
        }
    };
    SendReceiveStatusUI statusUI;
    private Consumer<byte[]> consumer;

    /**
     * Read and written by the main thread, the send loop and the BLE callback, hence the
     * synchronized accessors.
     */
    private boolean running;
    private synchronized boolean isRunning() {
        return running;
    }
    private synchronized void setRunning(boolean b) {
        running = b;
    }

    private synchronized void setRecording(boolean b) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_monit_comout_1008);
        Watermark.getInstance().show(this);

        // 发送接收状态
        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);
        findViewById(R.id.wl_ji_jm_ks_1008_tv).setVisibility(View.GONE);
        monit_comout_1008_elv = findViewById(R.id.monit_comout_1008_elv);

        elvAdapterSimple = new MonitComout1008ElvAdapterSimple(this);
        monit_comout_1008_elv.setAdapter(elvAdapterSimple);
        monit_comout_1008_elv.setOnChildClickListener(this);
        monit_comout_1008_elv.expandGroup(0);

        timeout_ad = new AlertDialog.Builder(this).setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
                .setMessage(R.string.ts_xp_gu_vh)
                .setCancelable(false).create();

        // Cancels the no-data timer, handles the frame, then posts it again, so the timeout window
        // restarts after each frame. Frames that arrive after the flag is cleared are ignored.
        consumer = bArray -> {
            if (!isRunning()) {
                return;
            }
            noReceiveDataTimerCancel();
            statusUI.afterReceive();

            handleUplinkData(bArray);

            statusUI.beforeReceive();
            noReceiveDataTimerRestart();
        };
        // Registers a frame filter along with the consumer, so only frames that
        // FrameCheck::wasMonitComoutReceiveFrame accepts should reach handleUplinkData.
        BleFastService.getInstance(FrameCheck::wasMonitComoutReceiveFrame, consumer, null);

        // Set before the loop starts so its first isRunning check passes.
        setRunning(true);
        Runnable doComout1008 = () -> {
            // Both timers are armed before the first query, so a device that never answers still
            // brings up the dialog.
            noReceiveDataTimerRestart();
            noCorrectDataReceiveTimerRestart();
            // Built once and resent unchanged on every pass.
            final byte[] queryFrame = MonitOutFloorFrame.createQueryFrame().getBytes();
            do {
                try {
                    // The sleep comes before each send, so the first query leaves one interval
                    // after start.
                    SleepTool.sleep(Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT);

                    if (isRunning()) {
                        log.d("查询下发[%d]：%s", queryFrame.length, FrameTool.toString(queryFrame));
                        statusUI.beforeSend();
                        BleFastService.getInstance().sendDownlinkData(queryFrame);
                        statusUI.afterSend();
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    log.e(e);
                    handler.obtainMessage(ERROR_HAPPENED, e.getMessage()).sendToTarget();
                }
            } while (true);
        };
        ToolingApplication.getInstance().getPoolThread().setName("外机监控1008数据交互").execute(doComout1008);

    }

    /**
     * Callers cancel before restarting, so normally only one copy of the runnable is pending.
     */
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
    }
    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    private void noCorrectDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectDataReceiveTimer, Val.NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT);
    }
    private void noCorrectDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectDataReceiveTimer);
    }

    /**
     * Runs on the main thread when the timer fires. The guard keeps the dialog from showing twice
     * if the other timer or onDestroy already cleared the flag.
     */
    private void noReceiveData() {
        log.e("超时未收到底板");
        if (! isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    private void noCorrectDataReceive() {
        log.e("超时未收到底板");
        if (! isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    private int exceptionCount = 0;
    private long exceptionLastTime = 0L;
    /**
     * Counts errors in a chain where each gap is at most 5000 ms. Errors at 0, 1, 2, 3, 4, 5 and 6
     * s give counts 1 to 7, so the call at 6 s returns true. A 6 s gap resets the count to 1.
     */
    private boolean catchException() {
        final long ct = System.currentTimeMillis();
        if (ct - exceptionLastTime > 5000L) {
            exceptionCount = 1;
        } else {
            exceptionCount ++;
        }
        exceptionLastTime = ct;
        return exceptionCount > 6;
    }

    private void exceptionTooMuch() {
        log.e("过多错误");
    }

    /**
     * Frames that fail the check or do not decode return early without touching the correct-data
     * timer. That timer keeps running and can still expire while the no-data timer is being
     * restarted.
     */
    private void handleUplinkData(byte[] bArray) {
        final int code = FrameCheck.correctMonitComout1008(bArray);
        if (FrameCheck.wasWrong(code)) {
            log.e(FrameCheck.code2String(code) + " 1008");
            return;
        }
        // Copies the 89 bytes at indices 8 to 96 of the received frame.
        final byte[] data = new byte[89];
        System.arraycopy(bArray, 8, data, 0, data.length);
        final ReceiveFrame1008 receiveFrame1008 = ReceiveFrame1008.resolve(data);
        if (receiveFrame1008 == null) {
            return;
        }
        // Cancelled before the restart so one pending copy stays queued.
        noCorrectDataReceiveTimerCancel();
        elvAdapterSimple.update(receiveFrame1008);
        noCorrectDataReceiveTimerRestart();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only group 0, child 8 is handled: its value is the key for the error-info dialog.
        // Returning true consumes the click, and every other child falls through with false.
        if (groupPosition == 0 && childPosition == 8) {
            final ParameterItem pi = elvAdapterSimple.getChild(groupPosition, childPosition);
            String.format(Locale.CHINA, "%d.%d : %s", groupPosition, childPosition, pi);
            String displayKey = pi.getValue();
            ErrorService.showErrorInfoDialog(this, displayKey, false);
            return true;
        }
        return false;
    }

    private long firstBackPressedTime = 0L;
    @Override
    public void onBackPressed() {
        // The first press shows a hint and records the time. A second press within
        // EXIT_BACK_PRESS_INTERVAL exits. With firstBackPressedTime at 0, the first press always
        // takes the hint branch.
        final long ct = System.currentTimeMillis();
        if (ct - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(monit_comout_1008_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = ct;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the send loop and removes both timers so neither dialog can show after the
        // activity is gone.
        setRunning(false);
        noReceiveDataTimerCancel();
        noCorrectDataReceiveTimerCancel();
        super.onDestroy();
    }
}
