/*
 * Wraps the activity_floor_test layout: the inflate overloads build the view tree and pass its
 * root to bind. bind looks up the data EditText, the message TextView and the send Button by id,
 * then stores them with the root in final fields. The lookups run in a fixed order and stop at the
 * first view not found, throwing a NullPointerException that names that id's resource. The root
 * must be a ConstraintLayout, because bind casts it without checking.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class ActivityFloorTestBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText floorTestDataEt;

  public final TextView floorTestMsgTv;

  public final Button floorTestSendBtn;

  private ActivityFloorTestBinding(ConstraintLayout rootView, EditText floorTestDataEt,
      TextView floorTestMsgTv, Button floorTestSendBtn) {
    this.rootView = rootView;
    this.floorTestDataEt = floorTestDataEt;
    this.floorTestMsgTv = floorTestMsgTv;
    this.floorTestSendBtn = floorTestSendBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFloorTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFloorTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false defers
    // attaching, so the addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_floor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFloorTestBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.floor_test_data_et;
      EditText floorTestDataEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorTestDataEt == null) {
        break missingId;
      }

      id = R.id.floor_test_msg_tv;
      TextView floorTestMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (floorTestMsgTv == null) {
        break missingId;
      }

      id = R.id.floor_test_send_btn;
      Button floorTestSendBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (floorTestSendBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. For example, if the message TextView is
      // absent, the break skips this line and the send button is never searched for.
      return new ActivityFloorTestBinding((ConstraintLayout) rootView, floorTestDataEt,
          floorTestMsgTv, floorTestSendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
