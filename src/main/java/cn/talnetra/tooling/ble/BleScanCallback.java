/*
 * Receives Bluetooth LE scan callbacks and turns each single scan result into a
 * BluetoothDeviceBean that it adds to the adapter given at construction. Batch results and scan
 * failures go only to the debug log. A null adapter makes single results be dropped silently.
 */
package cn.talnetra.tooling.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import cn.talnetra.tooling.adapter.BluetoothDeviceBeanAdapter;
import cn.talnetra.tooling.tool.base.log;

import java.util.List;

public class BleScanCallback extends ScanCallback {
    BluetoothDeviceBeanAdapter bluetoothDeviceBeanAdapter;

    public BleScanCallback(BluetoothDeviceBeanAdapter bluetoothDeviceBeanAdapter) {
        this.bluetoothDeviceBeanAdapter = bluetoothDeviceBeanAdapter;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (null != bluetoothDeviceBeanAdapter) {
            bluetoothDeviceBeanAdapter.add(BluetoothDeviceBean.of(result));
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        log.d("EsquJein", results.toString());
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        // The error code is logged as a bare number, and no scan state or adapter is touched.
        log.d("EsquJein", "error: " + errorCode);
    }
}
