/*
 * Feeds a ListView with scanned Bluetooth devices, one row per address showing name, address, type
 * and signal strength. add keeps addresses unique by replacing an existing entry in place, and
 * both add and clear refresh the view immediately.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ble.BluetoothDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceBeanAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<BluetoothDeviceBean> deviceBeanList;


    public BluetoothDeviceBeanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        deviceBeanList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return deviceBeanList.size();
    }

    @Override
    public BluetoothDeviceBean getItem(int position) {
        return deviceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the address's hash code, matching the address-based identity used
        // by add.
        return deviceBeanList.get(position).getAddress().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // General ListView optimization code.
        if (convertView == null) {
            // Inflated without a parent; the holder saved as the tag lets recycled rows reuse the
            // looked-up TextViews.
            convertView = inflater.inflate(R.layout.scan_devices_lv_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.device_name_tv = convertView.findViewById(R.id.device_name_tv);
            viewHolder.device_address_tv = convertView.findViewById(R.id.device_address_tv);
            viewHolder.device_rssi_tv = convertView.findViewById(R.id.device_rssi_tv);
            viewHolder.device_type_tv = convertView.findViewById(R.id.device_type_tv);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        BluetoothDeviceBean device = deviceBeanList.get(position);
        device.getRssi();

        viewHolder.device_name_tv.setText(device.getNameFiltered());
        viewHolder.device_address_tv.setText(device.getAddress());
        viewHolder.device_type_tv.setText(device.getTypeStr());
        viewHolder.device_rssi_tv.setText(device.getRssiStr());

        return convertView;
    }


    /**
     * Scans linearly for an exact address match and returns the first index, or -1 when no entry
     * has that address.
     */
    private int getPosition(String addr) {
        int position = -1;
        for (int i = 0; i < deviceBeanList.size(); i++) {
            if (deviceBeanList.get(i).getAddress().equals(addr)) {
                position = i;
                break;
            }
        }
        return position;
    }


    //去重
    public void add(BluetoothDeviceBean device) {
        int position;
        position = getPosition(device.getAddress());
        // Devices without a name are dropped, even when their address is already listed, so that
        // entry keeps its old data.
        if (device.getName() == null) {
            return;
        }
        if (position >= 0) { //已存在，更新列表
            // Replacing rather than appending keeps the row at its original position, so repeated
            // scan results for one device update the same row.
            deviceBeanList.set(position, device);
        } else { //不存在，新增
            deviceBeanList.add(device);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        deviceBeanList.clear();
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView device_name_tv;
        TextView device_address_tv;
        TextView device_rssi_tv;
        TextView device_type_tv;
    }
}
