/*
 * Collects the three ImageButtons of the common_bottom_button_group layout under its LinearLayout
 * root. Callers get an instance from an inflate overload, which inflates and then calls bind, or
 * from bind on an existing root. bind checks the left, middle and right buttons in that order and
 * throws for the first absent one, so a built binding holds all three.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

/**
 * A view binding class for the layout file {@link R.layout#common_bottom_button_group}
 * It contains references from an instance layout.
 */
public final class CommonBottomButtonGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton leftBottomBtn;

    @NonNull
    public final ImageButton middleBottomBtn;

    @NonNull
    public final ImageButton rightBottomBtn;

    private CommonBottomButtonGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton leftBottomBtn,
            @NonNull ImageButton middleBottomBtn, @NonNull ImageButton rightBottomBtn) {
        this.rootView = rootView;
        this.leftBottomBtn = leftBottomBtn;
        this.middleBottomBtn = middleBottomBtn;
        this.rightBottomBtn = rightBottomBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller is left to add getRoot to a container.
     */
    @NonNull
    public static CommonBottomButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonBottomButtonGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never lets the inflater attach, which would make it return the parent; attachment is
        // done by hand just after.
        View root = inflater.inflate(R.layout.common_bottom_button_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonBottomButtonGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is written to id before its lookup, so the break leaves it pointing at the
        // missing button. For example, it holds R.id.middle_bottom_btn when only the left button
        // is found.
        missingId: {
            id = R.id.left_bottom_btn;
            ImageButton leftBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBottomBtn == null) {
                break missingId;
            }

            id = R.id.middle_bottom_btn;
            ImageButton middleBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (middleBottomBtn == null) {
                break missingId;
            }

            id = R.id.right_bottom_btn;
            ImageButton rightBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBottomBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout, matching the getRoot return type; a different root
            // type throws ClassCastException.
            return new CommonBottomButtonGroupBinding((LinearLayout) rootView, leftBottomBtn, middleBottomBtn,
                    rightBottomBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
