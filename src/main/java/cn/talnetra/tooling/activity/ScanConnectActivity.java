/*
 * Shows a MAC from the launching intent and falls back to the stored MAC when the extra fails
 * IpTool.isMac; a QR scan can replace it, and the scanned MAC is stored as current and added to
 * the stored list. Pull-to-refresh asks for fine location, starts a Wi-Fi scan and fills the list
 * from the scan results. The first press of send opens a socket to the board address on a pool
 * thread; the main-thread handler then sets socketCreated, starts listening and sends a version
 * request, and later presses send straight away. Socket errors clear the flag, and onDestroy
 * unregisters the scan receiver and stops listening only if a socket was made.
 */
package cn.talnetra.tooling.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.adapter.WifiInfoRvAdapter;
import cn.talnetra.tooling.databinding.ActivityScanConnectBinding;
import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.service.DeviceService;
import cn.talnetra.tooling.service.WifiService;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.IpTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;
import cn.talnetra.tooling.tool.common.UiTool;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Shows the device MAC (passed in, else the stored one), scans a new one from a QR code, lists the
 * board hotspots nearby on pull-to-refresh, talks to the board over its socket, and goes on to the
 * wiring diagram.
 */
public class ScanConnectActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Key under which start puts the MAC and onCreate reads it back.
     */
    private static final String MAC_KEY = "ScanConnectActivity_MAC_KEY";

    ActivityScanConnectBinding binding;
    WifiInfoRvAdapter wifiInfoRvAdapter;
    WifiManager wifiManager;
    ActivityResultLauncher<Intent> launcherForMac;
    WifiService wifiService;
    /**
     * Written only by the handler on the main looper, and read in onClick and onDestroy to choose
     * between sending at once or opening the socket first.
     */
    private boolean socketCreated = false;

    /**
     * mac is not checked here; onCreate checks it and replaces a rejected value with the stored
     * MAC.
     */
    public static void start(Context context, String mac) {
        Intent intent = new Intent(context, ScanConnectActivity.class);
        intent.putExtra(MAC_KEY, mac);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }

    /**
     * Registered in onCreate for SCAN_RESULTS_AVAILABLE_ACTION and unregistered in onDestroy; each
     * broadcast stops the refresh spinner and reloads the list.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showScanResults();
        }
    };

    /**
     * Bound to the main looper, so the flag and the views are only touched on the UI thread even
     * though the socket is opened from a pool thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The flag is set before anything else, so a second press of send writes on this
            // socket and does not open another one.
            if (msg.what == WifiService.SOCKET_CREATE_OK) {
                socketCreated = true;
                wifiService.startListening();
                sendVerReq();
            } else if (msg.what == WifiService.RECEIVED_DATA) {
                byte[] data = (byte[]) msg.obj;
                // Each received frame is both logged and shown in a long snackbar as FrameTool
                // text.
                log.i("收到数据[%d]: %s", data.length, FrameTool.toString(data));
                SnackbarTool.longShow(binding.getRoot(), FrameTool.toString(data));
            } else if (msg.what == WifiService.SOCKET_CREATE_ERROR || msg.what == WifiService.RECEIVE_ERROR) {
                // A failed or dropped link is created again on the next send.
                socketCreated = false;
                log.e("socket 出错: %d", msg.what);
            } else {
                log.d("socket 消息: %d", msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UiTool.setBack(this);
        Watermark.getInstance().show(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.ue_bz_sk_mc_lm_jx);
        }

        // A launch without the extra gives null here, and any value IpTool.isMac rejects is
        // replaced by the stored MAC.
        String mac = getIntent().getStringExtra(MAC_KEY);
        if (!IpTool.isMac(mac)) {
            mac = DeviceService.getCurrentStorageMac();
        }
        binding.scanConnectCurrentMacTv.setText(IpTool.splitMacString(mac));

        // The manager is taken from the application context rather than from this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfoRvAdapter = WifiInfoRvAdapter.create(this);
        binding.scanConnectWifiRv.setLayoutManager(new LinearLayoutManager(this));
        binding.scanConnectWifiRv.setAdapter(wifiInfoRvAdapter);
        binding.scanConnectWifiRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        wifiInfoRvAdapter.setEmptyView(R.layout.scan_connect_rv_empty_layout);
        binding.scanConnectSrl.setOnRefreshListener(this);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // Registered in onCreate, as the Activity Result API requires before the activity starts;
        // zxing's IntentIntegrator parses the returned intent.
        launcherForMac = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
            log.i(scanResult.toString());
            String contents = scanResult.getContents();
            // A cancelled scan has no contents and changes nothing.
            if (contents == null) {
                return;
            }
            // Only text that passes isMac is shown, made current and added to the stored list;
            // anything else, such as a URL in the QR code, is shown after the error message.
            if (IpTool.isMac(contents)) {
                binding.scanConnectCurrentMacTv.setText(IpTool.splitMacString(contents));
                DeviceService.setCurrentStorageMac(contents);
                DeviceService.addStorageMac(contents);
            } else {
                Snackbar.make(binding.getRoot(), getString(R.string.co_wu_de_mac) + contents, Snackbar.LENGTH_LONG).show();
            }
        });

        binding.scanToZxingBtn.setOnClickListener(this);
        binding.scanConnectSendBtn.setOnClickListener(this);
        binding.scanConnectNextBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // socketCreated is only set by the handler, and the handler is only handed to WifiService
        // in the send branch that also assigns wifiService, so stopListen is never called on an
        // unassigned service.
        unregisterReceiver(scanReceiver);
        if (socketCreated) {
            wifiService.stopListen();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Scan results are only readable with location permission.
        PermissionTool.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, granted -> {
            // When permission is refused no scan broadcast will come, so the spinner is stopped
            // here.
            if (!granted) {
                binding.scanConnectSrl.setRefreshing(false);
                return;
            }
            // A refused (throttled) scan leaves the last results to show; otherwise the receiver
            // shows them when the scan ends.
            if (!wifiManager.startScan()) {
                showScanResults();
            }
        });
    }

    /**
     * Called by the receiver and after a refused scan. The spinner is stopped first, so it stops
     * even when reading the results throws; a SecurityException is only logged, and the list is
     * left unchanged.
     */
    private void showScanResults() {
        binding.scanConnectSrl.setRefreshing(false);
        try {
            wifiInfoRvAdapter.addAll(wifiManager.getScanResults());
        } catch (SecurityException e) {
            log.e(e);
        }
    }

    /**
     * Builds the frame with WifiFrame.geneVerReq, logs it, and writes it on wifiService; it is
     * only reached once a socket has been reported created.
     */
    private void sendVerReq() {
        byte[] bytes = WifiFrame.geneVerReq();
        log.i("发送: %s", FrameTool.toString(bytes));
        wifiService.write(bytes);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.scan_to_zxing_btn) {
            // The scanner is launched only after camera permission is granted; a refusal is only
            // logged.
            PermissionTool.requestPermission(this, Manifest.permission.CAMERA, isGranted -> {
                if (!isGranted) {
                    log.d("拒绝授予相机权限");
                    return;
                }
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setPrompt(getString(R.string.qy_sk_mc_wifi_tc_xy_ma));
                // Torch off and beep on; the prompt comes from a string resource.
                integrator.setTorchEnabled(false);
                integrator.setBeepEnabled(true);
                launcherForMac.launch(integrator.createScanIntent());
            });
        } else if (id == R.id.scan_connect_send_btn) {
            // Fetched on every press with this activity's handler, so the socket's messages reach
            // the handler above.
            wifiService = WifiService.getInstance(handler);
            if (socketCreated) {
                sendVerReq();
            } else {
                // The socket opens off the main thread; the handler sends once it is up.
                ToolingApplication.getInstance().getPoolThread().setName("ScanConnectActivity")
                        .execute(() -> wifiService.createSocket(WifiSocketService.boardAddress().getHostString(), WifiSocketService.boardAddress().getPort()));
            }
        } else if (id == R.id.scan_connect_next_btn) {
            // Goes on to the wiring diagram with an empty string as its second argument.
            ToolingWiringDiagramActivity.start(this, "");
        }
    }
}
