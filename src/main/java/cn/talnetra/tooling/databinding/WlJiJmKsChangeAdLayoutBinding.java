/*
 * Binds the wl_ji_jm_ks_change_ad_layout layout to typed fields: three CheckBox and EditText pairs
 * under a ConstraintLayout root. Both inflate overloads end in bind, the single place the private
 * constructor runs, so every field of a returned instance is non-null. bind looks the six children
 * up in a fixed order and throws a NullPointerException naming the first one that is absent. The
 * instance holds nothing but final view references set once at construction; it reads no widget
 * state and adds no listeners.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class WlJiJmKsChangeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox wlJiJmKsChangeFaKlDuCb;

  @NonNull
  public final EditText wlJiJmKsChangeFaKlDuEt;

  @NonNull
  public final CheckBox wlJiJmKsChangeFgSuCb;

  @NonNull
  public final EditText wlJiJmKsChangeFgSuEt;

  @NonNull
  public final CheckBox wlJiJmKsChangePnLvCb;

  @NonNull
  public final EditText wlJiJmKsChangePnLvEt;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private WlJiJmKsChangeAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox wlJiJmKsChangeFaKlDuCb, @NonNull EditText wlJiJmKsChangeFaKlDuEt,
      @NonNull CheckBox wlJiJmKsChangeFgSuCb, @NonNull EditText wlJiJmKsChangeFgSuEt,
      @NonNull CheckBox wlJiJmKsChangePnLvCb, @NonNull EditText wlJiJmKsChangePnLvEt) {
    this.rootView = rootView;
    this.wlJiJmKsChangeFaKlDuCb = wlJiJmKsChangeFaKlDuCb;
    this.wlJiJmKsChangeFaKlDuEt = wlJiJmKsChangeFaKlDuEt;
    this.wlJiJmKsChangeFgSuCb = wlJiJmKsChangeFgSuCb;
    this.wlJiJmKsChangeFgSuEt = wlJiJmKsChangeFgSuEt;
    this.wlJiJmKsChangePnLvCb = wlJiJmKsChangePnLvCb;
    this.wlJiJmKsChangePnLvEt = wlJiJmKsChangePnLvEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WlJiJmKsChangeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WlJiJmKsChangeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from the parent's LayoutParams, while
    // attachToRoot false keeps the returned view as this layout's root; with true the inflater
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.wl_ji_jm_ks_change_ad_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WlJiJmKsChangeAdLayoutBinding bind(@NonNull View rootView) {
    // A lookup that fails breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      // Lookups run checkbox then edit text for each pair, and id is set before each one, so a
      // break leaves id on the first absent child; e.g. if the first checkbox exists but its edit
      // text does not, the message names wl_ji_jm_ks_change_fa_kl_du_et.
      id = R.id.wl_ji_jm_ks_change_fa_kl_du_cb;
      CheckBox wlJiJmKsChangeFaKlDuCb = ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsChangeFaKlDuCb == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks_change_fa_kl_du_et;
      EditText wlJiJmKsChangeFaKlDuEt = ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsChangeFaKlDuEt == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks_change_fg_su_cb;
      CheckBox wlJiJmKsChangeFgSuCb = ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsChangeFgSuCb == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks_change_fg_su_et;
      EditText wlJiJmKsChangeFgSuEt = ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsChangeFgSuEt == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks_change_pn_lv_cb;
      CheckBox wlJiJmKsChangePnLvCb = ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsChangePnLvCb == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks_change_pn_lv_et;
      EditText wlJiJmKsChangePnLvEt = ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsChangePnLvEt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here rather
      // than the missing-view exception.
      return new WlJiJmKsChangeAdLayoutBinding((ConstraintLayout) rootView, wlJiJmKsChangeFaKlDuCb,
          wlJiJmKsChangeFaKlDuEt, wlJiJmKsChangeFgSuCb, wlJiJmKsChangeFgSuEt, wlJiJmKsChangePnLvCb,
          wlJiJmKsChangePnLvEt);
    }
    // Converts the numeric ID to its package:type/name resource name, so the message says which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
