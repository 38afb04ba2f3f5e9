/*
 * Binds the activity_simu_outdoor layout, whose only required child is the view with id
 * mo_ni_wl_ji_include. bind finds that view, runs CommonMoNiWlJiLayoutBinding.bind on it and keeps
 * the returned binding in moNiWlJiInclude, so the included layout's views are reached through that
 * nested binding.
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

public final class ActivitySimuOutdoorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonMoNiWlJiLayoutBinding moNiWlJiInclude;

  private ActivitySimuOutdoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMoNiWlJiLayoutBinding moNiWlJiInclude) {
    this.rootView = rootView;
    this.moNiWlJiInclude = moNiWlJiInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimuOutdoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimuOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root; addView does the attaching and
    // fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simu_outdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimuOutdoorBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.mo_ni_wl_ji_include;
      View moNiWlJiInclude = ViewBindings.findChildViewById(rootView, id);
      if (moNiWlJiInclude == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives null.
      CommonMoNiWlJiLayoutBinding binding_moNiWlJiInclude = CommonMoNiWlJiLayoutBinding.bind(moNiWlJiInclude);

      return new ActivitySimuOutdoorBinding((ConstraintLayout) rootView, binding_moNiWlJiInclude
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
