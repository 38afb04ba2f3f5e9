/* Stand-in for FastBle's BleManager (not served by any registry): only the members the app calls.
 * A desktop JVM has no radio, so the devices it finds and talks to are the stand-in boards that are
 * around (cn.talnetra.tooling.standin.StandInBoard). Callbacks come on the main looper. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import cn.talnetra.tooling.standin.StandInBoard;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    /**
     * How long a scan listens before it reports its whole result.
     */
    private static final long SCAN_MILLIS = 10_000L;
    private static final int NOT_CONNECTED = 1;
    private static final int NO_SUCH_CHARACTERISTIC = 2;
    private static final int NO_DEVICE = 3;

    private static final BleManager INSTANCE = new BleManager();

    /**
     * Open links by the board's MAC.
     */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private BleManager() {
    }

    /**
     * Nothing to open: the links go to the stand-in boards.
     */
    public void init(Application application) {
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("MissingPermission")
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    /**
     * Reports each board around at once and the whole list after {@link #SCAN_MILLIS}.
     */
    public void scan(BleScanCallback callback) {
        if (!isBlueEnable()) {
            onMain(() -> callback.onScanStarted(false));
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        for (StandInBoard board : StandInBoard.around()) {
            found.add(new BleDevice(board.getName(), board.getMac()));
        }
        onMain(() -> callback.onScanStarted(true));
        for (BleDevice device : found) {
            onMain(() -> callback.onScanning(device));
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onScanFinished(found), SCAN_MILLIS);
    }

    /**
     * Unlike FastBle, which fails a connect when Bluetooth is off, this stub links to any board
     * around without checking the adapter, and a MAC with no board around fails at once with
     * NO_DEVICE.
     */
    public void connect(String mac, BleGattCallback callback) {
        onMain(callback::onStartConnect);
        final StandInBoard board = StandInBoard.find(mac);
        if (board == null) {
            final BleDevice absent = new BleDevice(null, mac);
            onMain(() -> callback.onConnectFail(absent, new BleException(NO_DEVICE, "no device " + mac)));
            return;
        }
        final Connection connection = new Connection(board, new BleDevice(board.getName(), board.getMac()), callback);
        connections.put(board.getMac(), connection);
        board.connect(connection);
        // The gatt argument is null in this stub, where FastBle passes the real BluetoothGatt of
        // the link.
        onMain(() -> callback.onConnectSuccess(connection.device, null, BluetoothGatt.GATT_SUCCESS));
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        final Connection connection = live(bleDevice);
        if (connection == null) {
            onMain(() -> callback.onSetMTUFailure(notConnected(bleDevice)));
            return;
        }
        final int granted = connection.board.requestMtu(mtu);
        onMain(() -> callback.onMtuChanged(granted));
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        final Connection connection = live(bleDevice);
        if (connection == null) {
            onMain(() -> callback.onNotifyFailure(notConnected(bleDevice)));
        } else if (!connection.board.has(uuidService, uuidNotify)) {
            onMain(() -> callback.onNotifyFailure(noSuchCharacteristic(uuidService, uuidNotify)));
        } else {
            connection.subscriptions.put(key(uuidService, uuidNotify), callback);
            onMain(callback::onNotifySuccess);
        }
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /**
     * The board takes each write whole, so {@code split} changes nothing: the app's frames fit in
     * the MTU it asks for.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        final Connection connection = live(bleDevice);
        if (connection == null) {
            onMain(() -> callback.onWriteFailure(notConnected(bleDevice)));
            return;
        }
        if (!connection.board.has(uuidService, uuidWrite)) {
            onMain(() -> callback.onWriteFailure(noSuchCharacteristic(uuidService, uuidWrite)));
            return;
        }
        final byte[] written = data.clone();
        // This stub always reports packet 1 of 1, while FastBle with split on calls this once for
        // each packet it sends.
        onMain(() -> callback.onWriteSuccess(1, 1, written));
        connection.board.write(uuidService, uuidWrite, written);
    }

    /**
     * The open link to the device, or null when there is none.
     */
    private Connection live(BleDevice bleDevice) {
        if (bleDevice == null || bleDevice.getMac() == null) {
            return null;
        }
        final Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.board.isLinkedTo(connection) ? connection : null;
    }

    private static BleException notConnected(BleDevice bleDevice) {
        return new BleException(NOT_CONNECTED, "not connected: " + (bleDevice == null ? null : bleDevice.getMac()));
    }

    private static BleException noSuchCharacteristic(String uuidService, String uuidCharacteristic) {
        return new BleException(NO_SUCH_CHARACTERISTIC, "no characteristic " + uuidCharacteristic + " in " + uuidService);
    }

    private static String key(String uuidService, String uuidCharacteristic) {
        return (uuidService + "/" + uuidCharacteristic).toUpperCase(Locale.ROOT);
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The phone's side of one link to a board.
     */
    private final class Connection implements StandInBoard.Link {
        final StandInBoard board;
        final BleDevice device;
        final BleGattCallback gattCallback;
        final Map<String, BleNotifyCallback> subscriptions = new ConcurrentHashMap<>();

        Connection(StandInBoard board, BleDevice device, BleGattCallback gattCallback) {
            this.board = board;
            this.device = device;
            this.gattCallback = gattCallback;
        }

        @Override
        public void notify(String uuidService, String uuidCharacteristic, byte[] value) {
            final BleNotifyCallback callback = subscriptions.get(key(uuidService, uuidCharacteristic));
            if (callback != null) {
                final byte[] copy = value.clone();
                onMain(() -> callback.onCharacteristicChanged(copy));
            }
        }

        @Override
        public void dropped() {
            connections.remove(device.getMac(), this);
            // This stub always reports isActiveDisConnected as false and gatt as null, whatever
            // ended the link.
            onMain(() -> gattCallback.onDisConnected(false, device, null, BluetoothGatt.GATT_SUCCESS));
        }
    }
}
