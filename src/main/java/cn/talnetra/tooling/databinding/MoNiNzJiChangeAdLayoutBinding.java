/*
 * Binds mo_ni_nz_ji_change_ad_layout, a ConstraintLayout with four SwitchMaterial children, to
 * typed fields. inflate creates the tree and forwards its root to bind. bind fetches each switch
 * by id in declaration order and builds the binding only when none is missing. The first absent
 * switch ends the lookups with a NullPointerException naming its resource. The constructor is
 * private and called only from bind, so each instance holds four non-null switches.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class MoNiNzJiChangeAdLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to ConstraintLayout, so passing a root of any
     * other class throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchMaterial moNiNzJiChangeFgSuSm;

    @NonNull
    public final SwitchMaterial moNiNzJiChangeKlGrSm;

    @NonNull
    public final SwitchMaterial moNiNzJiChangeMoUiSm;

    @NonNull
    public final SwitchMaterial moNiNzJiChangeSoUiSm;

    private MoNiNzJiChangeAdLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchMaterial moNiNzJiChangeFgSuSm,
            @NonNull SwitchMaterial moNiNzJiChangeKlGrSm,
            @NonNull SwitchMaterial moNiNzJiChangeMoUiSm,
            @NonNull SwitchMaterial moNiNzJiChangeSoUiSm) {
        this.rootView = rootView;
        this.moNiNzJiChangeFgSuSm = moNiNzJiChangeFgSuSm;
        this.moNiNzJiChangeKlGrSm = moNiNzJiChangeKlGrSm;
        this.moNiNzJiChangeMoUiSm = moNiNzJiChangeMoUiSm;
        this.moNiNzJiChangeSoUiSm = moNiNzJiChangeSoUiSm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoNiNzJiChangeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout parameters generated by a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoNiNzJiChangeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, and attaching is left to the addView call
        // below, which runs only when requested.
        View root = inflater.inflate(R.layout.mo_ni_nz_ji_change_ad_layout, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoNiNzJiChangeAdLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The first failing lookup decides the reported id. If the KlGr and SoUi switches are
            // both absent, id stops at mo_ni_nz_ji_change_kl_gr_sm, and the last two lookups never
            // run.
            id = R.id.mo_ni_nz_ji_change_fg_su_sm;
            SwitchMaterial moNiNzJiChangeFgSuSm = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeFgSuSm == null) {
                break missingId;
            }

            id = R.id.mo_ni_nz_ji_change_kl_gr_sm;
            SwitchMaterial moNiNzJiChangeKlGrSm = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeKlGrSm == null) {
                break missingId;
            }

            id = R.id.mo_ni_nz_ji_change_mo_ui_sm;
            SwitchMaterial moNiNzJiChangeMoUiSm = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeMoUiSm == null) {
                break missingId;
            }

            id = R.id.mo_ni_nz_ji_change_so_ui_sm;
            SwitchMaterial moNiNzJiChangeSoUiSm = ViewBindings.findChildViewById(rootView, id);
            if (moNiNzJiChangeSoUiSm == null) {
                break missingId;
            }

            return new MoNiNzJiChangeAdLayoutBinding((ConstraintLayout) rootView,
                    moNiNzJiChangeFgSuSm, moNiNzJiChangeKlGrSm, moNiNzJiChangeMoUiSm,
                    moNiNzJiChangeSoUiSm);
        }
        // Reached only through a break, so id names the failed lookup. Its resource name becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
