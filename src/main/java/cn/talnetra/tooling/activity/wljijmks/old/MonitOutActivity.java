/*
 * Shows an expandable monitoring list backed by ExternalMachineMonitorElvAdapter. The same actions
 * are reachable both from three buttons, dispatched by view id in onClick, and from an options
 * menu wired by item index. Both paths share the recording flag, but each updates only its own
 * widget. The menu toggle requires an admin login, while the save button toggles without that
 * check. Back navigation is routed through UiTool.setBack and UiTool.onBackSelected. Child clicks
 * show the item's position and value in a snackbar.
 */
package cn.talnetra.tooling.activity.wljijmks.old;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.chart.LineChartActivity;
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.ExternalMachineMonitorChangeAD;
import cn.talnetra.tooling.adapter.ParameterItem;
import cn.talnetra.tooling.adapter.old.ExternalMachineMonitorElvAdapter;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.common.SnackbarTool;
import cn.talnetra.tooling.tool.common.UiTool;

import com.google.android.material.snackbar.Snackbar;

public class MonitOutActivity extends AppCompatActivity
    implements View.OnClickListener, ExpandableListView.OnChildClickListener
{
    
    ExternalMachineMonitorElvAdapter elvAdapter;
    ExpandableListView monit_out_data_elv;
    ExternalMachineMonitorChangeAD emm_change_ad;
    AdminLoginAD admin_login_ad;
    /**
     * Shared by the save menu item and monit_out_save_btn. Toggling one leaves the other's title
     * or text showing the previous state.
     */
    private boolean recording = false;
    Button monit_out_change_btn;
    Button to_line_chart_btn;
    Button monit_out_save_btn;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.common_external_machine_monitor_actions, menu);
        
        // Items are looked up by position, so the listeners follow the item order in
        // common_external_machine_monitor_actions.
        MenuItem save_item = menu.getItem(0);
        save_item.setOnMenuItemClickListener(menuItem -> {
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
                // Without an admin login this path only opens the login dialog and leaves the flag
                // unchanged.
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
        // Consumes the click without doing anything.
        error_state_item.setOnMenuItemClickListener(menuItem -> {
            return true;
        });
        
        /*
         * 调用super前添加项
         */
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // The || short-circuits, so when UiTool handles the item, super is never called.
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monit_out);
        
        {
            // Paired with UiTool.onBackSelected in onOptionsItemSelected, which handles the
            // resulting back item.
            UiTool.setBack(this);
        }
    
        monit_out_change_btn = findViewById(R.id.monit_out_change_btn);
        monit_out_change_btn.setOnClickListener(this);
        to_line_chart_btn = findViewById(R.id.to_line_chart_btn);
        to_line_chart_btn.setOnClickListener(this);
        monit_out_save_btn = findViewById(R.id.monit_out_save_btn);
        monit_out_save_btn.setOnClickListener(this);
        
        emm_change_ad = new ExternalMachineMonitorChangeAD(this, null);
        
        {
            elvAdapter = new ExternalMachineMonitorElvAdapter(this);
            monit_out_data_elv = findViewById(R.id.monit_out_data_elv);
            monit_out_data_elv.setAdapter(elvAdapter);
            monit_out_data_elv.setOnChildClickListener(this);
            
            // Groups 0, 2, 3, 4, 5, 7 and 8 start expanded, while 1 and 6 start collapsed. The
            // indices assume the adapter supplies at least nine groups.
            monit_out_data_elv.expandGroup(0);
            monit_out_data_elv.expandGroup(2);
            monit_out_data_elv.expandGroup(3);
            monit_out_data_elv.expandGroup(4);
            monit_out_data_elv.expandGroup(5);
            monit_out_data_elv.expandGroup(7);
            monit_out_data_elv.expandGroup(8);
        }
        
        {
            admin_login_ad = new AdminLoginAD(this, null);
            // The positive button is rebound on show so that only a matching password dismisses
            // the dialog; the field is cleared after every attempt.
            admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
                Button positive_btn = admin_login_ad.admin_login_ad.getButton(DialogInterface.BUTTON_POSITIVE);
                positive_btn.setOnClickListener(view -> {
                    String pwd = admin_login_ad.admin_login_pwd_et.getText()
                                                                  .toString();
                    if (UserAuthorizationCodeService.existAdminCode(pwd))
                    {
                        SnackbarTool.shortShow(monit_out_data_elv, R.string.dg_lu_ig_gs);
                        UserAuthorizationCodeService.putAdminUserAuthorizationCode(pwd);
                        admin_login_ad.admin_login_ad.dismiss();
                    }
                    else
                    {
                        SnackbarTool.shortShow(monit_out_data_elv, R.string.dg_lu_ui_bl);
                    }
                    admin_login_ad.admin_login_pwd_et.setText("");
                });
            });
        }
    }
    
    @Override
    public void onClick(View view)
    {
        // Ids are compared in turn; a view with any other id does nothing.
        int id = view.getId();
        if (id == R.id.monit_out_change_btn)
        {
            emm_change_ad.show();
        }
        else if (id == R.id.to_line_chart_btn)
        {
            LineChartActivity.start(this);
        }
        else if (id == R.id.monit_out_save_btn)
        {
            // Unlike the menu item, this toggle has no admin check. While recording, the button
            // shows ty_vi_ji_lu_uu_ju on color_btn_banned; when stopped, it shows
            // kl_ui_ji_lu_uu_ju on color_btn_active.
            if (recording)
            {
                monit_out_save_btn.setText(R.string.kl_ui_ji_lu_uu_ju);
                monit_out_save_btn.setBackgroundColor(getColor(R.color.color_btn_active));
                recording = false;
            }
            else
            {
                monit_out_save_btn.setText(R.string.ty_vi_ji_lu_uu_ju);
                monit_out_save_btn.setBackgroundColor(getColor(R.color.color_btn_banned));
                recording = true;
            }
        }
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        ParameterItem item = elvAdapter.getChild(groupPosition, childPosition);
    
        // The text is built by concatenation, for example "2.5 : " followed by the item's string
        // form, and every child click is consumed.
        Snackbar.make(monit_out_data_elv,
            groupPosition + "." + childPosition + " : " + item,
            Snackbar.LENGTH_SHORT)
            .show();
        
        return true;
    }
}
