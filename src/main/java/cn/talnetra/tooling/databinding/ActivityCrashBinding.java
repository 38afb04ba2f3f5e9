/*
 * Binds the crash layout. Its root ConstraintLayout is exposed twice, as the root and as
 * crashCrashInfoCl, next to the crash info TextView. Both inflate overloads end in bind. bind
 * looks up only the TextView by ID and throws a NullPointerException with that ID's resource name
 * if it is absent.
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

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so changes through this field and through getRoot affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout crashCrashInfoCl;

  @NonNull
  public final TextView crashCrashInfoTv;

  private ActivityCrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout crashCrashInfoCl, @NonNull TextView crashCrashInfoTv) {
    this.rootView = rootView;
    this.crashCrashInfoCl = crashCrashInfoCl;
    this.crashCrashInfoTv = crashCrashInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This view is taken from the root instead of being looked up, so no ID check guards it. A
      // root of another type fails here with ClassCastException.
      ConstraintLayout crashCrashInfoCl = (ConstraintLayout) rootView;

      // This is the only lookup that can fail, so a break always reports this ID.
      id = R.id.crash_crash_info_tv;
      TextView crashCrashInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (crashCrashInfoTv == null) {
        break missingId;
      }

      return new ActivityCrashBinding((ConstraintLayout) rootView, crashCrashInfoCl,
          crashCrashInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
