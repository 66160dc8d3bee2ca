/*
 * Binds loading_overlay_layout, a FrameLayout holding a progress bar and two text views. Unlike
 * the card bindings, its loadingOverlay field is the root itself, so getRoot and loadingOverlay
 * return the same object. bind looks up only the three children, in progress bar, subtext, text
 * order.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renranor.print_in.R;

public final class LoadingOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView. It is never looked up, so it cannot trigger the missing-view
   * error.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingSubtext;

  @NonNull
  public final TextView loadingText;

  private LoadingOverlayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingSubtext, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingSubtext = loadingSubtext;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.loading_overlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup.
      FrameLayout loadingOverlay = (FrameLayout) rootView;

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingSubtext;
      TextView loadingSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingSubtext == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the progress bar and subtext are both present.
      id = R.id.loadingText;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingOverlayLayoutBinding((FrameLayout) rootView, loadingOverlay,
          loadingProgressBar, loadingSubtext, loadingText);
    }
    // id is the last ID assigned before the break, for example loadingSubtext if only that view is
    // absent. getResourceName turns it into a full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
