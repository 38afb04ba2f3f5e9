/*
 * Wraps the wifi_info_lv_item layout, giving typed access to its root ConstraintLayout, a
 * Guideline and four TextViews. Both inflate overloads lead to bind, which looks each child up
 * under the root and builds the instance only when all are present; otherwise it throws with the
 * first missing ID. The field linearLayout5 is not a separate child: bind sets it to the root
 * itself, so it and getRoot() hold the same object.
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

public final class WifiInfoLvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final TextView wifiBssidTv;

  @NonNull
  public final TextView wifiLevelTv;

  @NonNull
  public final TextView wifiNameTv;

  @NonNull
  public final TextView wifiTypeTv;

  private WifiInfoLvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline9, @NonNull ConstraintLayout linearLayout5,
      @NonNull TextView wifiBssidTv, @NonNull TextView wifiLevelTv, @NonNull TextView wifiNameTv,
      @NonNull TextView wifiTypeTv) {
    this.rootView = rootView;
    this.guideline9 = guideline9;
    this.linearLayout5 = linearLayout5;
    this.wifiBssidTv = wifiBssidTv;
    this.wifiLevelTv = wifiLevelTv;
    this.wifiNameTv = wifiNameTv;
    this.wifiTypeTv = wifiTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiInfoLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller gets a root with no parent and must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiInfoLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent, which
    // is what bind expects to search.
    View root = inflater.inflate(R.layout.wifi_info_lv_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiInfoLvItemBinding bind(@NonNull View rootView) {
    // A lookup that fails breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      id = R.id.guideline9;
      // The guideline is checked first, so when several children are absent its ID is the one
      // reported.
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // No lookup is made because ViewBindings.findChildViewById searches only the root's
      // children, never the root; the root is cast and reused, and a root that is not a
      // ConstraintLayout throws ClassCastException here, before any TextView is checked.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.wifi_bssid_tv;
      TextView wifiBssidTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiBssidTv == null) {
        break missingId;
      }

      id = R.id.wifi_level_tv;
      TextView wifiLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiLevelTv == null) {
        break missingId;
      }

      id = R.id.wifi_name_tv;
      TextView wifiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameTv == null) {
        break missingId;
      }

      id = R.id.wifi_type_tv;
      TextView wifiTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiTypeTv == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and as linearLayout5.
      return new WifiInfoLvItemBinding((ConstraintLayout) rootView, guideline9, linearLayout5,
          wifiBssidTv, wifiLevelTv, wifiNameTv, wifiTypeTv);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
