/*
 * Binds the auth screen layout to typed view references. inflate builds the layout, optionally
 * adds it to a parent, then calls bind. bind looks up each required child by ID and either returns
 * a binding holding all eight references plus the root, or throws naming the first ID it could not
 * find. Every public field is final and set once in the private constructor, so a binding never
 * holds a missing view.
 */
package com.renranor.print_in.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.renranor.print_in.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAuthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialButton googleSignInBtn;

  @NonNull
  public final MaterialButton guestButton;

  @NonNull
  public final MaterialCardView logoCard;

  @NonNull
  public final MaterialTextView privacyNotice;

  @NonNull
  public final MaterialTextView welcomeSubtitle;

  @NonNull
  public final MaterialTextView welcomeTitle;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull LinearLayout buttonContainer, @NonNull MaterialButton googleSignInBtn,
      @NonNull MaterialButton guestButton, @NonNull MaterialCardView logoCard,
      @NonNull MaterialTextView privacyNotice, @NonNull MaterialTextView welcomeSubtitle,
      @NonNull MaterialTextView welcomeTitle) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.buttonContainer = buttonContainer;
    this.googleSignInBtn = googleSignInBtn;
    this.guestButton = guestButton;
    this.logoCard = logoCard;
    this.privacyNotice = privacyNotice;
    this.welcomeSubtitle = welcomeSubtitle;
    this.welcomeTitle = welcomeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout parameters, while bind
    // receives the same root whether or not it is added afterwards.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, with id still naming
    // the view that was missing; the return is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.appLogo;
      // findChildViewById searches below rootView, and its generic result is cast on assignment,
      // so a view of another class under this ID throws ClassCastException instead of breaking
      // out.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.googleSignInBtn;
      MaterialButton googleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInBtn == null) {
        break missingId;
      }

      id = R.id.guestButton;
      MaterialButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.logoCard;
      MaterialCardView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.privacyNotice;
      MaterialTextView privacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (privacyNotice == null) {
        break missingId;
      }

      id = R.id.welcomeSubtitle;
      MaterialTextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      MaterialTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAuthBinding((ConstraintLayout) rootView, appLogo, buttonContainer,
          googleSignInBtn, guestButton, logoCard, privacyNotice, welcomeSubtitle, welcomeTitle);
    }
    // Converts the numeric ID to its package:type/entry name, e.g.
    // com.renranor.print_in:id/guestButton, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
