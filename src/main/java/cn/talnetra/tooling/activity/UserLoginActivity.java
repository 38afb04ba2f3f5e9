/*
 * Lets the user pick a device MAC address by typing it, scanning it from a QR code or choosing it
 * from history, and enter an authorization code, then checks the pair against common codes first
 * and admin codes second. On success it saves the remember choice and the entered code through
 * UserAuthorizationCodeService, records the MAC as current and in history through DeviceService,
 * opens WelcomeActivity and finishes. onCreate prefills the MAC with the last stored one and, when
 * the remember flag is set, prefills the code field with the saved common code or else the saved
 * admin code. launcherForZxing must be registered in onCreate before the scan icon can use it.
 */
package cn.talnetra.tooling.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.WelcomeActivity;
import cn.talnetra.tooling.activity.common.HistoryMacDialog;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.service.DeviceService;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.IpTool;
import cn.talnetra.tooling.tool.common.LocalDataTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Locale;

public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Registered in onCreate. Its callback parses the scanner result and writes to the MAC field
     * only when the scanned content passes IpTool.isMac.
     */
    ActivityResultLauncher<Intent> launcherForZxing;
    private TextInputLayout user_login_mac_til;
    private TextInputEditText user_login_mac_tiet;
    private TextInputLayout user_login_pwd_til;
    private TextInputEditText user_login_pwd_tiet;
    private CheckBox user_login_remember_pwd_cb;
    private Button user_login_login_btn;
    private TextView user_login_forgot_mac_tv;

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_login_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // The discovery item opens DiscoveryActivity, but the superclass still decides the return
        // value.
        if (itemId == R.id.common_login_menu_discovery_item){
            DiscoveryActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // 设置ActionBar的标题
            actionBar.setTitle(getString(R.string.dg_lu));
        }

        Watermark.getInstance().show(this);

        user_login_mac_til = findViewById(R.id.user_login_mac_til);
        user_login_mac_tiet = findViewById(R.id.user_login_mac_tiet);
        user_login_pwd_til = findViewById(R.id.user_login_pwd_til);
        user_login_pwd_tiet = findViewById(R.id.user_login_pwd_tiet);
        user_login_remember_pwd_cb = findViewById(R.id.user_login_remember_pwd_cb);
        user_login_login_btn = findViewById(R.id.user_login_login_btn);
        user_login_forgot_mac_tv = findViewById(R.id.user_login_forgot_mac_tv);

        // 启动zxing的activity，获取结果
        launcherForZxing = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The launcher's result code and data are handed to IntentIntegrator for
                    // parsing. A null content, as when the scan is cancelled, returns without
                    // touching the field.
                    IntentResult scanResult = IntentIntegrator
                            .parseActivityResult(result.getResultCode(), result.getData());
                    log.i(scanResult.toString());
                    String contents = scanResult.getContents();
                    if (contents == null) return;

                    if (IpTool.isMac(contents)) {
                        // Lower-case hex letters become upper-case with a fixed locale, so the
                        // shown text does not depend on the device language.
                        contents = contents.toUpperCase(Locale.CHINA);

                        log.i("BSSID: " + IpTool.splitMacString(contents));

                        user_login_mac_tiet.setText(contents);
                    } else {
                        // A scan that is not a MAC shows the error text followed by the scanned
                        // content and leaves the field unchanged.
                        Snackbar.make(user_login_login_btn, getString(R.string.co_wu_de_mac) + contents, Snackbar.LENGTH_LONG)
                                .show();
                    }
                });

        user_login_login_btn.setOnClickListener(this);

        // 最近登录的设备
        String currentStorageMac = DeviceService.getCurrentStorageMac();
        // Prefills the MAC that the last successful login saved through setCurrentStorageMac.
        user_login_mac_tiet.setText(currentStorageMac);

        // The MAC field's end icon first asks for camera permission and builds the scan intent
        // only when it is granted.
        user_login_mac_til.setEndIconOnClickListener(v -> {

            PermissionTool.requestPermission(this, Manifest.permission.CAMERA, isGranted -> {
                if (isGranted) {
                    log.v("获得相机权限");

                    IntentIntegrator integrator = new IntentIntegrator(this);

                    // 设置扫描提示语
                    integrator.setPrompt(getString(R.string.qy_sk_mc_wifi_tc_xy_ma));
                    integrator.setTorchEnabled(false);
                    integrator.setBeepEnabled(true);

                    Intent intent = integrator.createScanIntent();

                    // Launching through the registered launcher makes the result arrive in the
                    // callback above.
                    launcherForZxing.launch(intent);
                } else {
                    log.d("拒绝授予相机权限");
                }
            });
        });

        // 获取上次登录记录
        boolean rememberCommonCodeFlag = UserAuthorizationCodeService.getRememberCommonCodeFlag();
        // With the flag unset, both stored codes are cleared so that no code from an earlier
        // remembered login lingers.
        if (rememberCommonCodeFlag) {
            user_login_remember_pwd_cb.setChecked(true);

            String commonUserAuthorizationCode = UserAuthorizationCodeService.getCommonUserAuthorizationCode();

            // A successful login saves at most one of the two codes, so this fallback picks the
            // admin code when no common code is stored.
            if (commonUserAuthorizationCode == null || commonUserAuthorizationCode.equals("")) {
                commonUserAuthorizationCode = UserAuthorizationCodeService.getAdminUserAuthorizationCode();
            }
            user_login_pwd_tiet.setText(commonUserAuthorizationCode);
        } else {
            UserAuthorizationCodeService.clearCommonUserAuthorizationCode();
            UserAuthorizationCodeService.clearAdminUserAuthorizationCodeKey();
        }

        // 申请读外部存储权限
        PermissionTool.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // 申请写文件权限
        PermissionTool.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, isGranted -> {

            // The app folder is created only after write permission is granted.
            if (isGranted) {
                log.v("获得写文件权限");

                // 创建文件夹
                LocalDataTool.createIndeedPath();
            } else {
                log.d("拒绝授予写文件权限");
            }
        });

        user_login_forgot_mac_tv.setOnClickListener(v -> {
            // The dialog lists every MAC that a successful login added with addStorageMac.
            new HistoryMacDialog(this, DeviceService.getStorageMacSet()).show();
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.user_login_login_btn) {
            // The MAC is validated first, and an invalid one stops the login before any code is
            // checked.
            String macStr = user_login_mac_tiet.getText().toString();

            if (!IpTool.isMac(macStr)) {
                SnackbarTool.longShow(user_login_login_btn, R.string.co_wu_de_mac);
                return;
            }

            // The code is checked as a common code for this MAC, and as an admin code only if that
            // fails. A code that matches both is treated as common.
            String passwordInput = user_login_pwd_tiet.getText().toString();

            // 检查密码
            if (UserAuthorizationCodeService.existCommonCode(macStr, passwordInput)) {

                boolean checkInput = user_login_remember_pwd_cb.isChecked();

                // 记住密码
                if (checkInput) {
                    // Both stored codes are cleared before the new one is put, so only the role
                    // that just succeeded is remembered, which the fallback in onCreate relies on.
                    UserAuthorizationCodeService.setRememberCommonCodeFlag(true);
                    UserAuthorizationCodeService.clearCommonUserAuthorizationCode();
                    UserAuthorizationCodeService.clearAdminUserAuthorizationCodeKey();
                    UserAuthorizationCodeService.putCommonUserAuthorizationCode(passwordInput);
                } else {
                    UserAuthorizationCodeService.setRememberCommonCodeFlag(false);
                    UserAuthorizationCodeService.clearCommonUserAuthorizationCode();
                    UserAuthorizationCodeService.clearAdminUserAuthorizationCodeKey();
                }

                // The current MAC becomes next launch's prefill, and adding it to the stored set
                // feeds the history dialog.
                DeviceService.setCurrentStorageMac(macStr);
                DeviceService.addStorageMac(macStr);

                WelcomeActivity.start(this);
                // Finishing removes this screen from the back stack, so Back from the welcome
                // screen does not return to login.
                finish();
            } else if (UserAuthorizationCodeService.existAdminCode(macStr, passwordInput)) {

                // Same as the common branch, except that the code is stored with
                // putAdminUserAuthorizationCode, which onCreate reads only when no common code is
                // saved.
                boolean checkInput = user_login_remember_pwd_cb.isChecked();

                // 记住密码
                if (checkInput) {
                    UserAuthorizationCodeService.setRememberCommonCodeFlag(true);
                    UserAuthorizationCodeService.clearCommonUserAuthorizationCode();
                    UserAuthorizationCodeService.clearAdminUserAuthorizationCodeKey();
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(passwordInput);
                } else {
                    UserAuthorizationCodeService.setRememberCommonCodeFlag(false);
                    UserAuthorizationCodeService.clearCommonUserAuthorizationCode();
                    UserAuthorizationCodeService.clearAdminUserAuthorizationCodeKey();
                }

                DeviceService.setCurrentStorageMac(macStr);
                DeviceService.addStorageMac(macStr);

                WelcomeActivity.start(this);
                finish();
            } else {
                // On failure only the code field is cleared, and the MAC stays for another try.
                user_login_pwd_tiet.setText("");
                Snackbar.make(user_login_login_btn, R.string.mi_yk_co_wu, Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
