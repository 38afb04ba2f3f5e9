/*
 * Binds one inflation of the ble_info_rv_item layout, exposing its ConstraintLayout root, two
 * TextViews and a Guideline as final fields. Inflating and binding always run through bind, which
 * throws instead of returning a partial binding. Each inflated copy of the layout therefore needs
 * its own instance.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

/**
 * A view binding class for the layout file {@link R.layout#ble_info_rv_item}
 * It contains references from an instance layout.
 */
public final class BleInfoRvItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bleMacTv;

    @NonNull
    public final TextView bleNameTv;

    @NonNull
    public final Guideline guideline11;

    private BleInfoRvItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleMacTv,
            @NonNull TextView bleNameTv, @NonNull Guideline guideline11) {
        this.rootView = rootView;
        this.bleMacTv = bleMacTv;
        this.bleNameTv = bleNameTv;
        this.guideline11 = guideline11;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout parameters from, so the root's
     * layout_ attributes are dropped and the view stays detached.
     */
    @NonNull
    public static BleInfoRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleInfoRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflated view itself is returned; with true the inflater would
        // return the parent instead.
        View root = inflater.inflate(R.layout.ble_info_rv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleInfoRvItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the view that was not
        // found: ble_mac_tv first, then ble_name_tv, then guideline11.
        missingId: {
            id = R.id.ble_mac_tv;
            TextView bleMacTv = ViewBindings.findChildViewById(rootView, id);
            if (bleMacTv == null) {
                break missingId;
            }

            id = R.id.ble_name_tv;
            TextView bleNameTv = ViewBindings.findChildViewById(rootView, id);
            if (bleNameTv == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            return new BleInfoRvItemBinding((ConstraintLayout) rootView, bleMacTv, bleNameTv, guideline11);
        }
        // Only reached through a break. The resource name turns the int ID into readable text for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
