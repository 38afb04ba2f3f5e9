/*
 * Adapts a GATT link to the WirelessService write and read calls. The private constructor keeps
 * the given handle and also opens an auto-connecting link to one fixed device. That link's
 * callback requests a larger MTU on connect, discovers services after the MTU exchange, enables
 * notifications on one characteristic and stores each notified value. write() sends on a second
 * characteristic of the same service, and read() hands out the most recent notification once. The
 * gatt and notifiedValue fields are shared between the caller's thread and the Bluetooth callback
 * thread.
 */
package cn.talnetra.tooling.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙服务是基于gatt的
 */
public class BleService implements WirelessService {

    BluetoothGatt gatt;

    /**
     * volatile, so a value stored on the callback thread is visible to read(). It holds only the
     * latest notification: if two arrive between reads, the first is overwritten.
     */
    private volatile byte[] notifiedValue;

    private BleService(BluetoothGatt origin){
        // This handle may be replaced, since the callback overwrites gatt on every connection
        // state change and on service discovery.
        this.gatt = origin;


        // The connection below targets this fixed address rather than the device behind origin.
        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A0:82:22:D7:06:31");
        BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                BleService.this.gatt = gatt;
                log.d("连接状态变更 %d %d", status, newState);

                // 无错误的情况下
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // 已连接
                        log.i("已连接");

                        List<BluetoothGattService> services = gatt.getServices();
                        log.i("服务数量 %d %s", services.size(), services);

                        // Discovery starts only after this request completes, in onMtuChanged.
                        gatt.requestMtu(500);

                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // 断开连接
                        log.d("断开连接");

                        // 释放资源
                        gatt.close();

                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                log.d("服务发现 status: %d", status);

                // 若是无错误，则可以进行下一步操作
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BleService.this.gatt = gatt;

                    gatt.getServices().forEach(ser -> log.d("发现服务 %s  Type=%d",ser.getUuid(), ser.getType()));


                    // Assumes the service, the characteristic and its client-configuration
                    // descriptor all exist. If any is missing, a NullPointerException is thrown
                    // inside this callback.
                    BluetoothGattService service = gatt.getService(UUID.fromString("0000ff50-0000-1000-8000-00805f9b34fb"));
                    service.getCharacteristics().forEach(cha -> log.d("发现特征值 %s  WriteType=%d", cha.getUuid(), cha.getWriteType()));

                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000ff55-0000-1000-8000-00805f9b34fb"));
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // Local notification delivery is enabled only when the stack accepted the
                    // descriptor write.
                    if(gatt.writeDescriptor(descriptor)) gatt.setCharacteristicNotification(characteristic, true);

                    characteristic.getDescriptors().forEach(des -> log.d("发现描述符 %s  Value=%s", des.getUuid(), FrameTool.toString(des.getValue())));

                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                super.onCharacteristicChanged(gatt, characteristic, value);
                log.d("特征值变化："+ FrameTool.toString(value));
                // Replaces any value not yet read; read() takes it and clears the field.
                notifiedValue = value;
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
                log.d("mtu更改完成：mtu=%d   status=%d", mtu, status);
                gatt.discoverServices();
            }
        };


        // autoConnect true lets the stack connect whenever the device becomes available. The
        // returned handle is not kept; gatt is set from the callback instead.
        remoteDevice.connectGatt(ToolingApplication.getInstance(), true, bluetoothGattCallback);



    }

    @Override
    public void write(byte[] data) throws IOException {
        BluetoothGattCharacteristic writeCharacteristic = getWriteCharacteristic();
        if(writeCharacteristic == null) {
            log.e("write 特征值为空");
            return;
        }
        writeCharacteristic.setValue(data);

        if(gatt == null) {
            log.e("write gatt 为空");
            return;
        }
        // The characteristic's current write type is kept, and the boolean result of
        // writeCharacteristic is not used.
        gatt.writeCharacteristic(writeCharacteristic);
    }

    @Override
    public int read(byte[] buf) throws IOException {
        BluetoothGattCharacteristic readCharacteristic = getReadCharacteristic();
        if(readCharacteristic == null) {
            log.e("read 特征值为空");
            return -1;
        }

        // Read-and-clear: each notification is returned at most once, and -1 means nothing arrived
        // since the last read.
        byte[] value = notifiedValue;
        notifiedValue = null;
        if(value == null) {
            log.e("读到空数据");
            return -1;
        }

        // Truncates to the caller's buffer. For example, a 30-byte notification read into a
        // 20-byte buffer returns 20, and the remaining 10 bytes are gone because the field was
        // already cleared.
        int length = Math.min(value.length, buf.length);
        System.arraycopy(value, 0, buf, 0, length);

        // value即为通知所得的数据
        return length;
    }

    private BluetoothGattCharacteristic getReadCharacteristic() {
        if(gatt == null) {
            log.e("getReadCharacteristic gatt 为空");
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString("0000ff50-0000-1000-8000-00805f9b34fb"));
        if(service == null) {
            log.e("getWriteCharacteristic 服务为空");
            return null;
        }

        // The notified characteristic (ff55); getWriteCharacteristic looks up ff53 in the same
        // ff50 service.
        return service.getCharacteristic(UUID.fromString("0000ff55-0000-1000-8000-00805f9b34fb"));
    }

    private BluetoothGattCharacteristic getWriteCharacteristic() {
        if(gatt == null) {
            log.e("getWriteCharacteristic gatt 为空");
            return null;
        }

        BluetoothGattService service = gatt.getService(UUID.fromString("0000ff50-0000-1000-8000-00805f9b34fb"));
        if(service == null) {
            log.e("getWriteCharacteristic 服务为空");
            return null;
        }

        // Outgoing data goes to ff53, while incoming data arrives as notifications on ff55.
        return service.getCharacteristic(UUID.fromString("0000ff53-0000-1000-8000-00805f9b34fb"));
    }
}
