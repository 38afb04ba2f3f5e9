/*
 * Binds the activity_simu_indoor layout, whose only required child is the view with id
 * mo_ni_nz_ji_include. bind finds that view, passes it to CommonMoNiNzJiLayoutBinding.bind and
 * stores the returned binding, so callers work with the included layout through moNiNzJiInclude
 * rather than through its raw view.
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

public final class ActivitySimuIndoorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonMoNiNzJiLayoutBinding moNiNzJiInclude;

  private ActivitySimuIndoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMoNiNzJiLayoutBinding moNiNzJiInclude) {
    this.rootView = rootView;
    this.moNiNzJiInclude = moNiNzJiInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimuIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimuIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_simu_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimuIndoorBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.mo_ni_nz_ji_include;
      // A null here means the include was not found under rootView, and the error then names
      // mo_ni_nz_ji_include.
      View moNiNzJiInclude = ViewBindings.findChildViewById(rootView, id);
      if (moNiNzJiInclude == null) {
        break missingId;
      }
      CommonMoNiNzJiLayoutBinding binding_moNiNzJiInclude = CommonMoNiNzJiLayoutBinding.bind(moNiNzJiInclude);

      // The root must be a ConstraintLayout; this cast is the last check before the instance is
      // built.
      return new ActivitySimuIndoorBinding((ConstraintLayout) rootView, binding_moNiNzJiInclude
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
