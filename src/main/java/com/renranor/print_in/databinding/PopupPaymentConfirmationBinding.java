/*
 * Binds popup_payment_confirmation, a card with cancel and pay buttons and a message text, to
 * public final fields. Construction goes only through bind, which checks btnCancel, btnPayNow and
 * tvPaymentMessage in that order and throws on the first absent one. A returned binding therefore
 * never holds a null view.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renranor.print_in.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PopupPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnPayNow;

  @NonNull
  public final MaterialTextView tvPaymentMessage;

  private PopupPaymentConfirmationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnPayNow,
      @NonNull MaterialTextView tvPaymentMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPayNow = btnPayNow;
    this.tvPaymentMessage = tvPaymentMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When it is true, parent.addView attaches
    // the card, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaymentConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Every break from this labelled block skips the constructor and falls through to the error
    // code with id unchanged.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      MaterialButton btnPayNow =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.tvPaymentMessage;
      MaterialTextView tvPaymentMessage =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new PopupPaymentConfirmationBinding((MaterialCardView) rootView, btnCancel, btnPayNow,
          tvPaymentMessage);
    }
    // If both buttons are absent, only btnCancel is named, since the checks stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
