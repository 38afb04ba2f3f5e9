/*
 * Shows an expandable monitoring list backed by FreeCombineExternalMachineMonitorElvAdapter. Menu
 * actions are wired by position with per-item click listeners rather than in
 * onOptionsItemSelected. Index 0 is the admin-gated recording toggle, 1 opens
 * ExternalMachineMonitorChangeAD, 2 starts LineChartActivity, and 3 is consumed with no action.
 * The admin login dialog is set up as in the other monitor screens and only closes after a
 * matching password. Child clicks get no listener here.
 */
package cn.talnetra.tooling.activity.wljijmks.old;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.chart.LineChartActivity;
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.ExternalMachineMonitorChangeAD;
import cn.talnetra.tooling.adapter.old.FreeCombineExternalMachineMonitorElvAdapter;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.common.SnackbarTool;

public class MonitComoutActivity extends AppCompatActivity
{
    
    FreeCombineExternalMachineMonitorElvAdapter elvAdapter;
    ExpandableListView monit_comout_data_elv;
    ExternalMachineMonitorChangeAD emm_change_ad;
    AdminLoginAD admin_login_ad;
    /**
     * Only toggles the save item's title; no other code in this class reads it.
     */
    private boolean recording = false;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.common_external_machine_monitor_actions, menu);
        
        // Items are fetched by index, so this mapping depends on the item order in
        // common_external_machine_monitor_actions. Reordering that resource changes which action
        // each listener serves.
        MenuItem save_item = menu.getItem(0);
        save_item.setOnMenuItemClickListener(menuItem -> {
            // Without an admin login the click only shows the login dialog, and the title and flag
            // stay unchanged.
            if (UserAuthorizationCodeService.wasAdminLogined())
            {
                if (recording)
                {
                    menuItem.setTitle(R.string.kl_ui_ji_lu_uu_ju);
                    recording = false;
                }
                else
                {
                    menuItem.setTitle(R.string.ty_vi_ji_lu_uu_ju);
                    recording = true;
                }
            }
            else
            {
                admin_login_ad.admin_login_ad.show();
            }
            return true;
        });
    
        MenuItem edit_item = menu.getItem(1);
        edit_item.setOnMenuItemClickListener(menuItem -> {
            emm_change_ad.show();
            return true;
        });
    
        MenuItem line_chart_item = menu.getItem(2);
        line_chart_item.setOnMenuItemClickListener(menuItem -> {
            LineChartActivity.start(this);
            return true;
        });
    
        MenuItem error_state_item = menu.getItem(3);
        // Returns true with no action, so the click is consumed and not passed on to
        // onOptionsItemSelected.
        error_state_item.setOnMenuItemClickListener(menuItem -> {
            return true;
        });
        
        /*
         * 调用super前添加项
         */
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monit_comout_1039);
        
        emm_change_ad = new ExternalMachineMonitorChangeAD(this, null);
        
        {
            monit_comout_data_elv = findViewById(R.id.monit_comout_1039_elv);
            elvAdapter = new FreeCombineExternalMachineMonitorElvAdapter(this);
            monit_comout_data_elv.setAdapter(elvAdapter);
        }
        
        {
            admin_login_ad = new AdminLoginAD(this, null);
            // The positive button is rebound once the dialog is shown, so a wrong password shows a
            // snackbar, clears the field and leaves the dialog open.
            admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
                Button positive_btn = admin_login_ad.admin_login_ad.getButton(DialogInterface.BUTTON_POSITIVE);
                positive_btn.setOnClickListener(view -> {
                    String pwd = admin_login_ad.admin_login_pwd_et.getText()
                                                                  .toString();
                    if (UserAuthorizationCodeService.existAdminCode(pwd))
                    {
                        SnackbarTool.shortShow(monit_comout_data_elv, R.string.dg_lu_ig_gs);
                        // The code is stored only when existAdminCode accepts it.
                        UserAuthorizationCodeService.putAdminUserAuthorizationCode(pwd);
                        admin_login_ad.admin_login_ad.dismiss();
                    }
                    else
                    {
                        SnackbarTool.shortShow(monit_comout_data_elv, R.string.dg_lu_ui_bl);
                    }
                    admin_login_ad.admin_login_pwd_et.setText("");
                });
            });
        }
    }
}
