/*
 * Binds send_receive_status_ui_layout, a ConstraintLayout with two plain View children, to typed
 * fields. inflate builds the tree and forwards the root to bind. bind finds the receive view and
 * then the send view by id and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class SendReceiveStatusUiLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a view of any class that carries this id satisfies the lookup
     * without a ClassCastException.
     */
    @NonNull
    public final View receiveStatusV;

    @NonNull
    public final View sendStatusV;

    private SendReceiveStatusUiLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View receiveStatusV, @NonNull View sendStatusV) {
        this.rootView = rootView;
        this.receiveStatusV = receiveStatusV;
        this.sendStatusV = sendStatusV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendReceiveStatusUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendReceiveStatusUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching to addView below. With the flag true and a null parent, that call
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.send_receive_status_ui_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendReceiveStatusUiLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Looked up first, so if both views are absent, the message names receive_status_v.
            id = R.id.receive_status_v;
            View receiveStatusV = ViewBindings.findChildViewById(rootView, id);
            if (receiveStatusV == null) {
                break missingId;
            }

            id = R.id.send_status_v;
            View sendStatusV = ViewBindings.findChildViewById(rootView, id);
            if (sendStatusV == null) {
                break missingId;
            }

            return new SendReceiveStatusUiLayoutBinding((ConstraintLayout) rootView, receiveStatusV,
                    sendStatusV);
        }
        // Reached only by a break, with id set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
