/*
 * Binds the activity_monit_inout layout, whose only child reference is an included layout wrapped
 * in its own CommonTsXnUuJuJmKsLayoutBinding. bind finds the include's root view by
 * jm_ty_ts_xn_include, hands it to that binding's bind and stores the result. Access to the
 * included views therefore goes through jmTyTsXnInclude rather than through fields on this class.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityMonitInoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonTsXnUuJuJmKsLayoutBinding jmTyTsXnInclude;

  private ActivityMonitInoutBinding(ConstraintLayout rootView,
      CommonTsXnUuJuJmKsLayoutBinding jmTyTsXnInclude) {
    this.rootView = rootView;
    this.jmTyTsXnInclude = jmTyTsXnInclude;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMonitInoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMonitInoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monit_inout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMonitInoutBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.jm_ty_ts_xn_include;
      // Kept as a plain View with no cast; only the nested binding below gives typed access to
      // what it contains.
      View jmTyTsXnInclude = ViewBindings.findChildViewById(rootView, id);
      if (jmTyTsXnInclude == null) {
        break missingId;
      }
      // If the nested bind throws, that exception passes up unchanged and skips this method's own
      // missing-id message below.
      CommonTsXnUuJuJmKsLayoutBinding binding_jmTyTsXnInclude = CommonTsXnUuJuJmKsLayoutBinding.bind(jmTyTsXnInclude);

      return new ActivityMonitInoutBinding((ConstraintLayout) rootView, binding_jmTyTsXnInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
