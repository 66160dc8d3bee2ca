/*
 * Gives typed access to the views of the activity_select layout so callers can use them without
 * repeated id lookups and casts. inflate turns the layout into a view tree and passes its root to
 * bind. bind resolves each required child by id, stopping at the first that is absent, and only
 * when all are present does it call the private constructor, which fills the final fields. A
 * caller thus gets either a binding whose twenty-five child fields are all set or a
 * NullPointerException that names the missing id. getRoot returns the CoordinatorLayout that bind
 * was given.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renranor.print_in.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySelectBinding implements ViewBinding {
  /**
   * The root view is kept private and exposed through getRoot. Each child view below is a public
   * final field assigned once in the constructor and never changed afterwards.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 adSlider;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton changePrinterButton;

  @NonNull
  public final FloatingActionButton contactUsFab;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialCardView continueRequirementsCard;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton notificationButton;

  @NonNull
  public final MaterialTextView printerCountText;

  @NonNull
  public final LinearLayout printersListLayout;

  @NonNull
  public final RecyclerView printersRecyclerView;

  @NonNull
  public final ImageView requirementCheckIcon;

  /**
   * requirementCheckIcon2 and requirementStatusText2 are separate required views with their own
   * ids. bind checks each of them on its own, just like the unnumbered fields.
   */
  @NonNull
  public final ImageView requirementCheckIcon2;

  @NonNull
  public final MaterialTextView requirementStatusText;

  @NonNull
  public final MaterialTextView requirementStatusText2;

  @NonNull
  public final MaterialButton scanPrintersButton;

  @NonNull
  public final MaterialCardView scanningLayout;

  @NonNull
  public final ProgressBar scanningProgress;

  @NonNull
  public final MaterialCardView selectedPrinterLayout;

  @NonNull
  public final MaterialTextView selectedPrinterName;

  @NonNull
  public final MaterialTextView selectedPrinterStatus;

  @NonNull
  public final LinearLayout sliderIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView userProfileCard;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * Only bind calls this constructor, so every argument reaching it has already passed a null
   * check in bind.
   */
  private ActivitySelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 adSlider, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton changePrinterButton,
      @NonNull FloatingActionButton contactUsFab, @NonNull MaterialButton continueButton,
      @NonNull MaterialCardView continueRequirementsCard, @NonNull ImageButton menuButton,
      @NonNull ImageButton notificationButton, @NonNull MaterialTextView printerCountText,
      @NonNull LinearLayout printersListLayout, @NonNull RecyclerView printersRecyclerView,
      @NonNull ImageView requirementCheckIcon, @NonNull ImageView requirementCheckIcon2,
      @NonNull MaterialTextView requirementStatusText,
      @NonNull MaterialTextView requirementStatusText2,
      @NonNull MaterialButton scanPrintersButton, @NonNull MaterialCardView scanningLayout,
      @NonNull ProgressBar scanningProgress, @NonNull MaterialCardView selectedPrinterLayout,
      @NonNull MaterialTextView selectedPrinterName,
      @NonNull MaterialTextView selectedPrinterStatus, @NonNull LinearLayout sliderIndicator,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView userProfileCard,
      @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.adSlider = adSlider;
    this.appBarLayout = appBarLayout;
    this.changePrinterButton = changePrinterButton;
    this.contactUsFab = contactUsFab;
    this.continueButton = continueButton;
    this.continueRequirementsCard = continueRequirementsCard;
    this.menuButton = menuButton;
    this.notificationButton = notificationButton;
    this.printerCountText = printerCountText;
    this.printersListLayout = printersListLayout;
    this.printersRecyclerView = printersRecyclerView;
    this.requirementCheckIcon = requirementCheckIcon;
    this.requirementCheckIcon2 = requirementCheckIcon2;
    this.requirementStatusText = requirementStatusText;
    this.requirementStatusText2 = requirementStatusText2;
    this.scanPrintersButton = scanPrintersButton;
    this.scanningLayout = scanningLayout;
    this.scanningProgress = scanningProgress;
    this.selectedPrinterLayout = selectedPrinterLayout;
    this.selectedPrinterName = selectedPrinterName;
    this.selectedPrinterStatus = selectedPrinterStatus;
    this.sliderIndicator = sliderIndicator;
    this.toolbar = toolbar;
    this.userProfileCard = userProfileCard;
    this.userProfileImage = userProfileImage;
  }

  /**
   * Returns the same CoordinatorLayout instance passed to bind. Views obtained through the fields
   * are descendants of this root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and carries no layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters for the root,
    // while attachToRoot stays false. Attaching happens by hand below, which keeps the inflated
    // layout root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and throws on the first one that is absent.
   * rootView has to be a CoordinatorLayout, and each found view has to match the declared type, or
   * the corresponding cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a failed lookup it identifies exactly the view
    // that was absent.
    int id;
    // Every failed check breaks out of this labeled block, skipping the remaining lookups and the
    // return, and falls through to the error code after the block.
    missingId: {
      // Lookups follow the order of the id names, compared character by character, so
      // scanPrintersButton comes before scanningLayout. When several views are absent, the first
      // in this order is the one reported.
      id = R.id.adSlider;
      ViewPager2 adSlider = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (adSlider == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.changePrinterButton;
      MaterialButton changePrinterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (changePrinterButton == null) {
        break missingId;
      }

      id = R.id.contactUsFab;
      FloatingActionButton contactUsFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (contactUsFab == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueRequirementsCard;
      MaterialCardView continueRequirementsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (continueRequirementsCard == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      ImageButton notificationButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.printerCountText;
      MaterialTextView printerCountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerCountText == null) {
        break missingId;
      }

      id = R.id.printersListLayout;
      LinearLayout printersListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (printersListLayout == null) {
        break missingId;
      }

      id = R.id.printersRecyclerView;
      RecyclerView printersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (printersRecyclerView == null) {
        break missingId;
      }

      id = R.id.requirementCheckIcon;
      ImageView requirementCheckIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (requirementCheckIcon == null) {
        break missingId;
      }

      id = R.id.requirementCheckIcon2;
      ImageView requirementCheckIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (requirementCheckIcon2 == null) {
        break missingId;
      }

      id = R.id.requirementStatusText;
      MaterialTextView requirementStatusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (requirementStatusText == null) {
        break missingId;
      }

      id = R.id.requirementStatusText2;
      MaterialTextView requirementStatusText2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (requirementStatusText2 == null) {
        break missingId;
      }

      id = R.id.scanPrintersButton;
      MaterialButton scanPrintersButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (scanPrintersButton == null) {
        break missingId;
      }

      id = R.id.scanningLayout;
      MaterialCardView scanningLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }

      // For example, if scanningProgress is absent, the break leaves id equal to
      // R.id.scanningProgress. The five later lookups, from selectedPrinterLayout through
      // userProfileImage, are never run, so any of them that are also absent are not reported.
      id = R.id.scanningProgress;
      ProgressBar scanningProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (scanningProgress == null) {
        break missingId;
      }

      id = R.id.selectedPrinterLayout;
      MaterialCardView selectedPrinterLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (selectedPrinterLayout == null) {
        break missingId;
      }

      id = R.id.selectedPrinterName;
      MaterialTextView selectedPrinterName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedPrinterName == null) {
        break missingId;
      }

      id = R.id.selectedPrinterStatus;
      MaterialTextView selectedPrinterStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedPrinterStatus == null) {
        break missingId;
      }

      id = R.id.sliderIndicator;
      LinearLayout sliderIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userProfileCard;
      MaterialCardView userProfileCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileCard == null) {
        break missingId;
      }

      // This is the final required lookup, and passing it is the only path to constructing a
      // binding.
      id = R.id.userProfileImage;
      ImageView userProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeeded. rootView is cast only here, so a
      // missing child is always reported before a wrong root type would be.
      return new ActivitySelectBinding((CoordinatorLayout) rootView, adSlider, appBarLayout,
          changePrinterButton, contactUsFab, continueButton, continueRequirementsCard, menuButton,
          notificationButton, printerCountText, printersListLayout, printersRecyclerView,
          requirementCheckIcon, requirementCheckIcon2, requirementStatusText, requirementStatusText2,
          scanPrintersButton, scanningLayout, scanningProgress, selectedPrinterLayout,
          selectedPrinterName, selectedPrinterStatus, sliderIndicator, toolbar, userProfileCard,
          userProfileImage);
    }
    // Turns the numeric id into its resource name for the message. The String can reuse the
    // label's name because Java keeps labels and local variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps any binding from existing with an unset field. The
    // message is the fixed prefix followed by the missing id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
