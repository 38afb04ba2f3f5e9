/*
 * Binds a ConstraintLayout source row holding an icon and a text. The inflate overloads create the
 * tree and pass it to bind, which resolves the image first and the text second, returns a holder
 * for both, and otherwise throws naming the first id not found.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ErrorInfoBeanAdItemSourceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorInfoBeanAdItemDescriptionIv;

  @NonNull
  public final TextView errorInfoBeanAdItemDescriptionTv;

  private ErrorInfoBeanAdItemSourceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorInfoBeanAdItemDescriptionIv,
      @NonNull TextView errorInfoBeanAdItemDescriptionTv) {
    this.rootView = rootView;
    this.errorInfoBeanAdItemDescriptionIv = errorInfoBeanAdItemDescriptionIv;
    this.errorInfoBeanAdItemDescriptionTv = errorInfoBeanAdItemDescriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorInfoBeanAdItemSourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorInfoBeanAdItemSourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this row's own root; a non-null parent still supplies
    // its layout params, and attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.error_info_bean_ad_item_source_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorInfoBeanAdItemSourceLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      // Checked first, so when both views are absent the message names
      // error_info_bean_ad_item_description_iv.
      id = R.id.error_info_bean_ad_item_description_iv;
      ImageView errorInfoBeanAdItemDescriptionIv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoBeanAdItemDescriptionIv == null) {
        break missingId;
      }

      // The found view's type comes from this assignment; a view with this id that is not a
      // TextView fails with ClassCastException rather than the missing-id error.
      id = R.id.error_info_bean_ad_item_description_tv;
      TextView errorInfoBeanAdItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoBeanAdItemDescriptionTv == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported before a wrong
      // root type.
      return new ErrorInfoBeanAdItemSourceLayoutBinding((ConstraintLayout) rootView,
          errorInfoBeanAdItemDescriptionIv, errorInfoBeanAdItemDescriptionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
