/*
 * Binds a ConstraintLayout holding one text view. inflate builds the tree, optionally attaches it,
 * and passes it to bind, which requires the text view by id and wraps it with the root.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ImageViewOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageViewOnlyInfoTv;

  private ImageViewOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageViewOnlyInfoTv) {
    this.rootView = rootView;
    this.imageViewOnlyInfoTv = imageViewOnlyInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than the parent; the one-argument overload
    // gives a null parent, so root layout params are dropped.
    View root = inflater.inflate(R.layout.image_view_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewOnlyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.image_view_only_info_tv;
      TextView imageViewOnlyInfoTv = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root, which leads to the
      // NullPointerException below.
      if (imageViewOnlyInfoTv == null) {
        break missingId;
      }

      return new ImageViewOnlyBinding((ConstraintLayout) rootView, imageViewOnlyInfoTv);
    }
    // With a single lookup, the message always ends with id/image_view_only_info_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
