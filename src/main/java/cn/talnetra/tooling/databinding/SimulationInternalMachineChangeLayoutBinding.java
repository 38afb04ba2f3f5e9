/*
 * Wraps the simulation_internal_machine_change_layout layout so callers get its root
 * ConstraintLayout and four children (two Spinners, a Button and a TextView) as typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, the only place the private
 * constructor runs, so every field of a returned instance is non-null. bind stops at the first
 * expected child that is absent and throws with that child's resource name.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class SimulationInternalMachineChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner simChangeChildSp;

  @NonNull
  public final Button simChangeCommitBtn;

  @NonNull
  public final Spinner simChangeGroupSp;

  @NonNull
  public final TextView simChangeTv;

  private SimulationInternalMachineChangeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner simChangeChildSp, @NonNull Button simChangeCommitBtn,
      @NonNull Spinner simChangeGroupSp, @NonNull TextView simChangeTv) {
    this.rootView = rootView;
    this.simChangeChildSp = simChangeChildSp;
    this.simChangeCommitBtn = simChangeCommitBtn;
    this.simChangeGroupSp = simChangeGroupSp;
    this.simChangeTv = simChangeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulationInternalMachineChangeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to apply to, and
    // the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulationInternalMachineChangeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot
    // stays false because with true the inflater returns the parent, and bind would then search
    // the wrong root.
    View root = inflater.inflate(R.layout.simulation_internal_machine_change_layout, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulationInternalMachineChangeLayoutBinding bind(@NonNull View rootView) {
    // A lookup that fails breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id holds the first absent child; e.g.
      // if the child spinner is found but the commit button is not, the message names
      // sim_change_commit_btn.
      id = R.id.sim_change_child_sp;
      Spinner simChangeChildSp = ViewBindings.findChildViewById(rootView, id);
      if (simChangeChildSp == null) {
        break missingId;
      }

      id = R.id.sim_change_commit_btn;
      Button simChangeCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (simChangeCommitBtn == null) {
        break missingId;
      }

      id = R.id.sim_change_group_sp;
      Spinner simChangeGroupSp = ViewBindings.findChildViewById(rootView, id);
      if (simChangeGroupSp == null) {
        break missingId;
      }

      id = R.id.sim_change_tv;
      TextView simChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (simChangeTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all four children were found.
      return new SimulationInternalMachineChangeLayoutBinding((ConstraintLayout) rootView,
          simChangeChildSp, simChangeCommitBtn, simChangeGroupSp, simChangeTv);
    }
    // Turns the numeric ID into its package:type/name form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
