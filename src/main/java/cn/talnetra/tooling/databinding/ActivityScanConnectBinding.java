/*
 * Binds the activity_scan_connect layout to typed view fields: inflate builds the view tree, and
 * bind looks up the six required child views by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. All fields are final and set once, so each
 * instance describes one inflated tree, reached through getRoot() and the public fields.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityScanConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scanConnectCurrentMacTv;

  @NonNull
  public final Button scanConnectNextBtn;

  @NonNull
  public final Button scanConnectSendBtn;

  @NonNull
  public final SwipeRefreshLayout scanConnectSrl;

  @NonNull
  public final RecyclerView scanConnectWifiRv;

  @NonNull
  public final Button scanToZxingBtn;

  private ActivityScanConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scanConnectCurrentMacTv, @NonNull Button scanConnectNextBtn,
      @NonNull Button scanConnectSendBtn, @NonNull SwipeRefreshLayout scanConnectSrl,
      @NonNull RecyclerView scanConnectWifiRv, @NonNull Button scanToZxingBtn) {
    this.rootView = rootView;
    this.scanConnectCurrentMacTv = scanConnectCurrentMacTv;
    this.scanConnectNextBtn = scanConnectNextBtn;
    this.scanConnectSendBtn = scanConnectSendBtn;
    this.scanConnectSrl = scanConnectSrl;
    this.scanConnectWifiRv = scanConnectWifiRv;
    this.scanToZxingBtn = scanToZxingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not the parent; attaching
    // is left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanConnectBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id whose view was
    // null; checks run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.scan_connect_current_mac_tv;
      TextView scanConnectCurrentMacTv = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectCurrentMacTv == null) {
        break missingId;
      }

      id = R.id.scan_connect_next_btn;
      Button scanConnectNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectNextBtn == null) {
        break missingId;
      }

      id = R.id.scan_connect_send_btn;
      Button scanConnectSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectSendBtn == null) {
        break missingId;
      }

      id = R.id.scan_connect_srl;
      SwipeRefreshLayout scanConnectSrl = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectSrl == null) {
        break missingId;
      }

      id = R.id.scan_connect_wifi_rv;
      RecyclerView scanConnectWifiRv = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectWifiRv == null) {
        break missingId;
      }

      id = R.id.scan_to_zxing_btn;
      Button scanToZxingBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanToZxingBtn == null) {
        break missingId;
      }

      // The cast runs only after all six views are found; a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityScanConnectBinding((ConstraintLayout) rootView, scanConnectCurrentMacTv,
          scanConnectNextBtn, scanConnectSendBtn, scanConnectSrl, scanConnectWifiRv, scanToZxingBtn);
    }
    // If the swipe refresh layout is missing, for example, id is R.id.scan_connect_srl and the
    // message ends with id/scan_connect_srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
