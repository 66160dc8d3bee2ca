/*
 * Gives typed access to the thirty child views of the activity_preview layout under a
 * CoordinatorLayout root. These include an app bar with toolbar and back button, five cards, six
 * buttons, eight text views, three spinners, a colour-mode radio group with its two radio buttons,
 * a page preview RecyclerView and a profile image. Either inflate method builds the tree and
 * passes its root to bind, which also works on a root inflated elsewhere. bind resolves every
 * child before calling the private constructor, so a missing view fails at construction instead of
 * at first use.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renranor.print_in.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The binding only stores references. It sets no adapters, listeners, texts or checked states, so
 * every spinner, the RecyclerView and the radio group come back exactly as the layout defines
 * them.
 */
public final class ActivityPreviewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * bwRadio and colorRadio are bound separately from colorModeGroup, so callers can check a button
   * directly or ask the group which button is checked.
   */
  @NonNull
  public final RadioButton bwRadio;

  @NonNull
  public final MaterialButton changeFileButton;

  @NonNull
  public final MaterialButton changePrinterButton;

  @NonNull
  public final RadioGroup colorModeGroup;

  @NonNull
  public final RadioButton colorRadio;

  @NonNull
  public final MaterialTextView copiesCountText;

  /**
   * copiesSpinner, orientationSpinner and paperSizeSpinner are plain Spinner fields; their entries
   * come from the layout or from whatever adapter a caller sets.
   */
  @NonNull
  public final Spinner copiesSpinner;

  @NonNull
  public final MaterialCardView costBreakdownCard;

  @NonNull
  public final MaterialButton deselectAllPagesButton;

  @NonNull
  public final MaterialTextView documentPageCount;

  @NonNull
  public final MaterialButton fileSelectButton;

  @NonNull
  public final MaterialCardView fileUploadCard;

  @NonNull
  public final Spinner orientationSpinner;

  /**
   * Bound as found; the binding gives this RecyclerView no adapter.
   */
  @NonNull
  public final RecyclerView pagePreviewRecyclerView;

  @NonNull
  public final Spinner paperSizeSpinner;

  @NonNull
  public final MaterialCardView pdfPreviewCard;

  @NonNull
  public final MaterialTextView pricePerPageText;

  @NonNull
  public final MaterialCardView printOptionsCard;

  @NonNull
  public final MaterialTextView printerNameSummary;

  @NonNull
  public final MaterialButton selectAllPagesButton;

  @NonNull
  public final MaterialTextView selectedFileName;

  @NonNull
  public final MaterialTextView selectedPagesCount;

  @NonNull
  public final MaterialButton submitPrintButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView totalCostText;

  @NonNull
  public final MaterialTextView totalPagesText;

  @NonNull
  public final MaterialCardView userProfileCard;

  /**
   * A plain ImageView; the binding loads no image into it.
   */
  @NonNull
  public final ImageView userProfileImage;

  /**
   * Takes the root plus thirty views in the same alphabetical order bind uses. Many neighbours
   * share a type, such as the eight MaterialTextView arguments, so a swapped argument still
   * compiles but binds the wrong view.
   */
  private ActivityPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton backButton,
      @NonNull RadioButton bwRadio, @NonNull MaterialButton changeFileButton,
      @NonNull MaterialButton changePrinterButton, @NonNull RadioGroup colorModeGroup,
      @NonNull RadioButton colorRadio, @NonNull MaterialTextView copiesCountText,
      @NonNull Spinner copiesSpinner, @NonNull MaterialCardView costBreakdownCard,
      @NonNull MaterialButton deselectAllPagesButton, @NonNull MaterialTextView documentPageCount,
      @NonNull MaterialButton fileSelectButton, @NonNull MaterialCardView fileUploadCard,
      @NonNull Spinner orientationSpinner, @NonNull RecyclerView pagePreviewRecyclerView,
      @NonNull Spinner paperSizeSpinner, @NonNull MaterialCardView pdfPreviewCard,
      @NonNull MaterialTextView pricePerPageText, @NonNull MaterialCardView printOptionsCard,
      @NonNull MaterialTextView printerNameSummary, @NonNull MaterialButton selectAllPagesButton,
      @NonNull MaterialTextView selectedFileName, @NonNull MaterialTextView selectedPagesCount,
      @NonNull MaterialButton submitPrintButton, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView totalCostText, @NonNull MaterialTextView totalPagesText,
      @NonNull MaterialCardView userProfileCard, @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bwRadio = bwRadio;
    this.changeFileButton = changeFileButton;
    this.changePrinterButton = changePrinterButton;
    this.colorModeGroup = colorModeGroup;
    this.colorRadio = colorRadio;
    this.copiesCountText = copiesCountText;
    this.copiesSpinner = copiesSpinner;
    this.costBreakdownCard = costBreakdownCard;
    this.deselectAllPagesButton = deselectAllPagesButton;
    this.documentPageCount = documentPageCount;
    this.fileSelectButton = fileSelectButton;
    this.fileUploadCard = fileUploadCard;
    this.orientationSpinner = orientationSpinner;
    this.pagePreviewRecyclerView = pagePreviewRecyclerView;
    this.paperSizeSpinner = paperSizeSpinner;
    this.pdfPreviewCard = pdfPreviewCard;
    this.pricePerPageText = pricePerPageText;
    this.printOptionsCard = printOptionsCard;
    this.printerNameSummary = printerNameSummary;
    this.selectAllPagesButton = selectAllPagesButton;
    this.selectedFileName = selectedFileName;
    this.selectedPagesCount = selectedPagesCount;
    this.submitPrintButton = submitPrintButton;
    this.toolbar = toolbar;
    this.totalCostText = totalCostText;
    this.totalPagesText = totalPagesText;
    this.userProfileCard = userProfileCard;
    this.userProfileImage = userProfileImage;
  }

  /**
   * Returns the CoordinatorLayout that bind received, the view to display; all the child fields
   * lie below it.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent.
    // Adding the view afterwards keeps that root the one bind searches and casts.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null, so callers get either a full binding or an exception that
   * names one ID.
   */
  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each step stores the ID before searching for it, so a break leaves id pointing at the view
    // that was not found. The thirty checks run in alphabetical order of the field names. If both
    // toolbar and backButton were missing, the second check fails first and the message names
    // backButton.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // The result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException instead of taking the null path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bwRadio;
      RadioButton bwRadio = ViewBindings.findChildViewById(rootView, id);
      if (bwRadio == null) {
        break missingId;
      }

      id = R.id.changeFileButton;
      MaterialButton changeFileButton = ViewBindings.findChildViewById(rootView, id);
      if (changeFileButton == null) {
        break missingId;
      }

      id = R.id.changePrinterButton;
      MaterialButton changePrinterButton = ViewBindings.findChildViewById(rootView, id);
      if (changePrinterButton == null) {
        break missingId;
      }

      id = R.id.colorModeGroup;
      RadioGroup colorModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorModeGroup == null) {
        break missingId;
      }

      id = R.id.colorRadio;
      RadioButton colorRadio = ViewBindings.findChildViewById(rootView, id);
      if (colorRadio == null) {
        break missingId;
      }

      id = R.id.copiesCountText;
      MaterialTextView copiesCountText = ViewBindings.findChildViewById(rootView, id);
      if (copiesCountText == null) {
        break missingId;
      }

      // copiesSpinner follows copiesCountText only by name order. The two are independent lookups,
      // and either one missing fails the bind.
      id = R.id.copiesSpinner;
      Spinner copiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (copiesSpinner == null) {
        break missingId;
      }

      id = R.id.costBreakdownCard;
      MaterialCardView costBreakdownCard = ViewBindings.findChildViewById(rootView, id);
      if (costBreakdownCard == null) {
        break missingId;
      }

      id = R.id.deselectAllPagesButton;
      MaterialButton deselectAllPagesButton = ViewBindings.findChildViewById(rootView, id);
      if (deselectAllPagesButton == null) {
        break missingId;
      }

      id = R.id.documentPageCount;
      MaterialTextView documentPageCount = ViewBindings.findChildViewById(rootView, id);
      if (documentPageCount == null) {
        break missingId;
      }

      id = R.id.fileSelectButton;
      MaterialButton fileSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectButton == null) {
        break missingId;
      }

      id = R.id.fileUploadCard;
      MaterialCardView fileUploadCard = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadCard == null) {
        break missingId;
      }

      id = R.id.orientationSpinner;
      Spinner orientationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orientationSpinner == null) {
        break missingId;
      }

      id = R.id.pagePreviewRecyclerView;
      RecyclerView pagePreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.paperSizeSpinner;
      Spinner paperSizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paperSizeSpinner == null) {
        break missingId;
      }

      id = R.id.pdfPreviewCard;
      MaterialCardView pdfPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfPreviewCard == null) {
        break missingId;
      }

      id = R.id.pricePerPageText;
      MaterialTextView pricePerPageText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageText == null) {
        break missingId;
      }

      id = R.id.printOptionsCard;
      MaterialCardView printOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (printOptionsCard == null) {
        break missingId;
      }

      id = R.id.printerNameSummary;
      MaterialTextView printerNameSummary = ViewBindings.findChildViewById(rootView, id);
      if (printerNameSummary == null) {
        break missingId;
      }

      id = R.id.selectAllPagesButton;
      MaterialButton selectAllPagesButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllPagesButton == null) {
        break missingId;
      }

      id = R.id.selectedFileName;
      MaterialTextView selectedFileName = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileName == null) {
        break missingId;
      }

      id = R.id.selectedPagesCount;
      MaterialTextView selectedPagesCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedPagesCount == null) {
        break missingId;
      }

      id = R.id.submitPrintButton;
      MaterialButton submitPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPrintButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalCostText;
      MaterialTextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.totalPagesText;
      MaterialTextView totalPagesText = ViewBindings.findChildViewById(rootView, id);
      if (totalPagesText == null) {
        break missingId;
      }

      id = R.id.userProfileCard;
      MaterialCardView userProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (userProfileCard == null) {
        break missingId;
      }

      // userProfileImage is the last of the thirty checks, so reaching the return below means
      // every lookup found its view.
      id = R.id.userProfileImage;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The root cast requires activity_preview to have a CoordinatorLayout root; any other root
      // class throws ClassCastException here even after all lookups succeed.
      return new ActivityPreviewBinding((CoordinatorLayout) rootView, appBarLayout, backButton,
          bwRadio, changeFileButton, changePrinterButton, colorModeGroup, colorRadio,
          copiesCountText, copiesSpinner, costBreakdownCard, deselectAllPagesButton,
          documentPageCount, fileSelectButton, fileUploadCard, orientationSpinner,
          pagePreviewRecyclerView, paperSizeSpinner, pdfPreviewCard, pricePerPageText,
          printOptionsCard, printerNameSummary, selectAllPagesButton, selectedFileName,
          selectedPagesCount, submitPrintButton, toolbar, totalCostText, totalPagesText,
          userProfileCard, userProfileImage);
    }
    // Only reached through a break. getResourceName turns the stored ID into its
    // package:type/entry name, so the message is "Missing required view with ID: " followed by
    // that name, for example ending in id/selectedFileName when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
