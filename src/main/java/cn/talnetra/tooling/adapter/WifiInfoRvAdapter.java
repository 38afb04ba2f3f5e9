/*
 * Lists Wi-Fi scan results in a RecyclerView, keeping only SSIDs with a fixed prefix. addAll turns
 * the ScanResults into WifiInfoBean items. It sorts them so that one fixed BSSID comes first, then
 * stronger signal first, then by name or BSSID, removes duplicates and replaces the adapter data.
 * convert binds each row's text and gives the row of that fixed BSSID two highlight background
 * colours from ColorTool.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.WifiInfoBean;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.ColorTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 *
 * wifi 可用列表适配器
 */
public class WifiInfoRvAdapter extends BaseQuickAdapter<WifiInfoBean, BaseViewHolder> {

    /**
     * Held so that convert can resolve colour resources.
     */
    Context context;

    /**
     * The constructor is private, so instances are created only through this factory.
     */
    public static WifiInfoRvAdapter create(Context context) {
        return new WifiInfoRvAdapter(context);
    }

    private WifiInfoRvAdapter(Context context) {
        super(R.layout.wifi_info_lv_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WifiInfoBean scanResult) {
        // Locale.ROOT keeps the upper-casing of the BSSID independent of the device language.
        baseViewHolder
                .setText(R.id.wifi_name_tv, scanResult.getSsid())
                .setText(R.id.wifi_bssid_tv, scanResult.getBssid().toUpperCase(Locale.ROOT))
                .setText(R.id.wifi_level_tv, scanResult.getLevelStr())
                .setText(R.id.wifi_type_tv, scanResult.getCapabilities());
        // Only the row whose BSSID equals the fixed address, ignoring case, goes on to get the
        // highlight colours.
        if (!scanResult.getBssid().equalsIgnoreCase("34:29:EF:F7:98:D6"))
            return;
        baseViewHolder.setBackgroundColor(R.id.wifi_name_tv, context.getColor(ColorTool.ESQU))
                .setBackgroundColor(R.id.wifi_bssid_tv, context.getColor(ColorTool.JEIN));
    }

    public void addAll(List<ScanResult> t) {
        // A null or empty scan leaves the current list as it is.
        if (t == null || t.size() == 0)
            return;

        List<WifiInfoBean> data = new ArrayList<>();
        t.forEach(scanResult -> {
            // Results whose SSID lacks the fixed prefix are dropped and never shown.
            if (!scanResult.SSID.startsWith("U-4SHGZ"))
                return;
            data.add(WifiInfoBean.of(
                    scanResult.SSID,
                    scanResult.level,
                    scanResult.BSSID,
                    scanResult.capabilities
            ));
        });

        // 排序
        Comparator<WifiInfoBean> headCompare = (o1, o2) -> {
            // 优先排序指定设备
            if (o1.getBssid().equalsIgnoreCase("34:29:EF:F7:98:D6"))
                return -1;
            // The fixed BSSID is checked on o1 first, so it sorts ahead of any other entry.
            if (o2.getBssid().equalsIgnoreCase("34:29:EF:F7:98:D6"))
                return 1;
            // 信号强度排序, 大强度在前
            int cp1 = o2.getLevel() - o1.getLevel();

            // 如果名称都为空, 则按MAC地址比较
            boolean ssidNotHasName = "".equals(o1.getSsid()) && "".equals(o2.getSsid());
            // 如果大小相同, 按名称(MAC)字符顺序
            if (cp1 == 0) {
                // When the levels are equal, SSIDs are compared lexicographically, or BSSIDs if
                // both SSIDs are empty.
                return ssidNotHasName ?
                        o1.getBssid().compareTo(o2.getBssid()) :
                        o1.getSsid().compareTo(o2.getSsid());
            } else {
                // For example, o1 at -50 dBm and o2 at -70 dBm give cp1 = -70 - (-50) = -20, which
                // is negative, so the stronger o1 sorts first.
                return cp1;
            }
        };
        // data is sorted in place, so the log line below shows the sorted list before duplicates
        // are removed.
        data.sort(headCompare);
        // distinct drops items that WifiInfoBean.equals treats as equal and keeps the first of
        // each in sorted order.
        List<WifiInfoBean> r = data.stream().sorted(headCompare).distinct().collect(Collectors.toList());
        log.v("%s -> %s", data, r);
        // setNewInstance replaces the adapter's data with a fresh copy of r rather than appending
        // to it.
        setNewInstance(new ArrayList<>(r));
    }
}
