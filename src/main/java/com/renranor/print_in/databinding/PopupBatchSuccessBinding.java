/*
 * Binds popup_batch_success, a card with an OK button, an icon and a message text. bind resolves
 * the button, icon and message in that order under the given root and fails on the first absent
 * one. The inflate overloads create the card and then call bind.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renranor.print_in.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PopupBatchSuccessBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Public and final: assigned once in the constructor and never replaced.
   */
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView tvBatchSuccessMessage;

  private PopupBatchSuccessBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnOk, @NonNull ImageView icon,
      @NonNull MaterialTextView tvBatchSuccessMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.icon = icon;
    this.tvBatchSuccessMessage = tvBatchSuccessMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the card comes back unattached, and its layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the addView below must not run with a null
    // parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_batch_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBatchSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, skipping the constructor.
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvBatchSuccessMessage;
      MaterialTextView tvBatchSuccessMessage =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSuccessMessage == null) {
        break missingId;
      }

      return new PopupBatchSuccessBinding((MaterialCardView) rootView, btnOk, icon,
          tvBatchSuccessMessage);
    }
    // With btnOk and icon present but no message view, this yields the resource name for
    // id/tvBatchSuccessMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
