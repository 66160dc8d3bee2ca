/*
 * Wraps an inflated item_page_preview card and keeps typed references to its page-number text and
 * preview image, so callers skip repeated lookups. Both inflate overloads finish in bind, the only
 * caller of the private constructor, so each instance holds three non-null views.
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

public final class ItemPagePreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView pageNumberText;

  @NonNull
  public final ImageView pagePreviewImage;

  private ItemPagePreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView pageNumberText, @NonNull ImageView pagePreviewImage) {
    this.rootView = rootView;
    this.pageNumberText = pageNumberText;
    this.pagePreviewImage = pagePreviewImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params; attaching happens below, so
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id holds the last ID tried, so a break from this block carries the failing ID to the code
    // after it.
    missingId: {
      id = R.id.pageNumberText;
      MaterialTextView pageNumberText =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageNumberText == null) {
        break missingId;
      }

      id = R.id.pagePreviewImage;
      ImageView pagePreviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView.
      return new ItemPagePreviewBinding((MaterialCardView) rootView, pageNumberText,
          pagePreviewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
