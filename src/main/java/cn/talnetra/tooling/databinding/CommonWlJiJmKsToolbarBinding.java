/*
 * Wraps the toolbar layout, whose top view is itself the toolbar, so the single public toolbar
 * field and the root are one object. Either inflate overload builds the view tree and hands it to
 * bind, which casts the root and constructs the holder.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class CommonWlJiJmKsToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * Set from the same cast as rootView, so it is the root itself rather than a child view.
   */
  @NonNull
  public final MaterialToolbar externalMachineMonitorMtb;

  private CommonWlJiJmKsToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar externalMachineMonitorMtb) {
    this.rootView = rootView;
    this.externalMachineMonitorMtb = externalMachineMonitorMtb;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWlJiJmKsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWlJiJmKsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated toolbar rather than the parent, which bind needs; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.common_wl_ji_jm_ks_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWlJiJmKsToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialToolbar externalMachineMonitorMtb = (MaterialToolbar) rootView;

    return new CommonWlJiJmKsToolbarBinding((MaterialToolbar) rootView,
        externalMachineMonitorMtb);
  }
}
