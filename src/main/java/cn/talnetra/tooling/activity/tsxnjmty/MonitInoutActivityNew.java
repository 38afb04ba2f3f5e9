/*
 * Drives a live monitor of the frames exchanged between indoor and outdoor units through
 * BleFastService. onCreate builds the expandable list and the progress dialog, registers a
 * consumer for uplink frames and starts a pool thread that loops send(). send() probes with up to
 * 8 one-drag-one frames and then up to 8 free-combine frames until a reply fixes the protocol, and
 * after that it keeps sending frames of the chosen kind. Each accepted uplink is classified by
 * byte 8, resolved into a frame object and pushed to the adapter, and byte 6 of its body stretches
 * or shrinks the send interval. The running flag, the protocol flags and the sleep time are shared
 * with the sending thread through synchronized accessors, while three main-thread timers raise
 * dialogs when frames stop arriving.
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
import cn.talnetra.tooling.activity.common.ProgressBarAD;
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
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.DataTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import java.util.Locale;
import java.util.function.Consumer;

/**
 * 监听通信数据交互
 *
 */
public class MonitInoutActivityNew extends AppCompatActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * 发生错误的消息
     */
    private static final int ERROR_HAPPENED = 0x281;

    /**
     * 无响应值
     */
    private static final int NO_RESPONSE = 0x423;
    /**
     * handleUplinkData feeds it resolved frames and the E7 timeouts feed it error codes;
     * onChildClick reads child 0 of groups 0 and 2 from it.
     */
    MonitInoutElvAdapter elvAdapter;

    /**
     * Bound to the main looper, so error counting, the no-response dialog and every timer runnable
     * posted here run on the UI thread even when the message is sent from the sending thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            int value = msg.what;
            switch (value) {
                case ERROR_HAPPENED:
                    // catchException only returns true at the seventh error of a burst, so
                    // isolated send failures are just counted and logged.
                    if(catchException())
                        // 过多错误关闭弹窗提示
                        exceptionTooMuch();
                    break;
                // Posted by send() after all 16 probe frames went out and no accepted reply
                // selected a protocol.
                case NO_RESPONSE:
                    // 如果进入该分支，证明协议类型无回复
                    noResponse();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set in onCreate; it ignores frames once running is false, resets the no-data timer around
     * each frame and leaves the parsing to handleUplinkData.
     */
    private Consumer<byte[]> consumer;

    /**
     * 提示异常显示与否
     */
    private final boolean exceptionShows = false;

    /**
     * 监听数据的可展开列表
     */
    ExpandableListView monitInoutExpandableList;

    /**
     * 发送接收状态图标
     */
    SendReceiveStatusUI statusUI;

    /**
     * 协议选择进度弹窗
     */
    ProgressBarAD pro;

    /**
     * 无接收数据计时器
     */
    private final Runnable noReceiveDataTimer = this::receiveTimeout;
    /**
     * postDelayed does not replace a pending post, so the consumer and receiveTimeout cancel
     * before rearming; otherwise two queued runnables would each raise a dialog.
     */
    private void noReceiveDataTimerRestart() {
        handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
    }
    private void noReceiveDataTimerCancel() {
        handler.removeCallbacks(noReceiveDataTimer);
    }

    /**
     * 无正确内机数据接收计时器
     */
    private final Runnable noCorrectIndoorDataReceiveTimer = this::noCorrectIndoorDataReceiveTimeout;
    /**
     * Armed only from handleUplinkData after an indoor-type frame and from its own timeout, so the
     * E7-IN dialog cannot appear before the first indoor frame has been seen.
     */
    private void noCorrectIndoorDataReceiveTimerRestart() { handler.postDelayed(noCorrectIndoorDataReceiveTimer, Val.NO_CORRECT_INDOOR_DATA_RECEIVED_TIMEOUT); }
    private void noCorrectIndoorDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectIndoorDataReceiveTimer);
    }

    /**
     * 无正确外机数据接收计时器
     */
    private final Runnable noCorrectOutdoorDataReceiveTimer = this::noCorrectOutdoorDataReceiveTimeout;
    /**
     * Same scheme for the outdoor types 0x01, 0x03 and 0x05, driving the E7-OUT dialog.
     */
    private void noCorrectOutdoorDataReceiveTimerRestart() {
        handler.postDelayed(noCorrectOutdoorDataReceiveTimer, Val.NO_CORRECT_OUTDOOR_DATA_RECEIVED_TIMEOUT);
    }
    private void noCorrectOutdoorDataReceiveTimerCancel() {
        handler.removeCallbacks(noCorrectOutdoorDataReceiveTimer);
    }

    /**
     * 超时未收到底板数据
     */
    private void receiveTimeout() {
        log.e("超时未收到底板数据");
        // This check keeps the timers from showing dialogs on a stopped activity.
        if (!isRunning())
            return;

        // 关闭进度弹窗
        pro.dismiss();
        // 长时间接收不到底板数据时弹窗提示
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(R.string.wu_lm_jx)
                .setPositiveButton(R.string.qt_dy, null)
                .setCancelable(false)
                .show();
        // Rearming repeats the dialog once per timeout period for as long as nothing arrives; the
        // next frame cancels it in the consumer.
        noReceiveDataTimerCancel();
        noReceiveDataTimerRestart();
    }

    /**
     * 超时未收到正确内机数据
     */
    private void noCorrectIndoorDataReceiveTimeout() {
        log.e("超时未收到正确内机数据");
        if (!isRunning())
            return;

        // 关闭进度弹窗
        pro.dismiss();
        // 长时间未收到正确内机数据时弹窗提示 E7
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(getString(R.string.ts_xp_gu_vh) + " E7-IN")
                .setPositiveButton(R.string.qt_dy, null)
                .setCancelable(false)
                .show();
        elvAdapter.setIndoorErrorCode("E7");
        // Rearms so the E7-IN dialog recurs each period until a valid indoor frame restarts the
        // timer from handleUplinkData.
        noCorrectIndoorDataReceiveTimerCancel();
        noCorrectIndoorDataReceiveTimerRestart();
    }

    /**
     * 超时未收到正确外机数据
     */
    private void noCorrectOutdoorDataReceiveTimeout() {
        log.e("超时未收到正确外机数据");
        if (!isRunning())
            return;

        // 关闭进度弹窗
        pro.dismiss();
        // 长时间未收到正确外机数据时弹窗提示 E7
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(getString(R.string.ts_xp_gu_vh) + " E7-OUT")
                .setPositiveButton(R.string.qt_dy, null)
                .setCancelable(false)
                .show();
        elvAdapter.setOutdoorErrorCode("E7");
        // Rearms so the E7-OUT dialog recurs until a valid outdoor frame restarts the timer.
        noCorrectOutdoorDataReceiveTimerCancel();
        noCorrectOutdoorDataReceiveTimerRestart();
    }

    /**
     * 协议类型是否已选择
     */
    private boolean protocolTypeSelected = false;

    /**
     * 使用自由组合帧
     */
    private boolean freeCombine = false;

    /**
     * 显示无响应弹窗
     */
    private void noResponse() {
        log.e("协议选择时无数据回复");
        if (!isRunning())
            return;

        // Clearing running ends the sending thread's loop and turns every later timeout and uplink
        // into a no-op, so this dialog is the last one and its button finishes the activity.
        setRunning(false);
        // 关闭进度弹窗
        pro.dismiss();
        // 如果进入该方法，证明协议类型无回复。考虑到进入这里即结束，可以直接关闭自身
        new AlertDialog.Builder(this)
                .setTitle(R.string.co_wu)
                .setMessage(R.string.xx_yi_xr_ze_iu_co)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> MonitInoutActivityNew.this.finish())
                .setCancelable(false)
                .show();
    }

    /**
     * 设置协议选择状态
     * @param protocolSelected 是否已选择协议
     */
    private synchronized void setProtocolTypeSelected(boolean protocolSelected) {
        // Written from the receive path and read in the sending thread's loop conditions, hence
        // synchronized.
        this.protocolTypeSelected = protocolSelected;
    }

    /**
     * 获取协议选择状态
     * @return 是否选择协议
     */
    private synchronized boolean isProtocolTypeSelected() {
        return protocolTypeSelected;
    }

    /**
     * 设置使用自由组合帧
     * @param freeCombine 使用自由组合帧
     */
    private synchronized void setFreeCombine(boolean freeCombine) {
        // Set only while no protocol is chosen yet; once protocolTypeSelected is true that branch
        // never runs again, so the value fixes the frame kind, the frame check and the
        // error-dialog flag for the rest of the session.
        this.freeCombine = freeCombine;
    }

    /**
     * 获取使用自由组合帧
     * @return 使用自由组合帧
     */
    private synchronized boolean isFreeCombine() {
        return freeCombine;
    }

    /**
     * 休眠时间，单位：毫秒
     */
    private long sleepTime = 2000;

    /**
     * 最大休眠时间，单位：毫秒
     */
    private final long maxSleepTime = 4567;

    /**
     * 递减时间，单位：毫秒
     */
    private final long decreaseFactor = 500;

    /**
     * 递增因子
     */
    private final long increaseFactor = 2;

    /**
     * 设置进度显示
     * @param index 索引
     */
    private void setSelectProtocolProgress(int index) {
        // The total is fixed at 16, the 8 one-drag-one plus 8 free-combine probes; index starts at
        // 0, so the display runs from 0 / 16 to 15 / 16.
        pro.setText(String.format(Locale.CHINA, "%d / %d", index, 16));
    }

    /**
     * 发送
     */
    private void send() {
        // Called again and again by the pool thread while running stays true. Before a protocol is
        // chosen each call probes; afterwards both loops exit at once and the call sends a single
        // frame of the chosen kind and sleeps, so getSleepTime() sets the polling rate.
        byte[] downlinkFrame;

        // 先尝试一拖一
        for (int i = 0; (isRunning() && !isProtocolTypeSelected()) && i < 8; i++) {
            // A final copy is needed because the lambda posted to the UI thread cannot capture the
            // changing loop variable.
            int finalI = i;
            runOnUiThread(() -> setSelectProtocolProgress(finalI));
            // 先适当睡眠
            SleepTool.sleep(getSleepTime());
            // The sleep can last up to maxSleepTime, so running is checked again in case onDestroy
            // or noResponse cleared it meanwhile.
            if (!isRunning())
                break;
            // beforeSend and afterSend bracket the write for the send status indicator; a failure
            // is reported through ERROR_HAPPENED on the main thread instead of ending the loop.
            try {
                downlinkFrame = MonitInout.createOneDragOne().getBytes();
                log.d("第 %d 次发送 一拖一 %s", i + 1, FrameTool.toString(downlinkFrame));
                statusUI.beforeSend();
                BleFastService.getInstance().sendDownlinkData(downlinkFrame);
                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }

        // Skipped entirely when a one-drag-one reply already set protocolTypeSelected during the
        // first loop.
        for (int i = 0; (isRunning() && !isProtocolTypeSelected()) && i < 8; i++) {
            // Offset by 8 so the progress continues from 8 / 16 after the one-drag-one round.
            int finalI = i + 8;
            runOnUiThread(() -> setSelectProtocolProgress(finalI));
            // 先适当睡眠
            SleepTool.sleep(getSleepTime());
            if (!isRunning())
                break;
            try {
                downlinkFrame = MonitInout.createFreeCombine().getBytes();
                log.d("第 %d 次发送 自由组合 %s", i + 1, FrameTool.toString(downlinkFrame));
                statusUI.beforeSend();
                BleFastService.getInstance().sendDownlinkData(downlinkFrame);
                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        }

        if (!isRunning())
            return;

        // Only handleUplinkData sets protocolTypeSelected, so reaching the else branch means the
        // 16 probes went unanswered.
        if (isProtocolTypeSelected()) {
            try {
                downlinkFrame = (isFreeCombine() ? MonitInout.createFreeCombine() : MonitInout.createOneDragOne()).getBytes();
                log.d("下发[%d]: %s", downlinkFrame == null ? 0 : downlinkFrame.length, FrameTool.toString(downlinkFrame));
                statusUI.beforeSend();
                BleFastService.getInstance().sendDownlinkData(downlinkFrame);
                statusUI.afterSend();
            } catch (Exception e) {
                log.e(e);
                handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
            }
        } else {
            // 未收到回复
            handler.obtainMessage(NO_RESPONSE).sendToTarget();
        }
        // 延时发送
        SleepTool.sleep(getSleepTime());
    }


    /**
     * 处理上行数据
     * @param uplink 上行数据
     */
    private void handleUplinkData(byte[] uplink) {
        // 校验帧合法性
        int code = FrameCheck.correctMonitInout(uplink, isFreeCombine());
        // The current free-combine flag is passed to the check; frames it reports as wrong are
        // logged and dropped before any E7 timer is touched.
        if (FrameCheck.wasWrong(code)) {
            log.d(FrameCheck.code2String(code) + "监听通信");
            return;
        }
        // 源类型是什么
        int fromType = -1;
        // Stays null when no branch matches, including guide-code frames whose length is neither
        // 33 nor 26; fromType then stays -1 and the method returns before resolveBody is read.
        byte[] resolveBody = null;
        // The tests run in order, so the first match on byte 8 decides; the single-byte forms take
        // the body from byte 9, 13 bytes for the new outdoor frame and 8 for the others.
        if (DataTool.check(uplink[8], (byte) 0xE8)) {
            // 新协议内机
            fromType = 0x00;
            resolveBody = new byte[8];
            System.arraycopy(uplink, 9, resolveBody, 0, resolveBody.length);
        } else if (DataTool.check(uplink[8], 0x17)) {
            // 新协议外机
            fromType = 0x01;
            resolveBody = new byte[13];
            System.arraycopy(uplink, 9, resolveBody, 0, resolveBody.length);
        } else if (DataTool.check(uplink[8], (byte) 0xF0)) {
            // 老协议内机
            fromType = 0x02;
            resolveBody = new byte[8];
            System.arraycopy(uplink, 9, resolveBody, 0, resolveBody.length);
        } else if (DataTool.check(uplink[8], 0x0F)) {
            // 老协议外机
            fromType = 0x03;
            resolveBody = new byte[8];
            System.arraycopy(uplink, 9, resolveBody, 0, resolveBody.length);
        } else if (DataTool.check(uplink, 8, InOutFrame.GUIDE_CODE_1)) {
            // For the guide code the frame length picks the side and the body starts at byte 12: a
            // 33-byte frame gives 21 body bytes (12 to 32) and a 26-byte frame gives 14 (12 to
            // 25), both ending at the last byte.
            if (uplink.length == 33) {
                // 内机帧
                fromType = 0x04;
                resolveBody = new byte[21];
                System.arraycopy(uplink, 12, resolveBody, 0, resolveBody.length);
            } else if (uplink.length == 26) {
                // 外机帧
                fromType = 0x05;
                resolveBody = new byte[14];
                System.arraycopy(uplink, 12, resolveBody, 0, resolveBody.length);
            }
        }

        if (fromType == -1)
            // 不是我们的类型就丢弃
            return;

        // Types 0x00, 0x02 and 0x04 are indoor sources and every other accepted type is outdoor;
        // each frame restarts only its own side's E7 timer.
        if (fromType == 0x00 || fromType == 0x02 || fromType == 0x04) {
            noCorrectIndoorDataReceiveTimerCancel();
            noCorrectIndoorDataReceiveTimerRestart();
        } else {
            noCorrectOutdoorDataReceiveTimerCancel();
            noCorrectOutdoorDataReceiveTimerRestart();
        }

        // Until a protocol is chosen, the first accepted frame only selects it and is not passed
        // to the adapter.
        if (isProtocolTypeSelected()) {
            switch (fromType) {
                case 0x00:
                    // 新协议内机
                    NewEfficientIndoor2OutFrame resolveNewIn = NewEfficientIndoor2OutFrame.resolve(resolveBody);
                    elvAdapter.update(resolveNewIn);
                    break;
                case 0x01:
                    // 新协议外机
                    NewEfficientOutdoor2InFrame resolveNewOut = NewEfficientOutdoor2InFrame.resolve(resolveBody);
                    elvAdapter.update(resolveNewOut);
                    break;
                case 0x02:
                    // 老协议内机->外机
                    EfficientIndoor2OutFrame resolveEffIn = EfficientIndoor2OutFrame.resolve(resolveBody);
                    elvAdapter.update(resolveEffIn);
                    break;
                case 0x03:
                    // 老协议外机->内机
                    EfficientOutdoor2InFrame resolveEffOut = EfficientOutdoor2InFrame.resolve(resolveBody);
                    elvAdapter.update(resolveEffOut);
                    break;
                case 0x04:
                    // 自由组合内机帧
                    In2OutdoorFrame resolveFcIn = In2OutdoorFrame.resolve(resolveBody);
                    elvAdapter.update(resolveFcIn);
                    break;
                case 0x05:
                    Out2IndoorFrame resolveFcOut = Out2IndoorFrame.resolve(resolveBody);
                    elvAdapter.update(resolveFcOut);
                    break;
                default:
                    break;
            }
        } else {
            // A free-combine frame (0x04 or 0x05) switches later sends and checks to free-combine;
            // any other type leaves freeCombine false, meaning one-drag-one.
            switch (fromType) {
                case 0x04:
                case 0x05:
                    // 确定了是自由组合
                    setFreeCombine(true);
                    break;
                default:
                    break;
            }
            // 确定了协议
            setProtocolTypeSelected(true);
            // 进度弹窗关闭
            pro.dismiss();
        }
        // 根据延时请求字节做处理
        if (DataTool.check(resolveBody[6], 0x00)) {
            // 有请求快速响应，则延时减少
            decreaseSleepTime();
        } else if(DataTool.check(resolveBody[6], 0x02)) {
            // 有请求延迟响应，则延时延长
            increaseSleepTime();
        }
    }


    /**
     * 获取休眠间隔
     * @return long 毫秒
     */
    public synchronized long getSleepTime() {
        // After every accepted frame, handleUplinkData reads byte 6 of the resolved body: 0x00
        // calls decreaseSleepTime, 0x02 calls increaseSleepTime and other values leave it
        // unchanged. Synchronized because the sending thread reads it between frames.
        return sleepTime;
    }

    /**
     * 减少休眠时间
     */
    private synchronized void decreaseSleepTime() {
        // Subtracts 500 ms with a floor of 500 ms: starting at 2000 it goes 1500, 1000, 500 and
        // then stays at 500.
        this.sleepTime -= decreaseFactor;
        if (this.sleepTime < decreaseFactor) {
            this.sleepTime = decreaseFactor;
        }
    }

    /**
     * 增加休眠时间
     */
    private synchronized void increaseSleepTime() {
        // Doubles with a ceiling of 4567 ms: 500 goes to 1000, 2000, 4000, then 8000 is clamped to
        // 4567, which further requests keep.
        this.sleepTime *= increaseFactor;
        if (this.sleepTime > maxSleepTime) {
            // 将休眠时间变为最长
            this.sleepTime = maxSleepTime;
        }
    }

    /**
     * 捕获异常
     * @return boolean
     */
    private boolean catchException() {
        // 异常太多了
        boolean exceptionTooMuch = false;
        // 当前时间
        long exceptionThisTime = System.currentTimeMillis();

        // 这里处理距离上次异常时间差别，差太远的重置次数
        if (exceptionThisTime - exceptionLastTime > 5000)
            // 满足条件，重置
            exceptionCount = 1;
        else
            exceptionCount += 1;

        // 将上次时间更新为当前时间
        exceptionLastTime = exceptionThisTime;

        // 判断当前异常情况
        if (exceptionCount > 6)
            exceptionTooMuch = true;

        // Errors less than 5000 ms apart count as one burst and a longer gap restarts the count at
        // 1; the first call always restarts it because exceptionLastTime starts at 0. The result
        // turns true when the count passes 6, that is at the seventh error of a burst.
        return exceptionTooMuch;
    }

    /**
     * 错误处理
     */
    private void exceptionTooMuch() {
        log.e("过多错误");
        // Resetting to 0 means another seven errors in a burst are needed before the next report.
        exceptionCount = 0;
    }

    /**
     * 记录异常的统计次数
     */
    private int exceptionCount = 0;
    /**
     * 记录上次出现异常的时间
     */
    private long exceptionLastTime = 0;

    /**
     * 活性状态
     */
    private boolean running = true;

    /**
     * Read by the sending thread, the consumer and the timers and written from the main thread, so
     * both accessors lock on the activity.
     */
    private synchronized boolean isRunning() {
        return running;
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 启动时
     * @param savedInstanceState 状态保存实例
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 屏幕常亮
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_monit_inout);
        // 右下角加上水印
        Watermark.getInstance().show(this);
        ActionBar bar = getSupportActionBar();
        if (null != bar) {
            bar.setTitle(R.string.jm_ty_ts_xn);
        }

        // Groups 0 and 2, expanded below, are the ones whose first child onChildClick treats as
        // the fault code.
        elvAdapter = MonitInoutElvAdapter.create(this);
        // 状态UI
        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);
        // 纯文本来看回复的数据
        monitInoutExpandableList = findViewById(R.id.ts_xn_uu_ju_jm_ks_elv);

        monitInoutExpandableList.setAdapter(elvAdapter);
        monitInoutExpandableList.setOnGroupClickListener(this);
        monitInoutExpandableList.setOnChildClickListener(this);
        monitInoutExpandableList.expandGroup(0);
        monitInoutExpandableList.expandGroup(2);

        // 准备进度条对话框
        pro = new ProgressBarAD(this, R.string.vg_zl_xr_ze_xx_yi);
        // Stays up during probing; the first accepted reply, noResponse or any timeout dialog
        // dismisses it.
        pro.show();

        consumer = bytes -> {
            if (!isRunning())
                return;

            // 接收到了回复数据，取消无数据时定时任务
            noReceiveDataTimerCancel();
            // afterReceive and beforeReceive bracket the parsing for the receive status indicator.
            statusUI.afterReceive();

            // 处理上行数据
            handleUplinkData(bytes);

            statusUI.beforeReceive();
            // 为下次接收到数据或超时做准备
            noReceiveDataTimerRestart();
        };

        // 设置处理类
        BleFastService.getInstance(FrameCheck::wasMonitInout, consumer, handler);

        // Set before the sending task starts, since its loop exits at once when running is false.
        setRunning(true);

        // 再搞一个线程，负责发送
        ToolingApplication.getInstance().getPoolThread().setName("监听通信数据交互").execute(() -> {
            // An exception escaping send() is reported through ERROR_HAPPENED and the loop just
            // calls send() again, so only clearing running ends the thread.
            while (isRunning()) {
                try {
                    send();
                } catch (Exception e) {
                    log.e(e);
                    handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
                }
            }
        });
        // Arms the first no-data timeout, which fires after Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT if
        // no frame reaches the consumer.
        noReceiveDataTimerRestart();
    }

    /**
     * 点击父级
     * @param parent 可扩展列表视图
     * @param v 视图元素
     * @param groupPosition 组位置
     * @param id 条目ID
     * @return boolean
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 默认情况
        return false;
    }

    /**
     * 点击子级
     * @param parent 可扩展列表视图
     * @param v 视图元素
     * @param groupPosition 组位置
     * @param childPosition 孩子位置
     * @param id 条目ID
     * @return boolean
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the first child of groups 0 and 2 opens the error dialog; the last argument is true
        // while one-drag-one is in use or no free-combine frame has been seen.
        if ((groupPosition == 0 && childPosition == 0) || (groupPosition == 2 && childPosition == 0)) {
            // 对应故障代码所在的组位置
            ErrorService.showErrorInfoDialog(this, elvAdapter.getChild(groupPosition, childPosition).getValue(), !isFreeCombine());
        }
        // Returning true consumes every child click, including those that open nothing.
        return true;
    }

    /**
     * 活动销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止接收
        setRunning(false);
        // Clearing running stops the sending loop after its current step and makes the consumer
        // ignore frames; removing all three timers keeps any of them from firing after
        // destruction.
        noReceiveDataTimerCancel();
        noCorrectIndoorDataReceiveTimerCancel();
        noCorrectOutdoorDataReceiveTimerCancel();
    }

    /**
     * 执行返回时的动作
     */
    @Override
    public void onBackPressed() {
        // 第二次按返回时的时间
        long secondBackPressedTime = System.currentTimeMillis();
        // 判断距离上次按返回是否时长已经很长了
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            // 提示请再按一次返回
            SnackbarTool.shortShow(monitInoutExpandableList, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            // 记录此次按返回时间为第一次
            firstBackPressedTime = secondBackPressedTime;
        } else {
            // 两次返回间隔较短，执行返回
            super.onBackPressed();
        }
    }

    /**
     * 第一次按返回时的时间
     */
    private long firstBackPressedTime = 0;
}
