/*
 * Binds the activity_welcome layout, whose root is a DrawerLayout: bind finds the RecyclerView and
 * the MaterialToolbar by id and takes the drawer directly from the root. Both mainWelcomeDl and
 * getRoot() return that same DrawerLayout instance.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Typed as DrawerLayout, so bind requires the inflated root to be one.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView mainWelcomeCvItemRv;

  @NonNull
  public final DrawerLayout mainWelcomeDl;

  @NonNull
  public final MaterialToolbar mainWelcomeMtb;

  private ActivityWelcomeBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView mainWelcomeCvItemRv, @NonNull DrawerLayout mainWelcomeDl,
      @NonNull MaterialToolbar mainWelcomeMtb) {
    this.rootView = rootView;
    this.mainWelcomeCvItemRv = mainWelcomeCvItemRv;
    this.mainWelcomeDl = mainWelcomeDl;
    this.mainWelcomeMtb = mainWelcomeMtb;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches it only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.main_welcome_cv_item_rv;
      RecyclerView mainWelcomeCvItemRv = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeCvItemRv == null) {
        break missingId;
      }

      // No lookup or null check is done for the drawer: the root view itself is cast, so a root
      // that is not a DrawerLayout throws ClassCastException here, after the RecyclerView check
      // and before the toolbar check.
      DrawerLayout mainWelcomeDl = (DrawerLayout) rootView;

      id = R.id.main_welcome_mtb;
      MaterialToolbar mainWelcomeMtb = ViewBindings.findChildViewById(rootView, id);
      if (mainWelcomeMtb == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((DrawerLayout) rootView, mainWelcomeCvItemRv, mainWelcomeDl,
          mainWelcomeMtb);
    }
    // id can only hold main_welcome_cv_item_rv or main_welcome_mtb here, the two ids bind looks
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
