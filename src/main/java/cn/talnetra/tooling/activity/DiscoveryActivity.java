/*
 * Lists nearby Bluetooth LE devices whose name starts with the adapter's prefix, and refreshes the
 * list on pull-to-refresh. onCreate wires the list, the long-press copy and the scan callback. A
 * swipe calls onRefresh, which on Android 12+ first gets the scan permission; scanDevice then
 * checks the GPS provider, turns Bluetooth on if needed and starts a BleManager scan. The callback
 * drives the refresh spinner and feeds each device, then the full result list, into
 * DiscoveryDeviceRvAdapter, which drops duplicates and keeps the rows sorted.
 */
package cn.talnetra.tooling.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.UiTool;
import cn.talnetra.tooling.tool.common.VibratorTool;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class DiscoveryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the device rows, which are filled only through addDevice and addDevices from
     * scanCallback.
     */
    DiscoveryDeviceRvAdapter deviceRvAdapter;
    /**
     * Built once in onCreate and reused by every scan, so scanDevice must not run before onCreate
     * has finished.
     */
    BleScanCallback scanCallback;
    RecyclerView discovery_devices_rv;
    SwipeRefreshLayout scan_connect_srl;

    public static void start(Context context) {
        Intent starter = new Intent(context, DiscoveryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);

        Toolbar discovery_devices_mt = findViewById(R.id.discovery_devices_mt);
        setSupportActionBar(discovery_devices_mt);
        Watermark.getInstance().show(this);

        UiTool.setBack(this);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.fa_xm);
        }

        discovery_devices_rv = findViewById(R.id.discovery_devices_rv);
        scan_connect_srl = findViewById(R.id.discovery_devices_srl);
        // A swipe leads to onRefresh, the only way a scan starts on this screen.
        scan_connect_srl.setOnRefreshListener(this);

        // 默认就是纵向的LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        discovery_devices_rv.setLayoutManager(linearLayoutManager);
        deviceRvAdapter = new DiscoveryDeviceRvAdapter();
        discovery_devices_rv.setAdapter(deviceRvAdapter);
        // Shown while the adapter holds no rows, for example before the first scan or when no
        // device name matches the prefix.
        deviceRvAdapter.setEmptyView(R.layout.discovery_device_rv_empty_layout);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        discovery_devices_rv.addItemDecoration(decoration);

        // 长按某一项时复制其MAC地址到剪贴板
        deviceRvAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ClipboardManager clipboardManager = (ClipboardManager) ToolingApplication.getInstance().getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // position indexes the adapter's current list, which is the sorted, deduplicated
                // copy set by the last add call.
                String mac = deviceRvAdapter.getData().get(position).mac;
                ClipData clipData = ClipData.newPlainText("Label", mac);
                clipboardManager.setPrimaryClip(clipData);
                log.d(mac);
                // The vibration confirms the copy, since no message is shown.
                VibratorTool.vibrate(DiscoveryActivity.this, 200);
                return true;
            }
            // With no clipboard service, nothing is copied and the long press is reported as not
            // handled.
            return false;
        });

        // Asks for location and all Bluetooth permissions up front; scanning still waits for a
        // swipe, and on Android 12+ onRefresh asks for the scan permission again before each scan.
        PermissionTool.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_PRIVILEGED);

        scanCallback = new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The whole result list arrives again here; devices already added by onScanning
                // collapse into one row through the adapter's distinct step.
                scan_connect_srl.setRefreshing(false);
                deviceRvAdapter.addDevices(scanResultList);
            }

            @Override
            public void onScanStarted(boolean success) {
                // false means the scan did not start, which clears the spinner the swipe turned
                // on.
                scan_connect_srl.setRefreshing(success);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Adds each device as it is found, so rows appear during the scan and not only at
                // its end.
                deviceRvAdapter.addDevice(bleDevice.getName(), bleDevice.getMac());
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }

    private void scanDevice() {
        log.d("扫描设备");
        // Without the GPS provider the scan is skipped with a short message, and the spinner is
        // reset because no scan callback will clear it.
        if (!isGPSOpen()) {
            Snackbar.make(scan_connect_srl, R.string.qy_da_kl_dy_wz_fu_wu, Snackbar.LENGTH_SHORT).show();
            scan_connect_srl.setRefreshing(false);
            return ;
        }
        // Bluetooth is switched on when it is off, and the scan is started right after.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        }
        BleManager.getInstance().scan(scanCallback);
    }

    public boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so location that uses just the network provider reads as
        // off here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onRefresh() {
        // Android 12 及以上需要在运行时申请扫描权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionTool.requestPermission(this, Manifest.permission.BLUETOOTH_SCAN, aBoolean -> {
                if (aBoolean) {
                    scanDevice();
                } else {
                    // Permission refused: stop the spinner the swipe started, since no scan will
                    // end it.
                    scan_connect_srl.setRefreshing(false);
                }
            });
        } else {
            scanDevice();
        }
    }
}
