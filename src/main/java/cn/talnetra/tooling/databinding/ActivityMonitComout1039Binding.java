/*
 * Binds the activity_monit_comout_1039 layout to typed references: the ExpandableListView
 * monitComout1039Elv, the TextView wlJiJmKs1039Tv and the ConstraintLayout root. Callers use
 * either inflate overload or call bind on an existing root, and every path ends in bind. Its
 * lookups run list first, then text view, and throw a NullPointerException naming the first id not
 * found.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityMonitComout1039Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExpandableListView monitComout1039Elv;

  public final TextView wlJiJmKs1039Tv;

  private ActivityMonitComout1039Binding(ConstraintLayout rootView,
      ExpandableListView monitComout1039Elv, TextView wlJiJmKs1039Tv) {
    this.rootView = rootView;
    this.monitComout1039Elv = monitComout1039Elv;
    this.wlJiJmKs1039Tv = wlJiJmKs1039Tv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMonitComout1039Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMonitComout1039Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached during inflation itself; attaching happens below only when
    // requested, so the same bind call serves both attached and detached roots.
    View root = inflater.inflate(R.layout.activity_monit_comout_1039, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMonitComout1039Binding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.monit_comout_1039_elv;
      ExpandableListView monitComout1039Elv = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (monitComout1039Elv == null) {
        break missingId;
      }

      // Checked after the list view, so when both are absent the error names
      // monit_comout_1039_elv, not this id.
      id = R.id.wl_ji_jm_ks_1039_tv;
      TextView wlJiJmKs1039Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKs1039Tv == null) {
        break missingId;
      }

      return new ActivityMonitComout1039Binding((ConstraintLayout) rootView, monitComout1039Elv,
          wlJiJmKs1039Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
