/*
 * Reads an EEPROM image from a device into a file, or burns a file into it, by exchanging frames
 * over the BLE service and collecting the replies in consumer. Each operation runs on a pool
 * thread. That thread sends one frame per 96-byte slot, pauses, then resends every slot still
 * lacking a reply until all slots are done or running is cleared. Replies fill per-slot read
 * buffers or mark per-slot flags through synchronized accessors shared with the sender thread. A
 * burn ends with a read-back pass: the reply handler releases checkStartLock once every slot is
 * acknowledged, and the sender then re-queries each slot so the handler can compare it with the
 * file bytes. Stage changes and results reach the screen only through handler messages and
 * setProgress.
 */
package cn.talnetra.tooling.activity.ee;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.ProgressBarAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.ee.pojo.EeFrame;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.tool.EeTool;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.SettingsTool;
import cn.talnetra.tooling.tool.StorageTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.FileChooseToolNew;
import cn.talnetra.tooling.tool.common.LocalDataTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

public class EeOperateActivityNew extends AppCompatActivity {

    /**
     * Counted down by the reply handler once every write slot is acknowledged; the write thread
     * awaits it before the read-back pass. A fresh latch is made for each burn, so a latch
     * released by an earlier burn never lets a later one skip ahead.
     */
    private CountDownLatch checkStartLock;

    SendReceiveStatusUI statusUI;
    /**
     * Built in onCreate on the main thread, so every message code below is handled there, where
     * the dialogs may be touched.
     */
    Handler handler;

    /**
     * 开始写入EE
     */
    static final int WRITE_START = 291 + 2048;
    /**
     * 写入完成
     */
    static final int WRITE_OK = 291;
    /**
     * 开始读取EE
     */
    static final int READ_START = 291 + 1088;
    /**
     * 读取完成
     */
    static final int READ_OK = 291 + 1360;
    /**
     * 二次校验请求
     */
    static final int CHECK_START = 291 + 2112;

    /**
     * A WRITE_ERROR message carries its text in obj, while READ_ERROR always shows a fixed string.
     */
    static final int WRITE_ERROR = 291 + 1280;
    static final int READ_ERROR = 291 + 1024;

    /**
     * 每次发送后的等待时间
     */
    private final int UPDATE_SLEEP_TIME_MS = 500;
    /**
     * Pause after each query or read-back frame, longer than the 500 ms used after write frames.
     * With 11 requests, a full first read pass takes about 11 × 850 = 9350 ms.
     */
    private final int QUERY_SLEEP_TIME_MS = 850;
    /**
     * 重发前等待时间的倍数
     */
    private final long REPEAT_FACTOR = 4L;

    /**
     * 开始二次校验时改为true
     */
    private boolean checkStart = false;

    Button ee_operate_write_btn;
    Button ee_operate_read_btn;
    Spinner ee_operate_specs_sp;
    TextView ee_operate_write_path_tv;
    TextView ee_operate_read_path_tv;


    ProgressBarAD progress_bar_ad;
    AlertDialog fail_ad;
    AlertDialog ok_ad;


    /**
     * true表示本次是读取EE，false表示烧写EE
     */
    private boolean operateEeQuery;
    /**
     * true表示正在执行EE操作
     */
    private boolean running = false;
    /**
     * 芯片容量
     */
    private int chipCapacity;

    /**
     * ee写入时的数据
     */
    private byte[] eeAllBytesForUpdate = new byte[0];

    /**
     * ee是否校验成功
     */
    private boolean[] eeCheckForUpdate = new boolean[0];

    /**
     * ee读取时的数据，每次请求的结果占一项
     */
    private byte[][] eeAllBytesForQuery = new byte[0][];
    /**
     * 每次请求的字节数，用于由起始地址计算索引
     */
    private int baseSize = 0;

    /**
     * 总共需要的请求次数
     */
    int totalRequestCount;
    /**
     * 总共需要读取ee的字节个数
     */
    int totalEeBytesLength;

    /**
     * Built once per read from the chip size, e.g. capacity 8 gives the tag 24C08. It is appended
     * straight to directory when the image is saved.
     */
    String readSaveFilename;

    FileChooseToolNew fileChooseToolNew;
    /**
     * Source image for burning. It starts at the configured download path and is replaced by the
     * file chooser callback; it is volatile so the pool thread sees the latest choice.
     */
    volatile File file = new File(SettingsTool.getEeDownloadPath());
    /**
     * Read target directory, captured from the text view when the read button passes validation;
     * the reply handler builds the output path from it.
     */
    private String directory;


    /**
     * Receives uplink frames from the BLE service. Frames arriving while no operation runs are
     * dropped; otherwise operateEeQuery picks the read or the burn handler, and statusUI's receive
     * indicator is bracketed around that handling.
     */
    private final Consumer<byte[]> consumer = uplinkData -> {
        if (!isRunning()) {
            return;
        }

        statusUI.afterReceive();

        if (operateEeQuery) {
            handleEeQueryUplinkData(uplinkData);
        } else {
            handleEeUpdateUplinkData(uplinkData);
        }

        statusUI.beforeReceive();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);

        setContentView(R.layout.activity_ee_operate);
        Watermark.getInstance().show(EeOperateActivityNew.this);
        // Only dialog changes happen here; the worker thread and the reply handlers post these
        // codes instead of touching views themselves.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case WRITE_START:
                    showProgress(R.string.vg_zl_xx_ru);
                    break;
                case WRITE_ERROR:
                    showFail(R.string.ee_uk_xx_ui_bl, msg.obj.toString());
                    break;
                case WRITE_OK:
                    showOk(R.string.ee_uk_xx_wj_ig, getString(R.string.ee_uk_xx_wj_ig));
                    break;
                case CHECK_START:
                    showProgress(R.string.vg_zl_jc_yj);
                    break;
                case READ_START:
                    showProgress(R.string.vg_zl_du_qu);
                    break;
                case READ_OK:
                    showOk(R.string.ee_du_qu_wj_ig, (String) msg.obj);
                    break;
                case READ_ERROR:
                    showFail(R.string.ee_du_qu_ui_bl, getString(R.string.ee_du_qu_ui_bl));
                    break;
            }
            return true;
        });

        statusUI = new SendReceiveStatusUI(findViewById(R.id.send_status_v), findViewById(R.id.receive_status_v), handler);

        ee_operate_write_path_tv = findViewById(R.id.ee_operate_write_path_tv);
        ee_operate_read_path_tv = findViewById(R.id.ee_operate_read_path_tv);
        ee_operate_write_btn = findViewById(R.id.ee_operate_write_btn);
        ee_operate_read_btn = findViewById(R.id.ee_operate_read_btn);
        ee_operate_write_btn.setOnClickListener(this::onClick);
        ee_operate_read_btn.setOnClickListener(this::onClick);
        ee_operate_write_path_tv.setOnClickListener(this::onClick);
        ee_operate_read_path_tv.setOnClickListener(this::onClick);

        ee_operate_specs_sp = findViewById(R.id.ee_operate_specs_sp);
        ee_operate_write_path_tv.setText(SettingsTool.getEeDownloadPath());
        ee_operate_read_path_tv.setText(SettingsTool.getEeDownloadPath());

        progress_bar_ad = new ProgressBarAD(EeOperateActivityNew.this, R.string.qy_uk_hb);
        // Both result dialogs are non-cancelable, and their single button just dismisses them;
        // showOk and showFail replace title and message before each show.
        fail_ad = new AlertDialog.Builder(EeOperateActivityNew.this).setTitle(R.string.ee_uk_xx_ui_bl).setMessage("").setPositiveButton(R.string.qt_dy, null).setCancelable(false).create();
        ok_ad = new AlertDialog.Builder(EeOperateActivityNew.this).setTitle(R.string.ee_uk_xx_wj_ig).setMessage("").setPositiveButton(R.string.qt_dy, null).setCancelable(false).create();
        // Chooser callback: stores the chosen file and preselects the spinner entry whose capacity
        // fits it, at 128 bytes per capacity unit as in the write check.
        fileChooseToolNew = new FileChooseToolNew(EeOperateActivityNew.this, bin -> {
            file = new File(bin);
            ee_operate_write_path_tv.setText(file.getPath());

            //自动选择指定大小的芯片
            ee_operate_specs_sp.setSelection(calculateShouldSelectPosition(file.length(), 128L), true);
        });

        //申请读取权限
        PermissionTool.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 申请写入权限，获得后创建目录，否则关闭页面
        PermissionTool.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, gra -> {
            if (gra) {
                LocalDataTool.createIndeedPath();
            } else {
                EeOperateActivityNew.this.finish();
            }
        });

        // On API 30 and above, the all-files access settings page is opened when
        // isExternalStorageManager reports false; the activity carries on without waiting for the
        // user's choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
                log.d("版本30+，没有获得权限");
            } else {
                log.d("版本30+，已获得权限");
            }
        } else {
            log.d("版本小于30");
        }

        // Registers consumer with the shared service, together with FrameCheck::wasEeOperation;
        // every reply handled below reaches this activity through that consumer.
        BleFastService.getInstance(FrameCheck::wasEeOperation, consumer, null);
    }

    /**
     * Dispatches the four clickable views. The read and write buttons validate their input first
     * and show a snackbar instead of starting when the check fails.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ee_operate_write_path_tv) {
            fileChooseToolNew.chooseBinFile();
        } else if (id == R.id.ee_operate_read_path_tv) {
            // 读取路径暂不处理
        } else if (id == R.id.ee_operate_read_btn) {
            directory = ee_operate_read_path_tv.getText().toString();
            log.d("读取储存路径：%s", directory);
            // The read directory must be non-empty, lie under Val.DEFAULT_ROOT_PATH and already
            // exist as a directory. The result file name is later appended to it by plain
            // concatenation.
            if ("".equals(directory) || !directory.startsWith(Val.DEFAULT_ROOT_PATH) || !new File(directory).isDirectory()) {
                SnackbarTool.longShow(ee_operate_read_path_tv, R.string.wf_jm_jw_bu_he_fa);
                return;
            }
            eeQuery();
        } else if (id == R.id.ee_operate_write_btn) {
            int selectedItemPosition = ee_operate_specs_sp.getSelectedItemPosition();
            log.d("烧写文件：%s %d", file.getPath(), selectedItemPosition);

            // Chip capacity is 2 to the spinner position, and the image may hold at most capacity
            // × 128 bytes. Position 3 gives 8 and a 1024-byte limit, so a 1025-byte file is
            // refused.
            int chipByteCapacity = (int) Numbers.power(2, selectedItemPosition);
            if (!file.isFile()) {
                SnackbarTool.longShow(ee_operate_write_path_tv, R.string.wf_jm_bu_he_fa);
            } else if (file.length() > chipByteCapacity * 128L) {
                SnackbarTool.longShow(ee_operate_write_path_tv, R.string.ee_gv_ge_xr_ze_co_wu);
            } else {
                eeUpdate();
            }
        }
    }

    /**
     * Prepares one empty slot per 96-byte request, then a pool thread sends every query and keeps
     * resending the slots still empty. The thread never reports completion itself: the reply
     * handler writes the file and clears running once all slots are filled.
     */
    private void eeQuery() {
        int chipByteCapacity = (int) Numbers.power(2, ee_operate_specs_sp.getSelectedItemPosition());
        setChipCapacity(chipByteCapacity);
        totalEeBytesLength = chipByteCapacity * 128;
        //每次请求读取的字节数
        int requestBytesLength = 96;
        // Example: capacity 8 gives 1024 bytes and ceil(1024 / 96) = 11 requests, the last
        // covering only 64 bytes.
        totalRequestCount = (int) Math.ceil(totalEeBytesLength * 1.0d / requestBytesLength);
        baseSize = requestBytesLength;
        // Slots are recreated for every read, so data from an earlier read never counts toward
        // this one.
        initEeAllBytesForQuery(totalRequestCount);

        operateEeQuery = true;
        readSaveFilename = EeTool.geneFilename(String.format(Locale.CHINA, "24C%02d", getChipCapacity()));
        ToolingApplication.getInstance().getPoolThread().setName("EE读取").execute(() -> {
            // running is set on the pool thread, so a reply arriving before this line is dropped
            // by the consumer.
            setRunning(true);
            handler.obtainMessage(READ_START).sendToTarget();

            for (int i = 0; isRunning() && i < totalRequestCount; i++) {
                // Addresses are in 8-byte units: request i starts at 96 × i / 8 = 12 × i, and the
                // frame asks for currentLength / 8 units. For i = 10 of 11, that is address 120
                // and 64 / 8 = 8 units.
                int currentLength = Math.min((totalEeBytesLength - i * requestBytesLength), requestBytesLength);
                int startAddress = requestBytesLength * i / 8;

                byte[] uplinkFrame = EeFrame.createQueryFrame(startAddress, getChipCapacity(), (currentLength / 8)).getBytes();
                log.i("第%d次EE读取[%d]: %s", i, uplinkFrame.length, FrameTool.toString(uplinkFrame));

                // The send indicator brackets both the frame and the pause that follows it.
                statusUI.beforeSend();
                BleFastService.getInstance().sendDownlinkData(uplinkFrame);
                SleepTool.sleep(QUERY_SLEEP_TIME_MS);
                statusUI.afterSend();
            }

            // Short grace pause of totalRequestCount × 4 ms, e.g. 44 ms for 11 requests, before
            // looking for slots that got no reply.
            SleepTool.sleep(totalRequestCount * REPEAT_FACTOR);
            if (!isRunning()) {
                return;
            }

            // A null result means every slot is filled and ends the loop. Clearing running through
            // stop ends it as well.
            int[] queryRepeatIndexArray = getEeAllBytesForQueryNullIndexArray();
            while (isRunning() && queryRepeatIndexArray != null) {
                for (int index = 0; isRunning() && index < queryRepeatIndexArray.length; index++) {
                    int i = queryRepeatIndexArray[index];

                    int currentLength = Math.min((totalEeBytesLength - i * requestBytesLength), requestBytesLength);
                    int startAddress = requestBytesLength * i / 8;

                    byte[] uplinkFrame = EeFrame.createQueryFrame(startAddress, getChipCapacity(), (currentLength / 8)).getBytes();
                    log.i("重发EE[%d]读取[%d]: %s", i, uplinkFrame.length, FrameTool.toString(uplinkFrame));

                    statusUI.beforeSend();
                    BleFastService.getInstance().sendDownlinkData(uplinkFrame);
                    SleepTool.sleep(QUERY_SLEEP_TIME_MS);
                    statusUI.afterSend();
                }

                queryRepeatIndexArray = getEeAllBytesForQueryNullIndexArray();
            }
        });
    }

    /**
     * Clearing running ends every sender loop at its next check and makes the consumer drop
     * further frames. Resetting checkStart makes the next burn start in acknowledgement mode.
     */
    private void stop() {
        setRunning(false);
        checkStart = false;
    }

    /**
     * Burns the chosen file in three stages on one pool thread. First it writes every 96-byte slot
     * and resends the unacknowledged ones. Then it waits on checkStartLock, and finally it reads
     * every slot back and resends the unanswered queries. The reply handler decides success or
     * failure in both stages.
     */
    private void eeUpdate() {
        int chipByteCapacity = (int) Numbers.power(2, ee_operate_specs_sp.getSelectedItemPosition());
        setChipCapacity(chipByteCapacity);
        totalEeBytesLength = chipByteCapacity * 128;
        //每次请求发送的字节数
        int requestBytesLength = 96;
        baseSize = requestBytesLength;
        totalRequestCount = (int) Math.ceil(totalEeBytesLength * 1.0d / requestBytesLength);
        initEeCheckForUpdate(totalRequestCount);

        operateEeQuery = false;
        // The latch must exist before the thread starts, because the reply handler counts it down.
        checkStartLock = new CountDownLatch(1);

        ToolingApplication.getInstance().getPoolThread().setName("EE烧写").execute(() -> {
            setRunning(true);
            handler.obtainMessage(WRITE_START).sendToTarget();

            BufferedInputStream bufferedInputStream = null;
            if (!isRunning()) {
                return;
            }
            try {
                bufferedInputStream = new BufferedInputStream(Files.newInputStream(file.toPath()));
                // The buffer is the full chip size filled with 0xFF, so bytes not filled from the
                // file stay 0xFF; the click handler has already refused files larger than the
                // chip.
                byte[] allBytes = new byte[totalEeBytesLength];
                Arrays.fill(allBytes, (byte) 0xFF);

                bufferedInputStream.read(allBytes);
                setEeAllBytesForUpdate(allBytes);
                log.d("所有ee数据：" + FrameTool.toString(allBytes));
            } catch (Exception e) {
                log.e(e);
                stop();
                handler.obtainMessage(WRITE_ERROR, getString(R.string.ee_uk_xx_ui_bl)).sendToTarget();
                return;
            } finally {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //传输
            for (int i = 0; isRunning() && i < totalRequestCount; i++) {
                int currentLength = Math.min((totalEeBytesLength - i * requestBytesLength), requestBytesLength);
                int startAddress = (requestBytesLength * i) / 8;

                byte[] eeBytes = new byte[currentLength];
                // Copies the slot from the full image at byte offset startAddress × 8, which
                // equals 96 × i.
                System.arraycopy(getEeAllBytesForUpdate(), startAddress * 8, eeBytes, 0, currentLength);
                byte[] uplinkFrame = EeFrame.createUpdateFrame(startAddress, getChipCapacity(), eeBytes).getBytes();
                log.i("第%d次EE烧写[%d]: %s", i, uplinkFrame.length, FrameTool.toString(uplinkFrame));

                statusUI.beforeSend();
                BleFastService.getInstance().sendDownlinkData(uplinkFrame);
                SleepTool.sleep(UPDATE_SLEEP_TIME_MS);
                statusUI.afterSend();
            }

            // Same short pause as in reading, then slots whose write was not acknowledged are
            // written again until none remain.
            SleepTool.sleep(totalRequestCount * REPEAT_FACTOR);
            if (!isRunning()) {
                return;
            }
            int[] updateRepeatIndexArray = getEeCheckForUpdateWrongIndexArray();
            while (isRunning() && updateRepeatIndexArray != null) {
                for (int index = 0; isRunning() && index < updateRepeatIndexArray.length; index++) {
                    int i = updateRepeatIndexArray[index];

                    int currentLength = Math.min((totalEeBytesLength - i * requestBytesLength), requestBytesLength);
                    int startAddress = (requestBytesLength * i) / 8;

                    byte[] eeBytes = new byte[currentLength];
                    System.arraycopy(getEeAllBytesForUpdate(), startAddress * 8, eeBytes, 0, currentLength);
                    byte[] uplinkFrame = EeFrame.createUpdateFrame(startAddress, getChipCapacity(), eeBytes).getBytes();
                    log.i("重发EE[%d]烧写[%d]: %s", i, uplinkFrame.length, FrameTool.toString(uplinkFrame));

                    statusUI.beforeSend();
                    BleFastService.getInstance().sendDownlinkData(uplinkFrame);
                    SleepTool.sleep(UPDATE_SLEEP_TIME_MS);
                    statusUI.afterSend();
                }

                updateRepeatIndexArray = getEeCheckForUpdateWrongIndexArray();
            }

            if (!isRunning()) {
                return;
            }
            //全部传输完成以后再次校验
            try {
                // Blocks until the reply handler sees every slot acknowledged and counts the latch
                // down. The loop above can find all flags set a moment before that countDown runs.
                checkStartLock.await();
            } catch (InterruptedException e) {
                log.e(e);
                stop();
                handler.obtainMessage(WRITE_ERROR, getString(R.string.ee_uk_xx_ui_bl)).sendToTarget();
                return;
            }

            // Acknowledgement flags are cleared and reused as read-back flags, and checkStart
            // switches the reply handler to comparing data.
            initEeCheckForUpdate(totalRequestCount);
            checkStart = true;

            handler.obtainMessage(CHECK_START).sendToTarget();
            // Read-back uses the same slot layout and query frames as a plain read.
            for (int i = 0; isRunning() && i < totalRequestCount; i++) {
                int currentLength = Math.min((totalEeBytesLength - i * requestBytesLength), requestBytesLength);
                int startAddress = (requestBytesLength * i) / 8;

                byte[] uplinkFrame = EeFrame.createQueryFrame(startAddress, getChipCapacity(), (currentLength / 8)).getBytes();
                log.i("第%d次EE校验[%d]: %s", i, uplinkFrame.length, FrameTool.toString(uplinkFrame));

                statusUI.beforeSend();
                BleFastService.getInstance().sendDownlinkData(uplinkFrame);
                SleepTool.sleep(QUERY_SLEEP_TIME_MS);
                statusUI.afterSend();
            }

            SleepTool.sleep(totalRequestCount * REPEAT_FACTOR);
            if (!isRunning()) {
                return;
            }

            // Slots that have not yet returned matching data are queried again. A mismatch never
            // reaches this loop, because the handler stops the run at once.
            int[] checkRepeatIndexArray = getEeCheckForUpdateWrongIndexArray();
            while (isRunning() && checkRepeatIndexArray != null) {
                for (int index = 0; isRunning() && index < checkRepeatIndexArray.length; index++) {
                    int i = checkRepeatIndexArray[index];

                    int currentLength = Math.min((totalEeBytesLength - i * requestBytesLength), requestBytesLength);
                    int startAddress = (requestBytesLength * i) / 8;

                    byte[] uplinkFrame = EeFrame.createQueryFrame(startAddress, getChipCapacity(), (currentLength / 8)).getBytes();
                    log.i("重发EE[%d]校验[%d]: %s", i, uplinkFrame.length, FrameTool.toString(uplinkFrame));

                    statusUI.beforeSend();
                    BleFastService.getInstance().sendDownlinkData(uplinkFrame);
                    SleepTool.sleep(QUERY_SLEEP_TIME_MS);
                    statusUI.afterSend();
                }

                checkRepeatIndexArray = getEeCheckForUpdateWrongIndexArray();
            }
        });
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Capacity and the shared buffers are guarded by this activity's monitor, because both the
     * pool thread and the reply handlers use them.
     */
    private synchronized int getChipCapacity() {
        return chipCapacity;
    }

    private synchronized void setChipCapacity(int chipCapacity) {
        this.chipCapacity = chipCapacity;
    }

    private synchronized byte[] getEeAllBytesForUpdate() {
        return eeAllBytesForUpdate;
    }

    private synchronized void setEeAllBytesForUpdate(byte[] eeAllBytesForUpdate) {
        this.eeAllBytesForUpdate = eeAllBytesForUpdate;
    }

    /**
     * Reuses the array when the request count is unchanged, otherwise makes a new one; either way
     * every slot starts false.
     */
    private synchronized void initEeCheckForUpdate(int totalRequestCount) {
        if (eeCheckForUpdate.length == totalRequestCount) {
            Arrays.fill(eeCheckForUpdate, false);
        } else {
            eeCheckForUpdate = new boolean[totalRequestCount];
        }
    }

    private synchronized int getEeCheckForUpdateCount() {
        int count = 0;
        for (boolean b : eeCheckForUpdate) {
            if (b) {
                count++;
            }
        }
        return count;
    }

    /**
     * Lists the indexes of slots still false in ascending order, or returns null when none remain,
     * which is what ends the resend loops.
     */
    private synchronized int[] getEeCheckForUpdateWrongIndexArray() {
        int length = 0;
        for (boolean b : eeCheckForUpdate) {
            if (b) {
                continue;
            }
            length++;
        }
        if (length == 0) {
            return null;
        }
        int[] wrongArray = new int[length];
        int index = 0;
        for (int i = 0; i < eeCheckForUpdate.length; i++) {
            if (eeCheckForUpdate[i]) {
                continue;
            }
            wrongArray[index] = i;
            index++;
        }
        return wrongArray;
    }

    /**
     * Maps an address in 8-byte units back to its slot, e.g. 120 × 8 / 96 = 10.
     */
    private synchronized void setCheckUpdateCorrect(int startAddress) {
        String valueBefore = Arrays.toString(eeCheckForUpdate);
        eeCheckForUpdate[startAddress * 8 / baseSize] = true;
        log.d("eeCheckForUpdate: %d %s -> %s", startAddress * 8 / baseSize, valueBefore, Arrays.toString(eeCheckForUpdate));
    }

    private synchronized boolean allUpdatePassed() {
        for (boolean b : eeCheckForUpdate) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the read bytes with the image from byte startAddress × 8, stopping at the first
     * difference. On a mismatch, both sides are logged, the file side trimmed to the bytes left in
     * the image.
     */
    private synchronized boolean compareUpdate(int startAddress, byte[] readBytes, int requestBytesLength) {
        int startIndex = startAddress * 8;
        boolean isEquals = true;
        for (int i = 0, j = startIndex; i < readBytes.length; i++, j++) {
            if (eeAllBytesForUpdate[j] == readBytes[i]) {
                continue;
            }
            isEquals = false;
            break;
        }

        if (!isEquals) {
            log.e("校验失败，读取到的：%s", FrameTool.toString(readBytes));
            int length = Math.min(eeAllBytesForUpdate.length - startIndex, readBytes.length);
            log.d("min=%d, start=%d", length, startIndex);
            log.e("校验失败，文件中的：%s", FrameTool.toString(eeAllBytesForUpdate, startIndex, startIndex + length));
        }

        return isEquals;
    }

    /**
     * Total bytes received so far across all filled slots; it drives the read progress.
     */
    private synchronized int getEeAllBytesForQueryCount() {
        int bytesCount = 0;
        for (byte[] bytes : eeAllBytesForQuery) {
            bytesCount += bytes == null ? 0 : bytes.length;
        }
        return bytesCount;
    }

    /**
     * Same scan as for write flags, but over empty read slots: ascending indexes, or null when
     * every slot holds data.
     */
    private synchronized int[] getEeAllBytesForQueryNullIndexArray() {
        int nullBytesCount = 0;
        for (byte[] bytes : eeAllBytesForQuery) {
            if (bytes != null) {
                continue;
            }
            nullBytesCount++;
        }
        if (nullBytesCount == 0) {
            return null;
        }
        int[] nullBytesIndex = new int[nullBytesCount];
        int index = 0;
        for (int i = 0; i < eeAllBytesForQuery.length; i++) {
            if (eeAllBytesForQuery[i] != null) {
                continue;
            }
            nullBytesIndex[index] = i;
            index++;
        }
        return nullBytesIndex;
    }

    private synchronized void initEeAllBytesForQuery(int totalRequestCount) {
        eeAllBytesForQuery = new byte[totalRequestCount][];
    }

    /**
     * Whether the slot for this address already holds data.
     */
    private synchronized boolean existQuery(int startAddress) {
        return eeAllBytesForQuery[(startAddress * 8 / baseSize)] != null;
    }

    /**
     * Arrays.equals also returns true when the slot and readBytes are both null.
     */
    private synchronized boolean compareQuery(int startAddress, byte[] readBytes) {
        return Arrays.equals(eeAllBytesForQuery[(startAddress * 8 / baseSize)], readBytes);
    }

    private synchronized void setEeAllBytesForQuery(int startAddress, byte[] bytes) {
        eeAllBytesForQuery[(startAddress * 8 / baseSize)] = bytes;
    }

    private synchronized boolean allQueryPassed() {
        for (byte[] queryBytes : eeAllBytesForQuery) {
            if (queryBytes == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the filled slots in slot order. It is reached only after allQueryPassed, so the result
     * is the whole chip, e.g. 10 × 96 + 64 = 1024 bytes.
     */
    private synchronized byte[] getEeAllBytesForQuery() {
        byte[] allBytes = new byte[getEeAllBytesForQueryCount()];
        int index = 0;
        for (byte[] bytes : eeAllBytesForQuery) {
            if (bytes == null) {
                continue;
            }
            System.arraycopy(bytes, 0, allBytes, index, bytes.length);
            index += bytes.length;
        }
        return allBytes;
    }

    /**
     * Validates a read reply against the current capacity and stores its data in the slot named by
     * the address in bytes 6 and 7. Once every slot is filled, it writes the image, stops and
     * posts READ_OK. Invalid frames are only logged, so their slots get resent by the read loop.
     */
    private void handleEeQueryUplinkData(byte[] uplinkData) {
        int frameCode = FrameCheck.correctEeQuery(uplinkData, getChipCapacity());
        if (FrameCheck.wasWrong(frameCode)) {
            log.i(FrameCheck.code2String(frameCode) + " EE读取");
            return;
        }
        byte[] readBytes = EeFrame.resolveQueryFrame(uplinkData);
        log.i("解析出ee数据：" + FrameTool.toString(readBytes));
        // Big-endian address: bytes 0x00 0x78 give 120, which is slot 10.
        int startAddress = ((uplinkData[6] & 0xFF) << 8) | (uplinkData[7] & 0xFF);
        // A duplicate reply for a slot simply overwrites the earlier data.
        setEeAllBytesForQuery(startAddress, readBytes);

        // Progress counts slots by bytes: 1024 received bytes give ceil(1024 / 96) = 11 of 11.
        setProgress(R.string.vg_zl_du_qu_progress, (int) Math.ceil(getEeAllBytesForQueryCount() * 1.0d / baseSize), totalRequestCount);

        if (!allQueryPassed()) {
            return;
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            File resultFile = new File(directory + readSaveFilename);
            // StorageTool.genePath runs on the target before it is opened. Any IOException while
            // writing stops the read and shows the read error.
            StorageTool.genePath(resultFile);
            bufferedOutputStream = new BufferedOutputStream(Files.newOutputStream(resultFile.toPath()));
            bufferedOutputStream.write(getEeAllBytesForQuery());
            bufferedOutputStream.flush();
            stop();
            log.e("读取完成");
            handler.obtainMessage(READ_OK, resultFile.getPath()).sendToTarget();
        } catch (IOException e) {
            log.e(e);
            stop();
            handler.obtainMessage(READ_ERROR).sendToTarget();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    log.e(e);
                }
            }
        }
    }

    /**
     * Handles burn replies in two modes chosen by checkStart. Before the read-back pass, each
     * valid write acknowledgement marks its slot, and the last one releases checkStartLock. During
     * the pass, read replies are compared with the image: one mismatch stops the burn with an
     * error, and the last matching slot ends it with WRITE_OK.
     */
    private void handleEeUpdateUplinkData(byte[] uplinkData) {
        if (checkStart) {
            int frameCode = FrameCheck.correctEeQuery(uplinkData, getChipCapacity());
            if (FrameCheck.wasWrong(frameCode)) {
                log.i(FrameCheck.code2String(frameCode) + " EE校验");
                return;
            }
            byte[] readBytes = EeFrame.resolveQueryFrame(uplinkData);
            log.i("解析出ee校验：" + FrameTool.toString(readBytes));
            int startAddress = ((uplinkData[6] & 0xFF) << 8) | (uplinkData[7] & 0xFF);

            if (!compareUpdate(startAddress, readBytes, baseSize)) {
                stop();
                handler.obtainMessage(WRITE_ERROR, getString(R.string.ee_jc_yj_ui_bl_qy_is_xn_uk_xx)).sendToTarget();
                return;
            }
            // Marked only after the data matched, so unanswered or invalid slots stay false and
            // are queried again.
            setCheckUpdateCorrect(startAddress);

            setProgress(R.string.vg_zl_jc_yj_progress, getEeCheckForUpdateCount(), totalRequestCount);

            if (!allUpdatePassed()) {
                return;
            }
            stop();
            log.e("烧写完成");
            handler.obtainMessage(WRITE_OK).sendToTarget();
        } else {
            int frameCode = FrameCheck.correctEeUpdate(uplinkData, getChipCapacity());
            if (FrameCheck.wasWrong(frameCode)) {
                log.i(FrameCheck.code2String(frameCode) + " EE烧写 " + FrameTool.toString(uplinkData));
                return;
            }
            int startAddress = ((uplinkData[6] & 0xFF) << 8) | (uplinkData[7] & 0xFF);
            setCheckUpdateCorrect(startAddress);

            setProgress(R.string.vg_zl_xx_ru_progress, getEeCheckForUpdateCount(), totalRequestCount);

            // A duplicate acknowledgement only sets a flag already true, and countDown on a
            // released latch has no further effect.
            if (allUpdatePassed()) {
                log.e("全部写完");
                checkStartLock.countDown();
            }
        }
    }

    /**
     * Picks the spinner position for a file size. Worked example: 1000 bytes with specLength 128
     * matches i = 7 (896 ≤ 1000 ≤ 1024), giving position 3, the smallest p with 2^p ≥ i + 1. An
     * exact 1024 also stops at i = 7, and an empty file stops at i = 0, giving position 0.
     */
    private int calculateShouldSelectPosition(long fileLength, long specLength) {
        for (int i = 0; i <= fileLength / specLength + 1; i++) {
            if (fileLength < i * specLength || fileLength > (i + 1) * specLength) {
                continue;
            }
            // Clamped to the last spinner entry, so an image bigger than the largest chip still
            // selects a valid position.
            return Math.min(32 - Integer.numberOfLeadingZeros(i), ee_operate_specs_sp.getCount() - 1);
        }
        return 0;
    }

    /**
     * Hides the progress and failure dialogs first so only the result dialog remains; it is
     * reached on the main thread through handler.
     */
    private void showOk(int title, String msg) {
        progress_bar_ad.dismiss();
        fail_ad.dismiss();
        ok_ad.setTitle(title);
        ok_ad.setMessage(msg);
        ok_ad.show();
    }

    private void showFail(int title, String msg) {
        progress_bar_ad.dismiss();
        ok_ad.dismiss();
        fail_ad.setTitle(title);
        fail_ad.setMessage(msg);
        fail_ad.show();
    }

    /**
     * Callable from any thread: it posts to the UI thread unless already on it, since it is
     * reached from the reply handlers.
     */
    private void setProgress(int text, int currentProgress, int totalProgress) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            progress_bar_ad.setText(getString(text, currentProgress, totalProgress));
        } else {
            this.runOnUiThread(() -> progress_bar_ad.setText(getString(text, currentProgress, totalProgress)));
        }
    }

    /**
     * Opens the progress dialog for a new stage after closing any result dialog left from an
     * earlier run.
     */
    private void showProgress(int text) {
        ok_ad.dismiss();
        fail_ad.dismiss();
        progress_bar_ad.setText(text);
        progress_bar_ad.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1099 only, and a missing result restores the default path text. The
        // selection extra is read as a string list first, then as an EssFile list; only the path
        // text changes here.
        if (requestCode == 1099) {
            if (data == null) {
                ee_operate_write_path_tv.setText(SettingsTool.getEeDownloadPath());
            } else {
                ArrayList<String> selectList = data.getStringArrayListExtra("extra_result_selection");
                if (selectList != null && selectList.size() == 1) {
                    ee_operate_write_path_tv.setText(selectList.get(0));
                } else {
                    List<EssFile> essFileList = data.getParcelableArrayListExtra("extra_result_selection");
                    EssFile essFile = essFileList.get(0);
                    ee_operate_write_path_tv.setText(essFile.getFile().getPath());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends any running operation, so the pool thread stops sending once this activity is gone.
        stop();
        super.onDestroy();
    }

    /**
     * Time of the last back press that only showed the hint.
     */
    private long firstBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long secondBackPressedTime = System.currentTimeMillis();
        // A second press within Val.EXIT_BACK_PRESS_INTERVAL ms of the hint closes the page. A
        // slower one shows the hint again and restarts the timer.
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(ee_operate_write_path_tv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        } else {
            super.onBackPressed();
        }
    }
}
