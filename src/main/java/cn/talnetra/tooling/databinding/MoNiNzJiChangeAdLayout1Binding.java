/*
 * Binds mo_ni_nz_ji_change_ad_layout1 to typed fields: two CheckBox and Spinner pairs under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind fetches the
 * four children by id in a fixed order and builds the binding only once all four are found. The
 * first child found missing stops the lookups and produces a NullPointerException carrying that
 * child's resource name. Because the constructor is private, every instance comes out of bind with
 * non-null views.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class MoNiNzJiChangeAdLayout1Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming root to ConstraintLayout, so a root of another
     * class throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox moNiNzJiChangeFgSuCb;

    @NonNull
    public final Spinner moNiNzJiChangeFgSuSp;

    @NonNull
    public final CheckBox moNiNzJiChangeGsZoMoUiCb;

    @NonNull
    public final Spinner moNiNzJiChangeGsZoMoUiSp;

    private MoNiNzJiChangeAdLayout1Binding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox moNiNzJiChangeFgSuCb, @NonNull Spinner moNiNzJiChangeFgSuSp,
            @NonNull CheckBox moNiNzJiChangeGsZoMoUiCb,
            @NonNull Spinner moNiNzJiChangeGsZoMoUiSp) {
        this.rootView = rootView;
        this.moNiNzJiChangeFgSuCb = moNiNzJiChangeFgSuCb;
        this.moNiNzJiChangeFgSuSp = moNiNzJiChangeFgSuSp;
        this.moNiNzJiChangeGsZoMoUiCb = moNiNzJiChangeGsZoMoUiCb;
        this.moNiNzJiChangeGsZoMoUiSp = moNiNzJiChangeGsZoMoUiSp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoNiNzJiChangeAdLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoNiNzJiChangeAdLayout1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, and a non-null parent still
        // provides its layout parameters. Attaching happens only through addView below.
        View root = inflater.inflate(R.layout.mo_ni_nz_ji_change_ad_layout1, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoNiNzJiChangeAdLayout1Binding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The order of the checks decides which id is reported. If only the two Spinners are
            // missing, id stops at mo_ni_nz_ji_change_fg_su_sp, and the second pair's lookups
            // never run.
            id = R.id.mo_ni_nz_ji_change_fg_su_cb;
            CheckBox moNiNzJiChangeFgSuCb = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeFgSuCb == null) {
                break missingId;
            }

            id = R.id.mo_ni_nz_ji_change_fg_su_sp;
            Spinner moNiNzJiChangeFgSuSp = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeFgSuSp == null) {
                break missingId;
            }

            id = R.id.mo_ni_nz_ji_change_gs_zo_mo_ui_cb;
            CheckBox moNiNzJiChangeGsZoMoUiCb = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeGsZoMoUiCb == null) {
                break missingId;
            }

            id = R.id.mo_ni_nz_ji_change_gs_zo_mo_ui_sp;
            Spinner moNiNzJiChangeGsZoMoUiSp = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeGsZoMoUiSp == null) {
                break missingId;
            }

            return new MoNiNzJiChangeAdLayout1Binding((ConstraintLayout) rootView,
                    moNiNzJiChangeFgSuCb, moNiNzJiChangeFgSuSp, moNiNzJiChangeGsZoMoUiCb,
                    moNiNzJiChangeGsZoMoUiSp);
        }
        // Reached only by a break, with id set to the failed lookup. getResourceName supplies the
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
