/*
 * Repeatedly sends one user-entered frame to the board and logs the traffic with timestamps. A tap
 * parses the input as whitespace-separated hex bytes and toggles running. When running is switched
 * on, a task on the application's thread pool enters test mode, then each round sends the frame
 * with WifiSocketService, reads one reply and sleeps 3 s, until running goes false or a newer loop
 * starts. The worker never touches views: it posts messages to a main-looper Handler, which
 * prepends them to the log view or shows the input-error dialog.
 */
package cn.talnetra.tooling.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.test.TestActivity;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.SleepTool;

import java.time.LocalTime;
import java.util.Locale;

/**
 * Sends a hex frame from the input over WifiSocketService every 3 s and logs each send and reply,
 * after the Wi-Fi handshake that sets the key the frames are encrypted with.
 * A tap toggles sending and a long press always stops it.
 */
public class FloorTestActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    EditText floor_test_data_et;
    Button floor_test_send_btn;
    TextView floor_test_msg_tv;
    AlertDialog error_ad;
    /**
     * Counts the entries prepended since the log view was last cleared.
     */
    int lines = 0;

    private static final int ERROR_HAPPENED = 641;
    private static final int ERROR_INPUT = 643;
    private static final int SEND_DATA = 2433;
    private static final int RECEIVED_DATA = 897;
    /**
     * Runs on the main thread, so the worker's messages change views only here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ERROR_HAPPENED:
                case RECEIVED_DATA:
                case SEND_DATA:
                    CharSequence charSequence = floor_test_msg_tv.getText();
                    // When the counter passes 64, the old text is dropped and counting restarts;
                    // the first run holds 64 entries and later runs hold 65.
                    if (++lines > 64) {
                        lines = 0;
                        charSequence = "";
                    }

                    LocalTime now = LocalTime.now();
                    // The newest entry goes on top, and getNano()/1_000_000 gives milliseconds, so
                    // 42 000 000 ns prints as ".042".
                    String bottomMsg = String.format(
                            Locale.CHINA,
                            "%02d:%02d:%02d.%03d %s\n%s",
                            now.getHour(),
                            now.getMinute(),
                            now.getSecond(),
                            now.getNano() / 1000_000,
                            msg.obj,
                            charSequence
                            );
                    floor_test_msg_tv.setText(bottomMsg);
                    break;

                // Bad input is posted here so the dialog is shown from the main thread.
                case ERROR_INPUT:
                    error_ad.show();
                    break;

                default:
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, FloorTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_test);
        Watermark.getInstance().show(this);

        error_ad = new AlertDialog.Builder(this)
                .setMessage("错误的数据输入")
                .setCancelable(true)
                .setPositiveButton("确定", null)
                .create()
                ;

        floor_test_data_et  = findViewById(R.id.floor_test_data_et);
        floor_test_send_btn = findViewById(R.id.floor_test_send_btn);
        floor_test_msg_tv   = findViewById(R.id.floor_test_msg_tv);

        floor_test_send_btn.setOnClickListener(this);
        floor_test_send_btn.setOnLongClickListener(this);
        floor_test_msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Starts in the stopped state with the button in its "send" look.
        setRunning(false);
    }

    static int index = -1;
    static int getIndexAndIncrease() {
        index ++;
        index %= 30;
        return index;
    }

    /**
     * Written on the UI thread and read by the worker loop, so it is accessed only through the
     * synchronized methods below.
     */
    boolean running = false;
    /**
     * Increased each time a loop starts; an older loop that sees a different value exits, so
     * turning sending off and on during its 3 s sleep never leaves two loops sending.
     */
    volatile int loopGeneration = 0;
    synchronized boolean isRunning() {
        return running;
    }

    /**
     * Also restyles the button, so it must run on the UI thread; here it is called only from
     * onCreate, onClick, onLongClick and onDestroy.
     */
    synchronized void setRunning(boolean running) {
        if (running) {
            floor_test_send_btn.setBackgroundColor(getColor(R.color.color_btn_banned));
            floor_test_send_btn.setText("停止");
        } else {
            floor_test_send_btn.setBackgroundColor(getColor(R.color.color_btn_active));
            floor_test_send_btn.setText("发送");
        }
        this.running = running;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floor_test_send_btn) {

                String text = floor_test_data_et.getText().toString();
                // Splits on runs of whitespace; empty input gives one empty token, which fails the
                // pattern and brings up the error dialog.
                String[] hexStrings = text.trim().split("\\s+");

                byte[] data = new byte[hexStrings.length];
                try {
                    for (int i = 0; i < hexStrings.length; i++) {
                        String hexString = hexStrings[i];
                        // Each token must be exactly two hex digits: "7F 0a" gives bytes 0x7F and
                        // 0x0A, while "7" or "123" is rejected.
                        if (!hexString.matches("[0-9a-fA-F]{2}")) {
                            throw new IllegalArgumentException(hexString);
                        }
                        int value = Integer.parseUnsignedInt(hexString, 16);
                        value = 0xFF & value;
                        data[i] = (byte) value;
                    }
                } catch (Exception e) {
                    // Bad input leaves the running state unchanged, so a running loop keeps
                    // sending the frame it started with; a long press still stops it.
                    handler.sendEmptyMessage(ERROR_INPUT);
                    return ;
                }

                // A valid tap flips the state: it stops a running loop, or starts a new one with
                // this frame.
                setRunning(!isRunning());
                if (!isRunning()) {
                    return ;
                }
                // Captured so this loop can tell when a later start has replaced it.
                final int myGeneration = ++loopGeneration;
                Runnable task = () -> {
                    handler.obtainMessage(RECEIVED_DATA, "开始").sendToTarget();
                    boolean entered = false;
                    // Ends after the current round once running is cleared or a newer start
                    // changes loopGeneration.
                    while (isRunning() && myGeneration == loopGeneration) {
                        try {
                            // The handshake sets the key every send is encrypted with. Until the
                            // board enters test mode it is tried again each round instead of a send.
                            if (!entered && !(entered = TestActivity.tryEnterTestMode())) {
                                throw new IllegalStateException("启动产测模式失败");
                            }
                            String timeHex = FrameTool.toString(data);
                            String msg = String.format(Locale.CHINA, "发送[%d]：%s", data.length, timeHex);
                            log.i(msg);
                            WifiSocketService.getService().downlink(data);
                            handler.obtainMessage(SEND_DATA, msg).sendToTarget();

                            // The reply is read right after each send; a failure in either step is
                            // logged as an error entry, and the round is tried again after the
                            // pause.
                            byte[] uplink = WifiSocketService.getService().uplink();
                            msg = String.format(Locale.CHINA, "接收[%d]：%s", uplink.length, FrameTool.toString(uplink));
                            handler.obtainMessage(RECEIVED_DATA, msg).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(ERROR_HAPPENED, String.format(Locale.CHINA, "发送 %s 失败：%s", FrameTool.toString(data), e.toString())).sendToTarget();
                        }
                        // The 3 s pause also follows failed rounds, including a failed test-mode
                        // attempt.
                        SleepTool.sleep(3000);
                    }
                    handler.obtainMessage(RECEIVED_DATA, "停止").sendToTarget();
                };
                ToolingApplication.getInstance().getPoolThread()
                        .setName("底板测试task")
                        .execute(task);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing running makes the worker end its loop after the current round rather than
        // outlive the screen.
        setRunning(false);
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.floor_test_send_btn) {
                setRunning(false);
                // Stopping also writes the whole on-screen log to the error log.
                log.e(floor_test_msg_tv.getText().toString());
        }
        // Consumes the long press so it does not also count as a tap.
        return true;
    }
}
