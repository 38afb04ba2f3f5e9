/*
 * Holds the root of the activity_line_chart layout along with its hellocharts LineChartView and
 * add Button. bind looks both up by id, chart first, and returns a binding only if each is found.
 * Otherwise it throws a NullPointerException naming the first id that failed. The inflate
 * overloads differ only in whether a parent is supplied and whether the new root is added to it.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class ActivityLineChartBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LineChartView heartRateLcv;

  public final Button lineChartAddBtn;

  private ActivityLineChartBinding(ConstraintLayout rootView, LineChartView heartRateLcv,
      Button lineChartAddBtn) {
    this.rootView = rootView;
    this.heartRateLcv = heartRateLcv;
    this.lineChartAddBtn = lineChartAddBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLineChartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLineChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_line_chart, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLineChartBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.heart_rate_lcv;
      LineChartView heartRateLcv = (LineChartView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateLcv == null) {
        break missingId;
      }

      id = R.id.line_chart_add_btn;
      Button lineChartAddBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (lineChartAddBtn == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout, even when every child was found.
      return new ActivityLineChartBinding((ConstraintLayout) rootView, heartRateLcv,
          lineChartAddBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
