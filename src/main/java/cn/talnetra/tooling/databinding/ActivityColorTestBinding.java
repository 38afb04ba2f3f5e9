/*
 * Binds the color test layout, whose only required child is a RecyclerView. inflate creates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind either wraps the
 * RecyclerView with the root or throws a NullPointerException naming the missing ID.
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

public final class ActivityColorTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorTestRv;

  private ActivityColorTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorTestRv) {
    this.rootView = rootView;
    this.colorTestRv = colorTestRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the returned view is
    // the layout root. A null parent combined with true fails in addView.
    View root = inflater.inflate(R.layout.activity_color_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out to the throw below, with id still holding the RecyclerView's ID.
    missingId: {
      id = R.id.color_test_rv;
      RecyclerView colorTestRv = ViewBindings.findChildViewById(rootView, id);
      if (colorTestRv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityColorTestBinding((ConstraintLayout) rootView, colorTestRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
