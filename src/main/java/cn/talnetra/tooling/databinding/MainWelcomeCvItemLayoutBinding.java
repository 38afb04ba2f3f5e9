/*
 * Binds the card layout main_welcome_cv_item_layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up the constraint layout, image and text children by id
 * and hands them, with the card root, to the private constructor. Only bind calls that
 * constructor, and only after all three lookups succeed, so the fields of any instance are
 * non-null. If a child is missing, bind throws a NullPointerException that names that child's
 * resource.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MainWelcomeCvItemLayoutBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout mainWelcomeCvItemCl;

    @NonNull
    public final ImageView mainWelcomeCvItemIv;

    @NonNull
    public final MaterialTextView mainWelcomeCvItemTv;

    private MainWelcomeCvItemLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout mainWelcomeCvItemCl, @NonNull ImageView mainWelcomeCvItemIv,
            @NonNull MaterialTextView mainWelcomeCvItemTv) {
        this.rootView = rootView;
        this.mainWelcomeCvItemCl = mainWelcomeCvItemCl;
        this.mainWelcomeCvItemIv = mainWelcomeCvItemIv;
        this.mainWelcomeCvItemTv = mainWelcomeCvItemTv;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainWelcomeCvItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainWelcomeCvItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the root itself. A non-null parent still
        // supplies the root's layout parameters, and attaching is done just below with addView.
        View root = inflater.inflate(R.layout.main_welcome_cv_item_layout, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainWelcomeCvItemLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The lookups run in this order, so the error names the first child that is missing.
            // With both the image and text views absent, id ends as main_welcome_cv_item_iv and
            // the text lookup is never reached.
            id = R.id.main_welcome_cv_item_cl;
            ConstraintLayout mainWelcomeCvItemCl = ViewBindings.findChildViewById(rootView, id);
            if (mainWelcomeCvItemCl == null) {
                break missingId;
            }

            id = R.id.main_welcome_cv_item_iv;
            ImageView mainWelcomeCvItemIv = ViewBindings.findChildViewById(rootView, id);
            if (mainWelcomeCvItemIv == null) {
                break missingId;
            }

            id = R.id.main_welcome_cv_item_tv;
            MaterialTextView mainWelcomeCvItemTv = ViewBindings.findChildViewById(rootView, id);
            if (mainWelcomeCvItemTv == null) {
                break missingId;
            }

            return new MainWelcomeCvItemLayoutBinding((MaterialCardView) rootView,
                    mainWelcomeCvItemCl, mainWelcomeCvItemIv, mainWelcomeCvItemTv);
        }
        // Reached only through a break. id then holds the id whose lookup failed, and
        // getResourceName turns it into the resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
