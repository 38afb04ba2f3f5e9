/*
 * Binds the EE operate layout: read and write buttons, their path text views, a spinner with its
 * label, and an included status layout. The included layout gets its own binding. inflate creates
 * the layout and passes the root to bind. bind resolves the six direct children in order. It then
 * builds the nested binding from the included view. A missing direct child ends in a
 * NullPointerException naming its ID.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityEeOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button eeOperateReadBtn;

  @NonNull
  public final TextView eeOperateReadPathTv;

  @NonNull
  public final Spinner eeOperateSpecsSp;

  @NonNull
  public final TextView eeOperateSpecsTv;

  @NonNull
  public final Button eeOperateWriteBtn;

  @NonNull
  public final TextView eeOperateWritePathTv;

  /**
   * This holds a whole binding for the included layout rather than a raw view. Its children are
   * reached through it.
   */
  @NonNull
  public final SendReceiveStatusUiLayoutBinding gsVsJxXmTuInclude;

  private ActivityEeOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button eeOperateReadBtn, @NonNull TextView eeOperateReadPathTv,
      @NonNull Spinner eeOperateSpecsSp, @NonNull TextView eeOperateSpecsTv,
      @NonNull Button eeOperateWriteBtn, @NonNull TextView eeOperateWritePathTv,
      @NonNull SendReceiveStatusUiLayoutBinding gsVsJxXmTuInclude) {
    this.rootView = rootView;
    this.eeOperateReadBtn = eeOperateReadBtn;
    this.eeOperateReadPathTv = eeOperateReadPathTv;
    this.eeOperateSpecsSp = eeOperateSpecsSp;
    this.eeOperateSpecsTv = eeOperateSpecsTv;
    this.eeOperateWriteBtn = eeOperateWriteBtn;
    this.eeOperateWritePathTv = eeOperateWritePathTv;
    this.gsVsJxXmTuInclude = gsVsJxXmTuInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEeOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEeOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ee_operate, parent, false);
    // attachToParent true requires a non-null parent. The root is added here because the inflater
    // was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEeOperateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first. A break jumps past the return to the throw, which reports that
    // ID.
    missingId: {
      id = R.id.ee_operate_read_btn;
      Button eeOperateReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (eeOperateReadBtn == null) {
        break missingId;
      }

      id = R.id.ee_operate_read_path_tv;
      TextView eeOperateReadPathTv = ViewBindings.findChildViewById(rootView, id);
      if (eeOperateReadPathTv == null) {
        break missingId;
      }

      id = R.id.ee_operate_specs_sp;
      Spinner eeOperateSpecsSp = ViewBindings.findChildViewById(rootView, id);
      if (eeOperateSpecsSp == null) {
        break missingId;
      }

      id = R.id.ee_operate_specs_tv;
      TextView eeOperateSpecsTv = ViewBindings.findChildViewById(rootView, id);
      if (eeOperateSpecsTv == null) {
        break missingId;
      }

      id = R.id.ee_operate_write_btn;
      Button eeOperateWriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (eeOperateWriteBtn == null) {
        break missingId;
      }

      id = R.id.ee_operate_write_path_tv;
      TextView eeOperateWritePathTv = ViewBindings.findChildViewById(rootView, id);
      if (eeOperateWritePathTv == null) {
        break missingId;
      }

      id = R.id.gs_vs_jx_xm_tu_include;
      // The include is looked up as a plain View because its children are bound by the nested call
      // below.
      View gsVsJxXmTuInclude = ViewBindings.findChildViewById(rootView, id);
      if (gsVsJxXmTuInclude == null) {
        break missingId;
      }
      // The nested bind can throw if the included layout lacks its own required children. That
      // exception propagates directly, not through the missingId path here.
      SendReceiveStatusUiLayoutBinding binding_gsVsJxXmTuInclude = SendReceiveStatusUiLayoutBinding.bind(gsVsJxXmTuInclude);

      // Reached only after all seven lookups and the nested bind succeed. The root must be a
      // ConstraintLayout for the cast.
      return new ActivityEeOperateBinding((ConstraintLayout) rootView, eeOperateReadBtn,
          eeOperateReadPathTv, eeOperateSpecsSp, eeOperateSpecsTv, eeOperateWriteBtn,
          eeOperateWritePathTv, binding_gsVsJxXmTuInclude);
    }
    // The resource name gives the failing view's full ID text, for example the read button's name
    // when that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
