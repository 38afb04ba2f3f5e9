/*
 * Simulates one side of a serial link: it builds outgoing frames with SimuOutdoor1Drag1 or
 * SimuOutdoorFreeCombine, sends them through WifiSocketService, reads the reply frames, checks
 * them with FrameCheck and shows the decoded values in an ExpandableListView. A pool thread first
 * probes for the protocol, trying NewEff, then Eff, then FreeCombine, 8 attempts each. A valid
 * reply is posted to the main-looper handler as RECEIVED_TEST_DATA, which records protocolType and
 * sets protocolTypeChecked. Only after that do separate send and receive loops start, and they run
 * until running turns false. Worker threads and the UI thread share running, protocolType and the
 * two mode fields through synchronized accessors, and every decoded reply updates the mode that
 * the next outgoing frame carries. Delayed runnables posted on the same handler show a
 * non-cancelable dialog when a send, a read or a valid reply takes too long, and bursts of
 * ERROR_HAPPENED messages escalate to the same dialog.
 */
package cn.talnetra.tooling.activity.moniwlji;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.ProgressBarAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.adapter.SimuOutdoorElvAdapter;
import cn.talnetra.tooling.pojo.tooling.ProtocolType;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoorFreeCombine;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationStatus;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Outdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.InOutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.WorkModeFc;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.DataTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SimuOutdoorActivity extends AppCompatActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Message codes for the main-looper handler: worker threads post them with obtainMessage and
     * handleMessage dispatches on msg.what.
     */
    private static final int RECEIVED_DATA = 0x0381;
    private static final int RECEIVED_TEST_DATA = 0x0123;
    private static final int NO_RESPONSE = 0x0423;
    private static final int ERROR_HAPPENED = 0x0281;
    private static final int WRONG_EFF_TYPE = 0x0981;
    private static final int ERROR_COMMUNICATION_CODE = 0x0581;
    /**
     * Always false, so in the ERROR_HAPPENED case exceptionTooMuch runs whenever catchException
     * reports a burst.
     */
    private final boolean exceptionShows = false;
    /**
     * The runnables are kept in fields so that removeCallbacks can match the exact instance that
     * was posted; 2 * 60 * 1000 gives a 120000 ms limit for a single read and for a single send.
     */
    private final Runnable noReceiveDataTimer = this::receiveTimeout;
    private final long noReceiveDataTimerTimeout = 2 * 60 * 1000;
    private final Runnable sendTimer = this::sendTimeout;
    private final long sendTimerTimeout = 2 * 60 * 1000;
    /**
     * 1000 * 60 = 60000 ms allowed between two valid reply frames once the receive loop is
     * running.
     */
    private final Runnable noCorrectIndoorDataReceiveTimer = this::indoorDataReceiveTimeout;
    private final long noCorrectIndoorDataReceiveTimerTimeout = 1000 * 60;
    /**
     * Written on the UI thread and read from pool threads, always through the synchronized
     * accessors below.
     */
    private volatile boolean running;
    private volatile boolean protocolTypeChecked;
    /**
     * Only meaningful after protocolTypeChecked is true; until then sendData and handleUplinkData
     * would act as if NewEff had been chosen.
     */
    private ProtocolType protocolType = ProtocolType.NewEff;
    /**
     * Overwritten from every decoded reply frame and put into the next outgoing frame, so the
     * simulated side echoes the mode the other side reports.
     */
    private RunningMode1D1 runningMode1D1 = RunningMode1D1.Stop;
    private WorkModeFc workModeFc = WorkModeFc.Blow;
    AdminLoginAD admin_login_ad;
    SimuOutdoorElvAdapter elvAdapter;
    ExpandableListView mo_ni_wl_ji_elv;
    SendReceiveStatusUI statusUI;
    ProgressBarAD select_protocol_type_progress_bar_ad;
    AlertDialog timeout_ad;

    /**
     * Posts a new delayed run without removing earlier pending ones, which is why every caller
     * removes it again once the blocking call returns.
     */
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, noReceiveDataTimerTimeout);
    }

    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    private void sendTimerRestart() {
        handler.postDelayed(sendTimer, sendTimerTimeout);
    }

    private void sendTimerCancel() {
        handler.removeCallbacks(sendTimer);
    }

    /**
     * Unlike the other two timers, this one is cancelled by handleUplinkData when a valid frame
     * arrives, not right after the read.
     */
    private void noCorrectIndoorDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectIndoorDataReceiveTimer, noCorrectIndoorDataReceiveTimerTimeout);
    }

    private void noCorrectIndoorDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectIndoorDataReceiveTimer);
    }

    /**
     * Builds the list, the status indicators, the admin-code dialog, the probe progress dialog and
     * the timeout dialog, then starts the probe on a pool thread. running is set to true before
     * the thread is scheduled, because the probe and both loops quit as soon as isRunning is
     * false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_simu_outdoor);
        Watermark.getInstance().show(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.mo_ni_wl_ji);
        elvAdapter = new SimuOutdoorElvAdapter(this);
        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);
        mo_ni_wl_ji_elv = findViewById(R.id.mo_ni_wl_ji_elv);
        mo_ni_wl_ji_elv.setAdapter(elvAdapter);
        mo_ni_wl_ji_elv.expandGroup(0);
        admin_login_ad = new AdminLoginAD(this, null);
        // The positive button exists only after the dialog is shown, so its listener is replaced
        // here; a listener set this way does not dismiss the dialog by itself, so a wrong code
        // leaves it open, and the input field is cleared in both branches.
        admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
            Button positive_btn = admin_login_ad.admin_login_ad.getButton(DialogInterface.BUTTON_POSITIVE);
            positive_btn.setOnClickListener(view -> {
                String code = admin_login_ad.admin_login_pwd_et.getText().toString();
                if (UserAuthorizationCodeService.existAdminCode(code)) {
                    Snackbar.make(mo_ni_wl_ji_elv, R.string.dg_lu_ig_gs, BaseTransientBottomBar.LENGTH_SHORT).show();
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(code);
                    admin_login_ad.admin_login_ad.dismiss();
                } else {
                    Snackbar.make(mo_ni_wl_ji_elv, R.string.dg_lu_ui_bl, BaseTransientBottomBar.LENGTH_SHORT).show();
                }
                admin_login_ad.admin_login_pwd_et.setText("");
            });
        });
        mo_ni_wl_ji_elv.setOnGroupClickListener(this);
        mo_ni_wl_ji_elv.setOnChildClickListener(this);
        select_protocol_type_progress_bar_ad = new ProgressBarAD(this, R.string.vg_zl_xr_ze_xx_yi);
        // The timeout dialog cannot be cancelled, so its positive button, which finishes the
        // activity, is the only way to leave it once a timeout or error burst shows it.
        timeout_ad = new AlertDialog.Builder(this).setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
                .setMessage(R.string.ts_xp_gu_vh).setCancelable(false).create();
        setRunning(true);
        // After a 987 ms delay the probe runs. If it throws, an ERROR_HAPPENED message is posted,
        // and because no protocol was selected neither loop starts.
        ToolingApplication.getInstance().getPoolThread()
                .setName("模拟外机数据交互").setDelay(987, TimeUnit.MILLISECONDS)
                .execute(() -> {
                    if (isRunning() && !isProtocolTypeSelected()) {
                        try {
                            selectProtocolType();
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                        }
                    }
                    // The probe returns early as soon as the flag is set, so this check only
                    // passes when a reply was recognised and running is still true.
                    if (isRunning() && isProtocolTypeSelected()) {
                        //选择完协议后 分别启动发送与接收线程
                        startSendThread();
                        startReceiveThread();
                    }
                });
        // Shown right after scheduling; setProtocolType dismisses it on success and every timeout
        // path dismisses it on failure.
        select_protocol_type_progress_bar_ad.show();
    }

    /**
     * Reads frames until running turns false; it exits early if no protocol was selected, since
     * handleUplinkData validates against the selected type.
     */
    private void startReceiveThread() {
        ToolingApplication.getInstance().getPoolThread()
                .setName("模拟外机-接收").setDelay(1234, TimeUnit.MILLISECONDS)
                .execute(() -> {
                    if (!isProtocolTypeSelected()) return;
                    while (true) {
                        if (!isRunning()) {
                            return;
                        }
                        try {
                            //正确的内机数据长时间未收到时 超时提示并停止收发
                            noCorrectIndoorDataReceiveTimerRestart();
                            readData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                            // A 1234 ms pause after a failure keeps a broken socket from spinning
                            // the loop and flooding the handler with ERROR_HAPPENED messages.
                            SleepTool.sleep(1234);
                        }
                    }
                });
    }

    /**
     * Sends one frame for the selected protocol about every 2000 ms, independently of the receive
     * loop, until running turns false.
     */
    private void startSendThread() {
        ToolingApplication.getInstance().getPoolThread()
                .setName("模拟外机-发送").setDelay(1234, TimeUnit.MILLISECONDS)
                .execute(() -> {
                    if (!isProtocolTypeSelected()) return;
                    while (true) {
                        if (!isRunning()) {
                            return;
                        }
                        try {
                            sendData();
                            // Checked again after the send so that a stop requested during a
                            // blocking downlink does not wait out the 2000 ms sleep.
                            if (!isRunning()) return;
                            SleepTool.sleep(2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                            SleepTool.sleep(1234);
                        }
                    }
                });
    }

    public synchronized RunningMode1D1 getRunningMode1D1() {
        return runningMode1D1;
    }

    /**
     * Overloaded on the argument type: the handler calls this version for one-drag-one replies and
     * the WorkModeFc version for free-combine replies.
     */
    public synchronized void setRunningMode(RunningMode1D1 runningMode) {
        this.runningMode1D1 = runningMode;
    }

    public synchronized WorkModeFc getWorkModeFc() {
        return workModeFc;
    }

    public synchronized void setRunningMode(WorkModeFc workModeFc) {
        this.workModeFc = workModeFc;
    }

    /**
     * Wraps one blocking uplink read with the 2-minute read timer and the status indicator. If
     * uplink throws, the cancel below is skipped and the timer stays pending, so receiveTimeout
     * can still fire later unless setRunning(false) removes it first.
     */
    @WorkerThread
    private void readData() throws IOException {
        statusUI.beforeReceive();
        noReceiveDataTimerRestart();
        byte[] uplinkData = WifiSocketService.getService().uplink();
        noReceiveDataTimerCancel();
        statusUI.afterReceive();
        handleUplinkData(uplinkData);
    }

    /**
     * Builds the frame for the selected protocol with the current mode and sends it under the
     * 2-minute send timer; like readData, it skips the cancel when downlink throws.
     */
    @WorkerThread
    private void sendData() throws IOException {
        byte[] downlinkData = null;
        switch (getProtocolType()) {
            case NewEff:
                downlinkData = SimuOutdoor1Drag1
                        .create(Outdoor2InFrame.createNewEfficientOutdoor2InFrame(getRunningMode1D1()))
                        .getBytes();
                break;
            case Eff:
                downlinkData = SimuOutdoor1Drag1
                        .create(Outdoor2InFrame.createEfficientOutdoor2InFrame(getRunningMode1D1()))
                        .getBytes();
                break;
            case FreeCombine:
                downlinkData = SimuOutdoorFreeCombine
                        .create(Out2IndoorFrame.createFreeCombineOut2IndoorFrame(getWorkModeFc()))
                        .getBytes();
                break;
        }
        // Null only when getProtocolType returns a value outside the three cases, in which case
        // nothing is sent.
        if (downlinkData == null) {
            return;
        }
        if (!isRunning()) {
            log.d("退出收发线程");
            return;
        }
        log.d("下发[%d]：%s", downlinkData.length, FrameTool.toString(downlinkData));
        statusUI.beforeSend();
        sendTimerRestart();
        WifiSocketService.getService().downlink(downlinkData);
        sendTimerCancel();
        statusUI.afterSend();
    }

    /**
     * Runs one send followed by one read per iteration, with a 2000 ms pause, on a single thread;
     * it uses the same timers and handlers as sendData and readData.
     */
    private void sendReadData() {
        while (isRunning()) {
            byte[] downlinkData = null;
            //发送数据
            try {
                switch (getProtocolType()) {
                    case NewEff:
                        downlinkData = SimuOutdoor1Drag1
                                .create(Outdoor2InFrame.createNewEfficientOutdoor2InFrame(getRunningMode1D1()))
                                .getBytes();
                        break;
                    case Eff:
                        downlinkData = SimuOutdoor1Drag1
                                .create(Outdoor2InFrame.createEfficientOutdoor2InFrame(getRunningMode1D1()))
                                .getBytes();
                        break;
                    case FreeCombine:
                        downlinkData = SimuOutdoorFreeCombine
                                .create(Out2IndoorFrame.createFreeCombineOut2IndoorFrame(getWorkModeFc()))
                                .getBytes();
                        break;
                }
                if (!isRunning()) {
                    log.d("退出收发线程");
                    return;
                }
                if (downlinkData == null) {
                    continue;
                }
                log.d("下发[%d]：%s", downlinkData.length, FrameTool.toString(downlinkData));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(downlinkData);
                sendTimerCancel();
                statusUI.afterSend();
                if (!isRunning()) {
                    log.d("退出收发线程");
                    return;
                }
                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                byte[] uplinkData = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();
                handleUplinkData(uplinkData);
                SleepTool.sleep(2000);
                if (!isRunning()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                SleepTool.sleep(1234);
            }
        }
        log.d("退出收发线程");
    }

    /**
     * The total of 24 is 3 protocol stages times 8 attempts; the number shown is the index of the
     * current attempt, from 0 to 23.
     */
    private void setSelectProtocolProgress(int progress) {
        select_protocol_type_progress_bar_ad.setText(String.format(Locale.CHINA, "%d / %d", progress, 24));
    }

    /**
     * Tries each protocol in turn: every attempt sends one frame, reads one reply, validates it
     * and, if it is valid, posts RECEIVED_TEST_DATA. The flag is read after the sleep, which gives
     * the UI thread time to run setProtocolType. An exception ends only the current attempt. For
     * example, after 8 NewEff failures the third Eff attempt (i = 2) shows "10 / 24".
     */
    private void selectProtocolType() throws IOException {
        if (isProtocolTypeSelected()) return;
        int progress = 0;
        for (int i = 0; i < 8; i++) {
            if (!isRunning()) return;
            // Copied to a local variable because the runOnUiThread lambda needs an effectively
            // final value.
            int finalI = progress + i;
            runOnUiThread(() -> setSelectProtocolProgress(finalI));
            byte[] downlinkData;
            try {
                downlinkData = SimuOutdoor1Drag1
                        .create(Outdoor2InFrame.createNewEfficientOutdoor2InFrame(getRunningMode1D1()))
                        .getBytes();
                log.d("第 %d 次发送 新高效 %s", i + 1, FrameTool.toString(downlinkData));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(downlinkData);
                sendTimerCancel();
                statusUI.afterSend();
                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                byte[] uplinkData = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();
                handleCheckProtocolTypeUplinkDataForOneDragOneNewEff(uplinkData);
                SleepTool.sleep(2000);
                if (isProtocolTypeSelected()) return;
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }
        progress = 8;
        for (int i = 0; i < 8; i++) {
            if (!isRunning()) return;
            int finalI = progress + i;
            runOnUiThread(() -> setSelectProtocolProgress(finalI));
            byte[] downlinkData;
            try {
                downlinkData = SimuOutdoor1Drag1
                        .create(Outdoor2InFrame.createEfficientOutdoor2InFrame(getRunningMode1D1()))
                        .getBytes();
                log.d("第 %d 次发送 高效 %s", i + 1, FrameTool.toString(downlinkData));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(downlinkData);
                sendTimerCancel();
                statusUI.afterSend();
                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                byte[] uplinkData = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();
                handleCheckProtocolTypeUplinkDataForOneDragOneEff(uplinkData);
                SleepTool.sleep(2000);
                if (isProtocolTypeSelected()) return;
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }
        // progress is 8 here, so this stage shows 16 to 23.
        progress += 8;
        for (int i = 0; i < 8; i++) {
            if (!isRunning()) return;
            int finalI = progress + i;
            runOnUiThread(() -> setSelectProtocolProgress(finalI));
            byte[] downlinkData;
            try {
                downlinkData = SimuOutdoorFreeCombine
                        .create(Out2IndoorFrame.createFreeCombineOut2IndoorFrame(getWorkModeFc()))
                        .getBytes();
                log.d("第 %d 次发送 自由组合 %s", i + 1, FrameTool.toString(downlinkData));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(downlinkData);
                sendTimerCancel();
                statusUI.afterSend();
                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                byte[] uplinkData = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();
                handleCheckProtocolTypeUplinkDataForFreeCombine(uplinkData);
                // The free-combine stage waits 3000 ms per attempt instead of 2000 ms before it
                // reads the flag.
                SleepTool.sleep(3000);
                if (isProtocolTypeSelected()) return;
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }
        //选择协议超时
        handler.obtainMessage(NO_RESPONSE).sendToTarget();
    }

    private synchronized boolean isProtocolTypeSelected() {
        return protocolTypeChecked;
    }

    private synchronized boolean isRunning() {
        return running;
    }

    /**
     * 设置运行状态，为false时取消发送与接收超时计时
     *
     * @param running false的话 收发线程退出循环
     */
    private synchronized void setRunning(boolean running) {
        this.running = running;
        if (!running) {
            sendTimerCancel();
            noReceiveDataTimerCancel();
        }
    }

    private synchronized ProtocolType getProtocolType() {
        return protocolType;
    }

    /**
     * Runs on the UI thread from the handler, which the dialog dismiss requires; the flag is set
     * under the same lock as the type, so a worker thread that sees the flag also gets the new
     * type.
     */
    private synchronized void setProtocolType(ProtocolType protocolType) {
        this.protocolTypeChecked = true;
        this.protocolType = protocolType;
        log.e("选择协议为：%s", protocolType);
        select_protocol_type_progress_bar_ad.dismiss();
    }

    /**
     * Validates a frame against the selected protocol; an invalid frame is only logged and
     * dropped, which leaves the 60 s timer pending. A valid frame resets that timer and goes to
     * the UI thread as RECEIVED_DATA.
     */
    @WorkerThread
    private void handleUplinkData(byte[] uplinkData) {
        ProtocolType type = getProtocolType();
        if (type == ProtocolType.NewEff) {
            int wrongCode = FrameCheck.correctSimuOutdoor1D1NewEff(uplinkData);
            if (FrameCheck.wasWrong(wrongCode)) {
                log.d(FrameCheck.code2String(wrongCode) + "模拟外机 一拖一 新高效");
                return;
            }
        } else if (type == ProtocolType.Eff) {
            int wrongCode = FrameCheck.correctSimuOutdoor1D1Eff(uplinkData);
            if (FrameCheck.wasWrong(wrongCode)) {
                log.d(FrameCheck.code2String(wrongCode) + "模拟外机 一拖一 高效");
                return;
            }
        } else if (type == ProtocolType.FreeCombine) {
            int wrongCode = FrameCheck.correctSimuOutdoorFreeCombine(uplinkData);
            if (FrameCheck.wasWrong(wrongCode)) {
                log.d(FrameCheck.code2String(wrongCode) + "模拟外机 一拖一 自由组合");
                return;
            }
        }
        // removeCallbacks clears every pending copy, including the ones the receive loop posts
        // before each read, and then exactly one fresh 60 s timer is posted.
        noCorrectIndoorDataReceiveTimerCancel();
        noCorrectIndoorDataReceiveTimerRestart();
        handler.obtainMessage(RECEIVED_DATA, uplinkData).sendToTarget();
    }

    @WorkerThread
    private void handleCheckProtocolTypeUplinkDataForOneDragOneEff(byte[] uplinkData) {
        int wrongCode = FrameCheck.correctSimuOutdoor1D1Eff(uplinkData);
        if (FrameCheck.wasWrong(wrongCode)) {
            log.d(FrameCheck.code2String(wrongCode) + "模拟外机 一拖一 高效");
            return;
        }
        handler.obtainMessage(RECEIVED_TEST_DATA, uplinkData).sendToTarget();
    }

    @WorkerThread
    private void handleCheckProtocolTypeUplinkDataForOneDragOneNewEff(byte[] uplinkData) {
        int wrongCode = FrameCheck.correctSimuOutdoor1D1NewEff(uplinkData);
        if (FrameCheck.wasWrong(wrongCode)) {
            log.d(FrameCheck.code2String(wrongCode) + "模拟外机 一拖一 新高效");
            return;
        }
        handler.obtainMessage(RECEIVED_TEST_DATA, uplinkData).sendToTarget();
    }

    @WorkerThread
    private void handleCheckProtocolTypeUplinkDataForFreeCombine(byte[] uplinkData) {
        int wrongCode = FrameCheck.correctSimuOutdoorFreeCombine(uplinkData);
        if (FrameCheck.wasWrong(wrongCode)) {
            log.d(FrameCheck.code2String(wrongCode) + "模拟外机 自由组合");
            return;
        }
        handler.obtainMessage(RECEIVED_TEST_DATA, uplinkData).sendToTarget();
    }

    /**
     * Burst counter for ERROR_HAPPENED, only touched on the UI thread by handleMessage.
     */
    private int exceptionCount;
    private long exceptionLastTime = 0;

    /**
     * The gap is measured from the previous error, not from the first one in the burst. For
     * example, errors at 0, 1, 2, 3, 4, 4.5 and 4.9 s give counts 1 to 7, so the seventh returns
     * true; a gap longer than 5000 ms resets the count to 1.
     */
    private boolean catchException() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - exceptionLastTime > 5000) {
            exceptionCount = 1;
        } else {
            exceptionCount++;
        }
        exceptionLastTime = currentTime;
        return exceptionCount > 6;
    }

    /**
     * Only acts while running is true; setRunning(false) at the end stops the loops, so later
     * error bursts return early here.
     */
    private void exceptionTooMuch() {
        log.e("过多错误");
        if (!isRunning()) return;
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setRunning(false);
    }

    /**
     * Shows the dialog but leaves running unchanged, so the loops keep going behind the dialog
     * until its button finishes the activity.
     */
    private void sendTimeout() {
        if (!isRunning()) return;
        log.d("发送超时");
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        select_protocol_type_progress_bar_ad.dismiss();
    }

    private void receiveTimeout() {
        if (!isRunning()) return;
        log.d("接收超时");
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        select_protocol_type_progress_bar_ad.dismiss();
    }

    /**
     * Adds the " E7-IN" suffix to the message and, unlike the send and read timeouts, stops the
     * loops.
     */
    private void noResponse() {
        log.d("无数据回复");
        if (!isRunning()) return;
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh) + " E7-IN");
        timeout_ad.show();
        select_protocol_type_progress_bar_ad.dismiss();
        setRunning(false);
    }

    /**
     * Fired by the 60 s timer when no valid reply frame has arrived; it stops the loops the same
     * way noResponse does.
     */
    private void indoorDataReceiveTimeout() {
        log.e("超时未收到内机数据");
        if (!isRunning()) return;
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh) + " E7-IN");
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setRunning(false);
    }

    /**
     * Bound to the main looper, so handleMessage and every timer runnable posted here run on the
     * UI thread, where dialogs and the adapter may be touched. As an instance field initializer it
     * already exists when onCreate runs.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // obj is a byte array for the two data messages and a String for ERROR_HAPPENED, so
            // the cast is guarded.
            byte[] receivedBytes = null;
            if (msg.obj instanceof byte[]) {
                receivedBytes = (byte[]) msg.obj;
            }
            switch (msg.what) {
                // Byte 6 selects the frame family: 0xE8 maps to NewEff, 0xF0 to Eff, and the
                // InOutFrame guide code at offset 6 to FreeCombine. The frame is then posted again
                // as RECEIVED_DATA so that the probe reply also fills the list. A frame shorter
                // than 7 bytes throws here and becomes ERROR_HAPPENED.
                case RECEIVED_TEST_DATA: {
                    if (receivedBytes == null) {
                        return;
                    }
                    try {
                        if (DataTool.check(receivedBytes[6], (byte) 0xE8)) {//新高效
                            SimuOutdoor1Drag1 simuOutdoor1D1 = SimuOutdoor1Drag1.resolve(receivedBytes);
                            setRunningMode(simuOutdoor1D1.indoor2OutFrame.getRunningMode1D1());
                            setProtocolType(ProtocolType.NewEff);
                        } else if (DataTool.check(receivedBytes[6], (byte) 0xF0)) {//高效
                            SimuOutdoor1Drag1 simuOutdoor1D1 = SimuOutdoor1Drag1.resolve(receivedBytes);
                            setRunningMode(simuOutdoor1D1.indoor2OutFrame.getRunningMode1D1());
                            setProtocolType(ProtocolType.Eff);
                        } else if (DataTool.check(receivedBytes, 6, InOutFrame.GUIDE_CODE_1)) {//自由组合
                            SimuOutdoorFreeCombine simuOutdoorFreeCombine = SimuOutdoorFreeCombine.resolve(receivedBytes);
                            setRunningMode(simuOutdoorFreeCombine.in2OutdoorFrame.getWorkModeFc());
                            setProtocolType(ProtocolType.FreeCombine);
                        }
                        // Posted even when no branch matched; in that case protocolTypeChecked
                        // stays false and the probe goes on to its next attempt.
                        handler.obtainMessage(RECEIVED_DATA, receivedBytes).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                    }
                }
                break;
                // Uses the same byte-6 dispatch as the probe case, but only updates the mode
                // fields and the list; the protocol chosen by the probe stays unchanged.
                case RECEIVED_DATA: {
                    if (receivedBytes == null) {
                        return;
                    }
                    try {
                        if (DataTool.check(receivedBytes[6], (byte) 0xE8)) {//新高效
                            SimuOutdoor1Drag1 simuOutdoor1D1 = SimuOutdoor1Drag1.resolve(receivedBytes);
                            setRunningMode(simuOutdoor1D1.indoor2OutFrame.getRunningMode1D1());
                            elvAdapter.update(simuOutdoor1D1);
                        } else if (DataTool.check(receivedBytes[6], (byte) 0xF0)) {//高效
                            SimuOutdoor1Drag1 simuOutdoor1D1 = SimuOutdoor1Drag1.resolve(receivedBytes);
                            setRunningMode(simuOutdoor1D1.indoor2OutFrame.getRunningMode1D1());
                            elvAdapter.update(simuOutdoor1D1);
                        } else if (DataTool.check(receivedBytes, 6, InOutFrame.GUIDE_CODE_1)) {//自由组合
                            SimuOutdoorFreeCombine simuOutdoorFreeCombine = SimuOutdoorFreeCombine.resolve(receivedBytes);
                            setRunningMode(simuOutdoorFreeCombine.in2OutdoorFrame.getWorkModeFc());
                            elvAdapter.update(simuOutdoorFreeCombine);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                    }
                }
                break;
                case ERROR_HAPPENED: {
                    // An error that is not part of a burst only shows a short snackbar with the
                    // posted text.
                    if (catchException() && !exceptionShows) {
                        exceptionTooMuch();
                    } else {
                        SnackbarTool.shortShow(mo_ni_wl_ji_elv, msg.obj.toString());
                    }
                }
                break;
                case WRONG_EFF_TYPE: {
                }
                break;
                case ERROR_COMMUNICATION_CODE: {
                    // arg1 carries a numeric status that CommunicationStatus.valueOf maps to a
                    // display name.
                    SnackbarTool.shortShow(mo_ni_wl_ji_elv, CommunicationStatus.valueOf(msg.arg1).getName());
                }
                break;
                case NO_RESPONSE: {
                    noResponse();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Stops both loops and removes the timers; a worker blocked in uplink or downlink only leaves
     * its loop once that call returns and it checks isRunning again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.d("模拟外机功能关闭，终止线程");
        setRunning(false);
        noReceiveDataTimerCancel();
        sendTimerCancel();
        setRunning(false);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition == 0 && childPosition == 0) {
            ErrorService.showErrorInfoDialog(this, elvAdapter.getChild(groupPosition, childPosition).getValue());
        }
        return true;
    }

    private long firstBackPressedTime = 0;

    /**
     * Leaves only when two presses come within Val.EXIT_BACK_PRESS_INTERVAL; the first press, or a
     * press after a longer gap, only shows a hint and records the time.
     */
    @Override
    public void onBackPressed() {
        long secondBackPressedTime = System.currentTimeMillis();
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.shortShow(mo_ni_wl_ji_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }
}
