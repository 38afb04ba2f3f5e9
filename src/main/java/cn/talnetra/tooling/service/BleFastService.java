/*
 * Shared link to one BLE device through the FastBle BleManager, covering connection, an AES
 * challenge-response handshake and framed data exchange. connect stores the MAC and, on success,
 * the device, then raises the MTU and enables notifications on the authentication characteristic.
 * startSendAuthentication opens the handshake, and handleAuthData answers the challenge and, on
 * success, enables notifications on the send characteristic. After that, sendDownlinkData frames
 * payloads through the shared DataParser, and incoming notifications pass through
 * handleUplinkData, which strips headers, parses them and hands the result to the consumer when
 * the predicate accepts it. Progress and failures reach the caller as Handler message codes.
 */
package cn.talnetra.tooling.service;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;

import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.EncryptTool;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.IpTool;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class BleFastService {
    /**
     * Message what codes posted to the handler: CONNECT_START when an attempt begins,
     * CONNECT_SUCCESS once the MTU is set and authentication notify is requested, DISCONNECTED on
     * connect, MTU or link failure, and VALIDATE_SUCCESS or VALIDATE_FAIL from the handshake and
     * uplink paths.
     */
    public static final int CONNECT_START = 0x1234567B;
    public static final int CONNECT_SUCCESS = 0x1234567C;
    public static final int DISCONNECTED = 0x1234567A;
    public static final int VALIDATE_SUCCESS = 0x12345678;
    public static final int VALIDATE_FAIL = 0x12345679;
    /**
     * Filter and sink for parsed uplink payloads; unless both are set, each parsed frame is only
     * logged. When the handler is null, no status messages are posted.
     */
    private Predicate<byte[]> predicate;
    private Consumer<byte[]> consumer;
    private Handler handler;
    /**
     * 要连接的设备
     */
    private BleDevice device;

    /**
     * 特征所属服务
     */
    final String SEND_SERVICE_UUID = "00001FFB-0000-1000-8000-00805F9B34FB";
    /**
     * 特征uuid
     */
    final String SEND_WRITE_UUID = "00001FFC-0000-1000-8000-00805F9B34FB";
    /**
     * 下发（写数据）回调
     */
    final BleWriteCallback SEND_CALLBACK = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            log.v("下发完成[%d]：%s", justWrite.length, FrameTool.toString(justWrite));
        }

        @Override
        public void onWriteFailure(BleException exception) {
            log.v("下发写失败：" + exception.toString());
        }
    };

    /**
     * 下发通知回调
     */
    final BleNotifyCallback SEND_NOTIFY_CALLBACK = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            log.d("下发通知成功");
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            log.d("下发通知失败: " + exception.toString());
        }

        @Override
        public void onCharacteristicChanged(byte[] value) {
            handleUplinkData(value);
        }
    };

    /**
     * 上发数据符合的格式
     */
    final byte[] UPLINK_DATA_STARTS_WITH = Numbers.parseByteArray("FF FF 0F 40 00 00 00 00 00 89 CD 00 01");
    /**
     * ee上发
     */
    final byte[] EE_UPLINK_DATA_STARTS_WITH_IGNORE_2_10_12 = Numbers.parseByteArray("FF FF 62 40 00 00 00 00 00 02 6D 01 80");
    /**
     * 通过确认头
     */
    final byte[] UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2 = Numbers.parseByteArray("FF FF 08 40 00 00 00 00 00 05 4D 61 80");
    /**
     * 验证的第一帧返回
     */
    final byte[] VERIFICATION_REQUEST_FEEDBACK = Numbers.parseByteArray("04 FC 1C 12 00 01");
    /**
     * 回复验证请求的帧头
     */
    final byte[] VERIFICATION_REQUEST_FEEDBACK_FEEDBACK = Numbers.parseByteArray("01 FC 1C 11 02");
    /**
     * 错误的上发开始
     */
    final byte[] FF_FF = Numbers.parseByteArray("FF FF");
    /**
     * 测试版针对首个报文返回的错误帧，忽略
     */
    final byte[] TEST_FRAME_TO_BE_IGNORED_1 = Numbers.parseByteArray("FF FF 08 40 00 00 00 00 00 05 4D 61 80 FF FF 0F 40 00 00 00 00 00 89 CD 00 01 00 05 14 02 C1 42 79");

    /**
     * 认证特征uuid
     */
    final String AUTH_WRITE_UUID = "0000FE63-0000-1000-8000-00805F9B34FB";
    /**
     * 认证特征所属服务
     */
    final String AUTH_SERVICE_UUID = "0000FE60-0000-1000-8000-00805F9B34FB";
    /**
     * 认证写数据回调
     */
    final BleWriteCallback AUTH_WRITE_CALLBACK = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            log.v("认证发送[%s]：%s", justWrite.length, FrameTool.toString(justWrite));
        }

        @Override
        public void onWriteFailure(BleException exception) {
            log.v("认证写失败：" + exception.toString());
        }
    };

    /**
     * 认证通知回调
     */
    final BleNotifyCallback AUTH_NOTIFY_CALLBACK = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            log.d("认证通知成功");
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            log.d("认证通知失败：%s", exception.toString());
        }

        @Override
        public void onCharacteristicChanged(byte[] value) {
            // Authentication replies are dispatched here; nothing further happens unless a reply
            // matches one of the three frame shapes checked in handleAuthData.
            handleAuthData(value);
        }
    };

    /**
     * 验证失败，数据上发格式
     */
    final byte[] VALIDATION_FAILED = Numbers.parseByteArray("04 FC 1C 03 00 03 01");
    /**
     * 验证成功反馈，第一种
     */
    final byte[] VERIFICATION_SUCCESS_FEEDBACK_7 = Numbers.parseByteArray("04 FC 1C 03 00 03 00");
    /**
     * 验证成功反馈，第二种
     */
    final byte[] VERIFICATION_SUCCESS_FEEDBACK_5 = Numbers.parseByteArray("04 FC 1C 01 03");

    /**
     * 解析器
     */
    private final DataParser dataParser = FloorFrameParser.getInstance();

    /**
     * Holder idiom: the instance, and with it the BleManager initialisation in the constructor, is
     * created on the first getInstance call, and class loading makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        static final BleFastService instance = new BleFastService();
    }

    public static BleFastService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Replaces the predicate, consumer and handler on the one shared instance, so a later call
     * redirects data and status messages away from the earlier caller.
     */
    public static synchronized BleFastService getInstance(Predicate<byte[]> predicate, Consumer<byte[]> consumer, Handler handler) {
        return getInstance().setPredicate(predicate).setConsumer(consumer).setHandler(handler);
    }

    public BleFastService setPredicate(Predicate<byte[]> predicate) {
        this.predicate = predicate;
        return this;
    }

    public BleFastService setConsumer(Consumer<byte[]> consumer) {
        this.consumer = consumer;
        return this;
    }

    public BleFastService setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    private String macStr;

    /**
     * Initialises BleManager with the application instance; this runs on every construction, and
     * the holder creates one instance on first use.
     */
    public BleFastService() {
        BleManager.getInstance().init(ToolingApplication.getInstance());
    }

    /**
     * Writes bytes unchanged to the send characteristic. device is set only in onConnectSuccess,
     * so this needs a completed connection first, and write results are only logged.
     */
    public void sendRawData(byte[] rawData) {
        BleManager.getInstance().write(device, SEND_SERVICE_UUID, SEND_WRITE_UUID
                , rawData, false, SEND_CALLBACK);
    }

    /**
     * Frames the payload with bytes2Send, the counterpart of the bytes2Read call used on uplink
     * data.
     */
    public void sendDownlinkData(byte[] rawData) {
        byte[] bytes = dataParser.bytes2Send(rawData);
        sendRawData(bytes);
    }

    /**
     * Opens the handshake with a fixed five-byte frame. The challenge reply comes back through
     * AUTH_NOTIFY_CALLBACK, which is enabled in onMtuChanged, so call this after CONNECT_SUCCESS.
     */
    public void startSendAuthentication() {
        // 发送认证
        sendAuthentication(new byte[]{1, (byte) 0xFC, 28, 1, 0});
    }

    public void sendAuthentication(byte[] authFrame) {
        log.d("认证发送：%s", FrameTool.toString(authFrame));
        BleManager.getInstance().write(device, AUTH_SERVICE_UUID, AUTH_WRITE_UUID
                , authFrame, false, AUTH_WRITE_CALLBACK);
        log.d("认证发送结束");
    }

    public void connect(String macAddress) {
        // Stored before connecting because handleAuthData builds the encryption key from it.
        this.macStr = macAddress;
        BleManager.getInstance().connect(IpTool.splitMacString(macAddress), new BleGattCallback() {
            @Override
            public void onStartConnect() {
                log.d("开始连接");
                if (handler != null)
                    // 发送消息
                    handler.obtainMessage(CONNECT_START).sendToTarget();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                log.d("连接失败: " + exception.toString());
                if (handler != null)
                    // 发送断开消息
                    handler.obtainMessage(DISCONNECTED).sendToTarget();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                log.d("连接成功");
                // Only a successful connection sets device, which every later write and notify
                // uses.
                device = bleDevice;
                // 设置mtu
                BleManager.getInstance()
                        .setMtu(device, 512, new BleMtuChangedCallback() {
                            @Override
                            public void onSetMTUFailure(BleException exception) {
                                // An MTU failure is reported with DISCONNECTED, the same code as a
                                // lost link.
                                log.d("mtu更改失败：" + exception.toString());
                                if (handler != null)
                                    // 发送断开消息
                                    handler.obtainMessage(DISCONNECTED).sendToTarget();
                            }

                            @Override
                            public void onMtuChanged(int mtu) {
                                log.d("mtu更改为：" + mtu);
                                // 并启动通知
                                BleManager.getInstance()
                                        .notify(device, AUTH_SERVICE_UUID, AUTH_WRITE_UUID, AUTH_NOTIFY_CALLBACK);
                                // Posted right after the notify request, without waiting for
                                // onNotifySuccess.
                                if (handler != null)
                                    // 发送连接成功消息
                                    handler.obtainMessage(CONNECT_SUCCESS).sendToTarget();
                            }
                        });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device
                    , BluetoothGatt gatt, int status) {
                log.d("断开连接");
                if (handler != null)
                    // 发送断开消息
                    handler.obtainMessage(DISCONNECTED).sendToTarget();
            }
        });
    }

    /**
     * 处理上发数据
     *
     * @param value 上发值
     */
    private void handleUplinkData(byte[] value) {
        // The 33-byte ignored test frame begins with the same 13 bytes as the confirm header, so
        // its exact-match check must run before the confirm branch, which only needs at least 26
        // bytes (13 + 13).
        log.v("收到数据[%d]：%s", value.length, FrameTool.toString(value));
        // 过滤掉无意义的已知帧
        if (Arrays.equals(TEST_FRAME_TO_BE_IGNORED_1, value))
            return;
        // 如果是带确认头的数据
        if (value.length >= 13 + UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2.length
                && Numbers.startsWithIgnore(value, UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2, 2)) {
            // 获取头后的数据
            byte[] bytes = new byte[value.length - UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2.length];
            // Strips the 13-byte header, so a 26-byte frame leaves 13 bytes for bytes2Read; unlike
            // the passthrough branch, the parser never sees this header.
            System.arraycopy(value, UPLINK_DATA_STARTS_WITH_CONFIRM_HEAD_IGNORE_2.length, bytes, 0, bytes.length);
            // 解析数据
            byte[] rawData = dataParser.bytes2Read(bytes);
            log.d("收到确认头数据[%d]：%s", rawData.length, FrameTool.toString(rawData));
            // 满足判定
            if (predicate != null && consumer != null && predicate.test(rawData))
                consumer.accept(rawData);
        } else if (Numbers.startsWithIgnore(value, UPLINK_DATA_STARTS_WITH, 2)) {
            // 解析数据
            byte[] rawData = dataParser.bytes2Read(value);
            // Passthrough frames are handed to the parser whole, header included.
            log.d("收到透传数据[%d]：%s", rawData.length, FrameTool.toString(rawData));
            // 满足判定
            if (predicate != null && consumer != null && predicate.test(rawData))
                consumer.accept(rawData);
        } else {
            // Any other data is logged; if it still starts FF FF and has at least 13 bytes, the
            // handler gets VALIDATE_SUCCESS, the same code as a successful handshake, and the
            // bytes are dropped.
            log.d("收到奇怪数据[%d]：%s", value.length, FrameTool.toString(value));
            // 正符合格式（FF FF开头，长度大于等于13）
            if (handler != null && value.length >= 13 && Numbers.startsWith(value, FF_FF))
                handler.obtainMessage(VALIDATE_SUCCESS).sendToTarget();
        }
    }

    /**
     * 处理认证数据
     *
     * @param value 认证值
     */
    private void handleAuthData(byte[] value) {
        // The cases are told apart by exact length plus prefix. Each 7- and 5-byte prefix is as
        // long as its frame, so those tests amount to full equality, and because && binds tighter
        // than ||, each length is paired with its own prefix. Other replies are logged and
        // dropped.
        log.d("收到认证数据[%d]：%s", value.length, FrameTool.toString(value));
        // 如果是认证失败数据
        if (value.length == 7
                && Numbers.startsWith(value, VALIDATION_FAILED)) {
            log.e("认证失败，被断开");
            if (handler != null)
                // 并发送消息
                handler.obtainMessage(VALIDATE_FAIL).sendToTarget();
        }
        // 如果是验证成功
        else if (value.length == 7
                && Numbers.startsWith(value, VERIFICATION_SUCCESS_FEEDBACK_7)
                || value.length == 5
                && Numbers.startsWith(value, VERIFICATION_SUCCESS_FEEDBACK_5)) {
            // The send characteristic's notifications are enabled only here, so uplink data
            // reaches handleUplinkData only after the handshake succeeds.
            log.e("认证成功");
            // 启动通知
            BleManager.getInstance().notify(device, SEND_SERVICE_UUID, SEND_WRITE_UUID, SEND_NOTIFY_CALLBACK);
            if (handler != null)
                // 并发送认证成功消息
                handler.obtainMessage(VALIDATE_SUCCESS).sendToTarget();
        }
        // 如果是验证请求反馈
        else if (value.length == 22
                && Numbers.startsWith(value, VERIFICATION_REQUEST_FEEDBACK)) {
            // 加密后返回
            byte[] encryptingData = new byte[16];
            // A 22-byte reply is the 6-byte header followed by the 16-byte challenge at offsets 6
            // to 21, which is copied out for encryption.
            System.arraycopy(value, 6, encryptingData, 0, 16);
            // 加密，使用 UCAR + macAddress
            final byte[] sendData = EncryptTool.aesEncrypt(encryptingData, ("UCAR" + macStr).getBytes(StandardCharsets.UTF_8));
            // The key is the UTF-8 bytes of "UCAR" followed by macStr exactly as passed to
            // connect, so a differently formatted address gives a different key.
            log.d("[%d] %s 加密后 [%d] %s", encryptingData.length, FrameTool.toString(encryptingData)
                    , sendData.length, FrameTool.toString(sendData));
            // The answer frame is the 5-byte reply header followed by the ciphertext; a 16-byte
            // ciphertext gives a 21-byte frame.
            byte[] concat = new byte[VERIFICATION_REQUEST_FEEDBACK_FEEDBACK.length + sendData.length];
            System.arraycopy(VERIFICATION_REQUEST_FEEDBACK_FEEDBACK, 0, concat
                    , 0, VERIFICATION_REQUEST_FEEDBACK_FEEDBACK.length);
            System.arraycopy(sendData, 0, concat
                    , VERIFICATION_REQUEST_FEEDBACK_FEEDBACK.length, sendData.length);
            // 发送反馈
            log.d("拼接后的数据帧[%d]: %s", concat.length, FrameTool.toString(concat));
            // The device's verdict arrives later as another auth notification, handled by the
            // failure or success branch above.
            sendAuthentication(concat);
        }
    }

}
