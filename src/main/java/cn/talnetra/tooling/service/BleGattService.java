/*
 * Singleton that talks to one BLE peripheral over GATT. connect() opens the link, and the callback
 * then raises the MTU, discovers services and enables notifications on an authentication
 * characteristic and a communication characteristic, writing one descriptor at a time. Incoming
 * notifications are sorted by their leading bytes: framed uplink data is unwrapped and handed to
 * the consumer, an authentication challenge gets an AES-encrypted reply, and validation results
 * and disconnects are posted to the Handler as message codes. Outgoing data is written without
 * response to the communication characteristic, and sendDownlinkData first wraps it with the
 * DataParser. The gatt handle, MAC string, predicate, consumer and handler are shared between the
 * calling threads and the Bluetooth callback.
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
import android.os.Handler;

import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.EncryptTool;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.IpTool;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * 使用ble进行数据交互的实例
 */
@Deprecated
public class BleGattService {


    /**
     * 上行数据开头
     */
    final byte[] UPLINK_DATA_STARTS_WITH = Numbers.parseByteArray("FF FF 0F 40 00 00 00 00 00 89 CD 00 01");

    /**
     * 上行数据开头
     */
    final byte[] EE_UPLINK_DATA_STARTS_WITH_IGNORE_2_10_12 = Numbers.parseByteArray("FF FF 62 40 00 00 00 00 00 02 6D 01 80");

    /**
     * 带确认头的数据开头上行数据开头
     */
    final byte[] UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2 = Numbers.parseByteArray("FF FF 08 40 00 00 00 00 00 05 4D 61 80");

    /**
     * 验证成功反馈（7字节）
     */
    final byte[] VERIFICATION_SUCCESS_FEEDBACK_7 = Numbers.parseByteArray("04 FC 1C 03 00 03 00");

    /**
     * 验证成功反馈（5字节）
     */
    final byte[] VERIFICATION_SUCCESS_FEEDBACK_5 = Numbers.parseByteArray("04 FC 1C 01 03");

    /**
     * 验证请求反馈
     */
    final byte[] VERIFICATION_REQUEST_FEEDBACK = Numbers.parseByteArray("04 FC 1C 12 00 01");

    /**
     * 验证请求反馈的前缀
     */
    final byte[] VERIFICATION_REQUEST_FEEDBACK_FEEDBACK = Numbers.parseByteArray("01 FC 1C 11 02");

    /**
     * 验证失败
     */
    final byte[] VALIDATION_FAILED = Numbers.parseByteArray("04 FC 1C 03 00 03 01");

    /**
     * FF FF 帧头
     */
    final byte[] FF_FF = Numbers.parseByteArray("FF FF");

    /**
     * 校验失败
     */
    @Deprecated
    public final static int VALIDATE_FAIL = 0x12345679;

    /**
     * 校验成功
     */
    @Deprecated
    public final static int VALIDATE_SUCCESS = 0x12345678;

    /**
     * 断开连接
     */
    @Deprecated
    public final static int DISCONNECTED = 0x1234567A;

    /**
     * 报文的数据处理器
     */
    private final DataParser dataParser = FloorFrameParser.getInstance();

    /**
     * 蓝牙适配器
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * 蓝牙设备的gatt控制器
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * 蓝牙mac地址
     */
    private String macStr;

    /**
     * 数据判定器
     */
    private Predicate<byte[]> predicate;

    /**
     * 数据消费者
     */
    private Consumer<byte[]> consumer;

    /**
     * 处理上下文
     */
    private Handler handler;

    /**
     * 获取蓝牙数据交互模型
     *
     * @return 蓝牙数据交互模型
     */
    @Deprecated
    public static BleGattService getInstance() {
        // Lazy holder idiom: the single instance is built when InstanceHolder is first loaded,
        // which happens on the first call here.
        return InstanceHolder.instance;
    }

    /**
     * 获取蓝牙数据交互模型
     *
     * @param predicate 数据判定器
     * @param consumer  数据消费者
     * @param handler   处理上下文
     * @return 蓝牙数据交互模型
     */
    @Deprecated
    public synchronized static BleGattService getInstance(Predicate<byte[]> predicate, Consumer<byte[]> consumer, Handler handler) {
        // Overwrites the predicate, consumer and handler of the one shared instance, so a later
        // call replaces whatever an earlier caller set. synchronized orders only these calls
        // against each other, not against the unsynchronized setters.
        return BleGattService.getInstance()
                .setPredicate(predicate)
                .setConsumer(consumer)
                .setHandler(handler);
    }

    /**
     * 设置数据判定器
     *
     * @param predicate 数据判定器
     * @return 蓝牙数据交互模型
     */
    @Deprecated
    public BleGattService setPredicate(Predicate<byte[]> predicate) {
        // Used only together with the consumer: parser-decoded frames reach the consumer only when
        // both are set and this test returns true.
        this.predicate = predicate;
        return this;
    }

    /**
     * 设置数据消费者
     *
     * @param consumer 数据消费者
     * @return 蓝牙数据交互模型
     */
    @Deprecated
    public BleGattService setConsumer(Consumer<byte[]> consumer) {
        // The consumer also receives the short-header frames of the second data branch, which are
        // passed on without any predicate check.
        this.consumer = consumer;
        return this;
    }

    /**
     * 设置处理上下文
     *
     * @param handler 处理上下文
     * @return 蓝牙数据交互模型
     */
    @Deprecated
    public BleGattService setHandler(Handler handler) {
        // Receives the DISCONNECTED, VALIDATE_FAIL and VALIDATE_SUCCESS message codes. While this
        // is null, those events are dropped without notice.
        this.handler = handler;
        return this;
    }

    /**
     * Public, so a caller can also build separate instances that share none of the singleton's
     * state.
     */
    @Deprecated
    public BleGattService() {
    }

    /**
     * 读取数据
     *
     * @return 读到的数据
     */
    @Deprecated
    public byte[] readData() {
        // On each early exit (no link, service or characteristic) an empty array is returned
        // rather than null.
        byte[] data = new byte[0];
        if (bluetoothGatt == null) {
            log.i("bluetoothGatt == null");
            return data;
        }

        // 获取服务
        BluetoothGattService bgs = bluetoothGatt.getService(UUID.fromString("00001FFB-0000-1000-8000-00805F9B34FB"));
        if (bgs == null) {
            log.i("serviceComm == null");
            return data;
        }

        // 获取蓝牙的数据通道
        BluetoothGattCharacteristic bgc = bgs.getCharacteristic(UUID.fromString("00001FFC-0000-1000-8000-00805F9B34FB"));
        if (bgc == null) {
            log.i("characteristicComm == null");
            return data;
        }

        // 读取数据
        data = bgc.getValue();

        // Returns the characteristic's locally held value without issuing a GATT read request, so
        // it reflects whatever the stack last stored there.
        return data;
    }

    /**
     * 发送透传数据
     *
     * @param data 要发送的数据
     */
    @Deprecated
    public void sendRawData(byte[] data) {

        // When there is no connection, the data is dropped and only a log line records it; the
        // caller is not told.
        if (bluetoothGatt == null) {
            log.i("bluetoothGatt == null");
            return;
        }

        // 获取服务
        BluetoothGattService bgs = bluetoothGatt.getService(UUID.fromString("00001FFB-0000-1000-8000-00805F9B34FB"));

        if (bgs == null) {
            log.i("serviceComm == null");
            return;
        }

        // 获取蓝牙的数据通道
        BluetoothGattCharacteristic bgc = bgs.getCharacteristic(UUID.fromString("00001FFC-0000-1000-8000-00805F9B34FB"));

        if (bgc == null) {
            log.i("characteristicComm == null");
            return;
        }

        // 下发数据
        bgc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        bgc.setValue(data);
        // Write without response: completion is only logged by onCharacteristicWrite, and the
        // boolean returned by writeCharacteristic is not used.
        bluetoothGatt.writeCharacteristic(bgc);

    }

    /**
     * 发送下行数据
     *
     * @param data 要发送的数据
     */
    @Deprecated
    public void sendDownlinkData(byte[] data) {
        // Framing is added by the parser before the raw write. Frames arriving on this channel are
        // unwrapped by bytes2Read in onCharacteristicChanged.
        this.sendRawData(dataParser.bytes2Send(data));
    }

    /**
     * 开始发送鉴权
     */
    @Deprecated
    public void startSendAuthentication() {
        // Fixed frame that opens the authentication exchange. The exchange continues in
        // onCharacteristicChanged, which answers a 22-byte challenge frame.
        byte[] transparent = new byte[]{
                (byte) 0x01, (byte) 0xFC, (byte) 0x1C, (byte) 0x01, (byte) 0x00
        };
        sendAuthentication(transparent);
    }

    /**
     * 发送鉴权
     *
     * @param data 携带的数据
     */
    @Deprecated
    public void sendAuthentication(byte[] data) {

        // Uses the same lookup chain as sendRawData, but on the authentication service and
        // characteristic whose notifications onServicesDiscovered enables.
        if (bluetoothGatt == null) {
            log.i("bluetoothGatt == null");
            return;
        }

        // 获取服务
        BluetoothGattService bgs = bluetoothGatt.getService(UUID.fromString("0000FE60-0000-1000-8000-00805F9B34FB"));

        if (bgs == null) {
            log.i("serviceAuth == null");
            return;
        }

        // 获取蓝牙的数据通道
        BluetoothGattCharacteristic bgc = bgs.getCharacteristic(UUID.fromString("0000FE63-0000-1000-8000-00805F9B34FB"));

        if (bgc == null) {
            log.i("characteristicAuth == null");
            return;
        }

        // 下发数据
        log.d("鉴权发送：%s", FrameTool.toString(data));
        bgc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        bgc.setValue(data);
        bluetoothGatt.writeCharacteristic(bgc);
        log.d("鉴权发送结束");

    }

    /**
     * 释放资源
     *
     * @param gatt 要释放的资源
     * @return 返回一个null
     */
    @Deprecated
    private BluetoothGatt release(BluetoothGatt gatt) {
        // Disconnects before closing. Returning null lets a caller clear its field in one
        // assignment, as in bluetoothGatt = release(bluetoothGatt).
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        return null;
    }

    /**
     * 蓝牙通信的回调
     */
    private final BluetoothGattCallback callback = new BluetoothGattCallback() {

        /**
         * 待写入的描述符（同一时刻只能有一个gatt操作）
         */
        private final Queue<BluetoothGattDescriptor> pendingDescriptors = new LinkedList<>();

        /**
         * 写入下一个待写入的描述符
         */
        private void writeNextDescriptor(BluetoothGatt gatt) {
            // Takes one descriptor from the queue; onDescriptorWrite calls back in here, so the
            // queue drains one write per callback. An empty queue ends the chain. If
            // writeDescriptor is refused, no callback follows and the remaining descriptors stay
            // queued until the next discovery clears them.
            BluetoothGattDescriptor next = pendingDescriptors.poll();
            if (next != null) {
                gatt.writeDescriptor(next);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            log.d("连接状态变更 %d %d", status, newState);

            // 无错误的情况下
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // On connect only the MTU is requested. onMtuChanged then starts service
                // discovery, so notification setup waits for the MTU exchange whatever its
                // outcome.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // 已连接
                    log.i("已连接");

                    // 请求改变包的大小
                    gatt.requestMtu(512);

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // 断开连接
                    log.d("断开连接");

                    // 释放资源
                    gatt.close();

                    // 通知外部断开连接
                    if (handler != null)
                        handler.obtainMessage(DISCONNECTED).sendToTarget();
                }
            } else {
                // 出现错误的情况
                release(gatt);
                // Also nulls the stored handle, so readData, sendRawData and sendAuthentication
                // return early until connect() runs again.
                bluetoothGatt = release(bluetoothGatt);
                log.d("status=%d，断连", status);

                // 通知外部断开连接
                if (handler != null) {
                    handler.obtainMessage(DISCONNECTED).sendToTarget();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            log.d("服务发现 status: %d", status);

            // 若是无错误，则可以进行下一步操作
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Re-stores the handle passed to the callback, since it is the object every send
                // and read method uses.
                bluetoothGatt = gatt;
                // Drops descriptors left over from an earlier discovery, so only this connection's
                // descriptors get written.
                pendingDescriptors.clear();

                //region 启用鉴权通道的通知

                // 获取服务
                BluetoothGattService serviceAuth = gatt.getService(UUID.fromString("0000FE60-0000-1000-8000-00805F9B34FB"));

                // 获取蓝牙的数据通道
                BluetoothGattCharacteristic characteristicAuth = serviceAuth == null ? null : serviceAuth.getCharacteristic(UUID.fromString("0000FE63-0000-1000-8000-00805F9B34FB"));

                // 监听特征值中的描述符
                if (characteristicAuth != null) characteristicAuth.getDescriptors().forEach(f -> {
                    // Every descriptor of the characteristic gets the enable-notification value,
                    // not just one. The writes go into the queue because only one GATT operation
                    // may be outstanding at a time.
                    f.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    pendingDescriptors.add(f);
                    gatt.setCharacteristicNotification(characteristicAuth, true);
                    log.d("启用通知auth %s", f.getUuid().toString().substring(0, 8));
                });

                //endregion

                //region 启用通信通道的通知

                // 获取服务
                BluetoothGattService serviceComm = gatt.getService(UUID.fromString("00001FFB-0000-1000-8000-00805F9B34FB"));

                // 获取蓝牙的数据通道
                BluetoothGattCharacteristic characteristicComm = serviceComm == null ? null : serviceComm.getCharacteristic(UUID.fromString("00001FFC-0000-1000-8000-00805F9B34FB"));

                // 监听特征值中的描述符
                if (characteristicComm != null) characteristicComm.getDescriptors().forEach(f -> {
                    // 监听特征值中的描述符
                    f.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    pendingDescriptors.add(f);
                    gatt.setCharacteristicNotification(characteristicComm, true);
                    log.d("启用通知comm: %s", f.getUuid().toString().substring(0, 8));
                });
                //endregion

                writeNextDescriptor(gatt);

            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            log.v("特征值%s变化[%d]：%s", characteristic.getUuid().toString().substring(0, 8), value.length, FrameTool.toString(value));

            byte[] data;
            // Branch order matters, because the first matching prefix wins: the confirm-head frame
            // is tested before the plain uplink frame. This branch needs at least 13 header bytes
            // plus 13 more (26 in total), with position 2 passed as ignored. The 13-byte header is
            // stripped before parsing; for example, a 40-byte notification gives 27 bytes to
            // bytes2Read.
            if (value.length >= UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2.length + 13 && Numbers.startsWithIgnore(value, UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2, 2) ) {
                // 移除前缀
                data = new byte[value.length - UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2.length];
                System.arraycopy(value, UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2.length, data, 0, data.length);

                // 解析数据
                data = dataParser.bytes2Read(data);
                log.d("收到带确认头的透传数据[%d]：%s", data.length, FrameTool.toString(data));

                // 送给数据处理者进行处理
                if (predicate != null && consumer != null && predicate.test(data)) {
                    consumer.accept(data);
                }
            } else if (Numbers.startsWithIgnore(value, EE_UPLINK_DATA_STARTS_WITH_IGNORE_2_10_12, 2, 10)) {
                // 比对前缀时忽略第2、10位，数据从第13字节开始，首字节固定为1
                if (value.length < EE_UPLINK_DATA_STARTS_WITH_IGNORE_2_10_12.length + 3) {
                    log.d("收到奇怪数据[%d]：%s", value.length, FrameTool.toString(value));
                    return;
                }
                // A notification of L bytes (at least 16) gives L−15 bytes: a leading 1, then
                // value[13..L−4]. The last three bytes are not copied. For example, 20 bytes give
                // 5: 1 followed by value[13..16]. At exactly 16 bytes only the leading 1 remains.
                data = new byte[value.length - EE_UPLINK_DATA_STARTS_WITH_IGNORE_2_10_12.length - 2];
                data[0] = 1;
                System.arraycopy(value, 13, data, 1, data.length - 1);
                System.out.printf("收到傻逼数据[%d]: %s\n", data.length, FrameTool.toString(data));

                // 送给数据处理者进行处理
                if (consumer != null) {
                    // Unlike the other data branches, this one applies no predicate check and no
                    // DataParser decoding.
                    consumer.accept(data);
                }
            } else if (Numbers.startsWithIgnore(value, UPLINK_DATA_STARTS_WITH, 2)) {
                // 处理透传数据（比对前缀时忽略第2位）

                // 解析数据
                data = dataParser.bytes2Read(value);
                // Here the whole notification, header included, went to bytes2Read, unlike the
                // confirm-head branch, which strips its header first.
                log.d("收到透传数据[%d]：%s", data.length, FrameTool.toString(data));

                // 送给数据处理者进行处理
                if (predicate != null && consumer != null && predicate.test(data)) {
                    consumer.accept(data);
                }
            } else if (value.length == 22 && Numbers.startsWith(value, VERIFICATION_REQUEST_FEEDBACK)) {
                // 取出后16个字节，并加密回复给外设
                byte[] aes = new byte[16];
                // The challenge's 16 payload bytes follow its 6-byte prefix: value[6..21].
                System.arraycopy(value, 6, aes, 0, 16);
                // The key is a fixed prefix followed by the MAC string exactly as passed to
                // connect(), UTF-8 encoded. The reply therefore depends on connect() having been
                // called with the peripheral's MAC.
                byte[] encrypt = EncryptTool.aesEncrypt(aes, ("UCAR" + macStr).getBytes(StandardCharsets.UTF_8));
                log.d("[%d] %s 加密后 [%d] %s", aes.length, FrameTool.toString(aes), encrypt.length, FrameTool.toString(encrypt));

                // Reply frame is the 5-byte feedback prefix followed by the ciphertext. If the
                // ciphertext is 16 bytes, the frame is 21 bytes, and it goes out on the
                // authentication characteristic.
                byte[] t = new byte[encrypt.length + 5];
                System.arraycopy(VERIFICATION_REQUEST_FEEDBACK_FEEDBACK, 0, t, 0, 5);
                System.arraycopy(encrypt, 0, t, 5, encrypt.length);
                log.d("拼接后的数据帧[%d]: %s", t.length, FrameTool.toString(t));
                sendAuthentication(t);

            } else if (value.length == 7 && Numbers.startsWith(value, VALIDATION_FAILED)) {
                // 验证失败，直接断开连接
                log.e("验证失败，被断开");
                // Only posts the message. The link itself is not closed here.
                if (handler != null) {
                    handler.obtainMessage(VALIDATE_FAIL).sendToTarget();
                }
            } else if ((value.length == 7 && Numbers.startsWith(value, VERIFICATION_SUCCESS_FEEDBACK_7)) || (value.length == 5) && Numbers.startsWith(value, VERIFICATION_SUCCESS_FEEDBACK_5)) {
                // 验证成功
                log.e("验证成功");
                // Success is recognized from either a 7-byte or a 5-byte frame. && binds tighter
                // than ||, so the uneven parentheses in the condition still pair each length check
                // with its own prefix.
                if (handler != null) {
                    handler.obtainMessage(VALIDATE_SUCCESS).sendToTarget();
                }
            } else {
                log.d("收到奇怪数据[%d]：%s", value.length, FrameTool.toString(value));
                // Any unmatched frame of at least 13 bytes that begins with the two FF_FF bytes
                // also posts VALIDATE_SUCCESS.
                if (handler != null && value.length >= 13 && Numbers.startsWith(value, FF_FF)) {
                    handler.obtainMessage(VALIDATE_SUCCESS).sendToTarget();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            log.v("特征值%s写入status=%d: %s", characteristic.getUuid().toString().substring(0, 8), status, FrameTool.toString(characteristic.getValue()));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Each finished descriptor write, successful or not, triggers the next queued write.
            writeNextDescriptor(gatt);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            log.d("mtu更改完成：mtu=%d   status=%d", mtu, status);
            // Discovery starts even if the MTU request failed; the status is only logged.
            gatt.discoverServices();
        }
    };

    /**
     * 连接蓝牙设备
     *
     * @param macStr 蓝牙mac地址
     */
    @Deprecated
    public void connect(String macStr) {

        // Stored before connecting because the authentication reply key is built from it.
        this.macStr = macStr;

        // 释放已有资源
        bluetoothGatt = this.release(bluetoothGatt);

        // 获取蓝牙设备
        BluetoothDevice device = adapter.getRemoteDevice(IpTool.splitMacString(macStr));

        // 连接蓝牙设备
        bluetoothGatt = device.connectGatt(ToolingApplication.getInstance(), false, callback);
    }

    @Deprecated
    private static final class InstanceHolder {
        final static BleGattService instance = new BleGattService();
    }
}
