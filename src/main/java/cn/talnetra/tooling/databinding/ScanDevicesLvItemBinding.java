/*
 * Binds scan_devices_lv_item, a LinearLayout with four TextViews for address, name, RSSI and type,
 * to typed fields. inflate creates the tree and passes its root to bind. bind looks up the four
 * text views in a fixed order and calls the private constructor only when all are found. The first
 * missing one stops the lookups with a NullPointerException naming its resource, so every binding
 * holds four non-null views.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ScanDevicesLvItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so a root of another class
     * throws a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceAddressTv;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final TextView deviceRssiTv;

    @NonNull
    public final TextView deviceTypeTv;

    private ScanDevicesLvItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceAddressTv, @NonNull TextView deviceNameTv,
            @NonNull TextView deviceRssiTv, @NonNull TextView deviceTypeTv) {
        this.rootView = rootView;
        this.deviceAddressTv = deviceAddressTv;
        this.deviceNameTv = deviceNameTv;
        this.deviceRssiTv = deviceRssiTv;
        this.deviceTypeTv = deviceTypeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanDevicesLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanDevicesLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, but a given parent still shapes the
        // layout parameters. Attaching is done only through addView below, which throws a
        // NullPointerException if the flag is true and parent is null.
        View root = inflater.inflate(R.layout.scan_devices_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanDevicesLvItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The first failure decides the reported id. If the RSSI and type views are missing,
            // id stops at device_rssi_tv, and the type lookup never runs.
            id = R.id.device_address_tv;
            TextView deviceAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceAddressTv == null) {
                break missingId;
            }

            id = R.id.device_name_tv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.device_rssi_tv;
            TextView deviceRssiTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceRssiTv == null) {
                break missingId;
            }

            id = R.id.device_type_tv;
            TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeTv == null) {
                break missingId;
            }

            return new ScanDevicesLvItemBinding((LinearLayout) rootView, deviceAddressTv,
                    deviceNameTv, deviceRssiTv, deviceTypeTv);
        }
        // Reached only through a break. id holds the failed lookup, and its resource name becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
