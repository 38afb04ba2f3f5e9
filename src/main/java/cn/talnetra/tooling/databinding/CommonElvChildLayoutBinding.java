/*
 * Wraps the common_elv_child_layout layout, a LinearLayout root holding a name TextView and a
 * value TextView. Every route to an instance passes through bind. bind looks up the name view and
 * then the value view, and throws if either is missing.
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

/**
 * A view binding class for the layout file {@link R.layout#common_elv_child_layout}
 * It contains references from an instance layout.
 */
public final class CommonElvChildLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commonElvChildNameTv;

    @NonNull
    public final TextView commonElvChildValueTv;

    private CommonElvChildLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonElvChildNameTv, @NonNull TextView commonElvChildValueTv) {
        this.rootView = rootView;
        this.commonElvChildNameTv = commonElvChildNameTv;
        this.commonElvChildValueTv = commonElvChildValueTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that passes a null parent and false, so the root is returned detached
     * and without parent layout parameters.
     */
    @NonNull
    public static CommonElvChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonElvChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so root is always the layout's own top view.
        View root = inflater.inflate(R.layout.common_elv_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonElvChildLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The break jumps to the error path with id still set to the lookup that returned null;
        // for example, a missing value view reports common_elv_child_value_tv.
        missingId: {
            id = R.id.common_elv_child_name_tv;
            TextView commonElvChildNameTv = ViewBindings.findChildViewById(rootView, id);
            if (commonElvChildNameTv == null) {
                break missingId;
            }

            id = R.id.common_elv_child_value_tv;
            TextView commonElvChildValueTv = ViewBindings.findChildViewById(rootView, id);
            if (commonElvChildValueTv == null) {
                break missingId;
            }

            return new CommonElvChildLayoutBinding((LinearLayout) rootView, commonElvChildNameTv,
                    commonElvChildValueTv);
        }
        // getResourceName makes the message carry the ID's resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
