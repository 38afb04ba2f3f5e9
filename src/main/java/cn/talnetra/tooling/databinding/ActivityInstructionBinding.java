/*
 * Wraps the activity_instruction layout and holds its toolbar and RecyclerView with the root. Both
 * inflate overloads lead into bind, which finds the toolbar first and then the list. It fails on
 * the first absent one with a NullPointerException naming its resource, and the returned object
 * keeps only final references and does no further work.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityInstructionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialToolbar instructionMtb;

  public final RecyclerView instructionRv;

  private ActivityInstructionBinding(ConstraintLayout rootView, MaterialToolbar instructionMtb,
      RecyclerView instructionRv) {
    this.rootView = rootView;
    this.instructionMtb = instructionMtb;
    this.instructionRv = instructionRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityInstructionBinding inflate(LayoutInflater inflater) {
    // A null parent with false gives an unattached root whose layout params come from no parent.
    return inflate(inflater, null, false);
  }

  public static ActivityInstructionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInstructionBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.instruction_mtb;
      MaterialToolbar instructionMtb = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (instructionMtb == null) {
        break missingId;
      }

      id = R.id.instruction_rv;
      RecyclerView instructionRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (instructionRv == null) {
        break missingId;
      }

      return new ActivityInstructionBinding((ConstraintLayout) rootView, instructionMtb,
          instructionRv);
    }
    // getResourceName turns the integer id back into its qualified package, type and entry name,
    // so the message ends in something like id/instruction_rv rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
