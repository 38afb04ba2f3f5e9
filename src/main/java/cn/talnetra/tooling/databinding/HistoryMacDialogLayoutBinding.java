/*
 * Binds a dialog layout rooted in a ConstraintLayout around a single list. inflate creates the
 * tree and calls bind, which requires that list by id and otherwise throws with its resource name.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class HistoryMacDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once constructed, since the private constructor is reached only after the lookup
   * succeeded.
   */
  @NonNull
  public final RecyclerView historyMacDialogMacRv;

  private HistoryMacDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView historyMacDialogMacRv) {
    this.rootView = rootView;
    this.historyMacDialogMacRv = historyMacDialogMacRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMacDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMacDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the ConstraintLayout itself; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.history_mac_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMacDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.history_mac_dialog_mac_rv;
      RecyclerView historyMacDialogMacRv = ViewBindings.findChildViewById(rootView, id);
      if (historyMacDialogMacRv == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing list is reported before a wrong root
      // type would be.
      return new HistoryMacDialogLayoutBinding((ConstraintLayout) rootView, historyMacDialogMacRv);
    }
    // Only one id is checked here, so the message always names history_mac_dialog_mac_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
