/*
 * Binds the common_none_content_toolbar layout, whose top element is itself a MaterialToolbar.
 * bind does no child lookup: it casts the root and stores it twice, so getRoot and
 * commonNoneContentMtb return the same object.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * A view binding class for the layout file {@link R.layout#common_none_content_toolbar}
 * It contains references from an instance layout.
 */
public final class CommonNoneContentToolbarBinding implements ViewBinding {
    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final MaterialToolbar commonNoneContentMtb;

    private CommonNoneContentToolbarBinding(@NonNull MaterialToolbar rootView,
            @NonNull MaterialToolbar commonNoneContentMtb) {
        this.rootView = rootView;
        this.commonNoneContentMtb = commonNoneContentMtb;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the toolbar comes back detached and without parent layout
     * parameters.
     */
    @NonNull
    public static CommonNoneContentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonNoneContentToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the toolbar itself, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.common_none_content_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonNoneContentToolbarBinding bind(@NonNull View rootView) {
        // The check runs despite the NonNull annotation, so a null root fails here with the
        // message rootView instead of later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a MaterialToolbar throws ClassCastException here, before any binding
        // is made.
        MaterialToolbar commonNoneContentMtb = (MaterialToolbar) rootView;

        return new CommonNoneContentToolbarBinding((MaterialToolbar) rootView, commonNoneContentMtb);
    }
}
