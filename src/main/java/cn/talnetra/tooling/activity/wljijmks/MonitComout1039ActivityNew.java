/*
 * Shows live data from an outdoor unit over BLE. A background worker repeatedly sends a query
 * frame, plus any pending control frame, through BleFastService. Uplink frames come back through a
 * consumer that validates them, resolves them as indoor or outdoor frames and updates the
 * expandable list adapter. Two main-thread timers watch for no data and for no valid data; when
 * either fires it shows a dialog and clears the running flag, which ends the worker loop. An admin
 * can toggle recording from the menu: a pool worker creates the file under recordLock and
 * schedules periodic saves of the adapter's values, and results and errors reach the UI through a
 * main-looper Handler.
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
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039IndoorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039OutdoorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame;
import cn.talnetra.tooling.activity.wljijmks.tool.MonitComoutStorageTool;
import cn.talnetra.tooling.adapter.MonitComout1039ElvAdapter;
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

public class MonitComout1039ActivityNew extends AppCompatActivity
        implements ExpandableListView.OnChildClickListener {

    /**
     * Shown by either timeout timer; it cannot be cancelled, and its only button finishes the
     * activity.
     */
    AlertDialog timeout_ad;
    /**
     * Message codes for the handler; they only need to differ from each other.
     */
    private static final int ERROR_HAPPENED = 641;
    private static final int ERROR_HAPPENED_WHEN_CREATE_FILE = 561;
    private static final int ERROR_HAPPENED_WHEN_SAVE_FILE = 563;
    private static final int SAVE_OK = 1107;
    SendReceiveStatusUI statusUI;
    ExpandableListView monit_comout_1039_elv;
    MonitComout1039ElvAdapter elvAdapter;
    AdminLoginAD admin_login_ad;
    /**
     * Its title switches between the start and stop labels. It is assigned in onCreateOptionsMenu,
     * so it stays null until the menu has been inflated.
     */
    MenuItem common_external_machine_monitor_menu_save_item;
    /**
     * Read and written from the UI thread, pool workers, the scheduled save task and onDestroy, so
     * it is only accessed through the synchronized accessors below.
     */
    private boolean recording = false;
    /**
     * Created anew by the start worker for each recording and still points at the last file after
     * that recording stops.
     */
    MonitComoutStorageTool storageTool;
    String currentSaveFileName;
    /**
     * Set only after a start succeeds and cleared by cancelFuture, so a non-null value means an
     * open file with saves scheduled.
     */
    private RunnableScheduledFuture<?> saveFileFuture;
    /**
     * Runs on the scheduled executor once per retrieval interval. It appends one row of current
     * values, counts it, shows progress, and ends the recording once the count reaches
     * defaultSaveTimes. For example, with a retrieval length of 10, the tenth call makes saveTimes
     * 10 and stops. The recording check drops a tick that fires after a stop has cleared the flag
     * but before the future is cancelled.
     */
    private void saveFile() {
        if (storageTool == null || elvAdapter == null || !isRecording()) {
            return;
        }
        try {
            storageTool.record(elvAdapter.getValuesString());
            saveTimes++;
            runOnUiThread(() -> SnackbarTool.shortShow(monit_comout_1039_elv,
                    getString(R.string.bk_cp_uu_ju, saveTimes, defaultSaveTimes)));
            if (saveTimes >= defaultSaveTimes) {
                log.d("到达记录次数：正在记录 -> 停止记录");
                stopSaveFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setRecording(false);
            cancelFuture();
            handler.obtainMessage(ERROR_HAPPENED_WHEN_SAVE_FILE).sendToTarget();
            runOnUiThread(() -> common_external_machine_monitor_menu_save_item
                    .setTitle(R.string.kl_ui_ji_lu_uu_ju));
            storageTool.stopRecord();
        }
    }

    /**
     * Called by the save task when the count is reached, and by the manual-stop worker. It closes
     * the file, resets the menu title on the UI thread, stops further ticks and posts SAVE_OK with
     * the file name for the handler to show.
     */
    private void stopSaveFile() {
        setRecording(false);
        storageTool.stopRecord();
        runOnUiThread(() -> common_external_machine_monitor_menu_save_item
                .setTitle(R.string.kl_ui_ji_lu_uu_ju));
        cancelFuture();
        handler.obtainMessage(SAVE_OK, currentSaveFileName).sendToTarget();
    }

    /**
     * cancel(false) lets a save that is already running finish its write instead of being
     * interrupted; nulling the field records that nothing is scheduled.
     */
    private void cancelFuture() {
        if (saveFileFuture == null) {
            return;
        }
        saveFileFuture.cancel(false);
        saveFileFuture = null;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_external_machine_monitor_actions, menu);
        common_external_machine_monitor_menu_save_item =
                menu.findItem(R.id.common_external_machine_monitor_menu_save_item);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A single Runnable instance that is scheduled again for each recording.
     */
    private final Runnable saveFileTask = this::saveFile;
    /**
     * Serialises the start worker, the manual-stop worker and onDestroy, so a stop or destroy
     * cannot interleave with file creation and scheduling.
     */
    private final Object recordLock = new Object();

    /**
     * The save item toggles recording and requires an admin login; without one it opens the login
     * dialog instead. The edit item opens the control dialog, and the settings dialog opens only
     * while not recording, so settings cannot change mid-recording.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.common_external_machine_monitor_menu_save_item) {
            if (UserAuthorizationCodeService.wasAdminLogined()) {
                if (isRecording()) {
                    log.d("正在记录 -> 停止记录");
                    item.setTitle(R.string.kl_ui_ji_lu_uu_ju);
                    // The flag is cleared at once on the UI thread, so the next tap starts a new
                    // recording and pending save ticks return early; closing the file happens off
                    // the UI thread.
                    setRecording(false);
                    ToolingApplication.getInstance().getPoolThread()
                            .setName("外机监控1039停止记录")
                            .execute(() -> {
                                log.d("外机监控1039手动停止记录");
                                synchronized (recordLock) {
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
                    // Set before the worker starts, so a stop tap that arrives before the worker
                    // runs clears it, and the worker then skips creating a file.
                    setRecording(true);
                    // The save count and file name are fixed at tap time; the worker and the save
                    // task use these values.
                    defaultSaveTimes = SettingsTool.getExternalMachineMonitorRetrievalLength();
                    saveTimes = 0;
                    currentSaveFileName =
                            StorageTool.generateMonitComoutFileName("mc1039");
                    ToolingApplication.getInstance().getPoolThread()
                            .setName("外机监控1039开始记录")
                            .execute(() -> {
                                synchronized (recordLock) {
                                    // A stop that ran first has already cleared the flag, so no file is
                                    // created.
                                    if (!isRecording()) {
                                        return;
                                    }
                                    try {
                                        // The target path is prepared before the file is opened.
                                        // The file then gets a BOM and a header row of the
                                        // adapter's names before any value rows are written.
                                        StorageTool.genePath(new File(
                                                SettingsTool.getExternalMachineMonitorSavePath()
                                                        + currentSaveFileName));
                                        storageTool = MonitComoutStorageTool.create(
                                                SettingsTool.getExternalMachineMonitorSavePath()
                                                        + currentSaveFileName).startRecord();
                                        storageTool.writeBom();
                                        storageTool.record(elvAdapter.getNamesString());
                                        // Drops any earlier schedule before the handle is
                                        // replaced.
                                        cancelFuture();
                                        // The first save runs after one second. Later saves start
                                        // one retrieval interval after the previous save ends,
                                        // because the delay is fixed rather than the rate.
                                        saveFileFuture = (RunnableScheduledFuture<?>) ToolingApplication.getInstance()
                                                .getScheduledExecutor().scheduleWithFixedDelay(
                                                        saveFileTask, 1000,
                                                        SettingsTool.
                                                                getExternalMachineMonitorRetrievalInterval(),
                                                        TimeUnit.MILLISECONDS);
                                    } catch (Exception e) {
                                        // On any failure, the title is reset on the UI thread, the
                                        // flag is cleared, the storage tool is closed if one
                                        // exists, and the handler shows the create error.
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
                admin_login_ad.admin_login_ad.show();
            }
            return true;
        } else if (id == R.id.common_external_machine_monitor_menu_edit_item) {
            emm_change_ad.show();
            return true;
        } else if (id == R.id.common_external_machine_monitor_menu_settings_item) {
            if (!isRecording()) {
                MonitComoutSettingsAD mc_settings_ad = new MonitComoutSettingsAD(this);
                mc_settings_ad.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by the worker loop, the BLE consumer, both timers and onDestroy. Clearing it ends the
     * loop and makes the consumer drop frames.
     */
    private boolean running = true;

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * An edited control frame is sent this many times before the worker goes back to sending only
     * queries.
     */
    private static final int defaultChangeTimes = 5;
    private int changeTimes = 0;
    private synchronized int getChangeTimes() {
        return changeTimes;
    }

    private synchronized void setChangeTimes(int changeTimes) {
        this.changeTimes = changeTimes;
    }

    /**
     * Decrements the count and reads the frame in one synchronized call. For example, after an
     * edit sets the count to 5, the worker calls this five times (5 down to 0) and sends the frame
     * five times before the next query.
     */
    private synchronized byte[] takeControlFrame() {
        changeTimes--;
        return controlFrame;
    }

    /**
     * Null until the first edit. It is only read while changeTimes is above zero, and the count is
     * only set after a frame has been stored.
     */
    private byte[] controlFrame = null;

    public synchronized byte[] getControlFrame() {
        return controlFrame;
    }

    public synchronized void setControlFrame(byte[] controlFrame) {
        this.controlFrame = controlFrame;
        log.d("设置控制帧：%s", FrameTool.toString(controlFrame));
    }

    ExternalMachineMonitorChangeAD emm_change_ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_monit_comout_1039);
        Watermark.getInstance().show(this);
        // Reads the three fields, clamped to their ranges, into a 1039 control frame with its
        // manual-control flags. The frequency value is doubled: entering 100 sets a target
        // frequency of 200.
        emm_change_ad = new ExternalMachineMonitorChangeAD(this, (dialogInterface, i) -> {
            int[] values = new int[] {
                    ExternalMachineMonitorChangeAD.filterInt(
                            emm_change_ad.wl_ji_jm_ks_change_pn_lv_et, 0, 32767),
                    ExternalMachineMonitorChangeAD.filterInt(
                            emm_change_ad.wl_ji_jm_ks_change_fg_su_et, 0, 16777215),
                    ExternalMachineMonitorChangeAD.filterInt(
                            emm_change_ad.wl_ji_jm_ks_change_fa_kl_du_et, 0, 16777215)
            };
            boolean[] manual_controls = emm_change_ad.getManualControls();
            MonitOutFloorFrame frame = MonitOutFloorFrame.createControl1039Frame();
            frame.getControlFrame1039()
                    .setTargetFrequency(values[0] * 2)
                    .setTargetWindSpeed(values[1])
                    .setTargetValueOpening(values[2])
                    .setTargetFrequencyManualControl(manual_controls[0])
                    .setTargetWindSpeedManualControl(manual_controls[1])
                    .setTargetValueOpeningManualControl(manual_controls[2]);
            setControlFrame(frame.getBytes());
            // Setting the count after storing the frame makes the worker send the new frame
            // defaultChangeTimes times, restarting any sends still left for an earlier frame.
            setChangeTimes(defaultChangeTimes);
            log.d("修改弹窗: %s", FrameTool.toString(values));
        });

        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v),
                findViewById(R.id.receive_status_v), handler);
        findViewById(R.id.wl_ji_jm_ks_1039_tv).setVisibility(View.GONE);
        monit_comout_1039_elv = findViewById(R.id.monit_comout_1039_elv);
        elvAdapter = new MonitComout1039ElvAdapter(this);
        monit_comout_1039_elv.setAdapter(elvAdapter);
        monit_comout_1039_elv.setOnChildClickListener(this);
        monit_comout_1039_elv.expandGroup(0);
        admin_login_ad = new AdminLoginAD(this, null);
        // The positive button's listener is replaced when the dialog is shown, so a wrong code no
        // longer closes the dialog; only a valid code dismisses it. The password field is cleared
        // either way.
        admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
            Button positive_btn = admin_login_ad.admin_login_ad
                    .getButton(DialogInterface.BUTTON_POSITIVE);
            positive_btn.setOnClickListener(view -> {
                String code = admin_login_ad.admin_login_pwd_et.getText().toString();
                if (UserAuthorizationCodeService.existAdminCode(code)) {
                    SnackbarTool.shortShow(monit_comout_1039_elv, R.string.dg_lu_ig_gs);
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(code);
                    admin_login_ad.admin_login_ad.dismiss();
                } else {
                    SnackbarTool.shortShow(monit_comout_1039_elv, R.string.dg_lu_ui_bl);
                }
                admin_login_ad.admin_login_pwd_et.setText("");
            });
        });
        timeout_ad = new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
                .setMessage(R.string.ts_xp_gu_vh)
                .setCancelable(false)
                .create();
        // Called for each uplink frame that passes the receive-frame filter. It cancels the
        // no-data timer before handling and restarts it afterwards, so the timeout fires only
        // after a full NO_FLOOR_DATA_RECEIVED_TIMEOUT gap with no frame.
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
        BleFastService.getInstance(FrameCheck::wasMonitComoutReceiveFrame, consumer, null);
        setRunning(true);
        // Starts both timers, then loops until running is cleared: sleep, send any pending control
        // frames with a write gap between them, then send one query. Exceptions are posted as
        // ERROR_HAPPENED, and the loop carries on.
        ToolingApplication.getInstance().getPoolThread()
                .setName("外机监控1039数据交互")
                .execute(() -> {
                    noReceiveDataTimerRestart();
                    noCorrectDataReceiveTimerRestart();
                    // Built once and reused for every query.
                    byte[] queryFrame = MonitOutFloorFrame.createQueryFrame().getBytes();
                    while (isRunning()) {
                        try {
                            SleepTool.sleep(Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT);
                            // Each send lowers the count, and an edit made while sending starts
                            // the count again for the new frame.
                            for (int i = 0; isRunning() && getChangeTimes() > 0; i++) {
                                byte[] frame = takeControlFrame();
                                log.d("第%d次控制下发[%d]：%s",
                                        i, frame.length, FrameTool.toString(frame));
                                statusUI.beforeSend();
                                BleFastService.getInstance().sendDownlinkData(frame);
                                statusUI.afterSend();
                                if (!isRunning()) {
                                    break;
                                }
                                SleepTool.sleep(Val.TIME_BETWEEN_WRITE_TO_WRITE_IN_MONIT_COMOUT);
                            }
                            if (!isRunning()) {
                                break;
                            }
                            log.d("查询下发[%d]：%s",
                                    queryFrame.length, FrameTool.toString(queryFrame));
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

    private int exceptionCount = 0;
    private long exceptionLastTime = 0;

    /**
     * Counts errors in bursts: a gap of more than 5 seconds resets the count to 1. It returns true
     * from the seventh error in a burst onward; for example, errors at 0 through 6 seconds make
     * the count 7 at 6 s.
     */
    private boolean catchException() {
        long now = System.currentTimeMillis();
        if (now - exceptionLastTime > 5 * 1000) {
            exceptionCount = 1;
        } else {
            exceptionCount++;
        }
        exceptionLastTime = now;
        return exceptionCount > 6;
    }

    private Consumer<byte[]> consumer;

    /**
     * Frames that fail the 1039 check, or that resolve to null, are dropped without touching the
     * timers, so the no-correct-data timer keeps running. The payload starts at offset 8 and is 47
     * bytes for indoor frames or 48 for outdoor frames.
     */
    private void handleUplinkData(byte[] data) {
        int errorCode = FrameCheck.correctMonitComout1039(data);
        if (FrameCheck.wasWrong(errorCode)) {
            log.e(FrameCheck.code2String(errorCode) + " 1039");
            return;
        }
        ReceiveFrame frame;
        boolean indoor = FrameCheck.wasMonitComout1039IndoorFrame(data);
        byte[] content = new byte[indoor ? 47 : 48];
        System.arraycopy(data, 8, content, 0, content.length);
        if (indoor) {
            frame = Receive1039IndoorFrame.resolve(content);
        } else {
            frame = Receive1039OutdoorFrame.resolve(content);
        }
        if (frame == null) {
            return;
        }
        // Only a resolved frame resets the no-correct-data timer.
        noCorrectDataReceiveTimerCancel();
        if (frame instanceof Receive1039IndoorFrame) {
            elvAdapter.update((Receive1039IndoorFrame) frame);
        } else {
            elvAdapter.update((Receive1039OutdoorFrame) frame);
        }
        noCorrectDataReceiveTimerRestart();
    }

    /**
     * Posts the shared Runnable instance; removeCallbacks with that same instance cancels it,
     * which is why both timers are final fields.
     */
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
    }

    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    private final Runnable noReceiveDataTimer = this::noReceiveData;

    private void noCorrectDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectDataReceiveTimer, Val.NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT);
    }

    private void noCorrectDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectDataReceiveTimer);
    }

    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceive;

    /**
     * Runs on the main thread. The running check makes the dialog show only once if both timers
     * fire, and clearing the flag stops both the worker and the consumer.
     */
    private void noReceiveData() {
        log.e("超时未收到底板数据");
        if (!isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    /**
     * Fires when frames keep arriving but none has been valid for
     * NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT.
     */
    private void noCorrectDataReceive() {
        log.e("超时未收到正确底板数据");
        if (!isRunning()) {
            return;
        }
        timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
        timeout_ad.show();
        setRunning(false);
    }

    private final boolean exceptionShows = false;

    private void exceptionTooMuch() {
        log.e("错误过多");

    }

    /**
     * Bound to the main looper, so messages posted from worker threads are handled where dialogs
     * and snackbars can be shown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_HAPPENED:
                    if (catchException()) {
                        exceptionTooMuch();
                    }
                    break;
                // Clears the flag here as well, so it stays cleared whichever thread posted the
                // error.
                case ERROR_HAPPENED_WHEN_CREATE_FILE:
                    setRecording(false);
                    SnackbarTool.longShow(monit_comout_1039_elv, R.string.id_jm_wf_jm_ui_fa_ug_co_wu);
                    break;
                case ERROR_HAPPENED_WHEN_SAVE_FILE:
                    setRecording(false);
                    SnackbarTool.longShow(monit_comout_1039_elv, R.string.bk_cp_wf_jm_ui_fa_ug_co_wu);
                    break;
                case SAVE_OK:
                    // The message object carries the name of the saved file.
                    SnackbarTool.longShow(monit_comout_1039_elv, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    private long firstBackPressedTime = 0;
    /**
     * Exit needs two presses within EXIT_BACK_PRESS_INTERVAL. If that interval were 2000 ms, a
     * second press 1500 ms after the first would exit, while one at 2500 ms would only show the
     * hint again and restart the window.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(monit_comout_1039_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = now;
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops the worker and the consumer, and removes the timers and queued messages so none of
     * them touches destroyed views. Under recordLock, it cancels the saves and closes the file of
     * any recording still in progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setRunning(false);
        handler.removeCallbacksAndMessages(null);
        synchronized (recordLock) {
            if (isRecording()) {
                setRecording(false);
                cancelFuture();
                if (storageTool != null) {
                    storageTool.stopRecord();
                }
            }
        }
    }

    private int saveTimes = 0;
    /**
     * Set when the activity is constructed and read again from settings at each start.
     */
    private int defaultSaveTimes = SettingsTool.getExternalMachineMonitorRetrievalLength();

    /**
     * Only two children open the error-info dialog for their value: child 10 of group 0 and child
     * 8 of group 3. Returning false for the rest leaves their clicks to the default handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        if ((groupPosition == 0 && childPosition == 10)
                || (groupPosition == 3 && childPosition == 8)) {
            ParameterItem item = elvAdapter.getChild(groupPosition, childPosition);
            String s = String.format(Locale.CHINA, "%d.%d : %s", groupPosition, childPosition, item);
            ErrorService.showErrorInfoDialog(this, item.getValue(), false);
            return true;
        }
        return false;
    }
}
