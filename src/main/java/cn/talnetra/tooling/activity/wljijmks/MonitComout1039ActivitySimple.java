/*
 * Shows live monitoring data from a 1039 outdoor unit over BLE. A pool thread repeatedly sends one
 * fixed query frame, and replies arrive through a consumer registered with BleFastService; the
 * consumer validates each reply, picks the indoor or outdoor parser, and pushes the result into
 * the list adapter. Two main-thread Handler timers watch for silence: one is re-armed after every
 * handled receipt, the other only after a frame parses. Either timeout shows a non-cancelable
 * dialog and clears the running flag, which ends the query loop and makes the consumer ignore
 * later data.
 */
package cn.talnetra.tooling.activity.wljijmks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.wljijmks.pojo.MonitOutFloorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039IndoorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039OutdoorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame;
import cn.talnetra.tooling.adapter.MonitComout1039ElvAdapterSimple;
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

import java.util.function.Consumer;

// 1039 外机监控显示
public class MonitComout1039ActivitySimple extends AppCompatActivity implements ExpandableListView.OnChildClickListener {

    SendReceiveStatusUI     statusUI;
    ExpandableListView      monit_comout_1039_elv;
    MonitComout1039ElvAdapterSimple elvAdapterSimple;
    AlertDialog timeout_ad;
    private Consumer<byte[]> consumer;

    /**
     * Shared by the pool thread, the BLE callback and the main thread, so it is read and written
     * only through the synchronized accessors.
     */
    private boolean running = true;

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_monit_comout_1039);
        Watermark.getInstance().show(this);
        statusUI            = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);
        findViewById(R.id.wl_ji_jm_ks_1039_tv).setVisibility(View.GONE);
        monit_comout_1039_elv   = findViewById(R.id.monit_comout_1039_elv);
        elvAdapterSimple        = new MonitComout1039ElvAdapterSimple(this);
        monit_comout_1039_elv.setAdapter(elvAdapterSimple);
        monit_comout_1039_elv.setOnChildClickListener(this);
        monit_comout_1039_elv.expandGroup(0);

        timeout_ad = new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
                .setMessage(R.string.ts_xp_gu_vh)
                .setCancelable(false)
                .create();

        // Cancelling the no-data timer before handling and re-posting it afterwards leaves exactly
        // one pending callback, so the timeout always counts from the latest receipt.
        consumer = bleData -> {
            if (!isRunning()) {
                return;
            }
            noReceiveDataTimerCancel();
            statusUI.afterReceive();
            handleUplinkData(bleData);
            statusUI.beforeReceive();
            noReceiveDataTimerRestart();
        };

        BleFastService.getInstance(FrameCheck::wasMonitComoutReceiveFrame, consumer, null);

        setRunning(true);

        Runnable runnable = () -> {
            // Both timers are armed before the first query, so a unit that never answers still
            // reaches the timeout dialog.
            noReceiveDataTimerRestart();
            noCorrectDataReceiveTimerRestart();

            byte[] queryFrame = MonitOutFloorFrame.createQueryFrame().getBytes();
            while (isRunning()) {
                try {
                    // noinspection BusyWait
                    SleepTool.sleep(Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT);
                    // Re-checked after the sleep so that no query is sent once a timeout or
                    // onDestroy has stopped the loop during the wait.
                    if (!isRunning()) {
                        break;
                    }
                    log.d("查询下发[%d]：%s", queryFrame.length, FrameTool.toString(queryFrame));
                    statusUI.beforeSend();
                    BleFastService.getInstance().sendDownlinkData(queryFrame);
                    statusUI.afterSend();
                } catch (Exception e) {
                    log.e(e);
                    // An exception does not end the loop; its message is handed to the main thread
                    // for counting, and the next query follows after the usual sleep.
                    handler.obtainMessage(ERROR_HAPPENED, e.getMessage()).sendToTarget();
                }
            }
        };
        ToolingApplication.getInstance().getPoolThread().setName("外机监控1039数据交互").execute(runnable);
    }


    private static final int ERROR_HAPPENED = 641;

    private final boolean exceptionShows = false;
    private       int     exceptionCount = 0;
    private       long    exceptionLastTime = 0;

    /**
     * These are fixed Runnable instances because removeCallbacks only removes the same object that
     * postDelayed queued.
     */
    private final Runnable noReceiveDataTimer = this::noReceiveData;
    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceive;

    Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_HAPPENED:
                    boolean exceptionTooMuch = catchException();
                    if (exceptionTooMuch) {
                        exceptionTooMuch();
                    }
                    break;
            }
        }

    };

    // 5 秒内连续出错超过 6 次视为错误过多
    private boolean catchException() {
        boolean tooMuch = false;
        long currentTimeMillis = System.currentTimeMillis();
        // On the first error exceptionLastTime is 0, so the gap is huge and the count starts at 1.
        // With errors 1 s apart the count runs 1 to 7, and the seventh returns true. Any gap over
        // 5000 ms resets it to 1, so the window is measured between consecutive errors, not over
        // the whole run.
        long betweenNowAndLast = currentTimeMillis - exceptionLastTime;
        if (betweenNowAndLast > (1000*5)) {
            exceptionCount = 1;
        } else {
            ++exceptionCount;
        }
        exceptionLastTime = currentTimeMillis;
        if (exceptionCount > (2*3)) {
            tooMuch = true;
        }
        return tooMuch;
    }

    private void handleUplinkData(byte[] bleData) {
        // A rejected frame is only logged. The correct-data timer keeps running, so a stream of
        // bad frames still ends in the timeout dialog even though the no-data timer keeps being
        // reset.
        final int correctStatus = FrameCheck.correctMonitComout1039(bleData);
        if (FrameCheck.wasWrong(correctStatus)) {
            log.e(FrameCheck.code2String(correctStatus) + " 1039");
            return;
        }
        boolean indoor = FrameCheck.wasMonitComout1039IndoorFrame(bleData);
        // Indoor frames carry 47 payload bytes and outdoor frames 48, both taken from offset 8; an
        // outdoor frame copies bleData[8..55], so a shorter array would make arraycopy throw.
        byte[] datas = new byte[indoor ? 47 : 48];
        System.arraycopy(bleData, 8, datas, 0, datas.length);

        ReceiveFrame frame;
        if (indoor) {
            frame = Receive1039IndoorFrame.resolve(datas);
        } else {
            frame = Receive1039OutdoorFrame.resolve(datas);
        }

        // A frame that fails to parse is dropped the same way as one that fails the check, leaving
        // the correct-data timer running.
        if (frame == null) {
            return;
        }

        // The timer is cancelled before the update and re-posted after it, so only a successfully
        // parsed frame pushes back the correct-data timeout.
        noCorrectDataReceiveTimerCancel();
        if (frame instanceof Receive1039IndoorFrame) {
            elvAdapterSimple.update((Receive1039IndoorFrame) frame);
        } else {
            elvAdapterSimple.update((Receive1039OutdoorFrame)frame);
        }
        noCorrectDataReceiveTimerRestart();
    }

    private void noReceiveDataTimerRestart() {
        // Posted on the main looper, so the timeout callbacks run on the UI thread, where the
        // dialog may be shown.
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

    private void noReceiveData() {
        log.e("超时未收到底板数据");
        // Only the first timeout to fire while running shows the dialog; clearing the flag
        // afterwards stops the query loop and the consumer.
        if (!isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }
    private void noCorrectDataReceive() {
        log.e("超时未收到正确底板数据");
        // Same guard as the no-data timeout, so both timers together never show the dialog twice.
        if (!isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    private void exceptionTooMuch() {
        log.e("错误过多");
    }

    private long firstBackPressedTime = 0L;

    @Override
    public void onBackPressed() {
        long secondBackPressedTime = System.currentTimeMillis();
        // A first press, or one after the interval has passed, only shows a hint and records its
        // time; a second press within the interval exits.
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(monit_comout_1039_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the flag and removing both pending timers keeps a late timeout from showing the
        // dialog on a destroyed activity.
        setRunning(false);
        noReceiveDataTimerCancel();
        noCorrectDataReceiveTimerCancel();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only these two child positions open the error info dialog, using the item's value;
        // returning true consumes the click, and other children keep the default behaviour.
        if ((groupPosition == 0 && childPosition == 9) || (groupPosition == 1 && childPosition == 6)) {
            ParameterItem child = elvAdapterSimple.getChild(groupPosition, childPosition);
            ErrorService.showErrorInfoDialog(this, child.getValue(), false);
            return true;
        }
        return false;
    }
}
