/*
 * Shows a wiring picture picked by a caller-supplied label and animates the start button's colour.
 * When the user taps, it runs a Bluetooth handshake on a pool thread to put the expected device
 * into production test mode, then opens the matching function screen. The tap path checks
 * Bluetooth and GPS, asks for a connect permission and shows a confirm dialog. The worker then
 * connects, sends authentication, and waits on a latch that the main-thread handler releases,
 * after which it sends two raw frames three times each. The worker and the handler share the latch
 * and the linkLost flag. A second method runs a Wi-Fi socket send/read exchange that also ends by
 * reporting whether test mode was entered.
 */
package cn.talnetra.tooling.activity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.common.ProgressBarAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.ee.EeOperateActivityNew;
import cn.talnetra.tooling.activity.moninzji.SimuIndoorActivityNew;
import cn.talnetra.tooling.activity.moniwlji.SimuOutdoorActivityNew;
import cn.talnetra.tooling.activity.tsxnjmty.MonitInoutActivityNew;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1008ActivityNew;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1008ActivitySimple;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1039ActivityNew;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1039ActivitySimple;
import cn.talnetra.tooling.activity.wljijmks.MonitComout____Activity;
import cn.talnetra.tooling.activity.wljijmks.MonitComout____ActivitySimple;
import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.DeviceService;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.RandomTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.ColorTool;
import cn.talnetra.tooling.tool.common.IpTool;
import cn.talnetra.tooling.tool.common.LocalDataTool;
import cn.talnetra.tooling.tool.common.PictureTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;
import cn.talnetra.tooling.tool.common.UiTool;
import cn.talnetra.tooling.tool.common.VibratorTool;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ToolingWiringDiagramActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Label passed in by start(); onCreate makes it non-null, and setImage and enterFunctionPage
     * compare it against string resources.
     */
    String from;
    /**
     * Send/receive indicator; the worker thread and the handler both bracket each send or read
     * with its before/after calls.
     */
    SendReceiveStatusUI statusUI;
    /**
     * Shared ARGB evaluator, so the animated background blends each colour channel rather than
     * interpolating the packed int.
     */
    final ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * 987 ms is both the animation length and the delay before the next colour message, so each
     * animation ends as the next one starts.
     */
    private static final int duration = 987;
    TextView gs_vd_jx_xm_tu_from_tv;
    TextView gs_vs_jx_xm_tu_wifi_name_tv;
    TextView gs_vs_jx_xm_tu_wifi_mac_tv;
    private static final int TEXT_COLOR_THREAD = 0x1234;
    ImageView gs_vs_jx_xm_tu_iv;
    ProgressBarAD test_mode_enter_waiting_pbad;
    TextView gs_vs_jx_xm_tu_tv;
    /**
     * Read in initWifiInfo on the main thread; the worker uses it as the Bluetooth connect target.
     */
    private String expectedMac;
    private BluetoothAdapter bluetoothAdapter;


    private static final int PRODUCTION_TEST_MODE_ENTERED = 0x1298;

    private static final int PRODUCTION_TEST_MODE_NOT_ENTERED = 0x1998;

    private static final int PRODUCTION_TEST_MODE_START = 0x3498;
    /**
     * Created fresh with a count of 1 for each attempt when PRODUCTION_TEST_MODE_START is handled;
     * a reply or a failure message counts it down, and the worker awaits it.
     */
    private CountDownLatch latch;
    /**
     * Volatile because the main-thread handler writes it and the worker reads it right after the
     * latch await returns.
     */
    private volatile boolean linkLost;


    /**
     * The label is stored under the same extra key that onCreate reads back.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ToolingWiringDiagramActivity.class);
        intent.putExtra("ToolingWiringDiagramActivity_FROM_KEY", from);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tooling_wiring_diagram);
        UiTool.setBack(this);
        Watermark.getInstance().show(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.gs_vd_jx_xm_tu);
        }

        // A missing extra becomes "" so the equals calls never see null; "" matches no label, so
        // no image is set and enterFunctionPage falls through to FloorTestActivity.
        from = getIntent().getStringExtra("ToolingWiringDiagramActivity_FROM_KEY");
        if (from == null) {
            from = "";
        }

        // The handler field is already initialised here, because field initialisers run before
        // onCreate.
        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);

        gs_vs_jx_xm_tu_iv = findViewById(R.id.gs_vs_jx_xm_tu_iv);
        gs_vs_jx_xm_tu_iv.setOnClickListener(this);
        gs_vs_jx_xm_tu_tv = findViewById(R.id.gs_vs_jx_xm_tu_tv);
        gs_vs_jx_xm_tu_tv.setOnClickListener(this);

        gs_vd_jx_xm_tu_from_tv = findViewById(R.id.gs_vd_jx_xm_tu_from_tv);
        gs_vs_jx_xm_tu_wifi_name_tv = findViewById(R.id.gs_vs_jx_xm_tu_wifi_name_tv);
        gs_vs_jx_xm_tu_wifi_mac_tv = findViewById(R.id.gs_vs_jx_xm_tu_wifi_mac_tv);

        gs_vd_jx_xm_tu_from_tv.setText(from);

        gs_vs_jx_xm_tu_wifi_name_tv.setOnClickListener(this);
        gs_vs_jx_xm_tu_wifi_mac_tv.setOnClickListener(this);

        // Must run after from is resolved, since it picks the picture by comparing from.
        setImage();

        // Gives the button a ColorDrawable background; the TEXT_COLOR_THREAD case casts the
        // background to ColorDrawable to read its starting colour.
        gs_vs_jx_xm_tu_tv.setBackgroundColor(getColor(R.color.color_btn_active));
        // Starts the self-reposting colour loop. It stops only when PRODUCTION_TEST_MODE_ENTERED
        // is handled or in onDestroy.
        handler.sendEmptyMessage(TEXT_COLOR_THREAD);

        initWifiInfo();
        // Progress dialog that is shown when an attempt starts and dismissed on success or
        // failure.
        test_mode_enter_waiting_pbad = new ProgressBarAD(this,R.string.qy_uk_hb);


        // 请求权限
        PermissionTool.requestPermissions(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_PRIVILEGED
        );
        // 获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * Looks up the stored MAC, shows it in split form with its expected device name, and keeps the
     * raw value for connect().
     */
    private void initWifiInfo() {
        expectedMac = DeviceService.getCurrentStorageMac();
        final String beautyExpectedMac = IpTool.splitMacString(expectedMac);
        String expectedDeviceName = DeviceService.getExpectedDeviceName(expectedMac);
        gs_vs_jx_xm_tu_wifi_mac_tv.setText(beautyExpectedMac);
        gs_vs_jx_xm_tu_wifi_name_tv.setText(expectedDeviceName);


    }

    /**
     * The MAC text turns to the connected or the disconnected colour; the handler's failure case
     * passes false.
     */
    private void setExpectedDeviceConnected(boolean connected) {
        gs_vs_jx_xm_tu_wifi_mac_tv.setTextColor(ColorTool.getColor(connected ? ColorTool.CONNECTED : ColorTool.DISCONNECTED));

    }

    /**
     * Matches from against seven labels; on no match the image keeps whatever the layout set.
     */
    private void setImage() {
        if (from.equals(getString(R.string.jm_ty_nz_wl_ji_ts_xn))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.monitInout());
        } else if (from.equals(getString(R.string.mo_ni_nz_ji))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.simuIndoor());
        } else if (from.equals(getString(R.string.mo_ni_wl_ji))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.simuOutdoor());
        } else if (from.equals(getString(R.string.yi_to_yi_wl_ji_jm_ks))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.monitOut());
        } else if (from.equals(getString(R.string.zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.monitComout());
        } else if (from.equals(getString(R.string.zi_yb_zu_he_yi_to_er_wl_ji_jm_ks))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.monitComout1to2());
        } else if (from.equals(getString(R.string.ee_du_xx_gs_ng))) {
            gs_vs_jx_xm_tu_iv.setImageResource(PictureTool.eeOperate());
        }
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case TEXT_COLOR_THREAD: {
                    // Safe only while the background is a ColorDrawable, as set in onCreate; a
                    // null background skips the animation but the loop still re-posts.
                    ColorDrawable drawable = (ColorDrawable) gs_vs_jx_xm_tu_tv.getBackground();
                    if (drawable != null) {
                        int oldColor = drawable.getColor();
                        int newColor = RandomTool.randomColor();
                        // Animates the view's "backgroundColor" property from the current colour
                        // to a random one over duration.
                        ObjectAnimator buttonColorAnim = ObjectAnimator.ofInt(gs_vs_jx_xm_tu_tv, "backgroundColor", oldColor, newColor);
                        buttonColorAnim.setDuration(duration);
                        buttonColorAnim.setEvaluator(evaluator);
                        // With a repeat count of 0 the reverse repeat mode never applies, so each
                        // run goes one way only.
                        buttonColorAnim.setRepeatCount(0);
                        buttonColorAnim.setRepeatMode(ValueAnimator.REVERSE);
                        buttonColorAnim.start();
                    }
                    // Re-posts unconditionally, which keeps the loop going until the message is
                    // removed.
                    handler.sendEmptyMessageDelayed(TEXT_COLOR_THREAD, duration);
                    break;
                }
                case PRODUCTION_TEST_MODE_START: {
                    // A new latch for each attempt, so an earlier countdown cannot release this
                    // attempt's await.
                    latch = new CountDownLatch(1);
                    linkLost = false;
                    test_mode_enter_waiting_pbad.show();
                    break;
                }
                // 收到蓝牙回复
                case 305419896: {
                    // Counts the latch down inside the status bracket. A second reply hits a latch
                    // already at zero and has no effect.
                    statusUI.beforeReceive();
                    latch.countDown();
                    statusUI.afterReceive();
                    break;
                }
                case PRODUCTION_TEST_MODE_ENTERED: {
                    // Stops the colour loop before the activity leaves for the function screen.
                    handler.removeMessages(TEXT_COLOR_THREAD);
                    test_mode_enter_waiting_pbad.dismiss();
                    enterFunctionPage();
                    break;
                }
                // These three codes share one failure path. It covers the worker's own failure
                // report and the two other numeric message codes.
                case PRODUCTION_TEST_MODE_NOT_ENTERED:
                case 305419897:
                case 305419898:{
                    test_mode_enter_waiting_pbad.dismiss();
                    // Refused or disconnected: release the worker waiting on the latch.
                    linkLost = true;
                    // latch stays null until the first PRODUCTION_TEST_MODE_START is handled, so a
                    // failure message before any attempt must not dereference it.
                    if (latch != null) latch.countDown();
                    setExpectedDeviceConnected(false);
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending colour message, which would otherwise keep re-posting itself.
        handler.removeMessages(TEXT_COLOR_THREAD);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        // The image and the button both start the same flow.
        if (v.getId() == R.id.gs_vs_jx_xm_tu_tv || v.getId() == R.id.gs_vs_jx_xm_tu_iv) {
            // A null adapter, meaning the device has no Bluetooth, skips this check and continues.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                SnackbarTool.longShow(gs_vs_jx_xm_tu_tv, R.string.qy_da_kl_lj_ya_fu_wu);
                return;
            }


            // isGPSOpen also returns false when fine location is not granted, so this shows the
            // same prompt in that case.
            if (!isGPSOpen()) {
                SnackbarTool.longShow(gs_vs_jx_xm_tu_tv, R.string.qy_da_kl_dy_wz_fu_wu);
                return;
            }


            VibratorTool.vibrate(this);

            // From Android 12 (S), BLUETOOTH_CONNECT is a runtime permission; older versions ask
            // for BLUETOOTH_ADMIN instead. Either grant leads to tryEnter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionTool.requestPermission(this, Manifest.permission.BLUETOOTH_CONNECT, granted -> {
                    if (!granted) {
                        log.d("未授权");
                        return;
                    }
                    tryEnter();
                });
            } else {
                PermissionTool.requestPermission(this, Manifest.permission.BLUETOOTH_ADMIN, granted -> {
                    if (!granted) {
                        log.d("未授权");
                        return;
                    }
                    tryEnter();
                });
            }


        }
    }

    /**
     * Only the dialog's positive button starts the attempt; the negative button has no listener.
     */
    private void tryEnter() {
        showDialog((dialog, which) -> {
            // The attempt runs on a pool thread because it blocks. Worst case is 5 s for connect,
            // up to 10 s for the reply and 6 × 500 ms of frame pauses, about 18 s.
            ToolingApplication.getInstance().getPoolThread().setName("接线图进入产测").execute(() -> {
                try {
                    // 第一步，打开连接
                    handler.sendEmptyMessage(PRODUCTION_TEST_MODE_START);
                    BleFastService.getInstance(null, null, handler).connect(expectedMac);
                    // 等待连接建立
                    SleepTool.sleep(5000);
                    // 第二步，发送身份认证
                    statusUI.beforeSend();
                    BleFastService.getInstance().startSendAuthentication();
                    statusUI.afterSend();
                    // 等待回复
                    if (!latch.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("no reply");
                    // A failure message also releases the latch, so this flag tells such a release
                    // apart from a real reply.
                    if (linkLost) throw new IllegalStateException("refused or disconnected");
                    // 第三步，发送进入产测
                    for (int i = 0; i < 3; i++) {
                        statusUI.beforeSend();
                        SleepTool.sleep(500);
                        BleFastService.getInstance().sendRawData(Numbers.parseByteArray("FF FF 0A 40 00 00 00 00 00 88 02 00 D4 A9 90"));
                        statusUI.afterSend();
                    }
                    for (int i = 0; i < 3; i++) {
                        statusUI.beforeSend();
                        SleepTool.sleep(500);
                        BleFastService.getInstance().sendRawData(Numbers.parseByteArray("FF FF 0A 40 00 00 00 00 00 88 01 00 D3 59 90"));
                        statusUI.afterSend();
                    }
                    // Reached only if every step above completed without an exception.
                    handler.obtainMessage(PRODUCTION_TEST_MODE_ENTERED).sendToTarget();
                } catch (Exception e) {
                    // Any exception, including an interrupted await, ends up in the shared failure
                    // case: the dialog is dismissed and the MAC is shown as disconnected.
                    log.e(e.toString());
                    handler.obtainMessage(PRODUCTION_TEST_MODE_NOT_ENTERED).sendToTarget();
                }
            });
        });
    }

    /**
     * Maps the label to a screen. For three labels the admin-login state picks the full or the
     * simple screen, and any other label opens FloorTestActivity. finish() removes this screen, so
     * Back does not return to it.
     */
    private void enterFunctionPage() {
        Class<? extends AppCompatActivity> clazz;
        boolean wasAdminLogined = UserAuthorizationCodeService.wasAdminLogined();
        if (from.equals(getString(R.string.jm_ty_nz_wl_ji_ts_xn))) {
            clazz = MonitInoutActivityNew.class;
        } else if (from.equals(getString(R.string.mo_ni_nz_ji))) {
            clazz = SimuIndoorActivityNew.class;
        } else if (from.equals(getString(R.string.mo_ni_wl_ji))) {
            clazz = SimuOutdoorActivityNew.class;
        } else if (from.equals(getString(R.string.yi_to_yi_wl_ji_jm_ks))) {
            if (wasAdminLogined) {
                clazz = MonitComout____Activity.class;
            } else {
                clazz = MonitComout____ActivitySimple.class;
            }
        } else if (from.equals(getString(R.string.zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks))) {
            if (wasAdminLogined) {
                clazz = MonitComout1039ActivityNew.class;
            } else {
                clazz = MonitComout1039ActivitySimple.class;
            }
        } else if (from.equals(getString(R.string.zi_yb_zu_he_yi_to_er_wl_ji_jm_ks))) {
            if (wasAdminLogined) {
                clazz = MonitComout1008ActivityNew.class;
            } else {
                clazz = MonitComout1008ActivitySimple.class;
            }
        } else if (from.equals(getString(R.string.ee_du_xx_gs_ng))) {
            clazz = EeOperateActivityNew.class;
        } else {
            clazz = FloorTestActivity.class;
        }

        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    /**
     * Needs the fine location grant before it asks LocationManager whether the GPS provider is on.
     */
    public boolean isGPSOpen() {
        if (!PermissionTool.wasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            log.d("未授予定位权限");
            return false;
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose a button; the positive button runs
     * the given listener.
     */
    private void showDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.jy_gk)
                .setIcon(R.drawable.warning)
                .setMessage(R.string.nn_ro_jx_xm_co_wu_ke_ng_dk_vi_dm_lu_uk_hv_qy_qt_rf_jx_xm_vg_qt_qx_vg_qt_lm_jx_ue_bz)
                .setPositiveButton(R.string.qt_rf_wu_wu, onClickListener)
                .setNegativeButton(R.string.wo_zl_jm_ia_yi_ci, null)
                .setCancelable(false).create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With BOTTOM gravity, y is an offset up from the bottom edge, so the dialog sits
            // centred horizontally 450 px above the bottom.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.y = 450;
        }
        dialog.show();
    }

    /**
     * 尝试进入到生产模式
     *
     * @return {@code true} if enter production mode.
     * @throws IOException 如果连接出现问题
     */
    private boolean tryEnterProductionMode() throws IOException {
        /* 打印本地的IP地址 */
        log.i("本地 IP：" + WifiSocketService.getService().getLocalAddress());


        // 退出产测
        byte[] bytes = WifiFrame.geneExitProductTestMode();
        // Sends the exit frame three times, pausing 876 ms after each send.
        for (int i = 1; i <= 3; i++) {
            statusUI.beforeSend();
            WifiSocketService.getService().write(bytes);
            statusUI.afterSend();
            log.i("exchangeInfo: 第%d次写入 退出产测 完成：%s", i, FrameTool.toString(bytes));
            SleepTool.sleep(876);
        }

        // 版本确认
        byte[] bytes1 = WifiFrame.geneVerReq();
        statusUI.beforeSend();
        WifiSocketService.getService().write(bytes1);
        statusUI.afterSend();
        log.i("exchangeInfo: 写入 版本确认消息 完成：%s", FrameTool.toString(bytes1));


        // 读取返回
        byte[] receive1_buf = new byte[10240];
        statusUI.beforeReceive();
        // read returns the byte count, and only that many bytes are copied out. The 10240-byte
        // buffer is reused by all four reads, so each copy is taken before the next read
        // overwrites it.
        int bytes1_receive_len = WifiSocketService.getService().read(receive1_buf);
        statusUI.afterReceive();
        byte[] receive1 = new byte[bytes1_receive_len];
        System.arraycopy(receive1_buf, 0, receive1, 0, bytes1_receive_len);
        log.w("exchangeInfo: 读取到 版本确认消息，数据为 %s", FrameTool.toString(receive1));

        // 随机数1
        int randomInt1 = RandomTool.randomInt();
        // The random value goes out in a frame, and the reply is decoded against the same value.
        byte[] randomIntBytes1 = WifiFrame.geneRandom1(randomInt1);
        statusUI.beforeSend();
        WifiSocketService.getService().write(randomIntBytes1);
        statusUI.afterSend();
        log.i("exchangeInfo: 写入 随机数1：%d - 0x%X 完成：%s", randomInt1, randomInt1, FrameTool.toString(randomIntBytes1));

        //  读取随机数2并判断
        statusUI.beforeReceive();
        int random2_receive_len = WifiSocketService.getService().read(receive1_buf);
        statusUI.afterReceive();
        byte[] receive2 = new byte[random2_receive_len];
        System.arraycopy(receive1_buf, 0, receive2, 0, random2_receive_len);
        WifiFrame wifiFrame1 = WifiFrame.resolve(receive2);
        // randomInt2 is derived from the reply using randomInt1, so the two are only meaningful as
        // a pair.
        int randomInt2 = wifiFrame1.resolveRandom2(randomInt1);
        log.w("exchangeInfo: 读取到 随机数2：%d - 0x%X 完成：%s", randomInt2, randomInt2, FrameTool.toString(receive2));
        // Both random values are stored under these keys, so other code can read the pair later.
        LocalDataTool.putInt("RANDOM_INT_1_KEY", randomInt1);
        LocalDataTool.putInt("RANDOM_INT_2_KEY", randomInt2);

        // 身份认证请求
        byte[] userAuth = WifiFrame.geneUserAuth();
        statusUI.beforeSend();
        WifiSocketService.getService().write(userAuth);
        statusUI.afterSend();
        log.i("exchangeInfo: 写入 身份认证请求 完成：%s", FrameTool.toString(userAuth));

        //  读取身份认证结果
        statusUI.beforeReceive();
        int userAuthRs_receive_len = WifiSocketService.getService().read(receive1_buf);
        statusUI.afterReceive();
        byte[] receive3 = new byte[userAuthRs_receive_len];
        System.arraycopy(receive1_buf, 0, receive3, 0, userAuthRs_receive_len);
        WifiFrame wifiFrame2 = WifiFrame.resolve(receive3);
        // This result is only logged; the method's return value depends on the test-mode reply
        // alone.
        boolean userAuthOk = wifiFrame2.isUserAuthOk();
        log.w("exchangeInfo: 读取到 身份认证结果 %s 完成：%s", userAuthOk ? "认证成功" : "认证失败", FrameTool.toString(receive3));

        // 启动产测模式
        byte[] bytes2 = WifiFrame.geneEnterProductTestMode();
        statusUI.beforeSend();
        WifiSocketService.getService().write(bytes2);
        statusUI.afterSend();
        log.i("exchangeInfo: 写入 启动产测模式 完成：%s", FrameTool.toString(bytes2));
        statusUI.beforeReceive();
        int enterProductTestModeRs_receive_len = WifiSocketService.getService().read(receive1_buf);
        statusUI.afterReceive();
        byte[] receive4 = new byte[enterProductTestModeRs_receive_len];
        log.d("read ok...");
        System.arraycopy(receive1_buf, 0, receive4, 0, enterProductTestModeRs_receive_len);
        WifiFrame wifiFrame = WifiFrame.resolve(receive4);
        // The decoded reply to the enter-test-mode frame decides the return value.
        boolean productionTestModeEntered = wifiFrame.isProductionTestModeEntered();
        log.w("exchangeInfo: 读取到 启动产测模式 %s 完成：%s", productionTestModeEntered ? "启动产测模式成功" : "启动产测模式失败", FrameTool.toString(receive4));

        // Both branches only log; the caller gets the same flag back.
        if (!productionTestModeEntered) {
            log.e("启动产测模式失败");

        } else {
            log.e("启动产测模式成功");

        }
        return productionTestModeEntered;
    }
}
