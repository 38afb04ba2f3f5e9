/*
 * Backs a list view of Wi-Fi scan results, keeping only networks whose SSID starts with "U-" and
 * one entry per SSID. addAll filters and merges scans into the shared data list, sorts entries
 * with one fixed BSSID to the front and notifies the view. getView then renders each entry and
 * highlights those with that BSSID. A context is required at construction because the inflater
 * used by getView is derived from it.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.WifiInfoBean;
import cn.talnetra.tooling.tool.base.Val;

import java.util.ArrayList;
import java.util.List;

public class WifiInfoAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView; after addAll sorts it, its order is the
     * display order.
     */
    List<WifiInfoBean> data = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    /**
     * Only empties the list; rows on screen change when notifyDataSetChanged is next called, for
     * example by a non-empty addAll.
     */
    public void clear() {
        data.clear();
    }

    /**
     * pos indexes the current display order, and an out-of-range value throws from List.get.
     */
    public String getSSID(int pos) {
        return data.get(pos).getSsid();
    }

    public String getCapabilities(int pos) {
        return data.get(pos).getCapabilities();
    }

    public void addAll(List<ScanResult> scanResults) {
        Log.d("ToolingApp", "addAll: ");
        // Null or empty input leaves both data and the view unchanged.
        if (scanResults == null || scanResults.size() == 0) {
            return;
        }

        scanResults.forEach(scanResult -> {
            if (!scanResult.SSID.startsWith("U-")) {
                return;
            }
            // An SSID already present keeps its first entry, so later scans of it are dropped even
            // if they have a stronger level or another BSSID.
            final int index = getIndex(scanResult.SSID);
            if (index < 0) {
                data.add(WifiInfoBean.of(scanResult.SSID, scanResult.level, scanResult.BSSID, scanResult.capabilities));
            }
        });

        // Entries whose BSSID matches the fixed address, compared ignoring case, move ahead. All
        // others compare as 0, and because List.sort is stable they keep their insertion order.
        data.sort((o1, o2) -> {
            if (o1.getBssid().equalsIgnoreCase("02:00:00:00:00:01")) {
                return -1;
            }

            if (o2.getBssid().equalsIgnoreCase("02:00:00:00:00:01")) {
                return 1;
            }

            return 0;
        });

        notifyDataSetChanged();
    }

    /**
     * Linear, case-sensitive search by SSID that returns -1 when the SSID is absent, so one addAll
     * costs up to data size times scan count comparisons.
     */
    private int getIndex(final String ssid) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSsid().equals(ssid)) {
                return i;
            }
        }

        return -1;
    }

    public WifiInfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public WifiInfoBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes when sorting moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row and caches its four TextViews only for a new row; recycled rows reuse
        // the holder stored in their tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.wifi_info_lv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.wifi_name_tv = convertView.findViewById(R.id.ble_name_tv);
            viewHolder.wifi_level_tv = convertView.findViewById(R.id.wifi_level_tv);
            viewHolder.wifi_bssid_tv = convertView.findViewById(R.id.ble_mac_tv);
            viewHolder.wifi_type_tv = convertView.findViewById(R.id.wifi_type_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final WifiInfoBean infoBean = this.getItem(position);
        viewHolder.wifi_name_tv.setText(infoBean.getSsid());
        viewHolder.wifi_level_tv.setText(infoBean.getLevelStr());
        viewHolder.wifi_bssid_tv.setText(infoBean.getBssid());
        viewHolder.wifi_type_tv.setText(infoBean.getCapabilities());

        // Both branches set every background because a recycled row may still carry the highlight
        // from the entry it showed before.
        if ("02:00:00:00:00:01".equalsIgnoreCase(infoBean.getBssid())) {
            viewHolder.wifi_name_tv.setBackgroundColor(Val.JEIN_COLOR);
            viewHolder.wifi_level_tv.setBackgroundColor(Val.ESQU_COLOR);
            viewHolder.wifi_bssid_tv.setBackgroundColor(Val.JEIN_COLOR);
            viewHolder.wifi_type_tv.setBackgroundColor(Val.ESQU_COLOR);
        } else {
            viewHolder.wifi_name_tv.setBackgroundColor(Val.EMPTY_COLOR);
            viewHolder.wifi_level_tv.setBackgroundColor(Val.EMPTY_COLOR);
            viewHolder.wifi_bssid_tv.setBackgroundColor(Val.EMPTY_COLOR);
            viewHolder.wifi_type_tv.setBackgroundColor(Val.EMPTY_COLOR);
        }

        return convertView;
    }

    /**
     * Per-row view cache, so getView skips findViewById on recycled rows.
     */
    private static class ViewHolder {
        TextView wifi_name_tv;
        TextView wifi_level_tv;
        TextView wifi_bssid_tv;
        TextView wifi_type_tv;
    }
}
