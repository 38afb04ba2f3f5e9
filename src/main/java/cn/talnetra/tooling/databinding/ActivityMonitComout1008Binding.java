/*
 * Binds the activity_monit_comout_1008 layout and exposes its ExpandableListView and the TextView
 * wlJiJmKs1008Tv alongside the ConstraintLayout root. Inflation always creates the tree detached,
 * adds the root to the parent only if asked, then delegates to bind, so both paths share one
 * lookup-and-check sequence. bind fails fast with a NullPointerException naming the first id it
 * could not find.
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

public final class ActivityMonitComout1008Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExpandableListView monitComout1008Elv;

  public final TextView wlJiJmKs1008Tv;

  private ActivityMonitComout1008Binding(ConstraintLayout rootView,
      ExpandableListView monitComout1008Elv, TextView wlJiJmKs1008Tv) {
    this.rootView = rootView;
    this.monitComout1008Elv = monitComout1008Elv;
    this.wlJiJmKs1008Tv = wlJiJmKs1008Tv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMonitComout1008Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMonitComout1008Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monit_comout_1008, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMonitComout1008Binding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.monit_comout_1008_elv;
      // The cast assumes the view with this id is an ExpandableListView; a different widget type
      // with the same id throws ClassCastException here instead of reaching the null check below.
      ExpandableListView monitComout1008Elv = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (monitComout1008Elv == null) {
        break missingId;
      }

      id = R.id.wl_ji_jm_ks_1008_tv;
      TextView wlJiJmKs1008Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wlJiJmKs1008Tv == null) {
        break missingId;
      }

      return new ActivityMonitComout1008Binding((ConstraintLayout) rootView, monitComout1008Elv,
          wlJiJmKs1008Tv);
    }
    // Only one id is reported even if several views are absent, because the block exits at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
