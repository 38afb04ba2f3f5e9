/*
 * Runs a live monitoring screen for a device over BLE. A pool worker started in onCreate keeps
 * cycling: it sleeps, sends any pending control frame a set number of times, then sends a query
 * frame. Frames that pass the BLE filter are validated, cut to a fixed-size payload, resolved and
 * pushed into the expandable list adapter. Two main-thread timers end the session with a blocking
 * dialog when no frame, or no valid frame, arrives in time. An admin-only menu action records the
 * shown values to a file through a start worker, a periodic save task and a stop path, with
 * recordLock keeping the start worker, the manual stop worker and onDestroy from overlapping.
 */
package cn.talnetra.tooling.activity.wljijmks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.ExternalMachineMonitorChangeAD;
import cn.talnetra.tooling.activity.common.MonitComoutSettingsAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.wljijmks.pojo.MonitOutFloorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame1008;
import cn.talnetra.tooling.activity.wljijmks.tool.MonitComoutStorageTool;
import cn.talnetra.tooling.adapter.MonitComout1008ElvAdapter;
import cn.talnetra.tooling.adapter.ParameterItem;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.SettingsTool;
import cn.talnetra.tooling.tool.StorageTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Also handles clicks on its own list, where one row opens the error info dialog.
 */
public class MonitComout1008ActivityNew extends AppCompatActivity implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    ExternalMachineMonitorChangeAD emm_change_ad;
    AdminLoginAD admin_login_ad;
    SendReceiveStatusUI statusUI;
    ExpandableListView monit_comout_1008_elv;
    MonitComout1008ElvAdapter elvAdapter;
    /**
     * Shared by both timeout paths; it cannot be cancelled, so its one button, which finishes the
     * activity, is the only way out.
     */
    AlertDialog timeout_ad;

    /**
     * Read and written from the UI thread, the pool workers and the scheduled save task, hence the
     * synchronized accessors below.
     */
    private boolean recording = false;
    /**
     * Created by the start worker for each recording and left set after the file closes, so
     * saveFile relies on the recording flag, not on null, to know whether to write.
     */
    MonitComoutStorageTool storageTool;
    MenuItem common_external_machine_monitor_menu_save_item;
    /**
     * One fixed instance, so the object scheduled by the start worker is the same one later passed
     * to remove.
     */
    private final Runnable saveFileTask = this::saveFile;
    /**
     * Held by the start worker, the manual stop worker and onDestroy so opening and closing a file
     * do not interleave among them.
     */
    private final Object recordLock = new Object();
    private int targetFrequency = 0;

    /**
     * Message codes posted from worker threads to handler, which switches on them.
     */
    private static final int ERROR_HAPPENED_WHEN_CREATE_FILE = 561;
    private static final int ERROR_HAPPENED_WHEN_SAVE_FILE = 563;
    private static final int SAVE_OK = 1107;
    private static final int ERROR_HAPPENED = 641;
    /**
     * Number of rows to save per recording; read again from settings whenever a recording starts.
     */
    private int defaultSaveTimes = SettingsTool.getExternalMachineMonitorRetrievalLength();
    /**
     * Rows saved in the current recording; reset to zero on start and compared against
     * defaultSaveTimes after each save.
     */
    private int saveTimes = 0;
    /**
     * Set on the UI thread before the start worker runs; the worker appends it to the save path
     * and stopSaveFile posts it for display.
     */
    private String currentSaveFileName;

    private synchronized boolean isRecording() {
        return recording;
    }

    private synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_external_machine_monitor_actions, menu);
        common_external_machine_monitor_menu_save_item = menu.findItem(R.id.common_external_machine_monitor_menu_save_item);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on the scheduled executor every retrieval interval. It returns quietly until a
     * recording is set up and once the flag is cleared, so ticks that fire after a stop write
     * nothing. Each tick appends one row of current values; with a retrieval length of 3, the
     * third tick makes saveTimes 3, which meets the limit and closes the file.
     */
    private void saveFile() {
        if (storageTool == null) {
            return;
        }
        if (elvAdapter == null) {
            return;
        }
        if (!isRecording()) {
            return;
        }
        try {
            storageTool.record(elvAdapter.getValuesString());
            saveTimes++;
            // Posted to the UI thread because this runs on an executor thread.
            runOnUiThread(() -> SnackbarTool.shortShow(monit_comout_1008_elv,
                    getString(R.string.bk_cp_uu_ju, saveTimes, defaultSaveTimes)));
            if (saveTimes >= defaultSaveTimes) {
                log.d("到达记录次数：正在记录 -> 停止记录");
                stopSaveFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setRecording(false);
            cancelFuture();
            storageTool.stopRecord();
            runOnUiThread(() -> common_external_machine_monitor_menu_save_item.setTitle(R.string.kl_ui_ji_lu_uu_ju));
            handler.obtainMessage(ERROR_HAPPENED_WHEN_SAVE_FILE).sendToTarget();
        }
    }

    /**
     * Ends a recording with an open file: clears the flag first so pending ticks skip, closes the
     * storage, restores the menu title on the UI thread, stops the schedule and posts the file
     * name for the SAVE_OK snackbar. Called from saveFile on reaching the count and from the
     * manual stop worker.
     */
    private void stopSaveFile() {
        setRecording(false);
        storageTool.stopRecord();
        // UI 做修改
        runOnUiThread(() -> common_external_machine_monitor_menu_save_item.setTitle(R.string.kl_ui_ji_lu_uu_ju));
        cancelFuture();
        handler.obtainMessage(SAVE_OK, currentSaveFileName).sendToTarget();
    }


    /**
     * Handle of the periodic save; null when nothing is scheduled.
     */
    private RunnableScheduledFuture<?> saveFileFuture;

    private void cancelFuture() {
        if (saveFileFuture == null) {
            return;
        }
        // cancel(false) lets a save already running finish but stops later runs; clearing the
        // field makes a second call do nothing.
        saveFileFuture.cancel(false);
        saveFileFuture = null;
    }

    /**
     * The save item toggles recording for admins and shows the login dialog otherwise; the
     * settings dialog is not offered while a recording is running.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int item_id = item.getItemId();
        if (item_id == R.id.common_external_machine_monitor_menu_save_item) {
            if (UserAuthorizationCodeService.wasAdminLogined()) {
                log.v("有权限");
                if (isRecording()) {
                    log.d("正在记录 -> 停止记录");
                    item.setTitle(R.string.kl_ui_ji_lu_uu_ju);
                    // Clearing the flag here, before the worker runs, makes any save tick already
                    // in flight return early.
                    setRecording(false);
                    ToolingApplication.getInstance().getPoolThread()
                            .setName("外机监控1008停止记录")
                            .execute(() -> {
                                log.d("外机监控1008手动停止记录");
                                synchronized (recordLock) {
                                    ToolingApplication.getInstance().getScheduledExecutor()
                                            .remove(saveFileTask);
                                    // Only a recording whose start worker has scheduled its saves
                                    // has a file to close.
                                    if (saveFileFuture != null) {
                                        stopSaveFile();
                                    }
                                }
                            });
                } else {
                    log.d("停止记录 -> 开始记录");
                    item.setTitle(R.string.ty_vi_ji_lu_uu_ju);
                    // Flag, limit, count and file name are prepared here on the UI thread; the
                    // worker below reads them.
                    setRecording(true);
                    defaultSaveTimes = SettingsTool.getExternalMachineMonitorRetrievalLength();
                    saveTimes = 0;
                    currentSaveFileName = StorageTool.generateMonitComoutFileName("mc1008");
                    ToolingApplication.getInstance().getPoolThread()
                            .setName("外机监控1008开始记录")
                            .execute(() -> {
                                synchronized (recordLock) {
                                    // A stop that ran first has already cleared the flag, so no file is
                                    // created.
                                    if (!isRecording()) {
                                        return;
                                    }
                                    try {
                                        //noinspection ResultOfMethodCallIgnored
                                        StorageTool.genePath(new File(SettingsTool.getExternalMachineMonitorSavePath()
                                                + currentSaveFileName));
                                        storageTool = MonitComoutStorageTool.create(SettingsTool.getExternalMachineMonitorSavePath()
                                                + currentSaveFileName)
                                                .startRecord();
                                        // The BOM and then a header row of names come first, so
                                        // every row saveFile writes lines up under them.
                                        storageTool.writeBom();
                                        storageTool.record(elvAdapter.getNamesString());
                                        // Drops any earlier schedule before storing the new one,
                                        // so only one save schedule is kept.
                                        cancelFuture();
                                        // First save one second after start, then each next one
                                        // the retrieval interval in milliseconds after the
                                        // previous run ends, since the delay is fixed rather than
                                        // the rate.
                                        saveFileFuture = (RunnableScheduledFuture<?>) ToolingApplication.getInstance().getScheduledExecutor()
                                                .scheduleWithFixedDelay(
                                                        saveFileTask,
                                                        1000,
                                                        SettingsTool.getExternalMachineMonitorRetrievalInterval(),
                                                        TimeUnit.MILLISECONDS
                                                );
                                    } catch (Exception e) {
                                        // Undoes the start: the title goes back on the UI thread,
                                        // the flag is cleared and a partly opened file is closed
                                        // before the create-file error is reported.
                                        e.printStackTrace();
                                        log.d("发生异常：正在记录 -> 停止记录");
                                        runOnUiThread(() -> item.setTitle(R.string.kl_ui_ji_lu_uu_ju));
                                        setRecording(false);
                                        if (storageTool != null) {
                                            storageTool.stopRecord();
                                        }
                                        handler.obtainMessage(ERROR_HAPPENED_WHEN_CREATE_FILE).sendToTarget();
                                    }
                                }
                            });
                }
            } else {
                log.v("无权限");
                // A correct code entered there is stored, so the next tap on the save item
                // proceeds.
                admin_login_ad.admin_login_ad.show();
            }
            return true;
        } else if (item_id == R.id.common_external_machine_monitor_menu_edit_item) {
            // Its confirm callback, set up in onCreate, builds and queues a control frame.
            this.emm_change_ad.show();
            return true;
        } else if (item_id == R.id.common_external_machine_monitor_menu_settings_item) {
            if (!isRecording()) {
                new MonitComoutSettingsAD(this).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Last frequency confirmed in the edit dialog; written by its callback and readable from other
     * threads.
     */
    private synchronized void setTargetFrequency(int targetFrequency) {
        this.targetFrequency = targetFrequency;
    }

    public synchronized int getTargetFrequency() {
        return targetFrequency;
    }

    /**
     * How many times each confirmed control frame is sent by the exchange loop.
     */
    private static final int defaultChangeTimes = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_monit_comout_1008);
        Watermark.getInstance().show(this);

        // Confirm callback: each field is clamped to 0..0xFFFFFF, wind speed is divided by 10 with
        // integer division (125 becomes 12), and the valve opening value and its manual flag feed
        // both valves A and B. The built bytes replace the pending frame and the send count resets
        // to 5, so the loop sends the new frame five times even if an older one was still pending.
        emm_change_ad = new ExternalMachineMonitorChangeAD(this, (dialog, which) -> {
            int[] targetValues = new int[] {
                    ExternalMachineMonitorChangeAD.filterInt(emm_change_ad.wl_ji_jm_ks_change_pn_lv_et,
                            0x00, 0xFFFFFF),
                    ExternalMachineMonitorChangeAD.filterInt(emm_change_ad.wl_ji_jm_ks_change_fg_su_et,
                            0x00, 0xFFFFFF),
                    ExternalMachineMonitorChangeAD.filterInt(emm_change_ad.wl_ji_jm_ks_change_fa_kl_du_et,
                            0x00, 0xFFFFFF)
            };
            boolean[] trueOrFalse = emm_change_ad.getManualControls();
            MonitOutFloorFrame frame = MonitOutFloorFrame.createControl1008Frame();
            frame.getControlFrame1008()
                    .setTargetFrequency(targetValues[0])
                    .setTargetWindSpeed(targetValues[1] / 10)
                    .setTargetValueOpeningA(targetValues[2])
                    .setTargetValueOpeningB(targetValues[2])
                    .setTargetFrequencyManualControl(trueOrFalse[0])
                    .setTargetWindSpeedManualControl(trueOrFalse[1])
                    .setTargetValueOpeningAManualControl(trueOrFalse[2])
                    .setTargetValueOpeningBManualControl(trueOrFalse[2]);
            setControlFrame(frame.getBytes());
            setTargetFrequency(targetValues[0]);
            setChangeTimes(defaultChangeTimes);
            log.d("修改弹窗: %s", FrameTool.toString(targetValues));
        });

        this.statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v),
                findViewById(R.id.receive_status_v),
                handler);

        findViewById(R.id.wl_ji_jm_ks_1008_tv)
                .setVisibility(View.GONE);

        monit_comout_1008_elv = findViewById(R.id.monit_comout_1008_elv);
        elvAdapter = new MonitComout1008ElvAdapter(this);
        monit_comout_1008_elv.setAdapter(elvAdapter);
        monit_comout_1008_elv.setOnChildClickListener(this);
        monit_comout_1008_elv.setOnGroupClickListener(this);
        // Group 0 starts expanded; group clicks keep their default expand and collapse because
        // onGroupClick returns false.
        monit_comout_1008_elv.expandGroup(0);

        admin_login_ad = new AdminLoginAD(this, null);
        // The positive button's listener is replaced once the dialog shows, so a wrong code keeps
        // the dialog open; the field is cleared after every attempt.
        admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
            Button positive_btn = admin_login_ad.admin_login_ad.getButton(DialogInterface.BUTTON_POSITIVE);
            positive_btn.setOnClickListener(view -> {
                String admin_login_pwd_value = admin_login_ad.admin_login_pwd_et.getText().toString();
                if (UserAuthorizationCodeService.existAdminCode(admin_login_pwd_value)) {
                    SnackbarTool.shortShow(monit_comout_1008_elv, R.string.dg_lu_ig_gs);
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(admin_login_pwd_value);
                    admin_login_ad.admin_login_ad.dismiss();
                } else {
                    SnackbarTool.shortShow(monit_comout_1008_elv, R.string.dg_lu_ui_bl);
                }
                admin_login_ad.admin_login_pwd_et.setText("");
            });
        });

        timeout_ad = new AlertDialog
                .Builder(this)
                .setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
                .setMessage(R.string.ts_xp_gu_vh)
                .setCancelable(false)
                .create();
        // Runs for each frame that passes the BLE filter and does nothing once running is false.
        // Cancelling before restarting keeps a single pending no-data timer, so the timeout counts
        // from the latest frame rather than the first.
        consumer = bytes -> {
            if (!isRunning()) {
                return;
            }
            noReceiveDataTimerCancel();
            statusUI.afterReceive();
            handleUplinkData(bytes);
            statusUI.beforeReceive();
            noReceiveDataTimerRestart();
        };
        // Frames that reach the consumer before setRunning(true) below are dropped by its running
        // check.
        BleFastService.getInstance(
                FrameCheck::wasMonitComoutReceiveFrame,
                consumer,
                null
        );
        setRunning(true);

        // Exchange loop: both timers are first armed here, then each cycle sleeps, sends the
        // pending control frame while the count is above zero, and ends with the query frame. With
        // a count of 5 that is five control sends, each followed by the write-to-write pause, then
        // one query.
        ToolingApplication.getInstance().getPoolThread()
                .setName("外机监控1008数据交互")
                .execute(() -> {
                    noReceiveDataTimerRestart();
                    noCorrectDataReceiveTimerRestart();
                    byte[] queryFrame = MonitOutFloorFrame
                            .createQueryFrame()
                            .getBytes();
                    // Stops once a timeout or onDestroy clears running; the checks after each
                    // sleep and send keep it from sending after that.
                    while (isRunning()) {
                        try {
                            SleepTool.sleep(Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT);
                            for (int i = 0; isRunning() && getChangeTimes() > 0; i++) {
                                byte[] controlFrame = takeControlFrame();
                                log.d("第%d次控制下发[%d]：%s", i, controlFrame.length, FrameTool.toString(controlFrame));
                                statusUI.beforeSend();
                                BleFastService.getInstance().sendDownlinkData(controlFrame);
                                statusUI.afterSend();
                                if (!isRunning()) {
                                    break;
                                }
                                SleepTool.sleep(Val.TIME_BETWEEN_WRITE_TO_WRITE_IN_MONIT_COMOUT);
                            }
                            // Each send lowers the count, so later cycles send only the query
                            // frame until the next edit.
                            if (!isRunning()) {
                                break;
                            }
                            log.d("查询下发[%d]：%s", queryFrame.length, FrameTool.toString(queryFrame));
                            statusUI.beforeSend();
                            BleFastService.getInstance().sendDownlinkData(queryFrame);
                            statusUI.afterSend();
                        } catch (Exception e) {
                            log.e(e);
                            handler.obtainMessage(ERROR_HAPPENED, e.getMessage()).sendToTarget();
                        }
                    }
                });
    }

    private Consumer<byte[]> consumer;

    /**
     * Fixed Runnable instances let removeCallbacks cancel exactly what postDelayed queued.
     */
    private final Runnable noReceiveDataTimer = this::noReceiveData;
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
    }
    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    /**
     * Fires on the main thread when no filtered frame came within NO_FLOOR_DATA_RECEIVED_TIMEOUT.
     * The running check shows the dialog once even if the other timer fires too, and clearing
     * running stops both the loop and the consumer.
     */
    private void noReceiveData() {
        log.e("超时未收到底板");
        if (!isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    /**
     * Restarted only after a frame validates and resolves, so frames that arrive but fail
     * validation still let this timeout fire.
     */
    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceive;
    private void noCorrectDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectDataReceiveTimer, Val.NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT);
    }
    private void noCorrectDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectDataReceiveTimer);
    }

    /**
     * Same effect as noReceiveData, for the correct-frame timeout.
     */
    private void noCorrectDataReceive() {
        log.e("超时未收到底板");
        if (!isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }


    /**
     * Size of the current error burst and time of its latest error; only touched on the main
     * thread by the handler.
     */
    private int exceptionCount = 0;
    private long exceptionLastTime = 0;

    /**
     * Counts errors arriving within 5000 ms of the previous one and returns true once the burst
     * passes six. A gap over 5000 ms restarts the count at 1, and since exceptionLastTime starts
     * at 0 the first error does too; errors one second apart give counts 1 to 7, and the seventh
     * returns true.
     */
    private boolean catchException() {
        long current = System.currentTimeMillis();
        if (current - exceptionLastTime > 5000) {
            exceptionCount = 1;
        } else {
            exceptionCount++;
        }
        exceptionLastTime = current;
        return exceptionCount > 6;
    }

    /**
     * Bound to the main looper so worker threads can post UI work. The create and save error cases
     * clear the recording flag again before their snackbar, and SAVE_OK shows the file name
     * carried in obj.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ERROR_HAPPENED:
                    if (catchException()) {
                        exceptionTooMuch();
                    }
                    break;
                case ERROR_HAPPENED_WHEN_CREATE_FILE:
                    setRecording(false);
                    SnackbarTool.longShow(monit_comout_1008_elv, R.string.id_jm_wf_jm_ui_fa_ug_co_wu);
                    break;
                case ERROR_HAPPENED_WHEN_SAVE_FILE:
                    setRecording(false);
                    SnackbarTool.longShow(monit_comout_1008_elv, R.string.bk_cp_wf_jm_ui_fa_ug_co_wu);
                    break;
                case SAVE_OK:
                    SnackbarTool.longShow(monit_comout_1008_elv, msg.obj.toString());
                    break;
            }
        }
    };

    private void exceptionTooMuch() {
        log.e("过多错误");
    }

    /**
     * Set in onCreate and cleared by either timeout or onDestroy; read by the loop and the
     * consumer on other threads.
     */
    private boolean running;

    private synchronized boolean isRunning() {
        return running;
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Pending control frame; guarded by the same activity monitor as changeTimes.
     */
    private byte[] controlFrame = null;

    public synchronized byte[] getControlFrame() {
        return controlFrame;
    }

    public synchronized void setControlFrame(byte[] controlFrame) {
        this.controlFrame = controlFrame;
    }

    /**
     * Remaining sends of the pending control frame; set to 5 by each edit and lowered by
     * takeControlFrame.
     */
    private int changeTimes = 0;

    private synchronized int getChangeTimes() {
        return changeTimes;
    }

    private synchronized void setChangeTimes(int changeTimes) {
        this.changeTimes = changeTimes;
    }

    /**
     * Lowers the count and returns the frame under one lock; the loop calls it only after seeing a
     * count above zero.
     */
    private synchronized byte[] takeControlFrame() {
        changeTimes--;
        return controlFrame;
    }

    /**
     * Drops frames that fail the 1008 check, logging why, then resolves the 89 bytes starting at
     * offset 8. Only a resolved frame updates the adapter and restarts the correct-data timer; a
     * null result leaves that timer running.
     */
    private void handleUplinkData(byte[] data) {
        int code = FrameCheck.correctMonitComout1008(data);
        if (FrameCheck.wasWrong(code)) {
            log.e(FrameCheck.code2String(code) + " 1008");
            return;
        }
        byte[] frameBytes = new byte[89];
        System.arraycopy(data, 8, frameBytes, 0, frameBytes.length);
        ReceiveFrame1008 receiveFrame1008 = ReceiveFrame1008.resolve(frameBytes);
        if (receiveFrame1008 == null) {
            return;
        }
        noCorrectDataReceiveTimerCancel();
        elvAdapter.update(receiveFrame1008);
        noCorrectDataReceiveTimerRestart();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the row at group 0, child 8 reacts: its value goes to the error info dialog and the
        // click is consumed, while other rows return false for default handling.
        if (groupPosition == 0 && childPosition == 8) {
            ParameterItem item = elvAdapter.getChild(groupPosition, childPosition);
            String msg = String.format(
                    Locale.CHINA,
                    "%d.%d : %s",
                    groupPosition, childPosition, item
            );
            ErrorService.showErrorInfoDialog(
                    this,
                    item.getValue(),
                    false
            );
            return true;
        }
        return false;
    }

    /**
     * Time of the last press that showed the hint; starting at 0 makes the first press always show
     * it.
     */
    private long firstBackPressedTime = 0;

    /**
     * A second press within EXIT_BACK_PRESS_INTERVAL of the hint leaves; a slower one shows the
     * hint again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        long secondBackPressedTime = System.currentTimeMillis();
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(monit_comout_1008_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears running first so the loop and consumer stop, cancels both timers so no dialog
        // appears on a finished activity, then closes any open recording under recordLock so this
        // does not overlap a start or manual stop worker.
        setRunning(false);
        noReceiveDataTimerCancel();
        noCorrectDataReceiveTimerCancel();
        synchronized (recordLock) {
            if (isRecording()) {
                setRecording(false);
                cancelFuture();
                if (storageTool != null) {
                    storageTool.stopRecord();
                }
            }
        }
        super.onDestroy();
    }
}
