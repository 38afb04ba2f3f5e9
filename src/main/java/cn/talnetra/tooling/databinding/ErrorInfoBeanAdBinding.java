/*
 * Binds the error entry layout, a LinearLayout holding a code text, a description text and a list
 * of sources. inflate produces the tree and delegates to bind, which first takes the root as the
 * container field, then finds three children by id in order, stopping at the first absent one.
 * Each view is then reachable through a final public field.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ErrorInfoBeanAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns both from the root cast.
   */
  @NonNull
  public final LinearLayout errorInfoBeanCl;

  @NonNull
  public final TextView errorInfoBeanCodeTv;

  @NonNull
  public final TextView errorInfoBeanDescription;

  @NonNull
  public final RecyclerView errorInfoBeanSourceRv;

  private ErrorInfoBeanAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorInfoBeanCl, @NonNull TextView errorInfoBeanCodeTv,
      @NonNull TextView errorInfoBeanDescription, @NonNull RecyclerView errorInfoBeanSourceRv) {
    this.rootView = rootView;
    this.errorInfoBeanCl = errorInfoBeanCl;
    this.errorInfoBeanCodeTv = errorInfoBeanCodeTv;
    this.errorInfoBeanDescription = errorInfoBeanDescription;
    this.errorInfoBeanSourceRv = errorInfoBeanSourceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorInfoBeanAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorInfoBeanAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated LinearLayout itself; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.error_info_bean_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorInfoBeanAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are missing.
      LinearLayout errorInfoBeanCl = (LinearLayout) rootView;

      id = R.id.error_info_bean_code_tv;
      TextView errorInfoBeanCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoBeanCodeTv == null) {
        break missingId;
      }

      id = R.id.error_info_bean_description;
      TextView errorInfoBeanDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoBeanDescription == null) {
        break missingId;
      }

      // Only reached after both text views were found; if description and list are both absent,
      // the message names error_info_bean_description.
      id = R.id.error_info_bean_source_rv;
      RecyclerView errorInfoBeanSourceRv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoBeanSourceRv == null) {
        break missingId;
      }

      return new ErrorInfoBeanAdBinding((LinearLayout) rootView, errorInfoBeanCl,
          errorInfoBeanCodeTv, errorInfoBeanDescription, errorInfoBeanSourceRv);
    }
    // Turns the id left by the break into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
