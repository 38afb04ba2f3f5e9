/*
 * Binds a list item layout rooted in a ConstraintLayout with one image view. inflate builds the
 * tree and passes it to bind, which requires the image by id, then wraps it together with the
 * root.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class LayoutInstructionRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView instructionRvItemIv;

  private LayoutInstructionRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView instructionRvItemIv) {
    this.rootView = rootView;
    this.instructionRvItemIv = instructionRvItemIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstructionRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item's own root; a non-null parent only supplies layout params unless
    // attachToParent asks addView to attach it.
    View root = inflater.inflate(R.layout.layout_instruction_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionRvItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.instruction_rv_item_iv;
      ImageView instructionRvItemIv = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with that id exists under the root; a view with that id of
      // another type instead throws ClassCastException at the assignment.
      if (instructionRvItemIv == null) {
        break missingId;
      }

      return new LayoutInstructionRvItemBinding((ConstraintLayout) rootView, instructionRvItemIv);
    }
    // The only id that can reach this line is instruction_rv_item_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
