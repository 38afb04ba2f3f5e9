/*
 * Binds the drawer layout rooted in a ScrollView to its list and text child. inflate builds the
 * tree, optionally attaches it to the parent, and calls bind, which looks up each required child
 * by id in a fixed order and either returns the holder or throws naming the first absent id.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class DrawerMainWelcomeRightBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView mainWelcomeCvDrawerRv;

  @NonNull
  public final TextView mainWelcomeCvMacTv;

  private DrawerMainWelcomeRightBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView mainWelcomeCvDrawerRv, @NonNull TextView mainWelcomeCvMacTv) {
    this.rootView = rootView;
    this.mainWelcomeCvDrawerRv = mainWelcomeCvDrawerRv;
    this.mainWelcomeCvMacTv = mainWelcomeCvMacTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainWelcomeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainWelcomeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the ScrollView itself; the single-argument overload passes a
    // null parent, so the root's layout params are not applied.
    View root = inflater.inflate(R.layout.drawer_main_welcome_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainWelcomeRightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.main_welcome_cv_drawer_rv;
      RecyclerView mainWelcomeCvDrawerRv = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeCvDrawerRv == null) {
        break missingId;
      }

      // Reached only once the list was found; if both children are absent, only the list's id is
      // reported.
      id = R.id.main_welcome_cv_mac_tv;
      TextView mainWelcomeCvMacTv = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeCvMacTv == null) {
        break missingId;
      }

      // The ScrollView cast runs only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new DrawerMainWelcomeRightBinding((ScrollView) rootView, mainWelcomeCvDrawerRv,
          mainWelcomeCvMacTv);
    }
    // For example, when only the text view is missing, this yields a name ending in
    // id/main_welcome_cv_mac_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
