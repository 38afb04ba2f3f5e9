/*
 * Keeps the single TextView of the common_single_string_layout layout and its LinearLayout root.
 * Both inflate overloads inflate the layout and call bind. bind returns an instance only when
 * common_single_name_tv is found under the root, and throws otherwise.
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
 * A view binding class for the layout file {@link R.layout#common_single_string_layout}
 * It contains references from an instance layout.
 */
public final class CommonSingleStringLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commonSingleNameTv;

    private CommonSingleStringLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonSingleNameTv) {
        this.rootView = rootView;
        this.commonSingleNameTv = commonSingleNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSingleStringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the attach step calls addView on it.
     */
    @NonNull
    public static CommonSingleStringLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, which keeps root as the layout's own view; attaching through
        // the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.common_single_string_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSingleStringLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, leaving the labeled block early means only that the name TextView is
        // missing, and id holds its ID.
        missingId: {
            id = R.id.common_single_name_tv;
            TextView commonSingleNameTv = ViewBindings.findChildViewById(rootView, id);
            if (commonSingleNameTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the top element is not a LinearLayout.
            return new CommonSingleStringLayoutBinding((LinearLayout) rootView, commonSingleNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
