/*
 * Binds popup_upload_progress, a card holding an icon, a progress bar and a progress text. bind
 * finds each view under the given root in that order and stops at the first absent one; only then
 * does it call the private constructor. The inflate overloads inflate the card and then use bind.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renranor.print_in.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PopupUploadProgressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView tvUploadProgress;

  private PopupUploadProgressBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView tvUploadProgress) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.tvUploadProgress = tvUploadProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card, since no parent is passed and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the card get its layout params from parent without
    // being added to it. addView then adds it only on request, and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.popup_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUploadProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id is reassigned before each lookup, so at a break it names exactly the view that failed.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvUploadProgress;
      MaterialTextView tvUploadProgress =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      // Reached only when icon, progressBar and tvUploadProgress were all found. The root cast
      // throws ClassCastException if the root is not a card.
      return new PopupUploadProgressBinding((MaterialCardView) rootView, icon, progressBar,
          tvUploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
