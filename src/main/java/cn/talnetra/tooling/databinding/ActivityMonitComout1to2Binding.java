/*
 * Wraps the activity_monit_comout1to2 layout, whose single required child is the
 * ExpandableListView monitComout1to2Elv. The inflate overloads create the tree and pass its root
 * to bind. bind succeeds only when that list is found under the root and otherwise throws a
 * NullPointerException naming its id.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityMonitComout1to2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExpandableListView monitComout1to2Elv;

  private ActivityMonitComout1to2Binding(ConstraintLayout rootView,
      ExpandableListView monitComout1to2Elv) {
    this.rootView = rootView;
    this.monitComout1to2Elv = monitComout1to2Elv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMonitComout1to2Binding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller is responsible for placing
    // the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityMonitComout1to2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monit_comout1to2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMonitComout1to2Binding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // With just one lookup, id can only hold this value when the block is left, so the error
      // always names monit_comout1to2_elv.
      id = R.id.monit_comout1to2_elv;
      ExpandableListView monitComout1to2Elv = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (monitComout1to2Elv == null) {
        break missingId;
      }

      return new ActivityMonitComout1to2Binding((ConstraintLayout) rootView, monitComout1to2Elv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
