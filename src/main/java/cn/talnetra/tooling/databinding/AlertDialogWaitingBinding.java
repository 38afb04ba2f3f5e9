/*
 * Holds typed references to the views of the alert_dialog_waiting layout: a ConstraintLayout root,
 * a ProgressBar, a TextView and a Guideline. Both inflate overloads end in bind. bind finds each
 * child by ID and builds an instance only when all of them are present, so no field is ever null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class AlertDialogWaitingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar adWaitingPb;

    @NonNull
    public final TextView adWaitingTv;

    @NonNull
    public final Guideline guideline8;

    private AlertDialogWaitingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar adWaitingPb,
            @NonNull TextView adWaitingTv, @NonNull Guideline guideline8) {
        this.rootView = rootView;
        this.adWaitingPb = adWaitingPb;
        this.adWaitingTv = adWaitingTv;
        this.guideline8 = guideline8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is off even when a parent is given, so the parent only supplies layout
        // parameters. Attaching by hand below keeps the inflated view, rather than the parent, as
        // the returned root.
        View root = inflater.inflate(R.layout.alert_dialog_waiting, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogWaitingBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup. A break therefore leaves id naming the
        // first missing view, checked in the order progress bar, text view, guideline.
        missingId: {
            id = R.id.ad_waiting_pb;
            ProgressBar adWaitingPb = ViewBindings.findChildViewById(rootView, id);
            if (adWaitingPb == null) {
                break missingId;
            }

            id = R.id.ad_waiting_tv;
            TextView adWaitingTv = ViewBindings.findChildViewById(rootView, id);
            if (adWaitingTv == null) {
                break missingId;
            }

            id = R.id.guideline8;
            Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
            if (guideline8 == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new AlertDialogWaitingBinding((ConstraintLayout) rootView, adWaitingPb, adWaitingTv, guideline8);
        }
        // Converts the numeric ID to its resource name so the message says which view is absent,
        // for example the ad_waiting_tv entry when the text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
