/*
 * Binds the activity_monit_comout_____ layout and keeps the ExpandableListView monitComoutElv and
 * the TextView wlJiJmKsTv with the ConstraintLayout root. Both inflate overloads end in bind,
 * which checks the list first and then the text view. On the first absent one it throws a
 * NullPointerException carrying that id's resource name, so a returned binding always has every
 * field non-null.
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

public final class ActivityMonitComoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExpandableListView monitComoutElv;

  public final TextView wlJiJmKsTv;

  private ActivityMonitComoutBinding(ConstraintLayout rootView, ExpandableListView monitComoutElv,
      TextView wlJiJmKsTv) {
    this.rootView = rootView;
    this.monitComoutElv = monitComoutElv;
    this.wlJiJmKsTv = wlJiJmKsTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMonitComoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMonitComoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout and id names contain runs of underscores; they are used as they stand and must
    // match the resource entries exactly for this to compile.
    View root = inflater.inflate(R.layout.activity_monit_comout_____, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMonitComoutBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.monit_comout______elv;
      ExpandableListView monitComoutElv = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (monitComoutElv == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks______tv;
      TextView wlJiJmKsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKsTv == null) {
        break missingId;
      }

      // Reached only after both null checks pass; the root itself is never null-checked and is
      // cast directly.
      return new ActivityMonitComoutBinding((ConstraintLayout) rootView, monitComoutElv, wlJiJmKsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
