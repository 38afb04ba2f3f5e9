/*
 * Binds the common_ts_xn_uu_ju_jm_ks_layout layout, exposing an ExpandableListView and a
 * RecyclerView under a ConstraintLayout root. The inflate overloads inflate the layout and pass it
 * to bind, which also serves roots inflated elsewhere. bind requires both children and builds an
 * instance only when both are found.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

/**
 * A view binding class for the layout file {@link R.layout#common_ts_xn_uu_ju_jm_ks_layout}
 * It contains references from an instance layout.
 */
public final class CommonTsXnUuJuJmKsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExpandableListView tsXnUuJuJmKsElv;

    @NonNull
    public final RecyclerView tsXnUuJuJmTyRv;

    private CommonTsXnUuJuJmKsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandableListView tsXnUuJuJmKsElv, @NonNull RecyclerView tsXnUuJuJmTyRv) {
        this.rootView = rootView;
        this.tsXnUuJuJmKsElv = tsXnUuJuJmKsElv;
        this.tsXnUuJuJmTyRv = tsXnUuJuJmTyRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so the root carries no layout parameters from a container.
     */
    @NonNull
    public static CommonTsXnUuJuJmKsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTsXnUuJuJmKsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachment off, so the layout's own root, not the parent, is bound.
        View root = inflater.inflate(R.layout.common_ts_xn_uu_ju_jm_ks_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTsXnUuJuJmKsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, expandable list first and recycler second, and id is updated
        // before each, so a break reports the first one missing. If both are absent, the message
        // names ts_xn_uu_ju_jm_ks_elv.
        missingId: {
            id = R.id.ts_xn_uu_ju_jm_ks_elv;
            ExpandableListView tsXnUuJuJmKsElv = ViewBindings.findChildViewById(rootView, id);
            if (tsXnUuJuJmKsElv == null) {
                break missingId;
            }

            id = R.id.ts_xn_uu_ju_jm_ty_rv;
            RecyclerView tsXnUuJuJmTyRv = ViewBindings.findChildViewById(rootView, id);
            if (tsXnUuJuJmTyRv == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new CommonTsXnUuJuJmKsLayoutBinding((ConstraintLayout) rootView, tsXnUuJuJmKsElv, tsXnUuJuJmTyRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
