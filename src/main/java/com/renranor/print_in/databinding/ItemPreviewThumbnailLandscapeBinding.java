/*
 * Binds the item_preview_thumbnail_landscape card and exposes its page-number label and preview
 * image under the same field names as ItemPreviewThumbnailBinding. It uses the same
 * inflate-then-bind flow and the same failure rule for absent children.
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

public final class ItemPreviewThumbnailLandscapeBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as MaterialCardView rather than as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView pageNumberText;

  @NonNull
  public final ImageView previewImageView;

  private ItemPreviewThumbnailLandscapeBinding(@NonNull MaterialCardView rootView,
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
  public static ItemPreviewThumbnailLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewThumbnailLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the optional addView below is the only place the
    // card joins parent.
    View root = inflater.inflate(R.layout.item_preview_thumbnail_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewThumbnailLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The checks run in field order, so if both children are absent the error names
    // pageNumberText, not previewImageView.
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

      // Reached only after both lookups succeed. rootView must itself be a MaterialCardView, or
      // this cast throws ClassCastException.
      return new ItemPreviewThumbnailLandscapeBinding((MaterialCardView) rootView, pageNumberText,
          previewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, for example one ending in
    // id/previewImageView, rather than the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
