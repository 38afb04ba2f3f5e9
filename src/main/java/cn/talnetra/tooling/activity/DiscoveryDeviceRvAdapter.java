/*
 * Holds the name/MAC pairs shown in the discovery list and binds each one to a row. Both add
 * methods keep only entries with a non-null name and MAC whose name starts with MAC_PREFIX. They
 * then replace the whole list with a deduplicated, sorted copy.
 */
package cn.talnetra.tooling.activity;

import androidx.annotation.NonNull;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.NameMacPair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.data.BleDevice;

import java.util.List;
import java.util.stream.Collectors;

public class DiscoveryDeviceRvAdapter extends BaseQuickAdapter<NameMacPair, BaseViewHolder> {
    /**
     * Matched against the device name, not the MAC: "U-CAR-7" is kept, while a device named
     * "Phone" or one with no name is dropped.
     */
    final static String MAC_PREFIX = "U-CAR";

    public DiscoveryDeviceRvAdapter(){
        super(R.layout.ble_info_rv_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NameMacPair data) {
        holder.setText(R.id.ble_name_tv, data.name)
                .setText(R.id.ble_mac_tv, data.mac);
    }

    public void addDevice(String name, String mac) {
        List<NameMacPair> data = this.getData();

        if (name == null || mac == null) {
            return ;
        }
        if (!name.startsWith(MAC_PREFIX)) {
            return ;
        }
        data.add(new NameMacPair(name, mac));

        // 用于去重、排序
        this.setNewInstance(data.stream().distinct().sorted().collect(Collectors.toList()));
    }

    public void addDevices(List<BleDevice> scanResultList) {
        List<NameMacPair> data = this.getData();
        scanResultList.forEach(res -> {
            if (res.getName() == null || res.getMac() == null) {
                return;
            }
            if (!res.getName().startsWith(MAC_PREFIX)) {
                return;
            }
            data.add(new NameMacPair(res.getName(), res.getMac()));
        });
        // Applies the same filtering to a batch, with one list replacement at the end.
        this.setNewInstance(data.stream().distinct().sorted().collect(Collectors.toList()));
    }
}
