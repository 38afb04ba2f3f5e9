/*
 * Reads an EEPROM over the Wi-Fi socket into a new file, or writes a binary file to it and reads
 * it back to verify. onClick checks the chosen path and spinner size, then runs the transfer on
 * the application's pool thread. That thread sends query or update frames chunk by chunk and waits
 * for each reply. The worker posts message codes to handler, whose callback runs on the main
 * thread and switches between the shared progress, success and failure dialogs. File and directory
 * pickers return through onActivityResult, which fills the path views and, for a chosen file, the
 * spinner.
 */
package cn.talnetra.tooling.activity.ee;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.tool.EeTool;
import cn.talnetra.tooling.tool.Numbers;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.SettingsTool;
import cn.talnetra.tooling.tool.StorageTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.FileChooseTool;
import cn.talnetra.tooling.tool.common.LocalDataTool;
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

public class EeOperateActivity extends AppCompatActivity {
    /**
     * Message codes that the worker threads post to handler; each one selects a dialog change in
     * its callback.
     */
    static final int READ_START = 1379;
    static final int READ_ERROR = 1315;
    static final int READ_OK = 1651;
    static final int WRITE_START = 2339;
    static final int WRITE_ERROR = 1571;
    static final int WRITE_OK = 291;
    static final int CHECK_START = 2403;

    Button ee_operate_read_btn, ee_operate_write_btn;
    TextView ee_operate_read_path_tv, ee_operate_write_path_tv;
    Spinner ee_operate_specs_sp;
    SendReceiveStatusUI statusUI;

    ProgressBarAD progress_bar_ad;
    /**
     * Created on the main thread while the activity is constructed, so Handler(Callback) binds to
     * the main looper and the callback may touch dialogs. READ_OK carries the saved path in obj,
     * WRITE_ERROR carries a message string, and the other codes carry nothing.
     */
    Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case READ_START -> showProgress(R.string.vg_zl_du_qu);
            case WRITE_START -> showProgress(R.string.vg_zl_xx_ru);
            case CHECK_START -> showProgress(R.string.vg_zl_jc_yj);
            case WRITE_OK -> showOk(R.string.ee_uk_xx_wj_ig, "");
            case READ_OK -> showOk(R.string.ee_du_qu_wj_ig, (String) msg.obj);
            case WRITE_ERROR -> showFail(R.string.ee_uk_xx_ui_bl, msg.obj.toString());
            case READ_ERROR -> showFail(R.string.ee_du_qu_ui_bl, "");
        }
        return true;
    });
    AlertDialog fail_ad, ok_ad;
    /**
     * Source file for the write button. It starts at the download path setting and is replaced
     * only by the result for request 34952; writing never reads the path text view.
     */
    File file = new File(SettingsTool.getEeDownloadPath());
    String readSaveFilename;
    /**
     * Set for each read and used by the worker; it is a field so the worker's finally block can
     * close it.
     */
    BufferedOutputStream readSaveDestination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BreathScreenTool.requestScreenOn(this);
        setContentView(R.layout.activity_ee_operate);
        Watermark.getInstance().show(this);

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
        // Both paths start at the download setting; the read button later checks that its text is
        // an existing directory.
        ee_operate_write_path_tv.setText(SettingsTool.getEeDownloadPath());
        ee_operate_read_path_tv.setText(SettingsTool.getEeDownloadPath());
        progress_bar_ad = new ProgressBarAD(this, R.string.qy_uk_hb);
        // Both dialogs are built once and reused; showOk and showFail put in the title and message
        // for each result.
        fail_ad = new AlertDialog.Builder(this).setTitle(R.string.ee_uk_xx_ui_bl).setMessage("").setPositiveButton(R.string.qt_dy, null).setCancelable(false).create();
        ok_ad = new AlertDialog.Builder(this).setTitle(R.string.ee_uk_xx_wj_ig).setMessage("").setPositiveButton(R.string.qt_dy, null).setCancelable(false).create();

        PermissionTool.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without write permission the activity closes; with it, the local data folder is created.
        PermissionTool.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, granted -> {
            if (granted) LocalDataTool.createIndeedPath();
            else finish();
        });
    }

    /**
     * Handles the four clickable views. The path views open pickers whose results arrive in
     * onActivityResult. The buttons check input on the UI thread, then hand the whole transfer to
     * a pool thread so the blocking socket calls stay off the main thread.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ee_operate_write_path_tv) FileChooseTool.chooseBinFile(this);

        else if (id == R.id.ee_operate_read_path_tv) FileChooseTool.chooseDirectory(this);

        else if (id == R.id.ee_operate_read_btn) {
            String directory = ee_operate_read_path_tv.getText().toString();
            log.d("读取储存路径：%s", directory);
            // Rejects an empty path, a path outside Val.DEFAULT_ROOT_PATH, or one that is not an
            // existing directory, before any frame is sent.
            if ("".equals(directory) || !directory.startsWith(Val.DEFAULT_ROOT_PATH) || !new File(directory).isDirectory()) {
                SnackbarTool.longShow(ee_operate_read_path_tv, R.string.wf_jm_jw_bu_he_fa);
                return;
            }

            // Spinner position p gives 2^p units of 128 bytes; position 3 gives sizePower 8, a
            // file name built from 24C08, and 1024 bytes to read.
            int sizePower = (int) Numbers.power(2, ee_operate_specs_sp.getSelectedItemPosition());
            readSaveFilename = EeTool.geneFilename(String.format(Locale.CHINA, "24C%02d", sizePower));
            long eeSize = sizePower * 128L;
            ToolingApplication.getInstance().getPoolThread().setName("EE读取").execute(() -> {
                handler.obtainMessage(READ_START).sendToTarget();
                try {
                    // A picked directory has no trailing separator, so the file name is joined as a
                    // child of it.
                    File f = new File(directory, readSaveFilename);
                    StorageTool.genePath(f);
                    readSaveDestination = new BufferedOutputStream(Files.newOutputStream(f.toPath()));
                    // Chunks are 192 bytes, or 168 for the smallest size. For 1024 bytes, allTimes
                    // is ceil(1024/192) = 6. Chunks start at 8-byte units 0, 24, 48, 72, 96 and
                    // 120, and the last one holds 1024 - 5*192 = 64 bytes. For 128 bytes a single
                    // chunk of 128 is read.
                    int recommendSize = sizePower >= 2 ? 24 * 8 : 21 * 8;
                    int allTimes = (int) Math.ceil((double) eeSize / recommendSize);
                    for (int i = 0; i < allTimes; i++) {
                        int finalI = i;
                        // setProgress touches the dialog, so it is posted to the UI thread; the
                        // count shown starts at 0.
                        runOnUiThread(() -> setProgress(R.string.vg_zl_du_qu_progress, finalI, allTimes));
                        int eachReadLength = Math.min(((int) eeSize) - i * recommendSize, recommendSize); // 每次读取的字节数，最后一次可能小于 recommendSize
                        int eachReadAddress = i * recommendSize / 8; // 每次读取的起始地址，以 8 字节为单位
                        // Frames give the address and length in 8-byte units. Both chunk sizes and
                        // every EE size are multiples of 8, so eachReadLength / 8 drops nothing.
                        byte[] frameBytes = EeFrame.createQueryFrame(eachReadAddress, sizePower, eachReadLength / 8).getBytes();
                        log.i("第%d次EE读取[%d]: %s", i, frameBytes.length, FrameTool.toString(frameBytes));

                        // The before/after calls bracket the send and the receive for the status
                        // views bound in onCreate.
                        statusUI.beforeSend();
                        WifiSocketService.getService().downlink(frameBytes);
                        statusUI.afterSend();

                        statusUI.beforeReceive();
                        byte[] bytes = WifiSocketService.getService().uplink();
                        statusUI.afterReceive();

                        // The reply is checked against the requested size, address and unit count.
                        // On a failed check, i-- makes the loop resend the same chunk until a
                        // reply passes. Nothing is written for a failed reply, so chunks reach the
                        // file in address order.
                        int code = FrameCheck.correctEeQuery(bytes, sizePower, eachReadAddress, eachReadLength / 8);
                        if (FrameCheck.wasWrong(code)) {
                            i--;
                            log.i(FrameCheck.code2String(code) + " EE读取");
                        } else {
                            byte[] eeData = EeFrame.resolveQueryFrame(bytes);
                            log.i("解析出ee数据：" + FrameTool.toString(eeData));
                            readSaveDestination.write(eeData);
                        }
                    }
                    // Flushing before reporting makes the file complete when READ_OK shows its
                    // path. An IOException at any step sends READ_ERROR instead, and the finally
                    // block closes the stream either way.
                    readSaveDestination.flush();
                    log.i("读取完成：%s", f.getPath());
                    handler.obtainMessage(READ_OK, f.getPath()).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.obtainMessage(READ_ERROR).sendToTarget();
                } finally {
                    try {
                        if (readSaveDestination != null) readSaveDestination.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        else if (id == R.id.ee_operate_write_btn) {
            int position = ee_operate_specs_sp.getSelectedItemPosition();
            log.d("烧写文件：%s %d", file.getPath(), position);
            int sizePower = (int) Numbers.power(2, position);
            // The file must exist and fit the chosen size. A 1000-byte file passes at position 3
            // (1024 bytes) and is refused at position 2 (512 bytes).
            if (!file.isFile()) {
                SnackbarTool.longShow(ee_operate_write_path_tv, R.string.wf_jm_bu_he_fa);
                return;
            } else if (file.length() > sizePower * 128L) {
                SnackbarTool.longShow(ee_operate_write_path_tv, R.string.ee_gv_ge_xr_ze_co_wu);
                return;
            }
            int sizePower1 = (int) Numbers.power(2, ee_operate_specs_sp.getSelectedItemPosition());

            ToolingApplication.getInstance().getPoolThread().setName("EE烧写").execute(() -> {
                handler.obtainMessage(WRITE_START).sendToTarget();
                BufferedInputStream source = null;
                try {
                    source = new BufferedInputStream(Files.newInputStream(file.toPath()));
                    // The buffer covers the whole chip and starts as 0xFF, so bytes past the end
                    // of the file are written as 0xFF and the whole chip is sent. A 700-byte file
                    // on a 1024-byte chip leaves bytes 700 to 1023 at 0xFF.
                    byte[] eeAllBytes = new byte[sizePower1 * 128];
                    Arrays.fill(eeAllBytes, (byte) 0xFF);
                    source.read(eeAllBytes);
                    // 开始烧写
                    int recommendSize = sizePower1 >= 2 ? 24 * 8 : 21 * 8;
                    int allTimes = (int) Math.ceil((double) eeAllBytes.length / recommendSize);
                    for (int i = 0; i < allTimes; i++) {
                        int finalI = i;
                        runOnUiThread(() -> setProgress(R.string.vg_zl_xx_ru_progress, finalI, allTimes));
                        // Chunking matches the read path: same chunk size, addresses in 8-byte
                        // units, and a short last chunk. The copy starts at eachReadAddress * 8,
                        // which equals i * recommendSize.
                        int eachReadLength = Math.min(eeAllBytes.length - i * recommendSize, recommendSize); // 每次写入的字节数，最后一次可能小于 recommendSize
                        int eachReadAddress = i * recommendSize / 8; // 每次写入的起始地址，以 8 字节为单位
                        byte[] eachWrite = new byte[eachReadLength];
                        System.arraycopy(eeAllBytes, eachReadAddress * 8, eachWrite, 0, eachReadLength);
                        byte[] bytes = EeFrame.createUpdateFrame(eachReadAddress, sizePower1, eachWrite).getBytes();
                        log.i("第%d次EE烧写[%d]: %s", i, bytes.length, FrameTool.toString(bytes));

                        statusUI.beforeSend();
                        WifiSocketService.getService().downlink(bytes);
                        statusUI.afterSend();

                        statusUI.beforeReceive();
                        byte[] response = WifiSocketService.getService().uplink();
                        statusUI.afterReceive();

                        // A failed acknowledgement repeats the same chunk through i--. A passing
                        // one just moves on, because the update reply carries no data to keep.
                        int code = FrameCheck.correctEeUpdate(response, sizePower1, eachReadAddress, eachReadLength / 8);
                        if (FrameCheck.wasWrong(code)) {
                            i--;
                            log.i(FrameCheck.code2String(code) + " EE烧写");
                        }
                    }

                    // 开始校验
                    boolean isCorrect = true;
                    // Reads every chunk back and compares it with the buffer, padding included. A
                    // failed frame check retries the chunk. A content mismatch sends WRITE_ERROR
                    // with a message and stops, and isCorrect keeps WRITE_OK from also being sent.
                    for (int i = 0; i < allTimes; i++) {
                        int finalI = i;
                        runOnUiThread(() -> setProgress(R.string.vg_zl_jc_yj_progress, finalI, allTimes));
                        int eachReadLength = Math.min(eeAllBytes.length - i * recommendSize, recommendSize); // 每次读取的字节数，最后一次可能小于 recommendSize
                        int eachReadAddress = i * recommendSize / 8; // 每次读取的起始地址，以 8 字节为单位
                        byte[] eachRead = new byte[eachReadLength];
                        System.arraycopy(eeAllBytes, eachReadAddress * 8, eachRead, 0, eachReadLength);
                        byte[] bytes = EeFrame.createQueryFrame(eachReadAddress, sizePower1, eachReadLength / 8).getBytes();
                        log.i("第%d次EE校验[%d]: %s", i, bytes.length, FrameTool.toString(bytes));

                        statusUI.beforeSend();
                        WifiSocketService.getService().downlink(bytes);
                        statusUI.afterSend();

                        statusUI.beforeReceive();
                        byte[] response = WifiSocketService.getService().uplink();
                        statusUI.afterReceive();

                        int code = FrameCheck.correctEeQuery(response, sizePower1, eachReadAddress, eachReadLength / 8);
                        if (FrameCheck.wasWrong(code)) {
                            i--;
                            log.i(FrameCheck.code2String(code) + " EE校验");
                        } else {
                            byte[] eeCheck = EeFrame.resolveQueryFrame(response);
                            if (!Arrays.equals(eeCheck, eachRead)) {
                                log.e("EE校验出错");
                                log.i("读取到的%s", FrameTool.toString(eeCheck));
                                log.i("文件中的%s", FrameTool.toString(eachRead));
                                handler.obtainMessage(WRITE_ERROR, getString(R.string.ee_jc_yj_ui_bl_qy_is_xn_uk_xx)).sendToTarget();
                                isCorrect = false;
                                break;
                            }
                        }
                    }
                    if (isCorrect) handler.obtainMessage(WRITE_OK).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Here obj is the exception text, which showFail puts in the dialog body.
                    handler.obtainMessage(WRITE_ERROR, e.toString()).sendToTarget();
                } finally {
                    try {
                        if (source != null) source.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 计算应该选择哪个容量的规格
     *
     * @param length   要烧写的文件的大小
     * @param initBase 1 单位的大小
     * @return 推荐的选择位置
     */
    private int calculateShouldSelectPosition(long length, long initBase) {
        // Picks the smallest spinner position p whose 2^p units of initBase hold length. The loop
        // finds the span i with i*initBase <= length <= (i+1)*initBase, and the bit length of i is
        // p. With initBase 128, 1024 bytes stops at i = 7, giving bit length 3 and position 3
        // (1024 bytes). 200 bytes gives i = 1 and position 1 (256 bytes), and 0 gives position 0.
        // The result is capped at the last spinner entry.
        int position = 0;
        for (int i = 0; i <= length / initBase + 1; i++) {
            if (length >= i * initBase && length <= (i + 1) * initBase) {
                position = Math.min(32 - Integer.numberOfLeadingZeros(i), ee_operate_specs_sp.getCount() - 1);
                break;
            }
        }
        return position;
    }

    /**
     * 显示成功的对话框和UI状态
     *
     * @param id      标题的资源 ID
     * @param message 内容
     */
    private void showOk(int id, String message) {
        // Dismisses the progress and failure dialogs first so only the success dialog stays up.
        progress_bar_ad.dismiss();
        fail_ad.dismiss();
        ok_ad.setTitle(id);
        ok_ad.setMessage(message);
        ok_ad.show();
    }

    /**
     * 显示错误的对话框和UI状态
     *
     * @param id      标题的资源 ID
     * @param message 内容
     */
    private void showFail(int id, String message) {
        // Dismisses the progress and success dialogs first so only the failure dialog stays up.
        progress_bar_ad.dismiss();
        ok_ad.dismiss();
        fail_ad.setTitle(id);
        fail_ad.setMessage(message);
        fail_ad.show();
    }

    /**
     * 设置进度条的进度
     *
     * @param id       文字的资源 ID
     * @param progress 当前的进度
     * @param all      总进度
     */
    private void setProgress(int id, int progress, int all) {
        // Formats the string resource with the chunk index and the total, for example 2 and 6.
        progress_bar_ad.setText(getString(id, progress, all));
    }

    /**
     * 显示进度条对话框和UI状态
     *
     * @param id 标题的资源 ID
     */
    private void showProgress(int id) {
        // Clears any earlier result dialog before a new transfer shows its progress.
        ok_ad.dismiss();
        fail_ad.dismiss();
        progress_bar_ad.setText(id);
        progress_bar_ad.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1099, a null result resets the text to the download path. Otherwise the picker's
        // string list is used, falling back to the parcelable EssFile list when that list is
        // missing or does not hold exactly one entry. This branch updates only the text, not file.
        if (requestCode == 1099) {
            if (data == null) {
                ee_operate_write_path_tv.setText(SettingsTool.getEeDownloadPath());
            } else {
                ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection");
                if (paths == null || paths.size() != 1) {
                    List<EssFile> resultList = data.getParcelableArrayListExtra("extra_result_selection");
                    EssFile file = resultList.get(0);
                    ee_operate_write_path_tv.setText(file.getFile().getPath());
                } else {
                    ee_operate_write_path_tv.setText(paths.get(0));
                }
            }
        } else if (requestCode == 39321) {
            // The directory picker result fills the read path, which the read button checks before
            // use.
            String path = FileChooseTool.getDirectory(data);
            ee_operate_read_path_tv.setText(path);
        } else if (requestCode == 34952) {
            // The file picker result becomes the write source and preselects a spinner size that
            // fits it, counted in 128-byte units.
            file = FileChooseTool.getFile(data);
            ee_operate_write_path_tv.setText(file.getPath());
            ee_operate_specs_sp.setSelection(calculateShouldSelectPosition(file.length(), 128), true);
        }
    }

    private long firstBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        // A first press only shows a hint and stores the time. A second press within
        // Val.EXIT_BACK_PRESS_INTERVAL milliseconds leaves the activity.
        long secondBackPressedTime = System.currentTimeMillis();
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
            SnackbarTool.longShow(ee_operate_write_path_tv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        } else super.onBackPressed();
    }
}
