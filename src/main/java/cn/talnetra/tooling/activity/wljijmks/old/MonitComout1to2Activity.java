/*
 * Shows an expandable monitoring list backed by FreeCombine1to2ExternalMachineMonitorElvAdapter,
 * with an options menu handled by item id in onOptionsItemSelected. The save item flips the
 * recording flag and its own title only while an admin is logged in; otherwise it opens the admin
 * login dialog. The edit item opens ExternalMachineMonitorChangeAD. The login dialog's positive
 * button is rebound on show so that it checks the password and closes only on success. A child
 * click shows the item's position and value in a snackbar.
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
import cn.talnetra.tooling.activity.common.AdminLoginAD;
import cn.talnetra.tooling.activity.common.ExternalMachineMonitorChangeAD;
import cn.talnetra.tooling.adapter.ParameterItem;
import cn.talnetra.tooling.adapter.old.FreeCombine1to2ExternalMachineMonitorElvAdapter;
import cn.talnetra.tooling.service.UserAuthorizationCodeService;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

public class MonitComout1to2Activity extends AppCompatActivity
    implements ExpandableListView.OnChildClickListener
{
    
    FreeCombine1to2ExternalMachineMonitorElvAdapter elvAdapter;
    ExpandableListView monit_comout1to2_elv;
    ExternalMachineMonitorChangeAD emm_change_ad;
    AdminLoginAD admin_login_ad;
    /**
     * Only flips the save item's title here; nothing else in this class reads it.
     */
    private boolean recording = false;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.common_external_machine_monitor_actions, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == R.id.common_external_machine_monitor_menu_save_item)
        {
            // The recording toggle is gated on admin login; without it the click opens the login
            // dialog instead and the title stays as it is.
            if (UserAuthorizationCodeService.wasAdminLogined())
            {
                if (recording)
                {
                    item.setTitle(R.string.kl_ui_ji_lu_uu_ju);
                    recording = false;
                }
                else
                {
                    item.setTitle(R.string.ty_vi_ji_lu_uu_ju);
                    recording = true;
                }
            }
            else
            {
                admin_login_ad.admin_login_ad.show();
            }
            // Returning true consumes the click whether the title was toggled or the login dialog
            // was opened.
            return true;
        }
        else if (itemId == R.id.common_external_machine_monitor_menu_edit_item)
        {
            emm_change_ad.show();
            return true;
        }
        // Ids other than save and edit go to the default handling.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monit_comout1to2);
        
        {
            emm_change_ad = new ExternalMachineMonitorChangeAD(this, null);
        }
        
        {
            monit_comout1to2_elv = findViewById(R.id.monit_comout1to2_elv);
            elvAdapter = new FreeCombine1to2ExternalMachineMonitorElvAdapter(this);
            monit_comout1to2_elv.setAdapter(elvAdapter);
            monit_comout1to2_elv.setOnChildClickListener(this);
        }
        {
            admin_login_ad = new AdminLoginAD(this, null);
            // The button is fetched inside OnShowListener because an AlertDialog only creates its
            // buttons once shown. Replacing the click listener stops the dialog from closing on
            // its own, so a wrong password keeps it open.
            admin_login_ad.admin_login_ad.setOnShowListener(dialogInterface -> {
                Button positive_btn = admin_login_ad.admin_login_ad.getButton(DialogInterface.BUTTON_POSITIVE);
                positive_btn.setOnClickListener(view -> {
                    String pwd = admin_login_ad.admin_login_pwd_et.getText()
                                                                  .toString();
                    if (UserAuthorizationCodeService.existAdminCode(pwd))
                    {
                        SnackbarTool.shortShow(monit_comout1to2_elv, R.string.dg_lu_ig_gs);
                        UserAuthorizationCodeService.putAdminUserAuthorizationCode(pwd);
                        admin_login_ad.admin_login_ad.dismiss();
                    }
                    else
                    {
                        SnackbarTool.shortShow(monit_comout1to2_elv, R.string.dg_lu_ui_bl);
                    }
                    // The password field is cleared after every attempt, whether or not it
                    // succeeded.
                    admin_login_ad.admin_login_pwd_et.setText("");
                });
            });
        }
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // The snackbar text is "group.child : item", for example "1.3 : " followed by the item's
        // string form. Returning true consumes every child click.
        ParameterItem item = elvAdapter.getChild(groupPosition, childPosition);
        String text = String.format(Locale.CHINA,
            "%d.%d : %s",
            groupPosition, childPosition, item);
        Snackbar.make(monit_comout1to2_elv, text, Snackbar.LENGTH_SHORT)
                .show();
        return true;
    }
}
