/*
 * Binds the wl_ji_jm_ks_ue_vi_ad_layout layout: a ConstraintLayout root holding two TextViews and
 * two checkbox and edit text pairs, one checkbox typed as a MaterialCheckBox and one as a plain
 * CheckBox. Both inflate overloads end in bind, which resolves the six children in order and
 * constructs the binding only when all exist. The first absent child ends binding with a
 * NullPointerException naming its ID. Field names begin with settings although the layout name
 * does not, because they follow the child IDs.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class WlJiJmKsUeViAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsBkCpLuJnTv;

  @NonNull
  public final TextView settingsPathTitleTv;

  /**
   * Typed as plain CheckBox, so any CheckBox subclass, a MaterialCheckBox included, satisfies this
   * lookup.
   */
  @NonNull
  public final CheckBox settingsQuUuIhDuCb;

  @NonNull
  public final EditText settingsQuUuIhDuEt;

  /**
   * Typed as MaterialCheckBox, so the view with this ID must be that class or a subclass; a plain
   * CheckBox there fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialCheckBox settingsQuUuJmGeCb;

  @NonNull
  public final EditText settingsQuUuJmGeEt;

  private WlJiJmKsUeViAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsBkCpLuJnTv, @NonNull TextView settingsPathTitleTv,
      @NonNull CheckBox settingsQuUuIhDuCb, @NonNull EditText settingsQuUuIhDuEt,
      @NonNull MaterialCheckBox settingsQuUuJmGeCb, @NonNull EditText settingsQuUuJmGeEt) {
    this.rootView = rootView;
    this.settingsBkCpLuJnTv = settingsBkCpLuJnTv;
    this.settingsPathTitleTv = settingsPathTitleTv;
    this.settingsQuUuIhDuCb = settingsQuUuIhDuCb;
    this.settingsQuUuIhDuEt = settingsQuUuIhDuEt;
    this.settingsQuUuJmGeCb = settingsQuUuJmGeCb;
    this.settingsQuUuJmGeEt = settingsQuUuJmGeEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WlJiJmKsUeViAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller receives a parentless root to attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WlJiJmKsUeViAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's own root; the parent is used only to
    // build LayoutParams.
    View root = inflater.inflate(R.layout.wl_ji_jm_ks_ue_vi_ad_layout, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WlJiJmKsUeViAdLayoutBinding bind(@NonNull View rootView) {
    // A lookup that fails breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      // Both TextViews are checked first, so if a text view and a checkbox are both absent, the
      // text view's ID is reported.
      id = R.id.settings_bk_cp_lu_jn_tv;
      TextView settingsBkCpLuJnTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsBkCpLuJnTv == null) {
        break missingId;
      }

      id = R.id.settings_path_title_tv;
      TextView settingsPathTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsPathTitleTv == null) {
        break missingId;
      }

      id = R.id.settings_qu_uu_ih_du_cb;
      CheckBox settingsQuUuIhDuCb = ViewBindings.findChildViewById(rootView, id);
      if (settingsQuUuIhDuCb == null) {
        break missingId;
      }

      id = R.id.settings_qu_uu_ih_du_et;
      EditText settingsQuUuIhDuEt = ViewBindings.findChildViewById(rootView, id);
      if (settingsQuUuIhDuEt == null) {
        break missingId;
      }

      id = R.id.settings_qu_uu_jm_ge_cb;
      // Unlike the other lookups, a wrong view type here raises ClassCastException, not the
      // missing-view exception, because the result is cast to MaterialCheckBox.
      MaterialCheckBox settingsQuUuJmGeCb = ViewBindings.findChildViewById(rootView, id);
      if (settingsQuUuJmGeCb == null) {
        break missingId;
      }

      id = R.id.settings_qu_uu_jm_ge_et;
      EditText settingsQuUuJmGeEt = ViewBindings.findChildViewById(rootView, id);
      if (settingsQuUuJmGeEt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // all six children were found.
      return new WlJiJmKsUeViAdLayoutBinding((ConstraintLayout) rootView, settingsBkCpLuJnTv,
          settingsPathTitleTv, settingsQuUuIhDuCb, settingsQuUuIhDuEt, settingsQuUuJmGeCb,
          settingsQuUuJmGeEt);
    }
    // Resolves the ID left in id by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
