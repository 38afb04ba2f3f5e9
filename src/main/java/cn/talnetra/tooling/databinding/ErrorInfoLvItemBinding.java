/*
 * Binds a list row rooted in a ConstraintLayout with three text views and two guidelines. inflate
 * builds the row and hands it to bind, which takes the root as the container field and then looks
 * up five children in a set order. Every child, both guidelines included, is required: the first
 * absent one ends the lookup and its id is reported in a NullPointerException. On success the
 * holder exposes each view as a final public field.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ErrorInfoLvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from one cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout errorInfoCl;

  @NonNull
  public final TextView errorInfoCodeTv;

  @NonNull
  public final TextView errorInfoDescriptionTv;

  @NonNull
  public final TextView errorInfoFlashTimesTv;

  /**
   * Guidelines hold no content but are still required; removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline2;

  private ErrorInfoLvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorInfoCl, @NonNull TextView errorInfoCodeTv,
      @NonNull TextView errorInfoDescriptionTv, @NonNull TextView errorInfoFlashTimesTv,
      @NonNull Guideline guideline10, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.errorInfoCl = errorInfoCl;
    this.errorInfoCodeTv = errorInfoCodeTv;
    this.errorInfoDescriptionTv = errorInfoDescriptionTv;
    this.errorInfoFlashTimesTv = errorInfoFlashTimesTv;
    this.guideline10 = guideline10;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorInfoLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorInfoLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row itself, which bind casts; attaching
    // happens afterwards through addView when requested.
    View root = inflater.inflate(R.layout.error_info_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorInfoLvItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // first.
      ConstraintLayout errorInfoCl = (ConstraintLayout) rootView;

      id = R.id.error_info_code_tv;
      TextView errorInfoCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoCodeTv == null) {
        break missingId;
      }

      id = R.id.error_info_description_tv;
      TextView errorInfoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoDescriptionTv == null) {
        break missingId;
      }

      id = R.id.error_info_flash_times_tv;
      TextView errorInfoFlashTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoFlashTimesTv == null) {
        break missingId;
      }

      // Example: if the three text views exist but guideline10 is missing, id holds
      // R.id.guideline10 at the break and the message ends with id/guideline10; guideline2 is
      // never looked up.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      return new ErrorInfoLvItemBinding((ConstraintLayout) rootView, errorInfoCl, errorInfoCodeTv,
          errorInfoDescriptionTv, errorInfoFlashTimesTv, guideline10, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
