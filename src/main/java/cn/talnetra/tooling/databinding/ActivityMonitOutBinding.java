/*
 * Binds the activity_monit_out layout: three Buttons (monitOutChangeBtn, monitOutSaveBtn and
 * toLineChartBtn) and the data ExpandableListView, held with the ConstraintLayout root. Either
 * inflate overload or a direct bind call produces the binding. bind checks the four ids in this
 * order: change button, data list, save button, to_line_chart_btn. The first one not found stops
 * the search and is reported by resource name in a NullPointerException, so a returned binding has
 * every field set.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityMonitOutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button monitOutChangeBtn;

  public final ExpandableListView monitOutDataElv;

  public final Button monitOutSaveBtn;

  public final Button toLineChartBtn;

  private ActivityMonitOutBinding(ConstraintLayout rootView, Button monitOutChangeBtn,
      ExpandableListView monitOutDataElv, Button monitOutSaveBtn, Button toLineChartBtn) {
    this.rootView = rootView;
    this.monitOutChangeBtn = monitOutChangeBtn;
    this.monitOutDataElv = monitOutDataElv;
    this.monitOutSaveBtn = monitOutSaveBtn;
    this.toLineChartBtn = toLineChartBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMonitOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMonitOutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monit_out, parent, false);
    // Guarded by the flag alone, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMonitOutBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.monit_out_change_btn;
      Button monitOutChangeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (monitOutChangeBtn == null) {
        break missingId;
      }

      id = R.id.monit_out_data_elv;
      ExpandableListView monitOutDataElv = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (monitOutDataElv == null) {
        break missingId;
      }

      id = R.id.monit_out_save_btn;
      Button monitOutSaveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (monitOutSaveBtn == null) {
        break missingId;
      }

      // Last in the order, so this id is reported only when the three views before it were all
      // found.
      id = R.id.to_line_chart_btn;
      Button toLineChartBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (toLineChartBtn == null) {
        break missingId;
      }

      return new ActivityMonitOutBinding((ConstraintLayout) rootView, monitOutChangeBtn,
          monitOutDataElv, monitOutSaveBtn, toLineChartBtn);
    }
    // Example: if only monit_out_save_btn is absent, id still holds that value here and the
    // message names it, while to_line_chart_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
