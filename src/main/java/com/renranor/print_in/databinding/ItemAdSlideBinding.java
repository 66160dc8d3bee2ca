/*
 * Wraps the ad slide layout, rooted at a FrameLayout, with typed references to its image and two
 * text views. Instances come from inflate, which inflates item_ad_slide and hands the root to
 * bind, or from bind on an existing view. bind checks adDescription, adImage and adTitle in that
 * order and throws on the first one it cannot find.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renranor.print_in.R;

public final class ItemAdSlideBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adTitle;

  private ItemAdSlideBinding(@NonNull FrameLayout rootView, @NonNull TextView adDescription,
      @NonNull ImageView adImage, @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adImage = adImage;
    this.adTitle = adTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the FrameLayout. When attachToParent is true, the parent must be non-null
    // because it receives the view through addView.
    View root = inflater.inflate(R.layout.item_ad_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adDescription;
      TextView adDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new ItemAdSlideBinding((FrameLayout) rootView, adDescription, adImage, adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing adImage the message ends in com.renranor.print_in:id/adImage. If adDescription
    // is missing too, only adDescription is named, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
