/*
 * Binds the error info layout to typed references: a toolbar, a search view, three title text
 * views, a divider, a RecyclerView and two guidelines. Both inflate overloads produce the root and
 * hand it to bind, which can also wrap an existing root. bind checks the nine children in
 * declaration order. It returns the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityErrorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorInfoCodeTitleTv;

  @NonNull
  public final TextView errorInfoDescriptionTitleTv;

  @NonNull
  public final TextView errorInfoFlashTimesTitleTv;

  @NonNull
  public final MaterialToolbar errorInfoMtb;

  @NonNull
  public final RecyclerView errorInfoRv;

  @NonNull
  public final SearchView errorInfoSearchSv;

  /**
   * The divider is typed as a plain View, so any view with this ID passes the lookup.
   */
  @NonNull
  public final View errorInfoTitleDividerV;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  private ActivityErrorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorInfoCodeTitleTv, @NonNull TextView errorInfoDescriptionTitleTv,
      @NonNull TextView errorInfoFlashTimesTitleTv, @NonNull MaterialToolbar errorInfoMtb,
      @NonNull RecyclerView errorInfoRv, @NonNull SearchView errorInfoSearchSv,
      @NonNull View errorInfoTitleDividerV, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4) {
    this.rootView = rootView;
    this.errorInfoCodeTitleTv = errorInfoCodeTitleTv;
    this.errorInfoDescriptionTitleTv = errorInfoDescriptionTitleTv;
    this.errorInfoFlashTimesTitleTv = errorInfoFlashTimesTitleTv;
    this.errorInfoMtb = errorInfoMtb;
    this.errorInfoRv = errorInfoRv;
    this.errorInfoSearchSv = errorInfoSearchSv;
    this.errorInfoTitleDividerV = errorInfoTitleDividerV;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached. The caller must add the root to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so root is the layout's own top view. The
    // attach flag is handled by hand after this.
    View root = inflater.inflate(R.layout.activity_error_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets one throw serve all nine lookups. id always holds the ID of the last
    // lookup tried.
    missingId: {
      id = R.id.error_info_code_title_tv;
      // findChildViewById casts its result, so a view with this ID but of another type fails here
      // with ClassCastException rather than a null break.
      TextView errorInfoCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.error_info_description_title_tv;
      TextView errorInfoDescriptionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoDescriptionTitleTv == null) {
        break missingId;
      }

      id = R.id.error_info_flash_times_title_tv;
      TextView errorInfoFlashTimesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoFlashTimesTitleTv == null) {
        break missingId;
      }

      id = R.id.error_info_mtb;
      MaterialToolbar errorInfoMtb = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoMtb == null) {
        break missingId;
      }

      id = R.id.error_info_rv;
      RecyclerView errorInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoRv == null) {
        break missingId;
      }

      id = R.id.error_info_search_sv;
      // This is the platform android.widget.SearchView, not the AndroidX one. The layout must use
      // the matching class for the assignment to succeed.
      SearchView errorInfoSearchSv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoSearchSv == null) {
        break missingId;
      }

      id = R.id.error_info_title_divider_v;
      View errorInfoTitleDividerV = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTitleDividerV == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The root must be a ConstraintLayout for
      // the cast.
      return new ActivityErrorInfoBinding((ConstraintLayout) rootView, errorInfoCodeTitleTv,
          errorInfoDescriptionTitleTv, errorInfoFlashTimesTitleTv, errorInfoMtb, errorInfoRv,
          errorInfoSearchSv, errorInfoTitleDividerV, guideline3, guideline4);
    }
    // For example, a layout without the guideline4 view passes eight checks, breaks at the last
    // one, and reports guideline4's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
