/*
 * Binds the dialog_paper_runout layout, whose root is a MaterialCardView holding two buttons and
 * one text view. inflate creates the tree from that resource and hands it to bind. bind looks up
 * btnCancel, callRefillBtn and contactText in that order, then either builds the binding or throws
 * a NullPointerException naming the first id not found.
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

public final class DialogPaperRunoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton callRefillBtn;

  @NonNull
  public final MaterialTextView contactText;

  /**
   * Private, with bind as the only caller. The two MaterialButton arguments must keep their order,
   * or the fields would point at the wrong buttons.
   */
  private DialogPaperRunoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton callRefillBtn,
      @NonNull MaterialTextView contactText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.callRefillBtn = callRefillBtn;
    this.contactText = contactText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperRunoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperRunoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done separately so that bind receives
    // the card root, not the parent.
    View root = inflater.inflate(R.layout.dialog_paper_runout, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperRunoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.callRefillBtn;
      MaterialButton callRefillBtn = ViewBindings.findChildViewById(rootView, id);
      if (callRefillBtn == null) {
        break missingId;
      }

      id = R.id.contactText;
      MaterialTextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces
      // here as ClassCastException.
      return new DialogPaperRunoutBinding((MaterialCardView) rootView, btnCancel, callRefillBtn,
          contactText);
    }
    // Yields e.g. "com.renranor.print_in:id/contactText" when that view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
