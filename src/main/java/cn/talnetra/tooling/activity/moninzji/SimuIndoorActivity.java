/*
 * Runs a screen that simulates an indoor unit over a WiFi socket link and shows the decoded
 * replies from the connected board in an expandable list. Once the user confirms heating mode and
 * fan speed in a settings dialog, a pool thread probes the link to learn which of three protocol
 * types the board answers with. After that, paired send and receive loops exchange frames every
 * two seconds. Worker threads talk to the UI only by posting message codes to a main-looper
 * handler, which decodes frames, shows errors and records the detected type. A shared stop flag
 * and several handler-posted timeout runnables coordinate shutdown: the first failure shows a
 * blocking dialog whose only button closes the screen, and it sets the flag so every loop exits.
 */
package cn.talnetra.tooling.activity.moninzji;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.ProgressBarAD;
import cn.talnetra.tooling.activity.common.SimuIndoorChangeAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.adapter.SimuIndoorElvAdapter;
import cn.talnetra.tooling.pojo.tooling.ProtocolType;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.pojo.tooling.floor.SimuIndoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.floor.SimuIndoorFreeCombine;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationStatus;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.InOutFrame;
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

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for list group clicks, list child clicks and view clicks.
 */
public class SimuIndoorActivity extends AppCompatActivity implements ExpandableListView.OnChildClickListener, View.OnClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Settings dialog for mode and fan speed; its confirm callback, built in onCreate, either
     * starts protocol detection or restarts the loops.
     */
    SimuIndoorChangeAD simu_indoor_change_ad;

    ExpandableListView mo_ni_nz_ji_elv;
    SimuIndoorElvAdapter elvAdapter;
    /**
     * One failure dialog is shared by every failure path, and each path sets its message before
     * showing it; being non-cancelable, it closes only through its button, which finishes the
     * activity.
     */
    AlertDialog timeout_ad;
    /**
     * Shown while selectProtocolType runs; dismissed by setProtocolTypeChecked or by any failure
     * handler.
     */
    ProgressBarAD select_protocol_type_progress_bar_ad;

    /**
     * Admin login dialog; its positive button gets a custom click listener in onCreate so a wrong
     * code does not close it.
     */
    AdminLoginAD admin_login_ad;

    /**
     * Message codes dispatched in handleMessage; they only need to differ from each other.
     */
    private static final int RECEIVED_UI_DATA = 897;
    private static final int RECEIVED_TEST_DATA = 2177;
    private static final int ERROR_HAPPENED_WHEN_SELECT_PROTOCOL_TYPE = 259;
    private static final int ERROR_COMMUNICATION_CODE = 1409;
    private static final int ERROR_HAPPENED = 641;
    private static final int NO_RESPONSE = 371;
    private static final int WRONG_EFF_TYPE = 2433;

    final boolean exceptionShows = false;
    /**
     * Starts as Eff, so until detection sets another type, readData and RECEIVED_UI_DATA use the
     * Eff branch.
     */
    private ProtocolType protocolType = ProtocolType.Eff;
    /**
     * Set true only at the end of setProtocolTypeChecked; once true, confirming the settings
     * dialog restarts the loops instead of detecting again.
     */
    private volatile boolean protocolTypeChecked = false;
    /**
     * Error-burst window used by catchException; it is read and written only on the main thread,
     * through the handler.
     */
    private int exceptionCount = 0;
    private long exceptionLastTime = 0L;

    /**
     * Bound to the main looper so that worker-thread results reach the views and the adapter only
     * on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NO_RESPONSE:
                    noResponse();
                    break;
                case ERROR_HAPPENED:
                    // 短时间内错误过多则终止
                    if (catchException()) {
                        exceptionTooMuch();
                        break;
                    }
                    // Every ERROR_HAPPENED sender in this class passes a non-null String as obj.
                    SnackbarTool.shortShow(mo_ni_nz_ji_elv, msg.obj.toString());
                    break;
                // Decodes with whatever protocol type is current; a decode failure is reposted as
                // ERROR_HAPPENED, so bad frames count toward the error-burst limit.
                case RECEIVED_UI_DATA:
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        // NewEff and Eff share the one-drag-one decoder; only FreeCombine uses the
                        // free-combine decoder.
                        switch (getProtocolType()) {
                            case NewEff:
                            case Eff: {
                                SimuIndoor1Drag1 resolve = SimuIndoor1Drag1.resolve(bytes);
                                elvAdapter.update(resolve);
                                break;
                            }
                            case FreeCombine: {
                                SimuIndoorFreeCombine resolve = SimuIndoorFreeCombine.resolve(bytes);
                                elvAdapter.update(resolve);
                                break;
                            }
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                    }
                    break;
                case ERROR_COMMUNICATION_CODE:
                    // arg1 carries a CommunicationStatus code, and its name is shown as a
                    // snackbar.
                    SnackbarTool.shortShow(mo_ni_nz_ji_elv, CommunicationStatus.valueOf(msg.arg1).getName());
                    break;
                // Posted only by the handleCheckProtocolTypeUplinkData methods, and only after the
                // frame passed its protocol check.
                case RECEIVED_TEST_DATA: {
                    byte[] bytes = (byte[]) msg.obj;
                    // 根据上行数据判断协议类型
                    try {
                        // Checks run in order and the first match wins; resolve runs before
                        // setProtocolType, so a frame that fails to decode throws and leaves the
                        // type unset.
                        if (DataTool.check(bytes[6], 23)) {
                            SimuIndoor1Drag1.resolve(bytes);
                            setProtocolType(ProtocolType.NewEff);
                            setProtocolTypeChecked();
                        } else if (DataTool.check(bytes[6], 15)) {
                            SimuIndoor1Drag1.resolve(bytes);
                            setProtocolType(ProtocolType.Eff);
                            setProtocolTypeChecked();
                        } else if (DataTool.check(bytes, 6, InOutFrame.GUIDE_CODE_1)) {
                            SimuIndoorFreeCombine.resolve(bytes);
                            setProtocolType(ProtocolType.FreeCombine);
                            setProtocolTypeChecked();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                    }
                    // Runs whether detection matched, missed or threw, so every probed frame is
                    // also displayed; it is decoded with the type current at that moment, which
                    // stays Eff if nothing matched.
                    handler.obtainMessage(RECEIVED_UI_DATA, bytes).sendToTarget();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Values taken from the settings dialog; the synchronized accessors let worker threads read
     * what the main thread wrote.
     */
    private boolean runningModeHeating;
    private boolean fanSpeedHigh;
    private int setTemperature;

    /**
     * Each timer is a Runnable posted with handler.postDelayed, so it fires on the main thread;
     * timeouts are 30 s for settings, 120 s for a receive, 60 s for valid outdoor data and 120 s
     * for a send.
     */
    private final Runnable paramNotSetTimer = SimuIndoorActivity.this::setParameterTimeout;
    private final long paramNotSetTimerTimeout = 30_000L;
    private final Runnable noReceiveDataTimer = SimuIndoorActivity.this::receiveTimeout;
    private final long noReceiveDataTimerTimeout = 120_000L;
    private final Runnable noCorrectOutdoorDataReceiveTimer = SimuIndoorActivity.this::outdoorDataReceiveTimeout;
    private final long noCorrectOutdoorDataReceiveTimerTimeout = 60_000L;
    private final Runnable sendTimer = SimuIndoorActivity.this::sendTimeout;
    private final long sendTimerTimeout = 120_000L;

    /**
     * Read by both loops and by selectProtocolType; when true, each timeout handler returns early,
     * so only the first failure shows the dialog.
     */
    private volatile boolean stopFlag = false;
    /**
     * Time of the back press that last showed the exit hint; at 0, the first press only shows the
     * hint.
     */
    private long firstBackPressedTime = 0L;
    /**
     * Send and receive indicators, toggled around every downlink and uplink call.
     */
    SendReceiveStatusUI statusUI;

    /**
     * The inflated menu holds the edit item that reopens the settings dialog.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.simu_indoor_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Reopening lets the user change mode and fan speed; confirming goes through the same
        // callback as the first time.
        if (itemId == R.id.simu_indoor_edit_item) {
            simu_indoor_change_ad.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Synchronized because the handler writes the type on the main thread while worker loops read
     * it.
     */
    public synchronized ProtocolType getProtocolType() {
        return protocolType;
    }   // synchronized

    public synchronized void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }   // synchronized

    private synchronized boolean isProtocolTypeSelected() {
        return protocolTypeChecked;
    }   // synchronized

    /**
     * Counts errors whose gap to the previous one is at most 5 s and trips on the seventh; for
     * example, errors at 0,1,2,3,4,5,6 s give counts 1 through 7, so the last returns true, while
     * any gap over 5 s resets the count to 1.
     */
    private boolean catchException() {
        long nowTime = System.currentTimeMillis();
        long d = nowTime - this.exceptionLastTime;
        if (d > 5_000L) {
            this.exceptionCount = 1;
        } else {
            this.exceptionCount++;
        }
        this.exceptionLastTime = nowTime;
        return this.exceptionCount > 6;
    }

    /**
     * Clears the stop flag first so the new loops can run, then submits sender and receiver tasks,
     * each delayed 1234 ms; an exception backs off 1234 ms and retries, so only the stop flag ends
     * a loop.
     */
    private void submitSendReadTask() {
        setStop(false);
        ToolingApplication.getInstance().getPoolThread().setName("模拟内机数据交互").setDelay(1234L, TimeUnit.MILLISECONDS).execute(() -> {
            while (!isStop()) {
                try {
                    // 发送数据
                    sendData();
                } catch (Exception e) {
                    e.printStackTrace();
                    SimuIndoorActivity.this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                    SleepTool.sleep(1234L);
                    continue;
                }

                // Checking again after the blocking send lets a stop requested meanwhile skip the
                // 2 s sleep.
                if (isStop()) {
                    break;
                }

                SleepTool.sleep(2000L);
            }
            log.d("退出发送线程");
        });

        // Each pass arms the outdoor-data timer before blocking on the read, and readData re-arms
        // it only after a valid frame.
        ToolingApplication.getInstance().getPoolThread().setName("模拟内机-接收数据").setDelay(1234L, TimeUnit.MILLISECONDS).execute(() -> {
            while (!isStop()) {
                try {
                    // 重启超时计时器
                    noCorrectOutdoorDataReceiveTimerRestart();
                    // 读取数据
                    readData();
                } catch (Exception e) {
                    e.printStackTrace();
                    SimuIndoorActivity.this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                    SleepTool.sleep(1234L);
                    continue;
                }

                if (isStop()) {
                    break;
                }

                SleepTool.sleep(2000L);
            }
            log.d("退出接收线程");
        });
    }

    /**
     * Runs on the main thread from RECEIVED_TEST_DATA; stopping first cancels the timers the probe
     * armed, submitSendReadTask then clears the flag, and the selected mark set last is what makes
     * the probe loop return after its sleep.
     */
    private synchronized void setProtocolTypeChecked() {
        log.d("协议已确定为 %s", getProtocolType());
        this.setStop(true);     // 停止发送与接受线程
        this.select_protocol_type_progress_bar_ad.dismiss();      // 关闭等待进度条
        // 重新启动发送与接受线程
        submitSendReadTask();
        // 标记
        this.protocolTypeChecked = true;
    }

    public synchronized boolean isRunningModeHeating() {
        return runningModeHeating;
    }

    public synchronized void setRunningModeHeating(boolean runningModeHeating) {
        this.runningModeHeating = runningModeHeating;
    }

    public synchronized boolean isFanSpeedHigh() {
        return fanSpeedHigh;
    }

    public synchronized void setFanSpeedHigh(boolean fanSpeedHigh) {
        this.fanSpeedHigh = fanSpeedHigh;
    }

    public synchronized int getSetTemperature() {
        return setTemperature;
    }

    public synchronized void setSetTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for the whole session.
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_simu_indoor);

        Watermark.getInstance().show(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.mo_ni_nz_ji);
        }

        // The status UI gets the handler along with the two indicator views.
        statusUI = new SendReceiveStatusUI(
                findViewById(R.id.send_status_v),
                findViewById(R.id.receive_status_v),
                handler
        );

        mo_ni_nz_ji_elv = (ExpandableListView) findViewById(R.id.mo_ni_nz_ji_elv);
        elvAdapter = new SimuIndoorElvAdapter(this);
        mo_ni_nz_ji_elv.setAdapter(elvAdapter);
        // The first group starts expanded, so the row that onChildClick reacts to (group 0, child
        // 0) is visible at once.
        mo_ni_nz_ji_elv.expandGroup(0);
        // 初始化 管理员登录 AD
        admin_login_ad = new AdminLoginAD(this, null);
        // The listener is set on show because AlertDialog buttons exist only after it is shown;
        // replacing the positive button's click listener keeps the dialog open after a wrong code.
        admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
            Button positive_btn = admin_login_ad.admin_login_ad.getButton(AlertDialog.BUTTON_POSITIVE);

            positive_btn.setOnClickListener(view -> {
                String code = admin_login_ad.admin_login_pwd_et.getText().toString();
                if (UserAuthorizationCodeService.existAdminCode(code)) {
                    Snackbar.make(mo_ni_nz_ji_elv, R.string.dg_lu_ig_gs, Snackbar.LENGTH_SHORT).show();
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(code);
                    admin_login_ad.admin_login_ad.dismiss();
                } else {
                    Snackbar.make(mo_ni_nz_ji_elv, R.string.dg_lu_ui_bl, Snackbar.LENGTH_SHORT).show();
                }
                // Runs after both outcomes, so a rejected code is not left in the field.
                admin_login_ad.admin_login_pwd_et.setText("");
            });
        });

        mo_ni_nz_ji_elv.setOnGroupClickListener(this);
        mo_ni_nz_ji_elv.setOnChildClickListener(this);

        // Runs when the user confirms the settings dialog; it stores the values, stops the
        // settings timer and then starts detection or the loops.
        simu_indoor_change_ad = new SimuIndoorChangeAD(this, (dialog, which) -> {
            // 进行参数配置
            setRunningModeHeating(simu_indoor_change_ad.isHeating());
            setFanSpeedHigh(simu_indoor_change_ad.isHighFanSpeed());
            // 参数已设置，不再检测超时
            paramNotSetTimerCancel();
            // 如果协议类型未确定，则自动检测协议类型
            if (!isProtocolTypeSelected()) {
                // Detection blocks on socket calls, so it runs on a pool thread, and the progress
                // dialog stays up until a type is set or a failure handler dismisses it.
                select_protocol_type_progress_bar_ad.show();
                ToolingApplication.getInstance().getPoolThread().setName("模拟内机选择协议").execute(this::selectProtocolType);
            } else if (isStop()) {
                submitSendReadTask();
            }
        });

        timeout_ad = new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> SimuIndoorActivity.this.finish())
                .setCancelable(false)
                .create();

        select_protocol_type_progress_bar_ad = new ProgressBarAD(this, R.string.vg_zl_xr_ze_xx_yi);

        // The settings dialog opens at once and the 30 s timer is armed; if the user does not
        // confirm in time, setParameterTimeout ends the session.
        simu_indoor_change_ad.show();

        paramNotSetTimerRestart();
    }

    /**
     * Restart methods post without removing an earlier copy, and the matching Cancel removes every
     * pending copy of that runnable.
     */
    private void paramNotSetTimerRestart() {
        handler.postDelayed(paramNotSetTimer, paramNotSetTimerTimeout);
    }

    private void paramNotSetTimerCancel() {
        handler.removeCallbacks(paramNotSetTimer);
    }

    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, noReceiveDataTimerTimeout);
    }

    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    private void noCorrectOutdoorDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectOutdoorDataReceiveTimer, noCorrectOutdoorDataReceiveTimerTimeout);
    }

    private void noCorrectOutdoorDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectOutdoorDataReceiveTimer);
    }

    private void sendTimerRestart() {
        handler.postDelayed(sendTimer, sendTimerTimeout);
    }

    private void sendTimerCancel() {
        handler.removeCallbacks(sendTimer);
    }

    /**
     * All failure handlers follow one pattern: return if already stopped, set the message, dismiss
     * the progress dialog, show the failure dialog and set stop, which ends the loops and cancels
     * timers. This one also closes the settings dialog.
     */
    private void setParameterTimeout() {
        log.e("超时未设置参数");
        if (this.isStop()) {
            return;
        }
        timeout_ad.setMessage(SimuIndoorActivity.this.getString(R.string.ik_ui_wz_ue_vi_cj_uu));
        select_protocol_type_progress_bar_ad.dismiss();
        simu_indoor_change_ad.dismiss();
        timeout_ad.show();
        setStop(true);
    }

    /**
     * Called from the handler when catchException trips on a burst of errors.
     */
    private void exceptionTooMuch() {
        log.e("过多错误");
        if (this.isStop()) {
            return;
        }
        timeout_ad.setMessage(SimuIndoorActivity.this.getString(R.string.ts_xp_gu_vh));
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setStop(true);
    }

    private void noResponse() {
        // Returning when already stopped keeps NO_RESPONSE from showing the dialog after the
        // screen has closed.
        log.e("无数据回复");
        if (this.isStop()) {
            return;
        }
        // Uses the same message as the other failure handlers plus a suffix, which
        // outdoorDataReceiveTimeout also appends.
        timeout_ad.setMessage(SimuIndoorActivity.this.getString(R.string.ts_xp_gu_vh) + " E7-OUT");
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setStop(true);
    }

    /**
     * Fires when 60 s pass while the receiver loop runs without readData accepting a valid frame.
     */
    private void outdoorDataReceiveTimeout() {
        log.e("超时未收到外机数据");
        if (this.isStop()) {
            return;
        }
        timeout_ad.setMessage(SimuIndoorActivity.this.getString(R.string.ts_xp_gu_vh) + " E7-OUT");
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setStop(true);
    }

    /**
     * The receive timer is armed only around individual uplink calls, so this fires when one
     * blocking read lasts past 120 s.
     */
    private void receiveTimeout() {
        log.e("超时未收到底板数据");
        if (this.isStop()) {
            return;
        }
        timeout_ad.setMessage(SimuIndoorActivity.this.getString(R.string.ts_xp_gu_vh));
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setStop(true);
    }

    /**
     * Fires when a single downlink call blocks for longer than 120 s.
     */
    private void sendTimeout() {
        log.e("发送超时");
        if (this.isStop()) {
            return;
        }
        timeout_ad.setMessage(SimuIndoorActivity.this.getString(R.string.ts_xp_gu_vh));
        select_protocol_type_progress_bar_ad.dismiss();
        timeout_ad.show();
        setStop(true);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        if (groupPosition == 0 && childPosition == 0) {

            String value = elvAdapter.getChild(groupPosition, childPosition).getValue();
            ErrorService.showErrorInfoDialog(this, value);
        }

        return true;
    }

    /**
     * Frames that fail the protocol check are only logged, so the probe moves on to its next
     * round; frames that pass go to the handler for type detection.
     */
    private void handleCheckProtocolTypeUplinkDataNewEff(byte[] uplinkData) {
        int validCode = FrameCheck.correctSimuIndoor1D1NewEff(uplinkData);
        if (FrameCheck.wasWrong(validCode)) {
            log.d(FrameCheck.code2String(validCode) + "模拟内机 一拖一 新高效");
        } else {
            this.handler.obtainMessage(RECEIVED_TEST_DATA, uplinkData).sendToTarget();
        }
    }

    private void handleCheckProtocolTypeUplinkDataEff(byte[] uplinkData) {
        int validCode = FrameCheck.correctSimuIndoor1D1Eff(uplinkData);
        if (FrameCheck.wasWrong(validCode)) {
            log.d(FrameCheck.code2String(validCode) + "模拟内机 一拖一 高效");
        } else {
            this.handler.obtainMessage(RECEIVED_TEST_DATA, uplinkData).sendToTarget();
        }
    }

    private void handleCheckProtocolTypeUplinkDataFreeCombine(byte[] uplinkData) {
        int validCode = FrameCheck.correctSimuIndoorFreeCombine(uplinkData);
        if (FrameCheck.wasWrong(validCode)) {
            log.d(FrameCheck.code2String(validCode) + "模拟内机 自由组合");
        } else {
            this.handler.obtainMessage(RECEIVED_TEST_DATA, uplinkData).sendToTarget();
        }
    }

    /**
     * The total 37 is 8+8+10+1+10, matching the probe phases, with 1 for the power step; the step
     * shown is zero-based, so the first Eff round shows "8 / 37".
     */
    private void setSelectProtocolProgress(int step) {
        select_protocol_type_progress_bar_ad.setText(String.format(Locale.CHINA, "%d / %d", step, 8 + 8 + 10 + 1 + 10));
    }

    /**
     * Runs on a pool thread through these phases: 8 NewEff rounds, 8 Eff rounds, 10 FreeCombine
     * rounds, a power request loop and 10 more FreeCombine rounds. Each round sends, receives,
     * checks and sleeps, and an exception in a round is reported before the next round starts.
     */
    private void selectProtocolType() {
        if (this.isProtocolTypeSelected()) {
            return;
        }

        // 循环发新高效一拖一内机指令
        for (int round = 0; round < 8; round++) {
            if (isStop()) return;
            final int step = round;
            // Progress text is set through runOnUiThread because this code runs on a pool thread.
            SimuIndoorActivity.this.runOnUiThread(() -> setSelectProtocolProgress(step));
            byte[] bytes = null;
            try {
                log.d("第 %d 次发送 新高效 %s", round + 1, FrameTool.toString(bytes));
                statusUI.beforeSend();
                // Arming the timer only around the blocking call means a stalled downlink ends the
                // session through sendTimeout after 120 s.
                sendTimerRestart();
                WifiSocketService.getService().downlink(bytes);
                sendTimerCancel();
                statusUI.afterSend();

                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                bytes = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();

                this.handleCheckProtocolTypeUplinkDataNewEff(bytes);
                // The sleep gives the handler time to process RECEIVED_TEST_DATA and set the
                // selected mark before it is checked.
                SleepTool.sleep(2_000L);
                if (isProtocolTypeSelected()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                SimuIndoorActivity.this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }
        // 循环发高效一拖一内机指令
        for (int round = 0; round < 8; round++) {
            if (isStop()) return;
            final int step = 8 + round;
            SimuIndoorActivity.this.runOnUiThread(() -> setSelectProtocolProgress(step));
            byte[] bytes = null;
            try {
                log.d("第 %d 次发送 高效 %s", round + 1, FrameTool.toString(bytes));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(bytes);
                sendTimerCancel();
                statusUI.afterSend();

                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                bytes = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();

                handleCheckProtocolTypeUplinkDataEff(bytes);
                SleepTool.sleep(2_000L);
                if (this.isProtocolTypeSelected()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }
        // 循环发自由组合指令
        for (int round = 0; round < 10; round++) {
            if (isStop()) return;
            final int step = 8 + 8 + round;
            SimuIndoorActivity.this.runOnUiThread(() -> setSelectProtocolProgress(step));
            byte[] bytes = null;
            try {
                log.d("第 %d 次发送 自由组合 %s", round + 1, FrameTool.toString(bytes));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(bytes);
                sendTimerCancel();
                statusUI.afterSend();

                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                bytes = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();

                this.handleCheckProtocolTypeUplinkDataFreeCombine(bytes);
                // FreeCombine rounds wait 3 s instead of 2 before checking the mark.
                SleepTool.sleep(3_000L);
                if (this.isProtocolTypeSelected()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }

        // 断电再上电
        SimuIndoorActivity.this.runOnUiThread(() -> setSelectProtocolProgress(8 + 8 + 10));
        // The whole power phase sits in one try, so an exception skips the 15 s wait and moves on
        // to the final rounds.
        try {
            boolean responseIsRight;
            do {
                // This retries with no limit until the response passes
                // correctRelayCloseRequestResponse or the loops are stopped. Only the send timer
                // guards this phase, and no receive timer is started.
                byte[] bytes = SimuIndoorFreeCombine.create(7);

                log.d("请求上电 下发[%d]: %s", bytes.length, FrameTool.toString(bytes));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(bytes);
                sendTimerCancel();
                statusUI.afterSend();

                statusUI.beforeReceive();
                bytes = WifiSocketService.getService().uplink();
                statusUI.afterReceive();

                // Only a response that passes this relay check ends the loop.
                int validCode = FrameCheck.correctRelayCloseRequestResponse(bytes);
                if (FrameCheck.wasWrong(validCode)) {
                    log.e("断电请求错误 %s", FrameCheck.code2String(validCode));
                    responseIsRight = false;
                } else {
                    responseIsRight = true;
                }
            } while (!responseIsRight && !isStop());
            if (isStop()) return;
            // The 15 s wait after an accepted response is skipped when a stop was requested.
            SleepTool.sleep(15_000L);
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
        }

        // Final FreeCombine rounds, shown as steps 27 through 36.
        for (int round = 0; round < 10; round++) {
            if (isStop()) return;
            final int step = 8 + 8 + 10 + 1 + round;
            SimuIndoorActivity.this.runOnUiThread(() -> setSelectProtocolProgress(step));
            byte[] bytes = null;
            try {
                log.d("第 %d 次发送 自由组合 %s", round + 1, FrameTool.toString(bytes));
                statusUI.beforeSend();
                sendTimerRestart();
                WifiSocketService.getService().downlink(bytes);
                sendTimerCancel();
                statusUI.afterSend();

                statusUI.beforeReceive();
                noReceiveDataTimerRestart();
                bytes = WifiSocketService.getService().uplink();
                noReceiveDataTimerCancel();
                statusUI.afterReceive();

                this.handleCheckProtocolTypeUplinkDataFreeCombine(bytes);
                SleepTool.sleep(3_000L);
                if (this.isProtocolTypeSelected()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }

        // Reached only when no phase set the type; the handler then shows the failure dialog.
        this.handler.obtainMessage(NO_RESPONSE).sendToTarget();
    }

    /**
     * Frames that fail the current type's check are dropped without re-arming the outdoor timer,
     * so a stream of bad frames still times out after 60 s; a type outside the three known ones
     * forwards the frame unchecked.
     */
    private void readData() throws IOException {
        statusUI.beforeReceive();
        noReceiveDataTimerRestart();
        byte[] uplinkBytes = WifiSocketService.getService().uplink();
        noReceiveDataTimerCancel();
        statusUI.afterReceive();
        if (this.getProtocolType() == ProtocolType.NewEff) {
            int validCode = FrameCheck.correctSimuIndoor1D1NewEff(uplinkBytes);
            if (FrameCheck.wasWrong(validCode)) {
                log.d(FrameCheck.code2String(validCode) + "模拟内机 一拖一 新高效");
                return;
            }
        } else if (this.getProtocolType() == ProtocolType.Eff) {
            int validCode = FrameCheck.correctSimuIndoor1D1Eff(uplinkBytes);
            if (FrameCheck.wasWrong(validCode)) {
                log.d(FrameCheck.code2String(validCode) + "模拟内机 一拖一 高效");
                return;
            }
        } else if (this.getProtocolType() == ProtocolType.FreeCombine) {
            int validCode = FrameCheck.correctSimuIndoorFreeCombine(uplinkBytes);
            if (FrameCheck.wasWrong(validCode)) {
                log.d(FrameCheck.code2String(validCode) + "模拟内机 自由组合");
                return;
            }
        }
        // Cancelling before re-arming removes earlier pending copies, so one outdoor timeout is
        // left pending from this point.
        this.noCorrectOutdoorDataReceiveTimerCancel();
        this.noCorrectOutdoorDataReceiveTimerRestart();
        this.handler.obtainMessage(RECEIVED_UI_DATA, uplinkBytes).sendToTarget();
    }

    /**
     * An IOException from the downlink propagates to the sender loop, which reports it and retries
     * after 1234 ms.
     */
    private void sendData() throws IOException {
        byte[] bytes;
        switch (this.protocolType) {
            case FreeCombine:
                bytes = null;
                break;
            case NewEff:
            case Eff:
            default:
                bytes = null;
                break;
        }

        log.d("下发[%d]: %s", bytes.length, FrameTool.toString(bytes));

        statusUI.beforeSend();
        // 重新计时
        sendTimerRestart();
        WifiSocketService.getService().downlink(bytes);
        sendTimerCancel();
        statusUI.afterSend();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Setting true cancels the send, receive and settings timers; setting false only clears the
     * flag.
     */
    private synchronized void setStop(boolean b) {
        this.stopFlag = b;
        if (b) {
            // 停止未及时回收的计时器
            sendTimerCancel();
            noReceiveDataTimerCancel();
            paramNotSetTimerCancel();
        }
    }

    private synchronized boolean isStop() {
        return stopFlag;
    }

    @Override
    protected void onDestroy() {
        // Setting stop lets each loop exit after its current blocking call and makes any pending
        // timeout handler return early.
        super.onDestroy();
        this.setStop(true);
        log.d("模拟内机功能关闭，终止线程");
    }

    @Override
    public void onBackPressed() {
        // 连按两次返回才退出
        long lastBackPressedTime = System.currentTimeMillis();
        // A second press within Val.EXIT_BACK_PRESS_INTERVAL of the press that showed the hint
        // closes the screen; a later press shows the hint again and restarts the window.
        if (lastBackPressedTime - this.firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(this.mo_ni_nz_ji_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            this.firstBackPressedTime = lastBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }
}
