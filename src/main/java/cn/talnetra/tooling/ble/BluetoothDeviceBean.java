/*
 * Holds a fixed snapshot of a Bluetooth device: its name, address, type code and signal strength,
 * all final and set only through the static of factories. The ScanResult overload reads the device
 * fields plus the measured RSSI. The BluetoothDevice overload and the three-argument overload have
 * no measurement, so they fill RSSI with the fixed value 256. The getters return the raw fields or
 * display strings built from them.
 */
package cn.talnetra.tooling.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * 蓝牙设备
 **/
public class BluetoothDeviceBean {

    final String name;
    final String address;
    final int type;
    final int rssi;

    private BluetoothDeviceBean(String name, String address, int type, int rssi) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.rssi = rssi;
    }

    public static BluetoothDeviceBean of(ScanResult scanResult) {
        final BluetoothDevice device = scanResult.getDevice();
        return BluetoothDeviceBean.of(
                device.getName(),
                device.getAddress(),
                device.getType(),
                scanResult.getRssi()
        );
    }

    public static BluetoothDeviceBean of(String name, String address, int type) {
        // With no measured signal, rssi is set to 256, so getRssi returns 256 and getRssiStr
        // returns "256".
        return of(name, address, type, 256);
    }

    public static BluetoothDeviceBean of(BluetoothDevice bluetoothDevice) {
        return of(
                bluetoothDevice.getName(),
                bluetoothDevice.getAddress(),
                bluetoothDevice.getType()
        );
    }

    public static BluetoothDeviceBean of(String name, String address, int type, int rssi) {
        return new BluetoothDeviceBean(name, address, type, rssi);
    }

    public String getName() {
        return name;
    }

    public String getNameFiltered() {
        // BluetoothDevice.getName can return null, so display code gets the placeholder text
        // instead of null.
        return null == name ? "(no name)" : name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public int getType() {
        return type;
    }

    public String getRssiStr() {
        return String.valueOf(rssi);
    }

    private String typeCodeToString(int code) {
        // The codes match the BluetoothDevice DEVICE_TYPE values: 1 classic, 2 LE, 3 dual. Code 0
        // and any other value fall through to "Unknown"; for example, 7 gives "Unknown".
        switch (code) {
            case 1:
                {
                    return "BR/EDR devices";
                }
            case 2:
                {
                    return "Low Energy - LE-only";
                }
            case 3:
                {
                    return "Dual Mode - BR/EDR/LE";
                }
            case 0:
            default:
                {
                    return "Unknown";
                }
        }
    }

    public String getTypeStr() {
        return typeCodeToString(type);
    }
}
