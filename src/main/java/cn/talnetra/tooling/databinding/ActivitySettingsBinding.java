/*
 * Binds the activity_settings layout: bind finds the included view with id include4, wraps it
 * through WlJiJmKsUeViAdLayoutBinding.bind, then finds the save button and builds the binding with
 * the root cast to ConstraintLayout. The nested binding is stored in place of the raw include
 * view, so callers reach the included views through include4's fields.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WlJiJmKsUeViAdLayoutBinding include4;

  @NonNull
  public final Button settingsSaveBtn;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WlJiJmKsUeViAdLayoutBinding include4, @NonNull Button settingsSaveBtn) {
    this.rootView = rootView;
    this.include4 = include4;
    this.settingsSaveBtn = settingsSaveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the addView below does any attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The include is checked for null before the nested bind is called, and that nested bind
      // runs before settings_save_btn is looked up.
      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      WlJiJmKsUeViAdLayoutBinding binding_include4 = WlJiJmKsUeViAdLayoutBinding.bind(include4);

      id = R.id.settings_save_btn;
      Button settingsSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveBtn == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, binding_include4,
          settingsSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
