/*
 * Binds the splash-screen layout to typed view references so activity code can reach each child
 * without its own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which end in bind, or calls bind on an already inflated view. bind resolves every
 * required child by ID and builds an immutable holder whose public fields and getRoot give access
 * to the views. If any child is absent, no binding is built and an exception naming the missing ID
 * is thrown instead.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renranor.print_in.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySplashBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final View backgroundCircle1;

  @NonNull
  public final View backgroundCircle2;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final MaterialCardView logoCard;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ImageView printerIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tagline;

  @NonNull
  public final MaterialCardView versionCard;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so bind is the only way to get an instance, and every field has been checked non-null
   * before it is reached.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull View backgroundCircle1, @NonNull View backgroundCircle2,
      @NonNull LinearLayout loadingContainer, @NonNull MaterialCardView logoCard,
      @NonNull ConstraintLayout mainContent, @NonNull ImageView printerIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView tagline,
      @NonNull MaterialCardView versionCard, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appName = appName;
    this.backgroundCircle1 = backgroundCircle1;
    this.backgroundCircle2 = backgroundCircle2;
    this.loadingContainer = loadingContainer;
    this.logoCard = logoCard;
    this.mainContent = mainContent;
    this.printerIcon = printerIcon;
    this.progressBar = progressBar;
    this.tagline = tagline;
    this.versionCard = versionCard;
    this.versionText = versionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterward, so bind receives
    // the layout's own root rather than the parent. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched, so
    // control skips the constructor and reaches the throw below. For example, if only tagline is
    // absent, the first eight lookups succeed and id equals R.id.tagline at the break.
    missingId: {
      id = R.id.appName;
      // The cast means a child found with the right ID but the wrong view type throws
      // ClassCastException here, not the missing-view exception.
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.backgroundCircle1;
      View backgroundCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle1 == null) {
        break missingId;
      }

      id = R.id.backgroundCircle2;
      View backgroundCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle2 == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.logoCard;
      MaterialCardView logoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.mainContent;
      ConstraintLayout mainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.printerIcon;
      ImageView printerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printerIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tagline;
      TextView tagline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.versionCard;
      MaterialCardView versionCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (versionCard == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appName, backgroundCircle1,
          backgroundCircle2, loadingContainer, logoCard, mainContent, printerIcon, progressBar,
          tagline, versionCard, versionText);
    }
    // Turns the numeric ID into its readable resource name, so the error text shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
