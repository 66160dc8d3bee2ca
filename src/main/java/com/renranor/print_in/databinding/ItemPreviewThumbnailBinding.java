/*
 * Binds an item_preview_thumbnail card to fields for its page-number label and preview image. bind
 * looks both up under the given root and builds the instance through the private constructor. The
 * inflate overloads only create the root and then delegate to bind.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPreviewThumbnailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView pageNumberText;

  @NonNull
  public final ImageView previewImageView;

  private ItemPreviewThumbnailBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView pageNumberText, @NonNull ImageView previewImageView) {
    this.rootView = rootView;
    this.pageNumberText = pageNumberText;
    this.previewImageView = previewImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout attributes, so the card's layout
    // params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does that, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_preview_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewThumbnailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.pageNumberText;
      MaterialTextView pageNumberText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageNumberText == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      return new ItemPreviewThumbnailBinding((MaterialCardView) rootView, pageNumberText,
          previewImageView);
    }
    // If only previewImageView is absent, the message ends with its full resource name, a
    // package:id/previewImageView string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
