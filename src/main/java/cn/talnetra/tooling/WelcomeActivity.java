/*
 * Main menu screen with a toolbar and two lists, one in the main area and one in an end-side
 * drawer, both routed to onItemClick. onItemClick dispatches by comparing each tapped entry's text
 * with string resources. An admin login dialog checks a typed code; on success it stores the code
 * and rebuilds both lists. Two scan launchers registered in onCreate handle ZXing results: one
 * saves and shows a MAC, the other sets the work order. Back closes the drawer first; otherwise it
 * needs a second press within Val.EXIT_BACK_PRESS_INTERVAL to leave.
 */
package cn.talnetra.tooling;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.activity.AboutActivity;
import cn.talnetra.tooling.activity.ErrorInfoActivity;
import cn.talnetra.tooling.activity.FloorTestActivity;
import cn.talnetra.tooling.activity.ScanConnectActivity;
import cn.talnetra.tooling.activity.SettingsActivity;
import cn.talnetra.tooling.activity.ToolingWiringDiagramActivity;
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.test.InstructionActivity;
import cn.talnetra.tooling.activity.test.TestActivity;
import cn.talnetra.tooling.adapter.main.MainDrawerRvAdapter;
import cn.talnetra.tooling.adapter.main.MainRvAdapter;
import cn.talnetra.tooling.adapter.main.MainRvCommonPojo;
import cn.talnetra.tooling.service.DeviceService;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.WorkOrderTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.IpTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Locale;

public class WelcomeActivity extends AppCompatActivity implements OnItemClickListener {
    RecyclerView main_welcome_cv_item_rv, main_welcome_cv_drawer_rv;
    DrawerLayout main_welcome_dl;
    TextView main_welcome_cv_mac_tv;
    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press is measured from the epoch.
     */
    private long firstBackPressedTime = 0;
    MainRvAdapter mainRvAdapter;
    MainDrawerRvAdapter drawerRvAdapter;
    /**
     * Both launchers are assigned in onCreate, because the Activity Result API requires
     * registration before the activity is started; launching them later from onItemClick is
     * allowed.
     */
    ActivityResultLauncher<Intent> launcherForMac;
    ActivityResultLauncher<Intent> launcherForWorkOrder;
    AdminLoginAD admin_login_ad;

    public static void start(Context reqContext) {
        Intent intent = new Intent(reqContext, WelcomeActivity.class);
        reqContext.startActivity(intent);
    }

    /**
     * The main_menu_more_item toggles the end drawer and consumes the event; any other item falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.main_menu_more_item) {
            if (isDrawerOpening()) {
                closeDrawer();
            } else {
                openDrawer();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.welcome_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        setContentView(R.layout.activity_welcome);

        // 设置 Menu
        Toolbar toolbar = findViewById(R.id.main_welcome_mtb);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }

        Watermark.getInstance().show(this);


        // 设置 RecyclerView
        main_welcome_cv_item_rv = findViewById(R.id.main_welcome_cv_item_rv);
        // The same factories are called again after a successful admin login to obtain fresh list
        // data.
        mainRvAdapter = MainRvAdapter.create(this);
        main_welcome_cv_item_rv.setAdapter(mainRvAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        main_welcome_cv_item_rv.setLayoutManager(layoutManager);
        mainRvAdapter.setOnItemClickListener(this);

        main_welcome_cv_drawer_rv = findViewById(R.id.main_welcome_cv_drawer_rv);
        main_welcome_cv_mac_tv = findViewById(R.id.main_welcome_cv_mac_tv);
        // The stored MAC is shown only when IpTool.isMac accepts it; otherwise the label keeps its
        // layout text.
        String currentMac = DeviceService.getCurrentStorageMac();
        if (IpTool.isMac(currentMac)) {
            main_welcome_cv_mac_tv.setText(IpTool.splitMacString(currentMac));
        }
        drawerRvAdapter = MainDrawerRvAdapter.create(this);
        main_welcome_cv_drawer_rv.setAdapter(drawerRvAdapter);
        RecyclerView.LayoutManager layoutManagerOne = new LinearLayoutManager(this);
        main_welcome_cv_drawer_rv.setLayoutManager(layoutManagerOne);
        drawerRvAdapter.setOnItemClickListener(this);

        // 管理员登录对话框
        admin_login_ad = new AdminLoginAD(this, null);
        main_welcome_dl = findViewById(R.id.main_welcome_dl);
        // The positive button is looked up in the show listener because an AlertDialog's buttons
        // exist only once it is shown. Replacing its click listener also drops the default
        // dismiss, so a wrong code leaves the dialog open for another try.
        admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
            Button positive_btn = admin_login_ad.admin_login_ad.getButton(DialogInterface.BUTTON_POSITIVE);
            positive_btn.setOnClickListener(view -> {
                String input_pwd = admin_login_ad.admin_login_pwd_et.getText().toString();
                if (UserAuthorizationCodeService.existAdminCode(input_pwd)) {
                    Snackbar.make(main_welcome_cv_item_rv, R.string.dg_lu_ig_gs, Snackbar.LENGTH_SHORT).show();
                    UserAuthorizationCodeService.putAdminUserAuthorizationCode(input_pwd);
                    admin_login_ad.admin_login_ad.dismiss();
                    // Data from newly created adapters replaces the current lists, so entries the
                    // factories build differently after login appear without recreating the
                    // activity.
                    mainRvAdapter.setList(MainRvAdapter.create(this).getData());
                    drawerRvAdapter.setList(MainDrawerRvAdapter.create(this).getData());
                    closeDrawer();
                } else {
                    Snackbar.make(main_welcome_cv_item_rv, R.string.dg_lu_ui_bl, Snackbar.LENGTH_SHORT).show();
                }
                // The input is cleared after both outcomes, so each attempt starts from an empty
                // field.
                admin_login_ad.admin_login_pwd_et.setText("");
            });
        });


        // 扫码结果处理
        launcherForMac = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled scan gives null contents, which the check below turns into a no-op; the
            // result object itself is logged first either way.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
            // 解析结果
            log.i(scanResult.toString());
            String contents = scanResult.getContents();
            if (contents == null) return;
            if (IpTool.isMac(contents)) {
                // isMac runs on the raw text before upper-casing, so a lower-case scan is stored
                // only if isMac accepts lower case.
                contents = contents.toUpperCase(Locale.CHINA);
                String macShort = IpTool.splitMacString(contents);
                log.i("BSSID: " + macShort);
                main_welcome_cv_mac_tv.setText(macShort);
                // The upper-cased scan is stored as the current MAC and added to the stored list,
                // while the label shows the split form.
                DeviceService.setCurrentStorageMac(contents);
                DeviceService.addStorageMac(contents);
            } else {
                // Text that is not a MAC is shown after the error prefix in a long snackbar, and
                // nothing is stored.
                Snackbar.make(main_welcome_cv_drawer_rv, getString(R.string.co_wu_de_mac) + contents, Snackbar.LENGTH_LONG).show();
            }

        });

        launcherForWorkOrder = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
            // 解析结果
            log.i(scanResult.toString());
            String contents = scanResult.getContents();
            log.d("工单号：" + contents);
            // Null or empty scans leave the current work order untouched; any other text replaces
            // it through WorkOrderTool.
            if (contents == null || contents.equals("")) return;
            WorkOrderTool.setWorkOrder(contents);
        });

    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpening()) {
            closeDrawer();
        } else {
            long currentTime = System.currentTimeMillis();
            // Suppose the interval were 2000 ms. Presses at 10000 and 11500 give a gap of 1500, so
            // the second press exits. Presses at 10000 and 12500 give a gap of 2500, so the hint
            // shows again and 12500 becomes the new reference.
            if ((currentTime - firstBackPressedTime) > Val.EXIT_BACK_PRESS_INTERVAL) {
                Snackbar.make(main_welcome_cv_item_rv, R.string.zl_an_yi_ci_tv_iu_ci_yy_ys, Snackbar.LENGTH_SHORT).show();
                firstBackPressedTime = currentTime;
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Only the drawer at the end edge is checked. openDrawer and closeDrawer use this check to
     * skip when the drawer is already in the wanted state.
     */
    private boolean isDrawerOpening() {
        return main_welcome_dl.isDrawerOpen(Gravity.END);
    }

    private void openDrawer() {
        if (isDrawerOpening()) return;
        main_welcome_dl.openDrawer(Gravity.END);
    }

    private void closeDrawer() {
        if (!isDrawerOpening()) return;
        main_welcome_dl.closeDrawer(Gravity.END);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, final int position) {
        // Items from both adapters are cast to MainRvCommonPojo. Dispatch uses getValue, so an
        // entry's text must equal the localized resource exactly, or the tap does nothing.
        MainRvCommonPojo cItem = (MainRvCommonPojo) (baseQuickAdapter.getItem(position));
        String title_name = (cItem.getValue());

        // 先进行权限检测
        if (UserAuthorizationCodeService.wasAdminLogined() &&
                (title_name.equals(getString(R.string.ee_du_xx_gs_ng))
                        || title_name.equals(getString(R.string.yi_to_yi_wl_ji_jm_ks))
                        || title_name.equals((getString(R.string.zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks)))
                        || title_name.equals(getString(R.string.zi_yb_zu_he_yi_to_er_wl_ji_jm_ks)))
        ) {
            // After an admin login, the four listed titles need all-files access on API 30 and
            // above. Without it the settings screen opens and the tap is dropped, so the user taps
            // again after granting. Below API 30 dispatch continues directly.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    this.startActivity(intent);
                    log.d("版本30+，没有获得权限");
                    return;
                } else {
                    log.d("版本30+，已获得权限");
                }
            } else {
                log.d("版本小于30");
            }
        }

        // These six titles always open the wiring diagram with the tapped title as argument. The
        // admin check above only gates storage access, not which titles are allowed.
        if (title_name.equals(getString(R.string.jm_ty_nz_wl_ji_ts_xn)) || title_name.equals(getString(R.string.mo_ni_nz_ji)) || title_name.equals(getString(R.string.mo_ni_wl_ji)) || title_name.equals(getString(R.string.yi_to_yi_wl_ji_jm_ks)) || title_name.equals(getString(R.string.zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks)) || title_name.equals(getString(R.string.zi_yb_zu_he_yi_to_er_wl_ji_jm_ks))) {
            ToolingWiringDiagramActivity.start(WelcomeActivity.this, title_name);
        } else if (title_name.equals(getString(R.string.ee_du_xx_gs_ng))) {
            // Title ee_du_xx_gs_ng reaches the wiring diagram only after admin login; otherwise
            // the login dialog opens, and a successful login rebuilds the lists.
            if (UserAuthorizationCodeService.wasAdminLogined()) {
                ToolingWiringDiagramActivity.start(WelcomeActivity.this, title_name);
            } else {
                admin_login_ad.admin_login_ad.show();
            }
        } else if (title_name.equals(getString(R.string.ts_xp_co_wu_ma_ia_xp))) {
            ErrorInfoActivity.start(WelcomeActivity.this);
        } else if (title_name.equals(getString(R.string.ue_bz_sk_mc_lm_jx))) {
            // ScanConnectActivity is started with an empty string argument.
            ScanConnectActivity.start(WelcomeActivity.this, "");
        } else if (title_name.equals(getString(R.string.gr_li_yr_mi_yk_dg_lu))) {
            // If an admin is already logged in, this entry only shows a snackbar instead of the
            // dialog.
            if (!UserAuthorizationCodeService.wasAdminLogined()) {
                admin_login_ad.admin_login_ad.show();
            } else {
                Snackbar.make(main_welcome_cv_item_rv, getString(R.string.nn_yi_dg_lu), Snackbar.LENGTH_SHORT).show();
            }
        } else if (title_name.equals(getString(R.string.ce_ui))) {
            TestActivity.start(WelcomeActivity.this);
        } else if (title_name.equals(getString(R.string.ue_vi))) {
            SettingsActivity.start(WelcomeActivity.this);
        } else if (title_name.equals(getString(R.string.di_bj_ce_ui))) {
            FloorTestActivity.start(WelcomeActivity.this);
        } else if (title_name.equals(getString(R.string.gg_gl_ue_bz_mac))) {
            // 先请求相机权限，再启动扫码
            PermissionTool.requestPermission(this, Manifest.permission.CAMERA, isGranted -> {
                // A denied camera permission only logs, and no scanner opens. The two scan
                // branches differ only in the launcher used, which decides whether the result is
                // stored as a MAC or as a work order.
                if (!isGranted) {
                    log.d("拒绝授予相机权限");
                    return;
                }
                // Both branches configure the scanner the same way, with the same prompt, no torch
                // and a beep on success.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setPrompt(getString(R.string.qy_sk_mc_wifi_tc_xy_ma));
                integrator.setTorchEnabled(false); // 禁用闪光灯
                integrator.setBeepEnabled(true);
                Intent intent = integrator.createScanIntent();
                launcherForMac.launch(intent);
            });

        } else if (title_name.equals(getString(R.string.gs_dj_hk))) {
            // 先请求相机权限，再启动扫码
            PermissionTool.requestPermission(this, Manifest.permission.CAMERA, isGranted -> {
                if (!isGranted) {
                    log.d("拒绝授予相机权限");
                    return;
                }
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setPrompt(getString(R.string.qy_sk_mc_wifi_tc_xy_ma));
                integrator.setTorchEnabled(false); // 禁用闪光灯
                integrator.setBeepEnabled(true);
                Intent intent = integrator.createScanIntent();
                launcherForWorkOrder.launch(intent);
            });
        } else if (title_name.equals(getString(R.string.uo_my_uu))) {
            // Titles that match none of the branches fall through without any action.
            InstructionActivity.start(this);
        } else if (title_name.equals(getString(R.string.gr_yu))) {
            AboutActivity.start(this);
        }
    }
}
