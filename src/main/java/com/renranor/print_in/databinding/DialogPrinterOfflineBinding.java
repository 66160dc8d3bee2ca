/*
 * Binds the printer-offline dialog layout, whose root is a MaterialCardView, to typed references
 * for its two buttons, btnCancel and btnScanAgain. inflate builds the layout and passes its root
 * to bind. bind finds both buttons by id and returns a binding only if both are present; otherwise
 * it throws NullPointerException carrying the missing id's resource name.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renranor.print_in.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogPrinterOfflineBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnScanAgain;

  private DialogPrinterOfflineBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnScanAgain) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnScanAgain = btnScanAgain;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself, ready for bind. Adding it to
    // parent happens afterward, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_printer_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnScanAgain;
      MaterialButton btnScanAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a MaterialCardView; any other root type
      // throws ClassCastException here.
      return new DialogPrinterOfflineBinding((MaterialCardView) rootView, btnCancel, btnScanAgain);
    }
    // btnCancel is checked first, so with both buttons absent the message names only
    // "com.renranor.print_in:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
