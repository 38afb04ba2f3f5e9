/*
 * Keeps references to the views of the color_rv_item_layout layout: a ConstraintLayout root, two
 * TextViews and a Guideline. The inflate overloads inflate the layout and pass it to bind, and
 * bind also accepts a root inflated by other code. bind resolves all three children before the
 * private constructor runs, throwing on the first one missing.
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
 * A view binding class for the layout file {@link R.layout#color_rv_item_layout}
 * It contains references from an instance layout.
 */
public final class ColorRvItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView colorRvItemTv1;

    @NonNull
    public final TextView colorRvItemTv2;

    @NonNull
    public final Guideline guideline11;

    private ColorRvItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colorRvItemTv1,
            @NonNull TextView colorRvItemTv2, @NonNull Guideline guideline11) {
        this.rootView = rootView;
        this.colorRvItemTv1 = colorRvItemTv1;
        this.colorRvItemTv2 = colorRvItemTv2;
        this.guideline11 = guideline11;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorRvItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView, so callers that attach must pass
     * a parent.
     */
    @NonNull
    public static ColorRvItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached even with a parent, so the returned root is the layout's own view,
        // which bind then casts.
        View root = inflater.inflate(R.layout.color_rv_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorRvItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the error path, with id
        // still holding the ID that failed.
        missingId: {
            id = R.id.color_rv_item_tv1;
            TextView colorRvItemTv1 = ViewBindings.findChildViewById(rootView, id);
            if (colorRvItemTv1 == null) {
                break missingId;
            }

            id = R.id.color_rv_item_tv2;
            TextView colorRvItemTv2 = ViewBindings.findChildViewById(rootView, id);
            if (colorRvItemTv2 == null) {
                break missingId;
            }

            // The guideline11 ID is looked up only under this root, so a view with the same ID in
            // another inflated layout is not picked up.
            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            return new ColorRvItemLayoutBinding((ConstraintLayout) rootView, colorRvItemTv1, colorRvItemTv2,
                    guideline11);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
