/*
 * Binds progress_bar_ad_layout, a ConstraintLayout holding a TextView and a ProgressBar, to typed
 * fields. inflate creates the tree and passes it to bind. bind finds both children by id, in
 * order, before calling the private constructor. A missing child ends in a NullPointerException
 * naming its resource, so every returned binding holds both views.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ProgressBarAdLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView progressBarAdInfoPb;

    @NonNull
    public final ProgressBar progressBarAdPb;

    private ProgressBarAdLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView progressBarAdInfoPb, @NonNull ProgressBar progressBarAdPb) {
        this.rootView = rootView;
        this.progressBarAdInfoPb = progressBarAdInfoPb;
        this.progressBarAdPb = progressBarAdPb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the addView below, while a non-null parent still supplies the
        // root's layout parameters. A true flag with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.progress_bar_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBarAdLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Checked first, so if both children are missing, the message names
            // progress_bar_ad_info_pb.
            id = R.id.progress_bar_ad_info_pb;
            TextView progressBarAdInfoPb = ViewBindings.findChildViewById(rootView, id);
            if (progressBarAdInfoPb == null) {
                break missingId;
            }

            id = R.id.progress_bar_ad_pb;
            ProgressBar progressBarAdPb = ViewBindings.findChildViewById(rootView, id);
            if (progressBarAdPb == null) {
                break missingId;
            }

            return new ProgressBarAdLayoutBinding((ConstraintLayout) rootView, progressBarAdInfoPb,
                    progressBarAdPb);
        }
        // Reached only by a break. id is the failed lookup, and getResourceName turns it into the
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
