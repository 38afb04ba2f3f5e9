/*
 * Copies the given set into a list, sorts it when the dialog is created and hands that same list
 * to HistoryMacDialogMacRvAdapter. Both item listeners index this list by adapter position, so
 * list order and row order must stay identical. The tap path writes into a view found on the
 * owning activity, so that activity's layout must contain user_login_mac_tiet.
 */
package cn.talnetra.tooling.activity.common;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.VibratorTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists known MAC strings in sorted order. A tap puts one into the login field; a long press copies
 * one to the clipboard and vibrates.
 */
public class HistoryMacDialog extends Dialog {
    private RecyclerView history_mac_dialog_mac_rv;
    private final AppCompatActivity activity;

    /**
     * A separate ArrayList, so later changes to the caller's set do not reach the dialog.
     */
    private final List<String > macList;

    public HistoryMacDialog(@NonNull AppCompatActivity context, Set<String> macSet) {
        super(context);
        this.activity = context;
        log.d("弹窗构造时："+ macSet);
        this.macList = new ArrayList<>(macSet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_mac_dialog_layout);
        history_mac_dialog_mac_rv = findViewById(R.id.history_mac_dialog_mac_rv);
        // Sorts in natural String order, in place and before the adapter is built, so row
        // positions match list indexes.
        macList.sort((s, s1) -> s.compareTo(s1));
        HistoryMacDialogMacRvAdapter historyMacDialogMacRvAdapter = new HistoryMacDialogMacRvAdapter(macList);
        // long press copies the MAC to the clipboard
        historyMacDialogMacRvAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Gets the clipboard through the application instance; returning false when the
            // service is unavailable leaves the long press unconsumed.
            ClipboardManager clipboard = (ClipboardManager) ToolingApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return false;
            }
            String mac = macList.get(position);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", mac));
            log.d(mac);
            // Vibrates for 200 ms as feedback, and returning true marks the long press as handled.
            VibratorTool.vibrate(activity, 200L);
            return true;
        });
        // a tap puts the MAC into the login screen's field
        historyMacDialogMacRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            ((TextView) activity.findViewById(R.id.user_login_mac_tiet)).setText(macList.get(position));
            // Closes the dialog once the activity's field has been filled.
            dismiss();
        });
        history_mac_dialog_mac_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        history_mac_dialog_mac_rv.setAdapter(historyMacDialogMacRvAdapter);
    }



}
