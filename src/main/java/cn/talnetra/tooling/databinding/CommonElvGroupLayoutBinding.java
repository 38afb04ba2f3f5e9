/*
 * Holds the one TextView of the common_elv_group_layout layout together with its ConstraintLayout
 * root. Every inflate call reaches bind, and bind returns an instance only after the TextView is
 * found under the root.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

/**
 * A view binding class for the layout file {@link R.layout#common_elv_group_layout}
 * It contains references from an instance layout.
 */
public final class CommonElvGroupLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commonElvGroupTv;

    private CommonElvGroupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commonElvGroupTv) {
        this.rootView = rootView;
        this.commonElvGroupTv = commonElvGroupTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonElvGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the attach step calls addView on it.
     */
    @NonNull
    public static CommonElvGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated view as the return value instead of the parent.
        View root = inflater.inflate(R.layout.common_elv_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonElvGroupLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block exits early only when common_elv_group_tv is
        // absent, and id then names it.
        missingId: {
            id = R.id.common_elv_group_tv;
            TextView commonElvGroupTv = ViewBindings.findChildViewById(rootView, id);
            if (commonElvGroupTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new CommonElvGroupLayoutBinding((ConstraintLayout) rootView, commonElvGroupTv);
        }
        // Reached only after the break; the ID is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
