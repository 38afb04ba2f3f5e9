/*
 * Binds main_welcome_drawer_item_layout, a card holding one text view, to typed fields. inflate
 * builds the tree and hands its root to bind. bind looks the text view up by id and either returns
 * a binding wrapping the card and that view, or throws a NullPointerException naming the missing
 * id.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MainWelcomeDrawerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView mainWelcomeDrawerItemTv;

    private MainWelcomeDrawerItemLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialTextView mainWelcomeDrawerItemTv) {
        this.rootView = rootView;
        this.mainWelcomeDrawerItemTv = mainWelcomeDrawerItemTv;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainWelcomeDrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainWelcomeDrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView call below, while a given parent still
        // shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.main_welcome_drawer_item_layout, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainWelcomeDrawerItemLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.main_welcome_drawer_item_tv;
            // If a view carrying this id is not a MaterialTextView, the assignment throws a
            // ClassCastException instead of breaking out.
            MaterialTextView mainWelcomeDrawerItemTv = ViewBindings.findChildViewById(rootView, id);
            if (mainWelcomeDrawerItemTv == null) {
                break missingId;
            }

            // The cast requires the root to be a MaterialCardView; any other root class throws a
            // ClassCastException here.
            return new MainWelcomeDrawerItemLayoutBinding((MaterialCardView) rootView,
                    mainWelcomeDrawerItemTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
