/*
 * Simulates an indoor unit over the BLE link: a pool thread keeps sending downlink frames while a
 * receive callback parses the replies and feeds them into an expandable list. Until a protocol is
 * known, send() probes with new-efficient and efficient 1-drag-1 frames, free-combination frames,
 * a power-up request and empty frames, and updates a 37-step progress dialog as it goes. The first
 * reply recognised as one of three simulator modes fixes protocolType and sets
 * protocolTypeSelected. From then on each send() call emits one frame of the chosen protocol,
 * about once a second. Timers on the main-looper handler raise dialogs when no data, or no correct
 * outdoor data, arrives in time, and a running flag shared by all paths stops the whole exchange.
 */
package cn.talnetra.tooling.activity.moninzji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.ProgressBarAD;
import cn.talnetra.tooling.activity.common.SimuIndoorChangeAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.moninzji.pojo.SimuIndoorSettingParameter;
import cn.talnetra.tooling.adapter.SimuIndoorElvAdapter;
import cn.talnetra.tooling.pojo.tooling.ModeProtocolType;
import cn.talnetra.tooling.pojo.tooling.ProtocolType;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.pojo.tooling.floor.SimuIndoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.floor.SimuIndoorFreeCombine;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Indoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;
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

/**
 * 模拟内机
 */
public class SimuIndoorActivityNew extends AppCompatActivity
        implements ExpandableListView.OnChildClickListener, View.OnClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Handler what-code that send() posts when the whole probe sequence ends without a selected
     * protocol; handleMessage routes it to noResponse().
     */
    private static final int NO_RESPONSE = 0x173; // 无应答

    /**
     * Handler what-code carrying an exception message, or a fixed text, from the sender thread or
     * the receive path; catchException() rate-limits how these are shown.
     */
    private static final int ERROR_HAPPENED = 0x281; // 错误发生

    /**
     * 显示状态UI
     */
    SendReceiveStatusUI statusUI;

    /**
     * 展开列表
     */
    ExpandableListView simuIndoorElv;

    /**
     * 展开列表适配器
     */
    SimuIndoorElvAdapter elvAdapter;

    /**
     * 异常是否显示
     */
    boolean exceptionShows = false;

    /**
     * 选择协议类型进度条对话框
     */
    ProgressBarAD select_protocol_type_progress_bar_ad;

    /**
     * Launches this activity from any context; no extras are put on the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SimuIndoorActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the edit item handled in onOptionsItemSelected, which opens the settings
        // dialog.
        getMenuInflater().inflate(R.menu.simu_indoor_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Receive callback handed to BleFastService in onCreate; it is the entry point for uplink
     * frames handled by this screen.
     */
    private Consumer<byte[]> consumer;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the edit item is consumed here. It opens the dialog whose confirm action writes
        // into SimuIndoorSettingParameter, so the sender uses the new values on its next frame.
        if (itemId == R.id.simu_indoor_edit_item) {
            simu_indoor_change_ad.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Default value before detection, replaced by the protocol of the first recognised reply. It
     * is read by send() on the sender thread and by handleDataUpdate, hence the synchronized
     * accessors.
     */
    private ProtocolType protocolType = ProtocolType.Eff;

    public synchronized ProtocolType getProtocolType() {
        return protocolType;
    }

    public synchronized void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
        log.e("选择协议为：%s", protocolType);
    }

    /**
     * False while probing. Once the consumer sets it true, send() skips every probe loop and only
     * sends the chosen protocol's frame.
     */
    private volatile boolean protocolTypeSelected = false;

    private synchronized boolean isProtocolTypeSelected() {
        return protocolTypeSelected;
    }

    private synchronized void setProtocolTypeSelected(boolean flag) {
        this.protocolTypeSelected = flag;
    }

    /**
     * Counter and timestamp used only by catchException() on the main thread to throttle error
     * snackbars.
     */
    private int exceptionCount = 0;

    private long exceptionLastTime = 0;

    /**
     * Returns true when errors come too densely. A gap of more than 5000 ms since the previous
     * error resets the count to 1; otherwise the count grows. Example: errors one second apart
     * give counts 1 to 6 (false), the seventh returns true, and exceptionTooMuch() then sets the
     * count back to 0. The gap is measured between consecutive errors, not over a fixed window.
     */
    private boolean catchException() {
        boolean result = true;
        long now = System.currentTimeMillis();
        long sp = now - exceptionLastTime;
        if (sp > 5000) {
            exceptionCount = 1;
        } else {
            exceptionCount++;
        }
        exceptionLastTime = now;
        if (exceptionCount <= 6) {
            result = false;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake, since the exchange runs continuously while the user only
        // watches.
        BreathScreenTool.requestScreenOn(this);

        setContentView(R.layout.activity_simu_indoor);

        Watermark.getInstance().show(this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.mo_ni_nz_ji);
        }

        // The status UI is given the same handler that runs the timers and the error messages.
        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);

        simuIndoorElv = findViewById(R.id.mo_ni_nz_ji_elv);

        elvAdapter = new SimuIndoorElvAdapter(this);
        simuIndoorElv.setAdapter(elvAdapter);

        // Must follow setAdapter, otherwise there is no group 0 to expand.
        simuIndoorElv.expandGroup(0);

        simuIndoorElv.setOnGroupClickListener(this);

        simuIndoorElv.setOnChildClickListener(this);

        // The dialog's confirm callback copies its four switches into the shared
        // SimuIndoorSettingParameter singleton through chained setters. The frame builders in
        // send() read that singleton each time, so the exchange does not need a restart.
        simu_indoor_change_ad = new SimuIndoorChangeAD(this, (dialog, which) ->
                SimuIndoorSettingParameter.getInstance()
                        .setSwitchOn(simu_indoor_change_ad.isSwitchOn())
                        .setRunningModeHeating(simu_indoor_change_ad.isHeating())
                        .setWindSpeedHigh(simu_indoor_change_ad.isHighFanSpeed())
                        .setRapidRunOn(simu_indoor_change_ad.isFastStart())
        );

        // Progress dialog shown during protocol probing; setSelectProtocolProgress() fills its
        // text. It is dismissed on detection or by any timeout or failure dialog.
        select_protocol_type_progress_bar_ad = new ProgressBarAD(this, R.string.vg_zl_xr_ze_xx_yi);

        consumer = value -> {
            // Frames that arrive after noResponse() or onDestroy() cleared running are dropped
            // without touching the timers.
            if (!isRunning()) {
                return;
            }

            // Cancelling here and re-arming at the end means every received frame, valid or not,
            // pushes the no-data deadline forward by Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT.
            noReceiveDataTimerCancel();

            statusUI.afterReceive();

            if (isProtocolTypeSelected()) {
                handleDataUpdate(value);
            } else {
                // Detection path: only the three simulator modes are accepted, and any other frame
                // leaves probing running. The frame that fixes the protocol is not itself passed
                // to handleDataUpdate.
                ModeProtocolType modeProtocolType = ModeProtocolType.belong(value);
                if (modeProtocolType == ModeProtocolType.SimuIndoorNewEff
                        || modeProtocolType == ModeProtocolType.SimuIndoorEff
                        || modeProtocolType == ModeProtocolType.SimuIndoorFreeCombine) {
                    // The type is set before the flag, so a sender that sees the flag set also
                    // finds the detected protocol.
                    setProtocolType(modeProtocolType.getProtocol());
                    setProtocolTypeSelected(true);

                    // 确定协议类型后 60秒内如果没收到正确的外机数据 则提示错误
                    noCorrectOutdoorDataReceiveTimerCancel();
                    noCorrectOutdoorDataReceiveTimerRestart();

                    // 关闭进度条
                    select_protocol_type_progress_bar_ad.dismiss();

                    // Arms showOkDialog 60 s after detection. handleDataUpdate cancels it when an
                    // outdoor frame reports a non-zero error code, and the timeout and failure
                    // paths cancel it too, so it appears only if none of these happen within that
                    // minute.
                    handler.postDelayed(showOkDialog, 60000);
                }
            }

            statusUI.beforeReceive();

            noReceiveDataTimerRestart();
        };

        // Registers the frame predicate and the consumer with the BLE service, so the consumer
        // must already be assigned before this call.
        BleFastService.getInstance(FrameCheck::wasSimuIndoor, consumer, null);

        // 开始先显示进度条
        select_protocol_type_progress_bar_ad.show();

        // Must be set before the worker starts, or its while loop would exit at once.
        setRunning(true);
        // 发送线程
        ToolingApplication.getInstance().getPoolThread().setName("模拟内机数据交互").execute(() -> {
            while (isRunning()) {
                try {
                    send();
                } catch (Exception e) {
                    log.e(e);
                    // 异常发生 提示
                    handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
                }
            }

            log.d("退出发送线程");
        });

        // Arms the first no-data deadline; after this, the consumer re-arms it after each frame.
        noReceiveDataTimerRestart();
    }

    /**
     * 发送数据
     */
    private void send() {
        // (1) 发送新高效1D1帧，每隔1S发送一次，共发8次
        for (int i = 0; isRunning() && !isProtocolTypeSelected() && i < 8; i++) {
            // Progress steps: phase 1 uses 0..7, phase 2 uses 8..15, phase 3 uses 16..25, the
            // power-up request uses 26 and the last phase uses 27..36, out of the 37 shown by
            // setSelectProtocolProgress. The step is copied to a final local for the lambda.
            int step = i;
            runOnUiThread(() -> setSelectProtocolProgress(step));
            // Sleeps before sending, then rechecks running so a stop during the wait sends nothing
            // more. The loop condition also ends probing as soon as the consumer selects a
            // protocol.
            SleepTool.sleep(1000);

            if (!isRunning()) {
                break;
            }

            byte[] downlinkFrame = null;
            try {
                // Frame content comes from the current SimuIndoorSettingParameter values. A
                // failure is reported, and the loop moves on to the next attempt.
                Indoor2OutFrame indoor2OutFrame = Indoor2OutFrame.createNewEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance());
                SimuIndoor1Drag1 simuIndoor1Drag1 = SimuIndoor1Drag1.create(indoor2OutFrame);
                downlinkFrame = simuIndoor1Drag1.getBytes();
                log.d("第 %d 次发送 新高效 %s", i + 1, FrameTool.toString(downlinkFrame));

                // beforeSend and afterSend bracket the write so the send indicator follows it.
                statusUI.beforeSend();

                BleFastService.getInstance().sendDownlinkData(downlinkFrame);

                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                // 异常发生 提示
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        }
        // (2) 发送高效1D1 8次
        for (int i = 0; isRunning() && !isProtocolTypeSelected() && i < 8; i++) {
            int step = 8 + i;
            runOnUiThread(() -> setSelectProtocolProgress(step));
            SleepTool.sleep(1000);

            if (!isRunning()) {
                break;
            }

            byte[] downlinkFrame = null;
            try {
                // Same pattern as phase 1, but it uses the efficient frame builder.
                Indoor2OutFrame indoor2OutFrame = Indoor2OutFrame.createEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance());
                SimuIndoor1Drag1 simuIndoor1Drag1 = SimuIndoor1Drag1.create(indoor2OutFrame);
                downlinkFrame = simuIndoor1Drag1.getBytes();
                log.d("第 %d 次发送 高效 %s", i + 1, FrameTool.toString(downlinkFrame));
                statusUI.beforeSend();

                BleFastService.getInstance().sendDownlinkData(downlinkFrame);

                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                // 异常发生 提示
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        }

        // (3) 发送自由组合1D2 10次
        for (int i = 0; isRunning() && !isProtocolTypeSelected() && i < 10; i++) {
            int step = 8 + 8 + i;
            runOnUiThread(() -> setSelectProtocolProgress(step));
            SleepTool.sleep(1000);

            if (!isRunning()) {
                break;
            }

            byte[] downlinkFrame = null;
            try {
                // Free-combination frames are built the same way, from the shared settings.
                In2OutdoorFrame in2OutdoorFrame = In2OutdoorFrame.createIn2OutdoorFrame(SimuIndoorSettingParameter.getInstance());
                SimuIndoorFreeCombine simuIndoorFreeCombine = SimuIndoorFreeCombine.create(in2OutdoorFrame);
                downlinkFrame = simuIndoorFreeCombine.getBytes();
                log.d("第 %d 次发送 自由组合非低 %s", i + 1, FrameTool.toString(downlinkFrame));
                statusUI.beforeSend();

                BleFastService.getInstance().sendDownlinkData(downlinkFrame);

                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        }

        // (4) 发送请求上电帧
        if (isRunning() && !isProtocolTypeSelected()) {
            // Step 26 of 37, for the single power-up request.
            int step = 8 + 8 + 10;
            runOnUiThread(() -> setSelectProtocolProgress(step));
            SleepTool.sleep(1000);

            // Checked again after the 1 s sleep, since a reply may have fixed the protocol
            // meanwhile.
            if (isRunning() && !isProtocolTypeSelected()) {
                byte[] downlinkFrame = null;
                try {
                    // Unlike the other builders, this overload returns the raw bytes directly.
                    downlinkFrame = SimuIndoorFreeCombine.create(7);
                    log.d("请求上电 下发[%d]: %s", downlinkFrame.length, FrameTool.toString(downlinkFrame));

                    statusUI.beforeSend();

                    BleFastService.getInstance().sendDownlinkData(downlinkFrame);

                    statusUI.afterSend();

                    // Extra 2 s wait after the request, reached only if sending did not throw.
                    SleepTool.sleep(2000);
                } catch (Exception e) {
                    log.e(e);
                    // 异常发生 提示
                    handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
                }

                // (5) 每隔2S发送空数据，共6次
                for (int i = 0; i < 6; i++) {
                    // This loop checks only running, not protocolTypeSelected, so all six empty
                    // sends (about 12 s) happen even if a reply fixes the protocol meanwhile.
                    SleepTool.sleep(2000);

                    if (!isRunning()) {
                        break;
                    }

                    try {
                        BleFastService.getInstance().sendDownlinkData(new byte[0]);
                    } catch (Exception e) {
                        log.e(e);
                        // 异常发生 提示
                        handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
                    }
                }
            }
        }

        // (6) 发送自由组合1D2 10次
        for (int i = 0; isRunning() && !isProtocolTypeSelected() && i < 10; i++) {
            // Steps 27..36; the final phase repeats the free-combination frame.
            int step = 8 + 8 + 10 + 1 + i;
            runOnUiThread(() -> setSelectProtocolProgress(step));
            SleepTool.sleep(1000);

            if (!isRunning()) {
                break;
            }

            byte[] downlinkFrame = null;
            try {
                In2OutdoorFrame in2OutdoorFrame = In2OutdoorFrame.createIn2OutdoorFrame(SimuIndoorSettingParameter.getInstance());
                SimuIndoorFreeCombine simuIndoorFreeCombine = SimuIndoorFreeCombine.create(in2OutdoorFrame);
                downlinkFrame = simuIndoorFreeCombine.getBytes();
                log.d("第 %d 次发送 自由组合低 %s", i + 1, FrameTool.toString(downlinkFrame));

                statusUI.beforeSend();

                BleFastService.getInstance().sendDownlinkData(downlinkFrame);

                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                // 异常发生 提示
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        }

        // If probing was stopped, return without reporting NO_RESPONSE.
        if (!isRunning()) {
            return;
        }

        // 确定协议之后，循环发送选定的协议数据，直到用户返回
        if (isProtocolTypeSelected()) {
            byte[] downlinkFrame = null;
            try {

                // Reads the field set just before protocolTypeSelected became true. A default
                // branch leaves downlinkFrame null, and the log line prints length 0 for that
                // case.
                switch (protocolType) {
                    case Eff:
                        Indoor2OutFrame indoor2OutFrame1 = Indoor2OutFrame.createEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance());
                        SimuIndoor1Drag1 simuIndoor1Drag1 = SimuIndoor1Drag1.create(indoor2OutFrame1);
                        downlinkFrame = simuIndoor1Drag1.getBytes();
                        break;
                    case NewEff:
                        Indoor2OutFrame indoor2OutFrame2 = Indoor2OutFrame.createNewEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance());
                        SimuIndoor1Drag1 simuIndoor1Drag2 = SimuIndoor1Drag1.create(indoor2OutFrame2);
                        downlinkFrame = simuIndoor1Drag2.getBytes();
                        break;
                    case FreeCombine:
                        In2OutdoorFrame in2OutdoorFrame = In2OutdoorFrame.createIn2OutdoorFrame(SimuIndoorSettingParameter.getInstance());
                        SimuIndoorFreeCombine simuIndoorFreeCombine = SimuIndoorFreeCombine.create(in2OutdoorFrame);
                        downlinkFrame = simuIndoorFreeCombine.getBytes();
                        break;
                    default:
                        break;
                }
                log.d("下发[%d]: %s", downlinkFrame == null ? 0 : downlinkFrame.length, FrameTool.toString(downlinkFrame));

                statusUI.beforeSend();

                BleFastService.getInstance().sendDownlinkData(downlinkFrame);

                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                // 异常发生 提示
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
            }
        } else {
            // Reached only after a full unanswered probe, about 51 s of sleeps (8+8+10+1+2+12+10).
            // noResponse() then clears running, so the loop ends.
            handler.obtainMessage(NO_RESPONSE).sendToTarget();
        }

        // Paces the selected-protocol loop at one frame per second, plus the send time.
        SleepTool.sleep(1000);
    }

    /**
     * Both timers are Runnables posted on the main-looper handler. The restart methods only post,
     * so callers cancel first to avoid two pending copies of the same timer.
     */
    private final Runnable noReceiveDataTimer = this::receiveTimeout;

    private final Runnable noCorrectOutdoorDataReceiveTimer = this::outdoorDataReceiveTimeout;

    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
    }

    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    private void noCorrectOutdoorDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectOutdoorDataReceiveTimer, Val.NO_CORRECT_OUTDOOR_DATA_RECEIVED_TIMEOUT);
    }

    private void noCorrectOutdoorDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectOutdoorDataReceiveTimer);
    }

    /**
     * Only logs and resets the count, so the next error starts a fresh burst.
     */
    private void exceptionTooMuch() {
        log.e("过多错误");
        exceptionCount = 0;
    }

    /**
     * Terminal failure: clearing running stops the sender, the consumer and later timeouts. A
     * non-cancelable dialog then offers a button that finishes the activity.
     */
    private void noResponse() {
        log.e("选择协议时无数据回复");
        if (!isRunning()) {
            return;
        }

        setRunning(false);
        select_protocol_type_progress_bar_ad.dismiss();

        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(R.string.xx_yi_xr_ze_iu_co)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
                .setCancelable(false)
                .show();

        handler.removeCallbacks(showOkDialog);
    }

    /**
     * Fires when Val.NO_CORRECT_OUTDOOR_DATA_RECEIVED_TIMEOUT passes without a correct frame of
     * the selected protocol. It marks the list with E7 and re-arms itself, so it repeats each
     * period, and leaves running set so the exchange continues.
     */
    @SuppressLint("StringFormatInvalid")
    private void outdoorDataReceiveTimeout() {
        log.e("超时未收到外机数据");
        if (!isRunning()) {
            return;
        }

        select_protocol_type_progress_bar_ad.dismiss();
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(getString(R.string.ts_xp_gu_vh) +" E7-OUT")
                .setPositiveButton(R.string.qt_dy, null)
                .setCancelable(false)
                .show();

        elvAdapter.setErrorCode("E7");

        noCorrectOutdoorDataReceiveTimerCancel();
        noCorrectOutdoorDataReceiveTimerRestart();

        handler.removeCallbacks(showOkDialog);
    }

    /**
     * Same repeating pattern for total silence: any received frame cancels it through the
     * consumer; otherwise it re-arms and shows the dialog again each period.
     */
    private void receiveTimeout() {
        log.e("超时未收到底板数据");
        if (!isRunning()) {
            return;
        }

        select_protocol_type_progress_bar_ad.dismiss();
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(R.string.wu_lm_jx)
                .setPositiveButton(R.string.qt_dy, null)
                .setCancelable(false)
                .show();

        noReceiveDataTimerCancel();
        noReceiveDataTimerRestart();

        handler.removeCallbacks(showOkDialog);
    }

    @SuppressLint("SetTextI18n")
    private void setSelectProtocolProgress(int step) {
        // The total of 37 is the sum of all probe steps. Steps start at 0, so the display runs
        // from 0 / 37 up to 36 / 37.
        select_protocol_type_progress_bar_ad.setText(String.format(Locale.CHINA, "%d / %d", step, 8 + 8 + 10 + 1 + 10));
    }

    /**
     * Validates a frame with the checker for the selected protocol, then resolves it, updates the
     * list, and manages showOkDialog and the outdoor timer.
     */
    private void handleDataUpdate(byte[] value) {
        if (value == null) {
            return;
        }

        // Stays true unless the protocol's FrameCheck reports an error or resolving fails.
        boolean wasCorrect = true;

        if (getProtocolType() == ProtocolType.NewEff) {
            int resultCode = FrameCheck.correctSimuIndoor1D1NewEff(value);
            if (FrameCheck.wasWrong(resultCode)) {
                log.d(FrameCheck.code2String(resultCode) +"模拟内机 一拖一 新高效");
                wasCorrect = false;
            }
        } else if (getProtocolType() == ProtocolType.Eff) {
            int resultCode = FrameCheck.correctSimuIndoor1D1Eff(value);
            if (FrameCheck.wasWrong(resultCode)) {
                log.d(FrameCheck.code2String(resultCode) + "模拟内机 一拖一 高效");
                wasCorrect = false;
            }
        } else if (getProtocolType() == ProtocolType.FreeCombine) {
            int resultCode = FrameCheck.correctSimuIndoorFreeCombine(value);
            if (FrameCheck.wasWrong(resultCode)) {
                log.d(FrameCheck.code2String(resultCode) + "模拟内机 自由组合");
                wasCorrect = false;
            }
        }

        if (wasCorrect) {
            try {
                ModeProtocolType modeProtocolType = ModeProtocolType.belong(value);

                // A valid frame from another mode is only logged. wasCorrect stays true in that
                // case, so it still restarts the outdoor timer below.
                if (getProtocolType() == modeProtocolType.getProtocol()) {
                    switch (modeProtocolType) {
                        case SimuIndoorNewEff:
                        case SimuIndoorEff:
                            // 新高,高效
                            SimuIndoor1Drag1 simuIndoor1Drag1 = SimuIndoor1Drag1.resolve(value);

                            if (simuIndoor1Drag1 != null && simuIndoor1Drag1.outdoor2InFrame != null) {
                                elvAdapter.update(simuIndoor1Drag1);

                                // The error-code field lives in different frame classes for
                                // new-efficient and efficient, hence the casts. A non-zero bin
                                // number cancels the pending showOkDialog.
                                if (simuIndoor1Drag1.isNewEfficient()) {
                                    if (((NewEfficientOutdoor2InFrame) simuIndoor1Drag1.outdoor2InFrame).getErrorCode()
                                            .getBinNo() != 0) {
                                        handler.removeCallbacks(showOkDialog);
                                    }
                                } else {
                                    if (((EfficientOutdoor2InFrame) simuIndoor1Drag1.outdoor2InFrame).getErrorCode()
                                            .getBinNo() != 0) {
                                        handler.removeCallbacks(showOkDialog);
                                    }
                                }
                            } else {
                                wasCorrect = false;
                            }
                            break;
                        case SimuIndoorFreeCombine:
                            // 自由组合
                            SimuIndoorFreeCombine simuIndoorFreeCombine = SimuIndoorFreeCombine.resolve(value);
                            if (simuIndoorFreeCombine != null && simuIndoorFreeCombine.out2IndoorFrame != null) {
                                elvAdapter.update(simuIndoorFreeCombine);

                                if (simuIndoorFreeCombine.out2IndoorFrame.getErrorCodeFcOut2Indoor().getBinNo() != 0) {
                                    handler.removeCallbacks(showOkDialog);
                                }
                            } else {
                                wasCorrect = false;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    log.d("协议不一致");
                }
            } catch (Exception e) {
                // Parse failures are reported through the rate-limited handler path and do not
                // restart the outdoor timer.
                log.e(e);
                handler.obtainMessage(ERROR_HAPPENED, exceptionShows ? e.getMessage() : "Error happened").sendToTarget();
                wasCorrect = false;
            }

            // Only a frame that passed the check and resolved without failure pushes the E7
            // deadline forward.
            if (wasCorrect) {
                noCorrectOutdoorDataReceiveTimerCancel();
                noCorrectOutdoorDataReceiveTimerRestart();
            }
        }
    }

    // ==================================== 事件相关 ==========================================

    SimuIndoorChangeAD simu_indoor_change_ad;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Stop flag shared by the sender thread, the consumer and the timeouts; noResponse() and
     * onDestroy() clear it.
     */
    private volatile boolean running = false;

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    private synchronized boolean isRunning() {
        return this.running;
    }

    /**
     * The handler uses the main looper, so when this runs there, runOnUiThread builds the dialog
     * directly.
     */
    private final Runnable showOkDialog = () -> runOnUiThread(() ->
            new AlertDialog.Builder(this)
            .setTitle(R.string.ti_ui)
            .setMessage(R.string.wl_ji_ts_xp_vg_ih)
            .show()
    );

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing running ends the sender loop after its current sleep and makes pending timeout
        // runnables return early. Only showOkDialog is removed explicitly.
        setRunning(false);
        handler.removeCallbacks(showOkDialog);

        log.d("模拟内机功能关闭，终止线程");
    }

    /**
     * Main-looper handler: it receives what-codes from the sender thread and runs all the timers,
     * so the dialogs are built on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NO_RESPONSE:
                    noResponse();
                    break;
                case ERROR_HAPPENED:
                    // 短时间内错误过多则只记录，否则在允许显示时提示用户
                    if (catchException()) {
                        exceptionTooMuch();
                    } else if (exceptionShows) {
                        // The snackbar shows the exception message only when exceptionShows is
                        // true; otherwise nothing is shown.
                        SnackbarTool.shortShow(simuIndoorElv, msg.obj.toString());
                    }
                    break;
            }
        }
    };

    private long firstBackPressedTime = 0;

    /**
     * Needs two presses within Val.EXIT_BACK_PRESS_INTERVAL. A press after a longer gap only shows
     * the hint and becomes the new first press.
     */
    @Override
    public void onBackPressed() {
        long secondBackPressedTime = System.currentTimeMillis();
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            // 两次返回间隔大于1500
            SnackbarTool.longShow(simuIndoorElv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            this.firstBackPressedTime = secondBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false keeps the default expand and collapse behaviour.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Only the first child of the first group opens the error-info dialog. It passes that
        // row's value, plus true for the 1-drag-1 protocols (Eff and NewEff).
        if (groupPosition == 0 && childPosition == 0) {
            ErrorService.showErrorInfoDialog(SimuIndoorActivityNew.this,
                    elvAdapter.getChild(groupPosition, childPosition).getValue(), getProtocolType() != ProtocolType.FreeCombine);
        }

        // Every child click is reported as handled, including those that do nothing.
        return true;
    }
}
