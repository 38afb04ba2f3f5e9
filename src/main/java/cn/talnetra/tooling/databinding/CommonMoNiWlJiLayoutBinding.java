/*
 * Exposes the ExpandableListView of the common_mo_ni_wl_ji_layout layout along with its
 * ConstraintLayout root. An instance comes only from bind, reached directly or through either
 * inflate overload. bind builds it only after the list view is found below the root.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

/**
 * A view binding class for the layout file {@link R.layout#common_mo_ni_wl_ji_layout}
 * It contains references from an instance layout.
 */
public final class CommonMoNiWlJiLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExpandableListView moNiWlJiElv;

    private CommonMoNiWlJiLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandableListView moNiWlJiElv) {
        this.rootView = rootView;
        this.moNiWlJiElv = moNiWlJiElv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonMoNiWlJiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView; otherwise the parent only lends
     * layout parameters.
     */
    @NonNull
    public static CommonMoNiWlJiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_mo_ni_wl_ji_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonMoNiWlJiLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Records the ID first, so a failed lookup leaves id naming mo_ni_wl_ji_elv for the
            // exception.
            id = R.id.mo_ni_wl_ji_elv;
            ExpandableListView moNiWlJiElv = ViewBindings.findChildViewById(rootView, id);
            if (moNiWlJiElv == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout, matching the
            // getRoot return type.
            return new CommonMoNiWlJiLayoutBinding((ConstraintLayout) rootView, moNiWlJiElv);
        }
        // Only reached when the lookup returned null; builds a message naming the ID's resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
