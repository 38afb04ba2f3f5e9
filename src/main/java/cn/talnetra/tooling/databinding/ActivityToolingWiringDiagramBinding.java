/*
 * Binds the activity_tooling_wiring_diagram layout: bind looks up five text views, one image view
 * and one included layout by id, in the order the fields are declared, and passes them with the
 * root cast to ConstraintLayout to the private constructor. The included view is wrapped by
 * SendReceiveStatusUiLayoutBinding.bind, so gsVsJxXmTuInclude holds that binding rather than the
 * view itself. Any null lookup ends binding with a NullPointerException that names the id.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityToolingWiringDiagramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.gs_vd_jx_xm_tu_from_tv, the first id bind checks.
   */
  @NonNull
  public final TextView gsVdJxXmTuFromTv;

  @NonNull
  public final SendReceiveStatusUiLayoutBinding gsVsJxXmTuInclude;

  @NonNull
  public final ImageView gsVsJxXmTuIv;

  @NonNull
  public final TextView gsVsJxXmTuTv;

  @NonNull
  public final TextView gsVsJxXmTuWifiMacTv;

  @NonNull
  public final TextView gsVsJxXmTuWifiNameTv;

  @NonNull
  public final TextView gsVsJxXmTuWifiToConnectTv;

  private ActivityToolingWiringDiagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gsVdJxXmTuFromTv,
      @NonNull SendReceiveStatusUiLayoutBinding gsVsJxXmTuInclude,
      @NonNull ImageView gsVsJxXmTuIv, @NonNull TextView gsVsJxXmTuTv,
      @NonNull TextView gsVsJxXmTuWifiMacTv, @NonNull TextView gsVsJxXmTuWifiNameTv,
      @NonNull TextView gsVsJxXmTuWifiToConnectTv) {
    this.rootView = rootView;
    this.gsVdJxXmTuFromTv = gsVdJxXmTuFromTv;
    this.gsVsJxXmTuInclude = gsVsJxXmTuInclude;
    this.gsVsJxXmTuIv = gsVsJxXmTuIv;
    this.gsVsJxXmTuTv = gsVsJxXmTuTv;
    this.gsVsJxXmTuWifiMacTv = gsVsJxXmTuWifiMacTv;
    this.gsVsJxXmTuWifiNameTv = gsVsJxXmTuWifiNameTv;
    this.gsVsJxXmTuWifiToConnectTv = gsVsJxXmTuWifiToConnectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolingWiringDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolingWiringDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given; addView below attaches it
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tooling_wiring_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolingWiringDiagramBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so after a break it still names the view that was null;
    // with seven checks in order, the first one missing is the one reported.
    missingId: {
      id = R.id.gs_vd_jx_xm_tu_from_tv;
      TextView gsVdJxXmTuFromTv = ViewBindings.findChildViewById(rootView, id);
      if (gsVdJxXmTuFromTv == null) {
        break missingId;
      }

      id = R.id.gs_vs_jx_xm_tu_include;
      View gsVsJxXmTuInclude = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuInclude == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the image and text views that
      // follow are looked up.
      SendReceiveStatusUiLayoutBinding binding_gsVsJxXmTuInclude = SendReceiveStatusUiLayoutBinding.bind(gsVsJxXmTuInclude);

      id = R.id.gs_vs_jx_xm_tu_iv;
      ImageView gsVsJxXmTuIv = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuIv == null) {
        break missingId;
      }

      id = R.id.gs_vs_jx_xm_tu_tv;
      TextView gsVsJxXmTuTv = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuTv == null) {
        break missingId;
      }

      id = R.id.gs_vs_jx_xm_tu_wifi_mac_tv;
      TextView gsVsJxXmTuWifiMacTv = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuWifiMacTv == null) {
        break missingId;
      }

      id = R.id.gs_vs_jx_xm_tu_wifi_name_tv;
      TextView gsVsJxXmTuWifiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuWifiNameTv == null) {
        break missingId;
      }

      id = R.id.gs_vs_jx_xm_tu_wifi_to_connect_tv;
      TextView gsVsJxXmTuWifiToConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuWifiToConnectTv == null) {
        break missingId;
      }

      // All seven views are non-null by this point, and the ConstraintLayout cast is the only
      // check left.
      return new ActivityToolingWiringDiagramBinding((ConstraintLayout) rootView,
          gsVdJxXmTuFromTv, binding_gsVsJxXmTuInclude, gsVsJxXmTuIv, gsVsJxXmTuTv,
          gsVsJxXmTuWifiMacTv, gsVsJxXmTuWifiNameTv, gsVsJxXmTuWifiToConnectTv);
    }
    // If, for example, the image view is missing, id holds R.id.gs_vs_jx_xm_tu_iv and the message
    // ends with id/gs_vs_jx_xm_tu_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
