/*
 * Binds the activity_user_login layout: bind looks up seven required views, a text view, a button,
 * a checkbox and two pairs of TextInputLayout and TextInputEditText, and hands them with the root
 * cast to ConstraintLayout to the private constructor. Each TextInputEditText and its
 * TextInputLayout are looked up by separate ids and kept in separate fields. All fields are final
 * and set once; a null lookup stops binding with a NullPointerException naming the missing id.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind, held as ConstraintLayout and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userLoginForgotMacTv;

  @NonNull
  public final Button userLoginLoginBtn;

  @NonNull
  public final TextInputEditText userLoginMacTiet;

  @NonNull
  public final TextInputLayout userLoginMacTil;

  @NonNull
  public final TextInputEditText userLoginPwdTiet;

  @NonNull
  public final TextInputLayout userLoginPwdTil;

  @NonNull
  public final CheckBox userLoginRememberPwdCb;

  private ActivityUserLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userLoginForgotMacTv, @NonNull Button userLoginLoginBtn,
      @NonNull TextInputEditText userLoginMacTiet, @NonNull TextInputLayout userLoginMacTil,
      @NonNull TextInputEditText userLoginPwdTiet, @NonNull TextInputLayout userLoginPwdTil,
      @NonNull CheckBox userLoginRememberPwdCb) {
    this.rootView = rootView;
    this.userLoginForgotMacTv = userLoginForgotMacTv;
    this.userLoginLoginBtn = userLoginLoginBtn;
    this.userLoginMacTiet = userLoginMacTiet;
    this.userLoginMacTil = userLoginMacTil;
    this.userLoginPwdTiet = userLoginPwdTiet;
    this.userLoginPwdTil = userLoginPwdTil;
    this.userLoginRememberPwdCb = userLoginRememberPwdCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the root of this layout rather than the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is written before every lookup and read only after a break, so the error always names the
    // lookup that returned null; checks run in declaration order and stop at the first missing
    // view.
    missingId: {
      id = R.id.user_login_forgot_mac_tv;
      TextView userLoginForgotMacTv = ViewBindings.findChildViewById(rootView, id);
      if (userLoginForgotMacTv == null) {
        break missingId;
      }

      id = R.id.user_login_login_btn;
      Button userLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_login_mac_tiet;
      TextInputEditText userLoginMacTiet = ViewBindings.findChildViewById(rootView, id);
      if (userLoginMacTiet == null) {
        break missingId;
      }

      id = R.id.user_login_mac_til;
      TextInputLayout userLoginMacTil = ViewBindings.findChildViewById(rootView, id);
      if (userLoginMacTil == null) {
        break missingId;
      }

      id = R.id.user_login_pwd_tiet;
      TextInputEditText userLoginPwdTiet = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPwdTiet == null) {
        break missingId;
      }

      id = R.id.user_login_pwd_til;
      TextInputLayout userLoginPwdTil = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPwdTil == null) {
        break missingId;
      }

      id = R.id.user_login_remember_pwd_cb;
      CheckBox userLoginRememberPwdCb = ViewBindings.findChildViewById(rootView, id);
      if (userLoginRememberPwdCb == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast can still throw ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityUserLoginBinding((ConstraintLayout) rootView, userLoginForgotMacTv,
          userLoginLoginBtn, userLoginMacTiet, userLoginMacTil, userLoginPwdTiet, userLoginPwdTil,
          userLoginRememberPwdCb);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "cn.talnetra.tooling:id/user_login_pwd_til".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
