/*
 * Shows live readings from an outdoor unit over BLE and can record them to a file. A worker loop
 * started in onCreate sends any pending control frames and then a query frame, pausing between
 * rounds. Incoming bytes go through the consumer into handleUplinkData, which checks each frame
 * and feeds the list adapter. Two main-thread timers stop the loop when no data, or no valid data,
 * arrives in time. Recording is started and stopped from the menu by an admin: file setup and
 * shutdown run under recordLock, and saveFile runs on a fixed-delay schedule until the set number
 * of rows is written.
 */
package cn.talnetra.tooling.activity.wljijmks;

import android.annotation.SuppressLint;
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
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame____;
import cn.talnetra.tooling.activity.wljijmks.tool.MonitComoutStorageTool;
import cn.talnetra.tooling.adapter.MonitComout____ElvAdapter;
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
 * 外机监测_____
 */
@SuppressLint("NonConstantResourceId")
public class MonitComout____Activity extends AppCompatActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * What values for messages posted to handler; its handleMessage switches on them on the main
     * thread.
     */
    private static final int ERROR_HAPPENED_WHEN_CREATE_FILE = 561;
    private static final int ERROR_HAPPENED_WHEN_SAVE_FILE = 563;
    private static final int ERROR_HAPPENED = 641;
    private static final int SAVE_OK = 1107;
    /**
     * Written from the UI thread, pool threads and the scheduled save task, so it is read and
     * written only through the synchronized accessors.
     */
    private boolean recording = false;
    private synchronized boolean isRecording() {
        return recording;
    }

    private synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * Built by the start-recording worker; null until the first recording begins.
     */
    MonitComoutStorageTool storageTool;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_external_machine_monitor_actions, menu);
        // Kept so that background threads can reset its title when a recording ends by itself or
        // fails.
        common_external_machine_monitor_menu_save_item = menu.findItem(R.id.common_external_machine_monitor_menu_save_item);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Chosen on the UI thread when recording starts; the worker uses it for the path, and SAVE_OK
     * carries it to the snackbar.
     */
    private String currentSaveFileName;

    /**
     * Handle of the periodic save task; non-null only between a successful start and the next
     * cancelFuture.
     */
    private RunnableScheduledFuture<?> saveFileFuture;
    /**
     * The same Runnable instance is scheduled and later passed to remove, so identity has to stay
     * fixed.
     */
    private final Runnable saveFileTask = this::saveFile;
    /**
     * Makes starting a file, stopping it and onDestroy's cleanup run one at a time, so a stop
     * never meets a half-created file.
     */
    private final Object recordLock = new Object();

    /**
     * Runs on the scheduled executor; the flag check turns a tick that was already queued when
     * recording stopped into a no-op.
     */
    private void saveFile() {
        if (storageTool != null && elvAdapter != null && isRecording()) {
            try {
                // Appends one row of the adapter's current values below the header row written at
                // start.
                storageTool.record(elvAdapter.getValuesString());
                ++saveTimes;
                runOnUiThread(() -> SnackbarTool.shortShow(monit_comout______elv, getString(R.string.bk_cp_uu_ju, saveTimes, defaultSaveTimes)));

                // With a retrieval length of 10, ticks 1 to 9 return here and the tenth tick
                // closes the file.
                if (saveTimes < defaultSaveTimes) {
                    return;
                }

                log.d("到达记录次数：正在记录 -> 停止记录");
                stopSaveFile();
            } catch (Exception e) {
                e.printStackTrace();
                setRecording(false);
                if (saveFileFuture != null) {
                    cancelFuture();
                    storageTool.stopRecord();
                }
                runOnUiThread(() -> common_external_machine_monitor_menu_save_item.setTitle(R.string.kl_ui_ji_lu_uu_ju));
                handler.obtainMessage(ERROR_HAPPENED_WHEN_SAVE_FILE).sendToTarget();
            }
        }
    }

    /**
     * Called on the scheduled thread when the count is reached, or from the stop worker while it
     * holds recordLock.
     */
    private void stopSaveFile() {
        setRecording(false);
        storageTool.stopRecord();

        runOnUiThread(() -> common_external_machine_monitor_menu_save_item.setTitle(R.string.kl_ui_ji_lu_uu_ju));

        cancelFuture();

        // The file name goes to the main-thread handler, which shows it in a long snackbar.
        handler.obtainMessage(SAVE_OK, currentSaveFileName).sendToTarget();
    }

    /**
     * Copies the field to a local first, so the null check and the cancel act on the same future.
     */
    private void cancelFuture() {
        RunnableScheduledFuture<?> saveFileFuture = this.saveFileFuture;
        if (saveFileFuture == null) {
            return;
        }

        // Passing false lets a save that is already running finish its write instead of being
        // interrupted.
        saveFileFuture.cancel(false);
        this.saveFileFuture = null;
    }

    MenuItem common_external_machine_monitor_menu_save_item;

    @SuppressLint("ApplySharedPref")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // This item toggles recording; the title shows the action that the next tap will take.
        if (itemId == R.id.common_external_machine_monitor_menu_save_item) {
            // Without an admin login, the tap only opens the login dialog and the recording state
            // stays as it is.
            if (UserAuthorizationCodeService.wasAdminLogined()) {
                log.v("有权限");

                if (isRecording()) {
                    log.d("正在记录 -> 停止记录");
                    item.setTitle(R.string.kl_ui_ji_lu_uu_ju);
                    // Clearing the flag on the UI thread right away makes any saveFile tick that
                    // is already queued return without writing.
                    setRecording(false);

                    // The file is closed off the UI thread; recordLock makes this wait if a start
                    // worker is still creating the file.
                    ToolingApplication.getInstance().getPoolThread().setName("外机监控____停止记录").execute(() -> {
                        log.d("外机监控____手动停止记录");
                        synchronized (recordLock) {
                            // Takes the task out of the executor's queue before the file is
                            // closed.
                            ToolingApplication.getInstance().getScheduledExecutor().remove(saveFileTask);
                            // Only a recording whose start worker has scheduled its saves has a
                            // file to close.
                            if (saveFileFuture != null) {
                                stopSaveFile();
                            }
                        }
                    });
                } else {
                    log.d("停止记录 -> 开始记录");
                    item.setTitle(R.string.ty_vi_ji_lu_uu_ju);
                    // Set before the worker runs, so a stop tapped before the worker gets
                    // recordLock finds the flag already cleared.
                    setRecording(true);

                    // Read from settings again on each start, so a changed length takes effect on
                    // the next recording.
                    defaultSaveTimes = SettingsTool.getExternalMachineMonitorRetrievalLength();
                    saveTimes = 0;

                    // Made on the UI thread, so the worker, the error path and SAVE_OK all use the
                    // same name.
                    currentSaveFileName = StorageTool.generateMonitComoutFileName("mc1424");

                    ToolingApplication.getInstance().getPoolThread().setName("外机监控____开始记录").execute(() -> {
                        synchronized (recordLock) {
                            // A stop that ran first has already cleared the flag, so no file is
                            // created.
                            if (!isRecording()) {
                                return;
                            }
                            try {
                                // Prepares the path under the configured save directory before the
                                // storage tool opens the file.
                                StorageTool.genePath(new File(SettingsTool.getExternalMachineMonitorSavePath() + currentSaveFileName));

                                // The same directory plus file name is used for the file that is
                                // actually written.
                                storageTool = MonitComoutStorageTool.create(SettingsTool.getExternalMachineMonitorSavePath() + currentSaveFileName).startRecord();
                                storageTool.writeBom();
                                // The first row after the BOM is the column names; every later row
                                // from saveFile holds values.
                                storageTool.record(elvAdapter.getNamesString());

                                // Drops any earlier schedule so only one save task is ever active.
                                cancelFuture();
                                // The first row is saved after 1000 ms, then at the set interval
                                // counted from the end of each save, so slow writes never overlap.
                                saveFileFuture = (RunnableScheduledFuture<?>) ToolingApplication.getInstance().getScheduledExecutor().scheduleWithFixedDelay(saveFileTask, 1000, SettingsTool.getExternalMachineMonitorRetrievalInterval(), TimeUnit.MILLISECONDS);
                            } catch (Exception e) {
                                e.printStackTrace();
                                log.d("发生异常：正在记录 -> 停止记录");

                                runOnUiThread(() -> item.setTitle(R.string.kl_ui_ji_lu_uu_ju));

                                // If creation fails, the flag is cleared and any opened file is
                                // closed, so the state is the same as never having started.
                                setRecording(false);
                                if (storageTool != null) {
                                    storageTool.stopRecord();
                                }
                                // The handler clears the flag again and shows the file-creation
                                // error.
                                handler.obtainMessage(ERROR_HAPPENED_WHEN_CREATE_FILE).sendToTarget();
                            }
                        }
                    });
                }
            } else {
                log.v("无权限");
                // The login dialog's own button handler stores the admin code on success; the user
                // then taps the save item again.
                admin_login_ad.admin_login_ad.show();
            }
            return true;
        } else if (itemId == R.id.common_external_machine_monitor_menu_edit_item) {
            emm_change_ad.show();
            return true;
        } else if (itemId == R.id.common_external_machine_monitor_menu_settings_item) {
            // Settings can't be opened while a recording is running, because the save path and
            // interval in use come from them.
            if (!isRecording()) {
                new MonitComoutSettingsAD(this).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The frequency entered in the edit dialog; each parsed frame is tagged with it before
     * display.
     */
    private synchronized void setTargetFrequency(int targetFrequency) {
        this.targetFrequency = targetFrequency;
    }

    public synchronized int getTargetFrequency() {
        return targetFrequency;
    }

    /**
     * After each edit, the worker sends the new control frame this many times before going back to
     * plain queries.
     */
    private static final int defaultChangeTimes = 5;

    private int targetFrequency = 0;
    /**
     * Set again when each recording starts; this starting value only fills the field until then.
     */
    private int defaultSaveTimes = SettingsTool.getExternalMachineMonitorRetrievalLength();
    private int saveTimes = 0;

    /**
     * Fires when no frame passing the BleFastService filter arrives for 120000 ms; the consumer
     * resets it on every arrival.
     */
    private final Runnable noReceiveDataTimer = this::noReceiveData;
    private final long noReceiveDataTimerTimeout = 120000;
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, noReceiveDataTimerTimeout);
    }

    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    /**
     * Reset only in handleUplinkData after a frame passes the check and resolves, so a steady flow
     * of bad frames still times out.
     */
    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceive;
    private void noCorrectDataReceiveTimerRestart() { handler.postDelayed(noCorrectDataReceiveTimer, Val.NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT); }
    private void noCorrectDataReceiveTimerCancel() { handler.removeCallbacks(noCorrectDataReceiveTimer); }

    /**
     * Runs on the main thread; the running check keeps a second timeout from showing the dialog
     * again once the loop has stopped.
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
     * The same ending as noReceiveData, triggered by the valid-data timer instead.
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

    private int exceptionCount = 0;
    private long exceptionLastTime = 0;
    /**
     * Counts errors that come within 5000 ms of the previous one; a longer gap restarts the count
     * at 1.
     */
    private boolean catchException() {
        long now = System.currentTimeMillis();

        if (now - exceptionLastTime > 5000) {
            exceptionCount = 1;
        } else {
            ++exceptionCount;
        }

        exceptionLastTime = now;

        // Example: seven errors each within 5 s of the last give counts 1 to 7, and only the
        // seventh returns true.
        return exceptionCount > 6;
    }

    private void exceptionTooMuch() {
        log.e("过多错误");
    }

    private boolean running;

    private synchronized boolean isRunning() {
        return running;
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    private final boolean exceptionShows = false;

    SendReceiveStatusUI statusUI;
    MonitComout____ElvAdapter elvAdapter;

    ExpandableListView monit_comout______elv;

    private Consumer<byte[]> consumer;

    AlertDialog timeout_ad;

    /**
     * Bound to the main looper, so the worker threads can post UI work here and the timer
     * callbacks run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Errors from the worker loop show a snackbar until catchException reports a burst;
            // after that they are only logged.
            if (msg.what == ERROR_HAPPENED) {
                if (catchException()) {
                    exceptionTooMuch();
                } else {
                    SnackbarTool.shortShow(monit_comout______elv, "Error happened");
                }
            } else if (msg.what == ERROR_HAPPENED_WHEN_CREATE_FILE) {
                setRecording(false);
                SnackbarTool.longShow(monit_comout______elv, R.string.id_jm_wf_jm_ui_fa_ug_co_wu);
            } else if (msg.what == ERROR_HAPPENED_WHEN_SAVE_FILE) {
                setRecording(false);
                SnackbarTool.longShow(monit_comout______elv, R.string.bk_cp_wf_jm_ui_fa_ug_co_wu);
            } else if (msg.what == SAVE_OK) {
                SnackbarTool.longShow(monit_comout______elv, msg.obj.toString());
            } else {
                super.handleMessage(msg);
            }
        }
    };

    AdminLoginAD admin_login_ad;
    /**
     * Runs on the BLE callback thread through the consumer.
     */
    private void handleUplinkData(byte[] bytes) {
        int code = FrameCheck.correctMonitComout____(bytes);

        // Bad frames are logged and dropped without touching either timer.
        if (FrameCheck.wasWrong(code)) {
            log.e(FrameCheck.code2String(code) + " ____");
            return;
        }

        // Takes the 60 bytes starting at offset 8 as the payload given to
        // ReceiveFrame____.resolve.
        var data = new byte[60];
        System.arraycopy(bytes, 8, data, 0, data.length);
        ReceiveFrame____ frame_____ = ReceiveFrame____.resolve(data);
        if (frame_____ == null) {
            return;
        }

        // Cancel before restart so only one pending copy of the timer stays posted.
        noCorrectDataReceiveTimerCancel();
        // Attaches the last target frequency from the edit dialog to the frame before the adapter
        // shows it; it stays 0 until an edit is made.
        elvAdapter.update(frame_____.setMu_bc_pn_lv(getTargetFrequency()));
        noCorrectDataReceiveTimerRestart();
    }

    /**
     * The latest encoded control frame; each edit replaces it, and the worker may send it several
     * times.
     */
    private byte[] controlFrame = null;
    public synchronized byte[] getControlFrame() {
        return controlFrame;
    }
    public synchronized void setControlFrame(byte[] controlFrame) {
        this.controlFrame = controlFrame;
    }

    /**
     * Number of control sends still due; the edit dialog sets it and takeControlFrame lowers it.
     */
    private int changeTimes = 0;
    private synchronized int getChangeTimes() {
        return changeTimes;
    }
    private synchronized void setChangeTimes(int changeTimes) {
        this.changeTimes = changeTimes;
    }

    /**
     * Lowers the count and reads the frame under one lock, so an edit that lands in between can't
     * pair a new count with an old frame.
     */
    private synchronized byte[] takeControlFrame() {
        changeTimes--;
        return controlFrame;
    }

    ExternalMachineMonitorChangeAD emm_change_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_monit_comout_____);
        Watermark.getInstance().show(this);

        // The confirm callback turns the three inputs and three manual-control flags into a
        // control frame for the worker to send.
        emm_change_ad = new ExternalMachineMonitorChangeAD(this, (dialog, which) -> {
            // Each input is passed through filterInt with the bounds 0 and 16777215; the order
            // matches the setters below: frequency, wind speed, opening.
            int[] values = {
                    ExternalMachineMonitorChangeAD.filterInt(emm_change_ad.wl_ji_jm_ks_change_pn_lv_et, 0, 16777215),
                    ExternalMachineMonitorChangeAD.filterInt(emm_change_ad.wl_ji_jm_ks_change_fg_su_et, 0, 16777215),
                    ExternalMachineMonitorChangeAD.filterInt(emm_change_ad.wl_ji_jm_ks_change_fa_kl_du_et, 0, 16777215),
            };

            boolean[] manualControls = emm_change_ad.getManualControls();

            MonitOutFloorFrame control____Frame = MonitOutFloorFrame.createControl____Frame();

            control____Frame.getControlFrame____()
                    .setTargetFrequency(values[0])
                    .setTargetWindSpeed(values[1])
                    .setTargetValueOpening(values[2])
                    .setTargetFrequencyManualControl(manualControls[0])
                    .setTargetWindSpeedManualControl(manualControls[1])
                    .setTargetValueOpeningManualControl(manualControls[2]);

            setControlFrame(control____Frame.getBytes());
            setTargetFrequency(values[0]);
            // Set last, so the worker won't find a non-zero count while the frame is still the old
            // one.
            setChangeTimes(defaultChangeTimes);

            log.d("修改弹窗: %s", FrameTool.toString(values));
        });

        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);

        findViewById(R.id.wl_ji_jm_ks______tv).setVisibility(View.GONE);
        monit_comout______elv = findViewById(R.id.monit_comout______elv);
        elvAdapter = new MonitComout____ElvAdapter(this);
        monit_comout______elv.setAdapter(elvAdapter);
        monit_comout______elv.setOnChildClickListener(this);
        monit_comout______elv.setOnGroupClickListener(this);
        monit_comout______elv.expandGroup(0);

        admin_login_ad = new AdminLoginAD(this, null);
        // The click listener is attached when the dialog is shown, replacing the default one, so a
        // wrong code leaves the dialog open.
        admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
            Button positive_btn = admin_login_ad.admin_login_ad.getButton(AlertDialog.BUTTON_POSITIVE);
            positive_btn.setOnClickListener(view -> {
                String admin_code = admin_login_ad.admin_login_pwd_et.getText().toString();

                if (UserAuthorizationCodeService.existAdminCode(admin_code)) {
                    SnackbarTool.shortShow(monit_comout______elv, R.string.dg_lu_ig_gs);
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(admin_code);
                    admin_login_ad.admin_login_ad.dismiss();
                } else {
                    SnackbarTool.shortShow(monit_comout______elv, R.string.dg_lu_ui_bl);
                }

                // The field is cleared after every attempt, whether the code was right or wrong.
                admin_login_ad.admin_login_pwd_et.setText("");
            });
        });

        // Can't be cancelled, so after a timeout the only way out is the button that closes the
        // activity.
        timeout_ad = new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> {
                    finish();
                })
                .setMessage(R.string.ts_xp_gu_vh)
                .setCancelable(false)
                .create();

        // Drops data once the loop has stopped; otherwise it resets the no-data timer around the
        // frame handling and marks receive status on both sides of it.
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
        // Passes the frame filter and this consumer to the BLE service; the worker later sends
        // through the same service.
        BleFastService.getInstance(FrameCheck::wasMonitComoutReceiveFrame, consumer, null);

        // Set before the worker starts, so its while condition is true on the first check.
        setRunning(true);

        // Both timers start when the loop starts, so a device that never answers still causes a
        // timeout.
        ToolingApplication.getInstance().getPoolThread().setName("外机监控____数据交互").execute(() -> {
            noReceiveDataTimerRestart();

            noCorrectDataReceiveTimerRestart();

            // The query frame never changes, so it is built once outside the loop.
            final byte[] queryFrame = MonitOutFloorFrame.createQueryFrame().getBytes();

            while (isRunning()) {
                try {

                    SleepTool.sleep(Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT);

                    // After an edit, sends the control frame up to defaultChangeTimes times,
                    // pausing the write interval after each send.
                    for (int i = 0; isRunning() && getChangeTimes() > 0; ++i) {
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
                    // Running is checked after each send, so a timeout or onDestroy ends the loop
                    // within one step.
                    if (!isRunning()) {
                        return;
                    }

                    log.d("查询下发[%d]：%s", queryFrame.length, FrameTool.toString(queryFrame));
                    statusUI.beforeSend();
                    BleFastService.getInstance().sendDownlinkData(queryFrame);
                    statusUI.afterSend();

                    if (!isRunning()) {
                        return;
                    }
                } catch (Exception e) {
                    // A failed round is reported to the handler and the loop goes on with the next
                    // round.
                    log.e(e);
                    handler.obtainMessage(ERROR_HAPPENED, e.getMessage()).sendToTarget();
                }
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only group 2, child 8 opens a dialog, showing the error information for that item's
        // value.
        if (groupPosition == 2 && childPosition == 8) {
            ParameterItem item = elvAdapter.getChild(groupPosition, childPosition);
            String.format(Locale.CHINA, "%d.%d : %s", groupPosition, childPosition, item);
            ErrorService.showErrorInfoDialog(this, item.getValue(), false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Two back presses within 1500 ms are needed to leave; the first only shows a hint.
     */
    static private final long pauseInterval = 1500;

    private long firstBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();

        // A press more than 1500 ms after the last recorded one counts as a first press again and
        // resets the time.
        if (now - firstBackPressedTime > pauseInterval) {
            SnackbarTool.longShow(monit_comout______elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = now;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing both flags stops the worker loop, the consumer and any save tick that is
        // already queued.
        setRunning(false);
        setRecording(false);
        // Under recordLock, so cleanup waits for a start or stop worker that is still running.
        synchronized (recordLock) {
            if (saveFileFuture != null) {
                cancelFuture();
                storageTool.stopRecord();
            }
        }
        // Removes both pending timers and all queued messages, so no dialog or snackbar runs on
        // the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
