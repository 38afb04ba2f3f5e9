/*
 * Shows live indoor and outdoor unit monitoring data in an expandable list, using a request/reply
 * exchange over WifiSocketService. A background loop first probes which frame scheme the board
 * answers to. It sends the one-drag-one request up to eight times, then the free-combine request
 * up to eight times, and the first valid reply fixes the scheme and starts separate send and
 * receive loops. The send loop repeats the chosen request with an adaptive pause. The receive loop
 * validates each uplink frame, cuts out a payload and posts it with a type code to the main-thread
 * handler, which resolves it into a frame object for the adapter. Watchdog runnables on that
 * handler, the shared running flag and an error-rate counter decide when a blocking error dialog
 * appears and the loops stop.
 */
package cn.talnetra.tooling.activity.tsxnjmty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.adapter.MonitInoutElvAdapter;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.pojo.tooling.floor.MonitInout;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.InOutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.DataTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 监控通信 界面
 */
public class MonitInoutActivity extends AppCompatActivity implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener {

    /**
     * Handler message codes; only RECEIVED_DATA, NO_RESPONSE and ERROR_HAPPENED lead to any work,
     * the other three reach empty cases.
     */
    private static final int ERROR_HAPPENED = 0x281;
    private static final int RECEIVED_DATA = 0x381;
    private static final int RECEIVED_TEST_DATA = 0x123;
    private static final int ERROR_COMMUNICATION_CODE = 0x581;
    private static final int NO_RESPONSE = 0x423;
    private static final int WRONG_EFF_TYPE = 0x981;

    /**
     * While false, every background error is reported with the fixed text "Error happened" instead
     * of the exception message.
     */
    private boolean exceptionShows = false;
    ExpandableListView ts_xn_uu_ju_jm_ks_elv;
    MonitInoutElvAdapter elvAdapter;

    /**
     * Built with the handler and bracketed around each downlink and uplink call by the probing,
     * send and receive code.
     */
    SendReceiveStatusUI statusUI;

    /** 无数据接收定时器 */
    private final Runnable noReceiveDataTimer = this::receiveTimeout;

    /** 无正确数据接收定时器 */
    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceiveTimeout;

    /**
     * One non-cancelable dialog reused by every timeout and error path; its message is set before
     * each show, and its only button closes the activity.
     */
    AlertDialog timeout_ad;

    /**
     * Stays false until a probe gets a valid reply; freeCombine then selects both the request
     * frame that is sent and the check mode used on replies.
     */
    private boolean protocolTypeSelected = false;
    private boolean freeCombine = false;
    /**
     * Pause between sends in milliseconds, starting at 2000; handleUplinkData moves it between
     * decreaseFactor (500) and maxSleepTime (5432).
     */
    private long sleepTime = 2_000;
    private final long maxSleepTime = 5432;
    private final long decreaseFactor = 500;
    private final long increaseFactor = 2;

    /**
     * All background threads post here, so adapter updates, snackbars and dialogs run on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECEIVED_DATA: {
                    byte[] data = (byte[]) msg.obj;
                    // arg1 is the type code chosen in handleUplinkData; each code maps to one
                    // frame class, and any other value is ignored.
                    switch (msg.arg1) {
                        case 0: {
                            NewEfficientIndoor2OutFrame efficientIndoor2OutFrame = NewEfficientIndoor2OutFrame.resolve(data);
                            elvAdapter.update(efficientIndoor2OutFrame);
                            break;
                        }
                        case 1: {
                            NewEfficientOutdoor2InFrame efficientOutdoor2InFrame = NewEfficientOutdoor2InFrame.resolve(data);
                            elvAdapter.update(efficientOutdoor2InFrame);
                            break;
                        }
                        case 2: {
                            EfficientIndoor2OutFrame frame = EfficientIndoor2OutFrame.resolve(data);
                            elvAdapter.update(frame);
                            break;
                        }
                        case 3: {
                            EfficientOutdoor2InFrame frame = EfficientOutdoor2InFrame.resolve(data);
                            elvAdapter.update(frame);
                            break;
                        }
                        case 4: {
                            In2OutdoorFrame frame = In2OutdoorFrame.resolve(data);
                            elvAdapter.update(frame);
                            break;
                        }
                        case 5: {
                            Out2IndoorFrame frame = Out2IndoorFrame.resolve(data);
                            elvAdapter.update(frame);
                            break;
                        }
                    }
                    break;
                }
                case RECEIVED_TEST_DATA: {
                    break;
                }
                case ERROR_COMMUNICATION_CODE: {
                    break;
                }
                case WRONG_EFF_TYPE: {
                    break;
                }
                case NO_RESPONSE: {
                    noResponse();
                    break;
                }
                case ERROR_HAPPENED: {
                    // Each error is counted; once catchException reports a burst, the stopping
                    // dialog replaces the snackbar.
                    if (catchException()) {
                        exceptionTooMuch();
                    } else {
                        SnackbarTool.longShow(ts_xn_uu_ju_jm_ks_elv, msg.obj.toString());
                    }
                    break;
                }
            }
        }
    };

    /**
     * Arms the no-reply watchdog; probing pairs it with noReceiveDataTimerCancel around each
     * uplink() call.
     */
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
    }

    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    /**
     * Arms the no-valid-frame watchdog; handleUplinkData cancels and then re-arms it, so each
     * recognised frame pushes the deadline back by a full timeout.
     */
    private void noCorrectDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectDataReceiveTimer, Val.NO_CORRECT_IN_OUT_DATA_RECEIVED_TIMEOUT);
    }

    private void noCorrectDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectDataReceiveTimer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BreathScreenTool.requestScreenOn(this);
        Watermark.getInstance().show(this);

        setContentView(R.layout.activity_monit_inout);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setTitle(R.string.jm_ty_ts_xn);
        // The adapter must exist before it is attached to the list below; groups 0 and 2 start
        // expanded.
        elvAdapter = MonitInoutElvAdapter.create(this);
        statusUI = new SendReceiveStatusUI(
                findViewById(R.id.send_status_v),
                findViewById(R.id.receive_status_v),
                handler);
        ts_xn_uu_ju_jm_ks_elv = findViewById(R.id.ts_xn_uu_ju_jm_ks_elv);
        ts_xn_uu_ju_jm_ks_elv.setAdapter(elvAdapter);
        ts_xn_uu_ju_jm_ks_elv.setOnGroupClickListener(this);
        ts_xn_uu_ju_jm_ks_elv.setOnChildClickListener(this);
        ts_xn_uu_ju_jm_ks_elv.expandGroup(0);
        ts_xn_uu_ju_jm_ks_elv.expandGroup(2);

        // The dialog is created once here so timeout and error paths only set its message and show
        // it.
        timeout_ad = new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> {
                    finish();
                })
                .setCancelable(false)
                .create();

        // The flag is set before the probing thread starts so its loop is entered; once a scheme
        // is chosen each selectProtocolType call returns at once, and the loop ends only when the
        // flag is cleared.
        setRunning(true);
        ToolingApplication.getInstance().getPoolThread()
                .setName("监听通信数据交互")
                .execute(() -> {
                    while (isRunning()) {
                        try {
                            selectProtocolType();
                        } catch (Exception e) {
                            log.e(e);
                            // Probing errors go to the main thread as ERROR_HAPPENED and count
                            // toward the burst limit in catchException.
                            handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened")
                                    .sendToTarget();
                        }
                    }
                });
    }

    /** 发送 */
    private void startSendThread() {
        // Starts 1234 ms after being queued; each round sends, rechecks the flag so it does not
        // pause after a stop, then waits getSleepTime(). A failed round is reported and retried
        // after 1234 ms.
        ToolingApplication.getInstance().getPoolThread()
                .setName("监听通信-发送")
                .setDelay(1234, TimeUnit.MILLISECONDS)
                .execute(() -> {
                    while (isRunning()) {
                        try {
                            sendData();
                            if (!isRunning()) return;
                            SleepTool.sleep(getSleepTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
                            SleepTool.sleep(1234);
                        }
                    }
                });
    }

    /** 接收 */
    private void startReceiveThread() {
        // Re-arms the no-valid-frame watchdog before every blocking receive, so a silent link
        // still ends in the timeout dialog.
        ToolingApplication.getInstance().getPoolThread()
                .setName("监听通信-接收")
                .setDelay(1234, TimeUnit.MILLISECONDS)
                .execute(() -> {
                    while (isRunning()) {
                        try {
                            noCorrectDataReceiveTimerRestart();
                            receiveData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
                            SleepTool.sleep(1234);
                        }
                    }
                });
    }

    /**
     * Shows the dialog and then stops every loop; when already stopped it does nothing, so only
     * the first burst opens the dialog.
     */
    private void exceptionTooMuch() {
        log.e("过多错误");
        if (!isRunning()) return;
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    private void sendTimeout() {
        if (!isRunning()) return;
        log.d("发送超时");
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
    }

    /**
     * Unlike exceptionTooMuch, this leaves the flag set, so the loops keep running behind the
     * dialog until the user closes the activity.
     */
    private void receiveTimeout() {
        if (!isRunning()) return;
        log.d("超时未收到底板数据");
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
    }

    private void noCorrectDataReceiveTimeout() {
        if (!isRunning()) return;
        log.d("超时未收到正确内外机数据");
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
    }

    /**
     * Passing true starts a new pair of send and receive threads on every call; selectProtocolType
     * returns right after its first success, so this happens once per probe.
     */
    private synchronized void setProtocolTypeSelected(boolean protocolTypeSelected) {
        this.protocolTypeSelected = protocolTypeSelected;
        if (protocolTypeSelected) {
            startSendThread();
            startReceiveThread();
        }
    }

    private synchronized boolean isProtocolTypeSelected() {
        return protocolTypeSelected;
    }

    /**
     * The loops are started before the scheme is stored, but both happen under this object's lock,
     * so a loop calling isFreeCombine waits until the value is in place.
     */
    private synchronized void setFreeCombine(boolean freeCombine) {
        setProtocolTypeSelected(true);
        this.freeCombine = freeCombine;
    }

    private synchronized boolean isFreeCombine() {
        return freeCombine;
    }

    /** 发送 */
    private void sendData() throws IOException {
        byte[] bytes;
        // The request type follows the scheme fixed by probing, so replies are checked with the
        // same mode in handleUplinkData.
        if (isFreeCombine()) {
            bytes = MonitInout.createFreeCombine().getBytes();
        } else {
            bytes = MonitInout.createOneDragOne().getBytes();
        }

        log.d("下发[%d]: %s", bytes.length, FrameTool.toString(bytes));

        statusUI.beforeSend();
        WifiSocketService.getService().downlink(bytes);
        statusUI.afterSend();
    }

    /** 接收 */
    private void receiveData() throws IOException {
        // uplink() blocks until a frame arrives; its result goes straight to validation and
        // decoding.
        statusUI.beforeReceive();
        byte[] uplink = WifiSocketService.getService().uplink();
        statusUI.afterReceive();

        handleUplinkData(uplink);
    }

    /** 选择通讯方案 */
    private void selectProtocolType() {
        // Once a scheme is chosen, the background loop's repeated calls end here.
        if (isProtocolTypeSelected()) return;

        // First pass: one-drag-one requests, with replies checked in one-drag-one mode (false).
        for (int i = 0; i < 8; i++) {
            if (!isRunning()) return;
            try {
                byte[] bytes = MonitInout.createOneDragOne().getBytes();

                log.d("第 %d 次发送 一拖一 %s", i + 1, FrameTool.toString(bytes));

                statusUI.beforeSend();
                WifiSocketService.getService().downlink(bytes);
                statusUI.afterSend();

                statusUI.beforeReceive();

                // The watchdog covers only the blocking read, so the dialog appears when the board
                // stays silent too long.
                noReceiveDataTimerRestart();
                byte[] uplink = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();

                statusUI.afterReceive();
                // A valid reply fixes the scheme; an invalid one is only logged and the next
                // attempt follows.
                int e = FrameCheck.correctMonitInout(uplink, false);
                if (FrameCheck.wasWrong(e)) {
                    log.d(FrameCheck.code2String(e) + "监听通信 一拖一");
                } else {
                    setFreeCombine(false);
                }

                // The pause comes before the exit check, so after a success the loops start and
                // this thread returns after one more sleep.
                SleepTool.sleep(getSleepTime());
                if (isProtocolTypeSelected()) return;
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        }

        // Second pass, reached only when no one-drag-one reply was valid: free-combine requests
        // checked in free-combine mode (true).
        for (int i = 0; i < 8; i++) {
            if (!isRunning()) return;
            try {
                byte[] bytes = MonitInout.createFreeCombine().getBytes();

                log.d("第 %d 次发送 自由组合 %s", i + 1, FrameTool.toString(bytes));

                statusUI.beforeSend();
                WifiSocketService.getService().downlink(bytes);
                statusUI.afterSend();

                statusUI.beforeReceive();

                noReceiveDataTimerRestart();
                byte[] uplink = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();

                statusUI.afterReceive();
                int e = FrameCheck.correctMonitInout(uplink, true);
                if (FrameCheck.wasWrong(e)) {
                    log.d(FrameCheck.code2String(e) + "监听通信 自由组合");
                } else {
                    setFreeCombine(true);
                }

                SleepTool.sleep(getSleepTime());
                if (isProtocolTypeSelected()) return;
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        }

        // After 16 attempts without a valid reply, noResponse shows the dialog and stops running,
        // which ends the probing loop.
        handler.obtainMessage(NO_RESPONSE).sendToTarget();
    }

    /** 处理 上行数据 */
    private void handleUplinkData(byte[] uplink) {
        // Invalid frames are dropped before the no-valid-frame watchdog is reset, so they do not
        // keep the link counted as alive.
        int e = FrameCheck.correctMonitInout(uplink, isFreeCombine());
        if (FrameCheck.wasWrong(e)) {
            log.d(FrameCheck.code2String(e) + "监听通信");
            return;
        }

        // The value -1 means the frame was not recognised.
        int type = -1;
        byte[] data = null;
        // Byte 8 selects the frame kind. Types 0, 2 and 3 copy 8 bytes from index 9, and type 1
        // copies 13.
        if (DataTool.check(uplink[8], -24)) {
            type = 0;
            data = new byte[8];
            System.arraycopy(uplink, 9, data, 0, data.length);
        } else if (DataTool.check(uplink[8], 0x17)) {
            type = 1;
            data = new byte[13];
            System.arraycopy(uplink, 9, data, 0, data.length);
        } else if (DataTool.check(uplink[8], -16)) {
            type = 2;
            data = new byte[8];
            System.arraycopy(uplink, 9, data, 0, data.length);
        } else if (DataTool.check(uplink[8], 0x0F)) {
            type = 3;
            data = new byte[8];
            System.arraycopy(uplink, 9, data, 0, data.length);
        } else if (DataTool.check(uplink, 8, InOutFrame.GUIDE_CODE_1)) {
            if (uplink.length == 33) {
                type = 4;
                data = new byte[21];
                System.arraycopy(uplink, 12, data, 0, data.length);
            } else if (uplink.length == 26) {
                type = 5;
                data = new byte[14];
                System.arraycopy(uplink, 12, data, 0, data.length);
            }
        }

        // Unrecognised frames neither reset the watchdog nor reach the handler.
        if (type == -1) return;

        noCorrectDataReceiveTimerCancel();
        noCorrectDataReceiveTimerRestart();
        // The payload is a fresh array, so the main thread can decode it while this thread goes on
        // to the next read.
        handler.obtainMessage(RECEIVED_DATA, type, 0, data).sendToTarget();

        // Every recognised payload has at least 8 bytes, so index 6 exists. A value of 0 shortens
        // the pause between sends, 2 lengthens it, and other values leave it as it is.
        if (DataTool.check(data[6], 0)) {
            decreaseSleepTime();
        } else if (DataTool.check(data[6], 2)) {
            increaseSleepTime();
        }
    }

    public synchronized long getSleepTime() {
        return sleepTime;
    }

    /**
     * Subtracts 500 with a floor of 500; for example 2000 → 1500 → 1000 → 500 → 500.
     */
    private synchronized void decreaseSleepTime() {
        sleepTime -= decreaseFactor;
        if (sleepTime < decreaseFactor) sleepTime = decreaseFactor;
    }

    /**
     * Doubles with a cap of 5432; for example 2000 → 4000 → 5432, the cap taking the place of
     * 8000, or from the floor 500 → 1000 → 2000.
     */
    private synchronized void increaseSleepTime() {
        sleepTime *= increaseFactor;
        if (sleepTime > maxSleepTime) sleepTime = maxSleepTime;
    }

    private int exceptionCount = 0;
    private long exceptionLastTime = 0;

    /**
     * Runs only on the main thread through the handler. An error more than 5000 ms after the last
     * one resets the count to 1, and otherwise the count grows. With errors a second apart, the
     * counts run 1 to 7 and the seventh returns true.
     */
    private boolean catchException() {
        long current = System.currentTimeMillis();
        if (current - exceptionLastTime > 5000) {
            exceptionCount = 1;
        } else {
            ++exceptionCount;
        }
        exceptionLastTime = current;
        return exceptionCount > 6;
    }

    /**
     * Used when probing gets no valid reply; the message gets an added " E7" suffix, and the loops
     * stop.
     */
    private void noResponse() {
        log.d("无数据回复");
        if (!isRunning()) return;
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh) + " E7");
        timeout_ad.show();
        setRunning(false);
    }

    /**
     * Shared by the UI thread and every worker loop, and read and written only through the
     * synchronized accessors below.
     */
    private boolean isRunning = true;

    private synchronized boolean isRunning() {
        return isRunning;
    }

    /**
     * Stopping cancels only the no-reply watchdog; the no-valid-frame watchdog stays posted until
     * onDestroy, and its runnable checks the flag before acting.
     */
    private synchronized void setRunning(boolean running) {
        isRunning = running;
        if (!running) {
            noReceiveDataTimerCancel();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves group expand and collapse to the list.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the first child of the first group opens the error info dialog with its value;
        // returning true consumes every child click.
        if (groupPosition == 0 && childPosition == 0) {
            ErrorService.showErrorInfoDialog(this, elvAdapter.getChild(groupPosition, childPosition).getValue());
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the flag so every worker loop ends, and removes both watchdogs from the
        // main-thread handler.
        super.onDestroy();
        setRunning(false);
        noReceiveDataTimerCancel();
        noCorrectDataReceiveTimerCancel();
    }

    private long firstBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        // A first press shows a hint and records the time; a second press within
        // Val.EXIT_BACK_PRESS_INTERVAL does the normal back action.
        long secondBackPressedTime = System.currentTimeMillis();
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.shortShow(ts_xn_uu_ju_jm_ks_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }
}
