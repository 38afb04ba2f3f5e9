/*
 * Binds the device discovery layout, which holds a MaterialToolbar, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the layout unattached, adds it to the parent only on
 * request, and hands the root to bind. bind resolves the three children in toolbar, list, refresh
 * order. It returns the binding only if every child is found; otherwise it throws a
 * NullPointerException naming the first child not found.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar discoveryDevicesMt;

  @NonNull
  public final RecyclerView discoveryDevicesRv;

  @NonNull
  public final SwipeRefreshLayout discoveryDevicesSrl;

  private ActivityDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar discoveryDevicesMt, @NonNull RecyclerView discoveryDevicesRv,
      @NonNull SwipeRefreshLayout discoveryDevicesSrl) {
    this.rootView = rootView;
    this.discoveryDevicesMt = discoveryDevicesMt;
    this.discoveryDevicesRv = discoveryDevicesRv;
    this.discoveryDevicesSrl = discoveryDevicesSrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the parent's layout params apply to
    // the root without adding it. Adding it is left to the branch below.
    View root = inflater.inflate(R.layout.activity_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ID is written to id before each lookup, so a break always leaves the failing ID behind
    // for the message after the block.
    missingId: {
      id = R.id.discovery_devices_mt;
      MaterialToolbar discoveryDevicesMt = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDevicesMt == null) {
        break missingId;
      }

      id = R.id.discovery_devices_rv;
      RecyclerView discoveryDevicesRv = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDevicesRv == null) {
        break missingId;
      }

      id = R.id.discovery_devices_srl;
      // A SwipeRefreshLayout is found by ID like any child. The lookup succeeds wherever it sits
      // below the root.
      SwipeRefreshLayout discoveryDevicesSrl = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDevicesSrl == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout. Any other root type
      // throws ClassCastException instead of the missing-ID error.
      return new ActivityDiscoveryBinding((ConstraintLayout) rootView, discoveryDevicesMt,
          discoveryDevicesRv, discoveryDevicesSrl);
    }
    // For example, if only the RecyclerView is absent, the loop breaks at the second check and the
    // message names discovery_devices_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
