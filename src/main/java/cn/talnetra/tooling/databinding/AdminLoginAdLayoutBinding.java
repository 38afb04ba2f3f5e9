/*
 * Binds the admin_login_ad_layout layout, which has one required child, the EditText with id
 * admin_login_pwd_et. inflate builds the view tree, and bind finds that field under the
 * ConstraintLayout root and wraps both in the binding.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class AdminLoginAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText adminLoginPwdEt;

  private AdminLoginAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText adminLoginPwdEt) {
    this.rootView = rootView;
    this.adminLoginPwdEt = adminLoginPwdEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLoginAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminLoginAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than the parent; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.admin_login_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminLoginAdLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.admin_login_pwd_et;
      EditText adminLoginPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (adminLoginPwdEt == null) {
        break missingId;
      }

      // With a single lookup, the cast of the root to ConstraintLayout is the only other way bind
      // can fail.
      return new AdminLoginAdLayoutBinding((ConstraintLayout) rootView, adminLoginPwdEt);
    }
    // Reached only when admin_login_pwd_et is not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
