/*
 * Binds scan_connect_rv_empty_layout, a ConstraintLayout with one TextView, to typed fields.
 * inflate creates the tree and hands it to bind. bind looks up the single child whose id is
 * R.id.textView, wraps it with the root, and otherwise throws a NullPointerException naming that
 * id.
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

public final class ScanConnectRvEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    private ScanConnectRvEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanConnectRvEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root stays detached and gets no parent-generated layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanConnectRvEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scan_connect_rv_empty_layout, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanConnectRvEmptyLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException after
            // the lookup has already succeeded.
            return new ScanConnectRvEmptyLayoutBinding((ConstraintLayout) rootView, textView);
        }
        // Only the one lookup can break, so this message always names R.id.textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
