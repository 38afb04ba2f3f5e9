/*
 * A developer test screen that lists labelled entries and runs one experiment per tap, chosen by
 * the tapped entry's text. Experiments drive BLE through three routes: the fastble BleManager,
 * BleFastService, or a raw BluetoothGatt callback chain. Others cover a classic RFCOMM socket,
 * production-test handshakes over WifiSocketService, pickers and QR scanning through result
 * launchers, storage writes, timing measurements and deliberate crashes. The gatt, socket, CACHE
 * and handler fields are shared between branches and their callbacks. The GATT chain runs in a
 * fixed order: connect, request MTU, discover services, enable notifications, authenticate, then
 * enable the communication notifications.
 */
package cn.talnetra.tooling.activity.test;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.serialport.SerialPortFinder;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.common.ExternalMachineMonitorChangeAD;
import cn.talnetra.tooling.activity.common.MonitComoutSettingsAD;
import cn.talnetra.tooling.activity.wljijmks.tool.MonitComoutStorageTool;
import cn.talnetra.tooling.adapter.main.MainDrawerRvAdapter;
import cn.talnetra.tooling.adapter.main.MainDrawerRvPojo;
import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.pojo.tooling.floor.TestModeProbeFrame;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.EeTool;
import cn.talnetra.tooling.tool.EncryptTool;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.SettingsTool;
import cn.talnetra.tooling.tool.StorageTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.RandomTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.FileChooseTool;
import cn.talnetra.tooling.tool.common.FileChooseToolNew;
import cn.talnetra.tooling.tool.common.IpTool;
import cn.talnetra.tooling.tool.common.LocalDataTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;
import cn.talnetra.tooling.tool.common.UiTool;
import cn.talnetra.tooling.tool.common.VibratorTool;

import com.blankj.molihuan.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself on the adapter as both the click and the long-click listener, so onItemClick
 * and onItemLongClick receive positions into the same list built in onCreate.
 */
public class TestActivity extends AppCompatActivity implements OnItemClickListener, OnItemLongClickListener {

    /**
     * Posted to the main-thread handler with a 5 s delay by one click branch; the long-click
     * branch removes it, which only helps while it is still pending.
     */
    Runnable runnable = () -> log.e("Runnable runnable");
    /**
     * Logs 0 to 99 with a 100 ms sleep between entries, so one run blocks its thread for about 10
     * s; it must run off the UI thread, as the delay-send branch does.
     */
    Runnable newEffSend = () -> { for (int i = 0; i < 100; i++) { log.d(i+""); try { TimeUnit.MILLISECONDS.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); } } };
    Runnable effSend = () -> { for (int i = 0; i < 100; i++) { log.d(i+""); try { TimeUnit.MILLISECONDS.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); } } };
    boolean isNewEff = true;
    RecyclerView test_rv;
    /**
     * Only the delay-send branch assigns this timer, so the branch that calls cancel on it needs
     * that branch to have run first in this activity instance.
     */
    Timer effTimer;
    MainDrawerRvAdapter testRvAdapter;
    ExternalMachineMonitorChangeAD emm_change_ad;
    ActivityResultLauncher<Intent> launcherForZxing;
    ActivityResultLauncher<Intent> launcherForPath;
    ActivityResultLauncher<Intent> launcherForFile;
    FileChooseToolNew fileChooseToolNew;
    /**
     * Stored from inside the RFCOMM branch's try-with-resources, and used by write, read, downlink
     * and uplink for the classic Bluetooth experiments.
     */
    BluetoothSocket socket;
    /**
     * Set by the GATT callbacks on a successful connection or service discovery, and cleared
     * before a new connectGatt. sendCommunicateData and sendAuthentication read it from whatever
     * thread calls them.
     */
    BluetoothGatt gatt;
    BleDevice device;
    /**
     * Bound to the main looper, so runnables posted from pool threads still run on the UI thread.
     * It is also handed to BleFastService.getInstance in one branch.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Four frames that are sent in rotation by one click branch, using index as the cursor.
     */
    byte[][] data = { Numbers.parseByteArray(""), Numbers.parseByteArray(""), Numbers.parseByteArray(""), Numbers.parseByteArray("") };
    /**
     * Pre-incremented before the modulo, so the first send uses data[1]. Clicks then walk through
     * 1, 2, 3, 0, 1 and so on over the four entries.
     */
    int index = 0;

    /**
     * Launches this screen from any Context. No extras are put on the intent, and onCreate reads
     * none.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // UiTool.onBackSelected handles the toolbar back item set up by UiTool.setBack in
        // onCreate. Every other item falls through to the framework.
        return UiTool.onBackSelected(item, this)
                || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        UiTool.setBack(this);

        test_rv = findViewById(R.id.test_rv);

        // Thirty entries are added, and adapter positions follow this order. onItemClick compares
        // the entry's text rather than its position, so reordering the list does not change which
        // experiment a label runs.
        List<MainDrawerRvPojo> data = new ArrayList<>();
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of("延迟测试，发送"));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of("手动子线程爆错"));
        data.add(MainDrawerRvPojo.of("手动UI线程爆错"));
        data.add(MainDrawerRvPojo.of(""));
        data.add(MainDrawerRvPojo.of(""));

        // The list is handed to the adapter once; no later code in this class adds or removes
        // entries.
        testRvAdapter = new MainDrawerRvAdapter(data);
        testRvAdapter.setOnItemClickListener(this);
        testRvAdapter.setOnItemLongClickListener(this);

        test_rv.setLayoutManager(new LinearLayoutManager(this));
        test_rv.setAdapter(testRvAdapter);

        // Created once and reused by the branch that shows it, so repeated taps show the same
        // dialog instance.
        emm_change_ad = new ExternalMachineMonitorChangeAD(this, null);

        // Launchers have to be registered during onCreate, before the activity is started, which
        // is why all three are set up here rather than in the click branches.
        launcherForZxing = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            final IntentResult intentResult = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
            log.i(intentResult.toString());
            SnackbarTool.longShow(test_rv, intentResult.getContents());
        });

        // The raw result is parsed through IntentIntegrator, and getOriginalIntent recovers the
        // intent the picker returned. A cancelled pick with no intent logs and returns before any
        // URI is used.
        launcherForFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), res -> {
            final IntentResult intentResult = IntentIntegrator.parseActivityResult(res.getResultCode(), res.getData());
            log.i(intentResult.toString());
            Intent originalIntent = intentResult.getOriginalIntent();
            if (originalIntent == null) { log.d(""); return; }
            Uri uri = originalIntent.getData();

            log.d(uri);
            log.d("-------------------------");

            // Four path resolvers are tried on the same URI, each in its own try. One failing
            // resolver logs its message and does not stop the others from being tried.
            try { log.d(FileUtils.getPath(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
            try { log.d(FileUtils.getRealPathFromUri(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
            try { log.d(FileUtils.getFileAbsolutePath(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
            try { log.d(FileUtils.getFileFromContentUri(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
        });
        fileChooseToolNew = new FileChooseToolNew(this, null);

        // Launched with ACTION_OPEN_DOCUMENT_TREE by one click branch, so the returned URI is a
        // tree URI, which matches the DocumentFile.fromTreeUri call below.
        launcherForPath = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), res -> {
            final IntentResult intentResult = IntentIntegrator.parseActivityResult(res.getResultCode(), res.getData());
            log.i(intentResult.toString());
            Intent originalIntent = intentResult.getOriginalIntent();
            if (originalIntent == null) { log.d(""); return; }
            Uri uri = originalIntent.getData();

            // try-with-resources closes the cursor on every exit, including the early returns for
            // a null cursor or an empty result.
            try (Cursor cursor = getContentResolver().query(uri, null, null, null)) {
                if (cursor == null) { return; }
                if (!cursor.moveToFirst()) { return; }
                // Only the first row is logged, column by column. The following read of the _data
                // column uses getColumnIndexOrThrow, so a provider without that column throws; the
                // catch below logs it, and the code after the try still runs.
                final String[] columnNames = cursor.getColumnNames();
                for (String columnName : columnNames) {
                    final int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                    final String val = cursor.getString(columnIndex);
                    log.d(columnName + " : " + val);
                }
                // 选择的文件路径
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                log.e("选择的文件路径：" + filePath);
            } catch (Exception e) {
                log.e(e.getMessage());
            }

            // Raw URI parts are logged before the DocumentFile walk so they appear even if the
            // later resolvers fail.
            log.d(uri);
            log.d(uri.getPath());
            log.d(uri.getAuthority());
            log.d("-------------------------");

            // fromTreeUri can return null, so the name and parent walk run only when a document
            // was built.
            DocumentFile doc = DocumentFile.fromTreeUri(this, uri);
            log.d(doc);
            if (doc != null) {
                log.d(doc.isDirectory() ? " == " : "");
                log.d(doc.getName());
                final StringBuilder sb = new StringBuilder();
                sb.append(doc.getName()).append(" ~ ");
                // Climbs getParentFile until it returns null and appends each name. A folder "c"
                // under "b" with no further parent logs "c ~ b ~ ".
                DocumentFile parent = doc.getParentFile();
                while (parent != null) {
                    sb.append(parent.getName()).append(" ~ ");
                    parent = parent.getParentFile();
                }
                log.d(sb);
            }

            // The same four resolvers as the file launcher run here, this time against the tree
            // URI.
            try { log.d(FileUtils.getPath(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
            try { log.d(FileUtils.getRealPathFromUri(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
            try { log.d(FileUtils.getFileAbsolutePath(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
            try { log.d(FileUtils.getFileFromContentUri(TestActivity.this, uri)); } catch (Exception e) { log.e(e.getMessage()); }
        });

        // Asked for on open so that the Bluetooth branches do not each have to request it first;
        // no callback is passed, so the outcome is not checked here.
        PermissionTool.requestPermission(this, Manifest.permission.BLUETOOTH_CONNECT, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and volume down each raise an AlertPic alert tagged with "+" or "-" and the
        // current time in milliseconds. All other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AlertPic.getInstance().alert("+" + System.currentTimeMillis());
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AlertPic.getInstance().alert("-" + System.currentTimeMillis());
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Reached only for the two volume keys, and reports them as not consumed by returning
        // false.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择文件的请求码
        if (requestCode == 34952) {
            // The code's own comment marks this request code as the file picker. The chosen file
            // is turned into a canonical path, and an IOException from that is printed, not
            // rethrown.
            File f = FileChooseTool.getFile(data);
            try {
                log.d(f.getCanonicalPath());
                ToastUtils.showLong(f.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }

        // 选择文件夹的请求码
        } else if (requestCode == 39321) {
            // The folder branch shows and logs the directory string as returned, with no path
            // resolution.
            final String dir = FileChooseTool.getDirectory(data);
            ToastUtils.showLong(dir);
            log.d(dir);
        }
    }

    /**
     * Runs the production-test handshake over WifiSocketService: version request, random-number
     * exchange, user authentication, then the enter request, each written and then read back in
     * strict alternation. It returns whether the last reply reports the mode as entered. The
     * authentication result is only logged and does not stop the sequence. Any IOException from
     * the socket propagates to the caller.
     */
    public static boolean tryEnterTestMode() throws IOException {
        // #1 输出本地ip
        log.i("" + WifiSocketService.getService().getLocalAddress());

        byte[] buff;
        // #2 发送并读取 版本确认消息
        buff = WifiFrame.geneVerReq();
        WifiSocketService.getService().write(buff);
        log.i("exchangeInfo: 写入 版本确认消息 完成：%s", FrameTool.toString(buff));
        // One 1024-byte buffer is reused for every reply. Each read's length sizes a fresh array,
        // so resolve sees exactly the bytes of that reply: a 37-byte read gives a 37-byte frame.
        final byte[] read_ver_cache = new byte[1024];
        int len = WifiSocketService.getService().read(read_ver_cache);
        byte[] data = new byte[len];
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        log.w("exchangeInfo: 读取到 版本确认消息，数据为 %s", FrameTool.toString(data));

        // #3.1 发送随机数1
        int randomInt = RandomTool.randomInt();
        buff = WifiFrame.geneRandom1(randomInt);
        WifiSocketService.getService().write(buff);
        log.i("", randomInt, randomInt, FrameTool.toString(buff));
        // #3.2 接收随机数2
        len = WifiSocketService.getService().read(read_ver_cache);
        data = new byte[len];
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        // resolveRandom2 receives the random number sent in step 3.1, so the reply is interpreted
        // against that same value and not a new one.
        WifiFrame wifiFrame = WifiFrame.resolve(data);
        final int res = wifiFrame.resolveRandom2(randomInt);
        log.w("exchangeInfo: 读取到 随机数2：%d - 0x%X 完成：%s", res, res, FrameTool.toString(data));
        // 储存随机数
        ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
            LocalDataTool.putInt("RANDOM_INT_1_KEY", randomInt);
            LocalDataTool.putInt("RANDOM_INT_2_KEY", res);
        });

        // #4 发送 用户身份认证
        buff = WifiFrame.geneUserAuth();
        WifiSocketService.getService().write(buff);
        log.i("", FrameTool.toString(buff));
        // #5 返回身份认证结果
        len = WifiSocketService.getService().read(read_ver_cache);
        data = new byte[len];
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        wifiFrame = WifiFrame.resolve(data);
        // A failed authentication is logged but not acted on; the enter request below is still
        // sent.
        final boolean authentication = wifiFrame.isUserAuthOk();
        log.w("exchangeInfo: 读取到 身份认证结果 %s 完成：%s", authentication ? "" : "", FrameTool.toString(data));

        // #6.1 发送 启动产测模式
        buff = WifiFrame.geneEnterProductTestMode();
        WifiSocketService.getService().write(buff);
        log.i("exchangeInfo: 写入 启动产测模式 完成：%s", FrameTool.toString(buff));

        // #6.2 返回 启动产测模式，是否启动
        len = WifiSocketService.getService().read(read_ver_cache);
        data = new byte[len];
        log.d("read ok...");
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        wifiFrame = WifiFrame.resolve(data);
        // This flag alone becomes the method's result.
        final boolean entered = wifiFrame.isProductionTestModeEntered();
        log.w("exchangeInfo: 读取到 启动产测模式 %s 完成：%s", entered ? "启动产测模式成功" : "启动产测模式失败", FrameTool.toString(data));

        log.e(!entered ? "启动产测模式失败" : "启动产测模式成功");

        return entered;
    }

    /**
     * Each lookup is checked, and the method logs and returns at the first missing piece (gatt,
     * service or characteristic), so it can be called before a connection exists.
     */
    void sendCommunicateData(byte[] data) {
        if (gatt == null) { log.i("gatt == null"); return; }
        final BluetoothGattService service = gatt.getService(UUID.fromString(""));
        if (service == null) { log.i("service == null"); return; }
        final BluetoothGattCharacteristic charac = service.getCharacteristic(UUID.fromString(""));
        if (charac == null) { log.i("write == null"); return; }
        // With WRITE_TYPE_NO_RESPONSE the peripheral sends no acknowledgement.
        // onCharacteristicWrite in the GATT callback still logs the local completion.
        charac.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        charac.setValue(data);
        gatt.writeCharacteristic(charac);
    }

    /**
     * Unlike sendCommunicateData this performs no null checks, so gatt, the service and the
     * characteristic must all resolve before it is called. The GATT callback calls it after a
     * successful service discovery, and a click branch calls it directly.
     */
    void sendAuthentication(byte[] data) {
        final BluetoothGattService service = gatt.getService(UUID.fromString(""));
        final BluetoothGattCharacteristic charac = service.getCharacteristic(UUID.fromString(""));
        log.d("", FrameTool.toString(data));
        charac.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        charac.setValue(data);
        gatt.writeCharacteristic(charac);
        log.d("");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The entry's text picks the experiment. Branches are tested in order and the first equal
        // label wins, so a label shared by several branches runs only the earliest one.
        final MainDrawerRvPojo item = testRvAdapter.getItem(position);
        final String value = item.getValue();

        // BleManager is initialised on every tap before any branch runs, so the fastble branches
        // never see an uninitialised manager.
        BleManager.getInstance().init(ToolingApplication.getInstance());
        if (value.equals("")) {
            // Runs on a pool thread because of the 5 s sleep. Nothing waits for the connection
            // itself, so authentication starts after that fixed pause whether or not the link is
            // up.
            ToolingApplication.getInstance().getPoolThread().execute(() -> {
                BleFastService.getInstance().connect(IpTool.splitMacString(""));

                SleepTool.sleep(5000);

                BleFastService.getInstance().startSendAuthentication();
            });

        } else if (value.equals("")) {
            // Parses one frame and hands it to BleFastService as downlink data; delivery is left
            // to that service.
            final byte[] buff = Numbers.parseByteArray("");
            BleFastService.getInstance().sendDownlinkData(buff);

        } else if (value.equals("")) {
            // Asks fastble for a 500-byte MTU on the device field. The result arrives only through
            // the two callbacks, which just log it.
            BleManager.getInstance().setMtu(device, 500, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    log.d("" + exception.toString());
                }

                @Override
                public void onMtuChanged(int mtu) {
                    log.d("" + mtu);
                }
            });

        } else if (value.equals("")) {
            // Subscribes through fastble. Each notification's bytes are logged in
            // onCharacteristicChanged, and the subscription outcome is logged by the other two
            // callbacks.
            BleManager.getInstance().notify(device, "", "", new BleNotifyCallback() {
                @Override
                public void onNotifySuccess() {
                    log.d("");
                }

                @Override
                public void onNotifyFailure(BleException exception) {
                    log.d("", exception.toString());
                }

                @Override
                public void onCharacteristicChanged(byte[] data) {
                    log.d("", FrameTool.toString(data));
                }
            });

        } else if (value.equals("")) {
            byte[] data = {  };
            // Writes a zero-length array through fastble. onWriteSuccess reports each chunk
            // written as justWrite.
            BleManager.getInstance().write(device, "", "", data, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    log.d("" + FrameTool.toString(justWrite));
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    log.d("" + exception.toString());
                }
            });

        } else if (value.equals("")) {
            InstructionActivity.start(this);
        } else if (value.equals("")) {
            // Bluetooth work starts only inside the permission callback and only when access is
            // granted. A device with no adapter logs and stops before anything else.
            PermissionTool.requestPermission(this, Manifest.permission.BLUETOOTH_ADMIN, granted -> {
                if (!granted) { log.d(""); return; }
                final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) { log.d("无蓝牙，退出"); return; }

                // The bonded devices are logged first. The RFCOMM connect and the send loop block,
                // so they run on a pool thread.
                ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                    log.d("");
                    bluetoothAdapter.getBondedDevices().forEach(bd -> log.d("" + bd.getName() + " " + bd.getAddress()));
                    final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(IpTool.splitMacString(""));
                    log.d("device");
                    // try-with-resources closes the socket when the block exits, whether the loop
                    // finishes or an IOException is thrown. The IOException is printed.
                    try (BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString(""))) {
                        log.d("socket");
                        socket.connect();
                        log.d("connect");
                        // Publishing the socket to the field is what lets downlink and read, which
                        // use the field, reach this connection.
                        this.socket = socket;
                        final OutputStream outputStream = socket.getOutputStream();
                        final InputStream inputStream = socket.getInputStream();
                        if (outputStream == null) { log.d("输出流空，退出"); return; }
                        if (inputStream == null) { log.d("输入流空，退出"); return; }
                        log.d(socket.getRemoteDevice().getAddress());
                        log.d(socket.getMaxTransmitPacketSize());
                        log.d(socket.getMaxReceivePacketSize());
                        byte[] data = new byte[200];
                        // 683 rounds with an 890 ms sleep each add up to about 608 s of pauses.
                        // Each round sends one 200-byte payload and performs one read.
                        for (int i = 0; i < 683;) {
                            // The int counter is narrowed to a byte, so the fill value wraps:
                            // round 300 fills with 44 (300 minus 256).
                            Arrays.fill(data, (byte) i);
                            downlink(data);
                            // The read result is discarded. It mainly paces the loop, because a
                            // blocking read waits until the peer sends something back.
                            read(CACHE);
                            i++;
                            SleepTool.sleep(890);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            });

        } else if (value.equals("")) {
            // Builds a raw GATT callback instead of going through fastble. Each callback step
            // starts the next one, so the link comes up in a fixed order.
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(IpTool.splitMacString(""));
            final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    log.d("", status, newState);
                    // On success the field takes this gatt object. A connected state asks for a
                    // 512-byte MTU, which leads to onMtuChanged and then to service discovery. A
                    // disconnected state closes the handle.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        TestActivity.this.gatt = gatt;
                        if (newState == BluetoothProfile.STATE_CONNECTED) {
                            log.i("");
                            gatt.requestMtu(512);
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                            log.d("");
                            gatt.close();
                        }
                    } else if (status == 133) {
                        if (gatt != null) { gatt.close(); }
                        if (TestActivity.this.gatt != null) { TestActivity.this.gatt.close(); }
                        TestActivity.this.gatt = null;
                    } else {
                        if (gatt != null) { gatt.close(); }
                        if (TestActivity.this.gatt != null) { TestActivity.this.gatt.close(); }
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    log.d("", status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // Notifications are enabled on the first characteristic in two steps: the
                        // descriptor value is written to the peripheral, and
                        // setCharacteristicNotification enables delivery locally. The
                        // authentication frame is sent straight after.
                        TestActivity.this.gatt = gatt;
                        final BluetoothGattService service = gatt.getService(UUID.fromString(""));
                        final BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(""));
                        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(""));
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                        gatt.setCharacteristicNotification(characteristic, true);
                        log.d("", descriptor.getUuid(), FrameTool.toString(descriptor.getValue()));
                        sendAuthentication(Numbers.parseByteArray(""));
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                    log.d("", characteristic.getUuid(), FrameTool.toString(value));

                    // Replies are told apart by their length and prefix. A 22-byte reply with the
                    // expected prefix is a challenge that is answered below. Two 7-byte prefixes
                    // are checked in turn, so a reply matching both takes the earlier branch.
                    // Anything else is only logged.
                    if (value.length == 22 && Numbers.startsWith(value, Numbers.parseByteArray(""))) {
                        final String UUID_USED_FOR_TEST = "";
                        // The encryption key is set from the UTF-8 bytes of a fixed string just
                        // before each encryption, so every challenge is encrypted under that key.
                        EncryptTool.setFinalKey(UUID_USED_FOR_TEST.getBytes(StandardCharsets.UTF_8));

                        final byte[] data = new byte[16];
                        // Bytes 6 to 21 of the 22-byte reply, 16 bytes in all, are the input to
                        // AES. Bytes 0 to 5 are the header matched above.
                        System.arraycopy(value, 6, data, 0, 16);
                        final byte[] sendData = EncryptTool.aesEncrypt(data);
                        log.d("", data.length, FrameTool.toString(data), sendData.length, FrameTool.toString(sendData));

                        // 5 字节帧头 + 加密数据
                        final byte[] command = new byte[sendData.length + 5];
                        // The first five bytes of the parsed header are copied to the front of the
                        // frame, so the reply is the header followed by the encrypted bytes; a
                        // 16-byte ciphertext makes a 21-byte command.
                        System.arraycopy(Numbers.parseByteArray(""), 0, command, 0, 5);
                        System.arraycopy(sendData, 0, command, 5, sendData.length);
                        log.d("拼接后的数据帧[%d]: %s", command.length, FrameTool.toString(command));
                        sendAuthentication(command);

                    } else if (value.length == 7 && Numbers.startsWith(value, Numbers.parseByteArray(""))) {
                        log.e("验证失败，被断开");

                    } else if (value.length == 7 && Numbers.startsWith(value, Numbers.parseByteArray(""))) {
                        log.e("");

                        // In this branch, notifications are switched on for the communication
                        // characteristic, the same way as for the first one in
                        // onServicesDiscovered.
                        final BluetoothGattService serviceComm = gatt.getService(UUID.fromString(""));
                        final BluetoothGattCharacteristic characteristicComm = serviceComm.getCharacteristic(UUID.fromString(""));
                        final BluetoothGattDescriptor descriptorComm = characteristicComm.getDescriptor(UUID.fromString(""));
                        descriptorComm.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptorComm);
                        gatt.setCharacteristicNotification(characteristicComm, true);

                        log.d("", descriptorComm.getUuid(), FrameTool.toString(descriptorComm.getValue()));
                    } else {
                        log.d("", value.length, FrameTool.toString(value));
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    log.d("", characteristic.getUuid(), status, FrameTool.toString(characteristic.getValue()));
                }

                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    log.d("", mtu, status);
                    // Service discovery starts only after the MTU exchange has finished, whatever
                    // MTU was granted.
                    gatt.discoverServices();
                }
            };
            // Any previous GATT client is disconnected, closed and dropped before connecting
            // again, so two clients never stay open at the same time from this activity.
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            // autoConnect is false, so this is a direct connection attempt. The application
            // context is used, so the connection does not hold this activity.
            device.connectGatt(ToolingApplication.getInstance(), false, gattCallback);

        } else if (value.equals("")) {
            sendAuthentication(new byte[] { });

        } else if (value.equals("")) {
            ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                BleFastService.getInstance(null, null, handler).connect("");
                SleepTool.sleep(5000);
                BleFastService.getInstance().startSendAuthentication();
            });

        } else if (value.equals("")) {
            // Sends the next of the four frames in data, stepping index as described on that
            // field.
            BleFastService.getInstance().sendDownlinkData(data[++index % data.length]);

        } else if (value.equals("")) {

        } else if (value.equals("")) {
            // Runs on a pool thread. It first probes whether the device already answers as in
            // production-test mode, and only if it does not, runs the full handshake in
            // tryEnterTestMode.
            ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                // 进入产测模式
                boolean in_test = false;

                final byte[] send_bytes = TestModeProbeFrame.getInstance().getBytes();
                // Up to five probe rounds; the check at the top of the loop stops further rounds
                // once a round has confirmed the mode.
                for (int i = 5; i > 0; --i) {
                    if (in_test) { break; }

                    // #1 先发送进入产测模式帧，并读取按理应该收到的注册帧
                    try {
                        log.e("连接测试 下发：" + FrameTool.toString(send_bytes));
                        WifiSocketService.getService().downlink(send_bytes);

                        // Each round polls up to seven times with 234 ms pauses. Five fruitless
                        // rounds therefore sleep for about 8.2 s in total (35 × 234 ms) before
                        // falling back.
                        for (int j = 0; j < 7; j++) {
                            // available() is checked first so that uplink is called only when
                            // bytes are already waiting and no blocking read is started.
                            if (WifiSocketService.getService().getSocket().getInputStream().available() > 0) {
                                // #2 比对注册帧是否正确，这里是返回的注册帧
                                final byte[] uplink = WifiSocketService.getService().uplink();
                                log.i("" + FrameTool.toString(uplink));
                                final int errorCode = FrameCheck.correctModeProbeResponse(uplink);
                                // A matching probe response sets in_test and leaves the polling
                                // loop at once, skipping that round's pause. A mismatch logs the
                                // error code text and keeps polling.
                                if (!FrameCheck.wasWrong(errorCode)) {
                                    // #3 比对成功，确认进入产测模式了
                                    in_test = true;
                                    break;
                                } else {
                                    // #3 比对失败，未进入产测模式
                                    log.e("" + FrameCheck.code2String(errorCode));
                                }
                            } else {
                                log.d("");
                            }
                            SleepTool.sleep(234);
                        }
                    } catch (IOException e) {
                        log.e(e.toString());
                    }
                }

                // 没检测到处于产测模式，自己进入
                if (!in_test) {
                    // The fallback handshake runs only when no probe round got a correct response.
                    // An IOException from it leaves in_test false.
                    log.d("开始申请进入产测");
                    try {
                        // 尝试进入产测模式
                        in_test = tryEnterTestMode();
                    } catch (IOException e) {
                        log.e(e.toString());
                    }
                }
                // Logs the final state, whether it came from the probe or from the handshake.
                log.e("" + in_test);
            });

        } else if (value.equals("")) {
            emm_change_ad.show();

        } else if (value.equals("")) {
            // The tree intent goes through launcherForPath, whose callback logs the chosen
            // folder's URI, columns and parent chain.
            final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

            launcherForPath.launch(intent);

        } else if (value.equals("")) {
            fileChooseToolNew.chooseBinFile();

        } else if (value.equals("发送间隔测试")) {
            // Times five calls of this activity's downlink and then, separately, five of its
            // uplink, both over the classic Bluetooth socket field, and logs each pair as "down+up
            // ".
            ToolingApplication.getInstance().getPoolThread().setName("测试发送间隔").execute(() -> {
                byte[] buff = null;
                try {
                    int times = 5;
                    long[] dt = new long[times];
                    long[] ut = new long[times];
                    for (int i = 0; i < times; i++) {
                        long s = System.currentTimeMillis();
                        // buff is null on every call, so the time measured is for handing a null
                        // payload to the frame builder and socket write.
                        downlink(buff);
                        long e = System.currentTimeMillis();
                        dt[i] = e - s;
                    }

                    // Each uplink blocks on a socket read, so its entry in ut includes the wait
                    // for the peer to answer.
                    for (int i = 0; i < times; i++) {
                        long s = System.currentTimeMillis();
                        uplink();
                        long e = System.currentTimeMillis();
                        ut[i] = e - s;
                    }

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < times; i++) {
                        // Pairs are appended in call order: 3 ms down and 40 ms up for the first
                        // pair give "3+40 ".
                        sb.append(dt[i]).append('+').append(ut[i]).append(' ');
                    }
                    log.d(sb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else if (value.equals("")) {
            ToolingApplication.getInstance().getPoolThread().setName("测试延迟执行").execute(() -> {
                // Posting from a pool thread is allowed; the handler runs the runnable on the main
                // thread 5 s later unless the long-click branch removes it first.
                handler.postDelayed(runnable, 5000);
                log.d("");
            });

        } else if (value.equals("")) {
            // Storage permissions are requested, but the serial-port listing below starts straight
            // away without waiting for the answer.
            PermissionTool.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                final SerialPortFinder serialPortFinder = new SerialPortFinder();
                String[] allDevicesPath = serialPortFinder.getAllDevicesPath();
                log.d(Arrays.toString(allDevicesPath));
                String[] allDevices = serialPortFinder.getAllDevices();
                log.d(Arrays.toString(allDevices));
            });

        } else if (value.equals("")) {
            VibratorTool.vibrate(this, false);

        } else if (value.equals("延迟测试，发送")) {
            // newEffSend starts at once on a pool thread and lasts about 10 s. The timer task
            // below starts 5 s later and runs the same loop, so the two sets of logs interleave
            // from about 5 s to 10 s.
            ToolingApplication.getInstance().getPoolThread().setName("测试延迟发送").execute(newEffSend);
            effTimer = new Timer();
            // Timer runs its task on its own background thread, so the 10 s loop does not block
            // the UI.
            effTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    for (int i = 0; i < 100; i++) { log.d(i+""); try { TimeUnit.MILLISECONDS.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); } }
                }
            }, 5000);

        } else if (value.equals("")) {
            // Timer.cancel drops any task not yet started. A task that is already running goes on
            // until its loop ends.
            isNewEff = true;
            effTimer.cancel();

        } else if (value.equals("")) {
            // Writes a random string to a generated file name through StorageTool, reports the
            // name or "Failed" on the UI thread, then records a test line through
            // MonitComoutStorageTool.
            PermissionTool.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ToolingApplication.getInstance().getPoolThread().setName("测试保存文件").execute(() -> {
                final String filename = EeTool.geneFilename("unknown");
                final String rs = RandomTool.randomString();
                final boolean succ = StorageTool.writeIn(filename, rs);
                runOnUiThread(() -> SnackbarTool.longShow(test_rv, succ ? filename : "Failed"));

                try {
                    // The path is the external storage root, then "/vendor_tooling/", the
                    // generated name, and "_.txt": a name "abc" gives
                    // ".../vendor_tooling/abc_.txt".
                    MonitComoutStorageTool recordTool = MonitComoutStorageTool.create(Environment.getExternalStorageDirectory().toString()
                            + "/vendor_tooling"
                            + "/"
                            + filename + "_" + ".txt");
                    recordTool.startRecord();
                    recordTool.record("1234");
                    recordTool.stopRecord();
                } catch (Exception e) {
                    log.e(e);
                }
            });

        } else if (value.equals("")) {
            ColorTestActivity.start(this);

        } else if (value.equals("")) {
            MonitComoutSettingsAD settingsAD = new MonitComoutSettingsAD(this);
            settingsAD.show();

        } else if (value.equals("")) {
            ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                // A 201-byte frame: a 9-byte header with fixed values at offsets 0, 1, 5 and 8,
                // followed by 192 payload bytes.
                byte[] dataToSend = new byte[9 + 192];
                dataToSend[0] = (byte) 0x01;
                dataToSend[1] = (byte) 0xC6;
                dataToSend[5] = -60;
                dataToSend[8] = -64;
                // Payload byte i + 9 holds i + 1, so offset 9 is 1 and offset 200 is 192.
                for (int i = 0; i < 192; i++) {
                    dataToSend[i + 8 + 1] = (byte) (i + 1);
                }
                final int times = 100;
                long[] ab = new long[times];
                long[] bc = new long[times];
                long[] cd = new long[times];
                long[] de = new long[times];
                long[] ea = new long[times];
                // e holds the end time of the previous round, so ea measures the gap between
                // rounds. On the first round it is the time since this start value.
                long e = System.currentTimeMillis();
                for (int i = 0; i < times; i++) {
                    try {
                        long a = System.currentTimeMillis();
                        log.i("", i, dataToSend.length, FrameTool.toString(dataToSend));
                        long b = System.currentTimeMillis();
                        WifiSocketService.getService().downlink(dataToSend);
                        long c = System.currentTimeMillis();
                        final byte[] uplink = WifiSocketService.getService().uplink();
                        long d = System.currentTimeMillis();
                        log.w("", i, uplink.length, FrameTool.toString(uplink));
                        // Per round: ab is the logging cost, bc the downlink write, cd the wait
                        // for the uplink reply, de the second log and bookkeeping, and ea the gap
                        // since the previous round.
                        ea[i] = (a - e);
                        e = System.currentTimeMillis();
                        ab[i] = (b - a);
                        bc[i] = (c - b);
                        cd[i] = (d - c);
                        de[i] = (e - d);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                long n1 = 0;
                long n2 = 0;
                long n3 = 0;
                long n4 = 0;
                long n5 = 0;
                // Each series is summed in a long and divided by 100.0, so the logged averages
                // keep their fraction: 1234 ms over 100 rounds logs 12.34.
                for (int i = 0; i < times; i++) {
                    n1 += ab[i];
                    n2 += bc[i];
                    n3 += cd[i];
                    n4 += de[i];
                    n5 += ea[i];
                }
                // A round that threw leaves zeros in its slots, which still count toward the
                // averages.
                log.wtf("", (n1 / (double)times), Arrays.toString(ab));
                log.wtf("", (n2 / (double)times), Arrays.toString(bc));
                log.wtf("", (n3 / (double)times), Arrays.toString(cd));
                log.wtf("", (n4 / (double)times), Arrays.toString(de));
                log.wtf("", (n5 / (double)times), Arrays.toString(ea));
            });

        } else if (value.equals("")) {
            // Builds a ZXing scan intent with the torch off and the beep on. The result comes back
            // through launcherForZxing, which shows the scanned contents.
            final IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setTorchEnabled(false);
            integrator.setBeepEnabled(true);

            launcherForZxing.launch(integrator.createScanIntent());

        } else if (value.equals("")) {
            ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                try {
                    // The file name takes the current milliseconds modulo 100, so it is test0.csv
                    // to test99.csv: a time ending in 57 gives test57.csv, and runs can reuse an
                    // earlier name.
                    final String path = SettingsTool.getEeDownloadPath() + "test" + (System.currentTimeMillis() % 100) + ".csv";
                    log.d("" + path);
                    final MonitComoutStorageTool recordTool = MonitComoutStorageTool.create(path).startRecord();
                    final String header = "";
                    recordTool.record(header);
                    for (int i = 0; i < 8; i++) {
                        recordTool.record(("SampleUser" + "," + i + "\n"));
                        // Eight rows "SampleUser,i" are written with a random pause from
                        // RandomTool.randomInt(1000) after each row, so they reach the file spread
                        // over time before stopRecord.
                        SleepTool.sleep(RandomTool.randomInt(1000));
                        log.d(path + i);
                    }
                    recordTool.stopRecord();
                    log.d(path + "");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });

        } else if (value.equals("手动子线程爆错")) {
            // The exception is thrown on a pool thread named after the label.
            Runnable runnable = () -> { throw new IllegalStateException(value); };
            ToolingApplication.getInstance().getPoolThread().setName(value).execute(runnable);

        } else if (value.equals("手动UI线程爆错")) {
            // Thrown directly from the click callback, so it leaves onItemClick on the main
            // thread.
            throw new IllegalStateException(value);

        } else if (value.equals("")) {
            // When the overlay permission is missing, the settings screen opens, but the dialog
            // below is shown either way.
            if (!Settings.canDrawOverlays(this)) {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivity(intent);
            }

            // The arguments are literal strings, so the text is "thread:thread.getName() -
            // throwable.getMessage()" whatever thread is running.
            final String format = String.format(Locale.CHINA, "thread:%s - %s", "thread.getName()", "throwable.getMessage()");
            UiTool.showAlertDialog("Info", format);

        } else if (value.equals("")) {
            // Twenty alerts 500 ms apart, about 10 s in all. Each is posted to the UI thread while
            // the sleeps stay on the pool thread.
            ToolingApplication.getInstance().getPoolThread().setName("").execute(() -> {
                for (int i = 0; i < 20; i++){
                    runOnUiThread(() -> {
                        AlertPic.getInstance().alert(String.valueOf(System.currentTimeMillis()));
                    });
                    SleepTool.sleep(500);
                }
            });

        }
    }

    /**
     * A null payload is skipped quietly. Otherwise the bytes go to the socket field, which must
     * already be connected.
     */
    private void write(byte[] send) throws IOException {
        if (send == null) { return; }
        socket.getOutputStream().write(send);
    }

    /**
     * Returns the raw count from a single stream read: the bytes actually read, up to the buffer
     * length, or -1 at end of stream.
     */
    private int read(byte[] read) throws IOException {
        int len = socket.getInputStream().read(read);
        return len;
    }

    /**
     * Wraps the payload with WifiFrame.geneProductionTestDataDownlink and writes the wrapped frame
     * to the classic Bluetooth socket field, not to WifiSocketService.
     */
    private void downlink(byte[] send) throws IOException {
        final byte[] rawBuff = WifiFrame.geneProductionTestDataDownlink(send);
        socket.getOutputStream().write(rawBuff);
        log.v("", rawBuff.length, FrameTool.toString(rawBuff));
    }

    /**
     * Shared 1024-byte read buffer used by uplink() and by the RFCOMM loop. Its contents only hold
     * until the next read into it.
     */
    byte[] CACHE = new byte[1024];
    /**
     * Reads once into buff, copies the bytes read, resolves them as a WifiFrame and returns its
     * uplink payload. End of stream or an all-zero read gives FrameTool.EMPTY_BYTE_DATA.
     */
    public byte[] uplink(byte[] buff) throws IOException {
        int len = read(buff);
        // A negative length means end of stream, so nothing is copied.
        if (len < 0) {
            log.wtf("读取到的数据长度为 %d", len);
            return FrameTool.EMPTY_BYTE_DATA;
        }
        final byte[] readData = new byte[len];
        // allZero starts true and only a nonzero byte clears it, so a zero-length read also counts
        // as all zero: both a 0-byte read and three zero bytes return the empty array.
        boolean allZero = true;
        for (int i = 0; i < len; i++) {
            if (buff[i] != 0) { allZero = false; }
            readData[i] = buff[i];
        }
        if (allZero) {
            log.e("", len);
            return FrameTool.EMPTY_BYTE_DATA;
        }
        log.v("", readData.length, FrameTool.toString(readData));
        // Only reads with at least one nonzero byte reach the frame parser.
        WifiFrame wifiFrame = WifiFrame.resolve(readData);
        final byte[] uplinkData = wifiFrame.getUplinkData();
        log.d("解析出实际数据[%d]: %s", uplinkData.length, FrameTool.toString(uplinkData));
        return uplinkData;
    }

    /**
     * Uses the shared CACHE buffer. A RuntimeException, such as one from frame parsing, is printed
     * and turned into the empty array, while an IOException still reaches the caller.
     */
    public byte[] uplink() throws IOException {
        try {
            return uplink(CACHE);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return FrameTool.EMPTY_BYTE_DATA;
    }

    /**
     * The same handshake as tryEnterTestMode, but over the classic Bluetooth socket field through
     * write and read. Three exit frames are sent first to clear any earlier session.
     */
    private boolean tryEnterProductionMode() throws IOException {
        byte[] buff;
        // #1 尝试清空已连接状态
        buff = WifiFrame.geneExitProductTestMode();
        // Three exit frames with a 1234 ms pause after each add about 3.7 s before the version
        // request. No reply is read for them.
        for (int i = 1; i <= 3; i++) {
            write(buff);
            log.i("exchangeInfo: 第%d次写入 退出产测 完成：%s", i, FrameTool.toString(buff));
            SleepTool.sleep(1234);
        }

        // #2 发送并读取 版本确认消息
        buff = WifiFrame.geneVerReq();
        write(buff);
        log.i("exchangeInfo: 写入 版本确认消息 完成：%s", FrameTool.toString(buff));
        final byte[] read_ver_cache = new byte[1024];
        int len = read(read_ver_cache);
        byte[] data = new byte[len];
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        log.w("exchangeInfo: 读取到 版本确认消息，数据为 %s", FrameTool.toString(data));

        // #3.1 发送随机数1
        int randomInt = RandomTool.randomInt();
        buff = WifiFrame.geneRandom1(randomInt);
        write(buff);
        log.i("", randomInt, randomInt, FrameTool.toString(buff));
        // #3.2 接收随机数2
        len = read(read_ver_cache);
        data = new byte[len];
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        WifiFrame wifiFrame = WifiFrame.resolve(data);
        // Unlike the static variant, both random numbers are stored here on the calling thread
        // before authentication continues.
        final int res = wifiFrame.resolveRandom2(randomInt);
        log.w("exchangeInfo: 读取到 随机数2：%d - 0x%X 完成：%s", res, res, FrameTool.toString(data));
        // 储存随机数
        LocalDataTool.putInt("RANDOM_INT_1_KEY", randomInt);
        LocalDataTool.putInt("RANDOM_INT_2_KEY", res);

        // #4 发送 用户身份认证
        buff = WifiFrame.geneUserAuth();
        write(buff);
        log.i("", FrameTool.toString(buff));
        // #5 返回身份认证结果
        len = read(read_ver_cache);
        data = new byte[len];
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        wifiFrame = WifiFrame.resolve(data);
        final boolean authentication = wifiFrame.isUserAuthOk();
        log.w("exchangeInfo: 读取到 身份认证结果 %s 完成：%s", authentication ? "" : "", FrameTool.toString(data));

        // #6.1 发送 启动产测模式
        buff = WifiFrame.geneEnterProductTestMode();
        write(buff);
        log.i("exchangeInfo: 写入 启动产测模式 完成：%s", FrameTool.toString(buff));
        // #6.2 返回 启动产测模式，是否启动
        len = read(read_ver_cache);
        data = new byte[len];
        log.d("read ok...");
        System.arraycopy(read_ver_cache, 0, data, 0, len);
        wifiFrame = WifiFrame.resolve(data);
        final boolean entered = wifiFrame.isProductionTestModeEntered();
        log.w("exchangeInfo: 读取到 启动产测模式 %s 完成：%s", entered ? "启动产测模式成功" : "启动产测模式失败", FrameTool.toString(data));

        log.e(!entered ? "启动产测模式失败" : "启动产测模式成功");

        return entered;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final MainDrawerRvPojo item = testRvAdapter.getItem(position);
        // removeCallbacks may be called from the pool thread. It removes runnable only if it has
        // not yet run.
        if (item.getValue().equals("")) {
            ToolingApplication.getInstance().getPoolThread().setName("测试延迟执行移除").execute(() -> {
                handler.removeCallbacks(runnable);
                log.d("");
            });
        } else {
            return false;
        }
        return true;
    }

}
