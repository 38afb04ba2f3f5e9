package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutAppCopyrightTv;

  @NonNull
  public final ImageView aboutAppIconIv;

  @NonNull
  public final TextView aboutAppNameTv;

  @NonNull
  public final TextView aboutAppVersionTv;

  @NonNull
  public final MaterialToolbar aboutMtb;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutAppCopyrightTv, @NonNull ImageView aboutAppIconIv,
      @NonNull TextView aboutAppNameTv, @NonNull TextView aboutAppVersionTv,
      @NonNull MaterialToolbar aboutMtb, @NonNull Guideline guideline13,
      @NonNull Guideline guideline14) {
    this.rootView = rootView;
    this.aboutAppCopyrightTv = aboutAppCopyrightTv;
    this.aboutAppIconIv = aboutAppIconIv;
    this.aboutAppNameTv = aboutAppNameTv;
    this.aboutAppVersionTv = aboutAppVersionTv;
    this.aboutMtb = aboutMtb;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created unattached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. Attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check. A break therefore leaves id holding
    // the missing view's ID, which the error message below uses.
    missingId: {
      id = R.id.about_app_copyright_tv;
      TextView aboutAppCopyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppCopyrightTv == null) {
        break missingId;
      }

      id = R.id.about_app_icon_iv;
      ImageView aboutAppIconIv = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppIconIv == null) {
        break missingId;
      }

      id = R.id.about_app_name_tv;
      TextView aboutAppNameTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppNameTv == null) {
        break missingId;
      }

      id = R.id.about_app_version_tv;
      TextView aboutAppVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppVersionTv == null) {
        break missingId;
      }

      id = R.id.about_mtb;
      MaterialToolbar aboutMtb = ViewBindings.findChildViewById(rootView, id);
      if (aboutMtb == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutAppCopyrightTv,
          aboutAppIconIv, aboutAppNameTv, aboutAppVersionTv, aboutMtb, guideline13, guideline14);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
