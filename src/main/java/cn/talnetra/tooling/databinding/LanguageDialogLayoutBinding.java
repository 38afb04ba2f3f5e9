/*
 * Binds a dialog layout with a spinner and a text view inside a ConstraintLayout. inflate creates
 * the tree and calls bind, which looks up the spinner, then the text view, and builds the holder
 * only when both exist.
 */
package cn.talnetra.tooling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talnetra.tooling.R;

public final class LanguageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner languageItemSp;

  @NonNull
  public final TextView languageOkTv;

  private LanguageDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner languageItemSp, @NonNull TextView languageOkTv) {
    this.rootView = rootView;
    this.languageItemSp = languageItemSp;
    this.languageOkTv = languageOkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the ConstraintLayout itself; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.language_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.language_item_sp;
      Spinner languageItemSp = ViewBindings.findChildViewById(rootView, id);
      if (languageItemSp == null) {
        break missingId;
      }

      // Reached only if the spinner was found, so with both absent the message names
      // language_item_sp.
      id = R.id.language_ok_tv;
      TextView languageOkTv = ViewBindings.findChildViewById(rootView, id);
      if (languageOkTv == null) {
        break missingId;
      }

      // The root is cast only now, so a missing child is reported ahead of a wrong root type.
      return new LanguageDialogLayoutBinding((ConstraintLayout) rootView, languageItemSp,
          languageOkTv);
    }
    // getResourceName maps the leftover id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
