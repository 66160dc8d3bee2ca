/*
 * Keeps typed references to the 54 child views of the R.layout.activity_test2 layout, whose root
 * is cast to CoordinatorLayout, so an activity can reach them as fields instead of looking each
 * one up. Both inflate overloads create the view tree and hand its root to bind, and callers with
 * an existing tree can call bind directly. bind finds every child by ID, stops at the first one
 * that is absent and throws, and calls the private constructor only when all 54 are found. The
 * resulting object never changes, and getRoot returns the root that was bound.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so instances come only from bind. Each instance holds the bound
 * views for as long as it is reachable, and nothing here clears or replaces them, so a new view
 * tree needs a new binding.
 */
public final class ActivityTest2Binding {
  /**
   * This is the root of the bound tree, kept private and exposed through getRoot. Unlike the other
   * fields, it is not found by ID: it is the very view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addMoreDocumentsButton;

  @NonNull
  public final RadioButton allPagesRadio;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton applyPromoButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout batchActionsContainer;

  @NonNull
  public final RadioButton bwRadio;

  @NonNull
  public final MaterialButton changePrinterButton;

  @NonNull
  public final MaterialButton clearAllButton;

  /**
   * colorModeGroup and the radio buttons colorRadio and bwRadio are separate fields found through
   * separate IDs. Nothing in this class checks that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup colorModeGroup;

  @NonNull
  public final RadioButton colorRadio;

  @NonNull
  public final ExtendedFloatingActionButton contactUsFab;

  @NonNull
  public final Spinner copiesSpinner;

  @NonNull
  public final TextInputEditText customPagesEdit;

  @NonNull
  public final TextInputLayout customPagesLayout;

  @NonNull
  public final RadioButton customPagesRadio;

  @NonNull
  public final MaterialTextView discountText;

  @NonNull
  public final MaterialTextView documentCountText;

  /**
   * Three RecyclerView fields are bound here: documentsRecyclerView, imagePreviewRecyclerView and
   * pagePreviewRecyclerView. The binding only finds them and attaches no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView documentsRecyclerView;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final MaterialButton expandAllButton;

  @NonNull
  public final MaterialButton fileSelectButton;

  /**
   * This is a second, distinct button with its own ID. It is required just like fileSelectButton,
   * so a layout that drops either one fails in bind.
   */
  @NonNull
  public final MaterialButton fileSelectButton2;

  @NonNull
  public final Chip imageCountChip;

  @NonNull
  public final LinearLayout imagePreviewContainer;

  @NonNull
  public final LinearLayout imagePreviewLoadingContainer;

  @NonNull
  public final RecyclerView imagePreviewRecyclerView;

  @NonNull
  public final MaterialButton imageSelectButton;

  @NonNull
  public final MaterialButton imageSelectButton2;

  @NonNull
  public final Spinner orientationSpinner;

  @NonNull
  public final RecyclerView pagePreviewRecyclerView;

  @NonNull
  public final RadioGroup pageRangeGroup;

  @NonNull
  public final Spinner paperSizeSpinner;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final LinearLayout previewLoadingContainer;

  @NonNull
  public final MaterialTextView pricePerPageBwImageText;

  @NonNull
  public final MaterialTextView pricePerPageBwPdfText;

  @NonNull
  public final MaterialTextView pricePerPageColorImageText;

  @NonNull
  public final MaterialTextView pricePerPageColorPdfText;

  @NonNull
  public final MaterialTextView printerNameSummary;

  @NonNull
  public final MaterialTextView printerStatus;

  @NonNull
  public final TextInputEditText promoCodeEdit;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final MaterialTextView promoStatusMessage;

  @NonNull
  public final MaterialTextView selectedFileText;

  @NonNull
  public final MaterialTextView selectedFileText2;

  /**
   * This field holds the view whose resource ID is selected_image_text, and selectedImageText2
   * likewise maps to selected_image_text2. These are the fields whose resource spelling differs
   * from the field spelling.
   */
  @NonNull
  public final MaterialTextView selectedImageText;

  @NonNull
  public final MaterialTextView selectedImageText2;

  @NonNull
  public final MaterialButton submitPrintButton;

  /**
   * The toolbar and appBarLayout are bound as independent fields, so code reaches each one
   * directly whatever nesting the layout gives them.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView totalCostText;

  @NonNull
  public final MaterialTextView totalPagesText;

  @NonNull
  public final MaterialCardView userProfileCard;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * Takes the root and the 54 views positionally, in the same alphabetical order that bind passes
   * them. Many neighbours share a type, such as the MaterialTextView and MaterialButton runs, so
   * swapping two arguments still compiles and silently puts a view in the wrong field. Keep the
   * parameter list, the assignments and the call in bind in the same order.
   */
  private ActivityTest2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addMoreDocumentsButton, @NonNull RadioButton allPagesRadio,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton applyPromoButton,
      @NonNull ImageButton backButton, @NonNull LinearLayout batchActionsContainer,
      @NonNull RadioButton bwRadio, @NonNull MaterialButton changePrinterButton,
      @NonNull MaterialButton clearAllButton, @NonNull RadioGroup colorModeGroup,
      @NonNull RadioButton colorRadio, @NonNull ExtendedFloatingActionButton contactUsFab,
      @NonNull Spinner copiesSpinner, @NonNull TextInputEditText customPagesEdit,
      @NonNull TextInputLayout customPagesLayout, @NonNull RadioButton customPagesRadio,
      @NonNull MaterialTextView discountText, @NonNull MaterialTextView documentCountText,
      @NonNull RecyclerView documentsRecyclerView, @NonNull LinearLayout emptyStateContainer,
      @NonNull MaterialButton expandAllButton, @NonNull MaterialButton fileSelectButton,
      @NonNull MaterialButton fileSelectButton2, @NonNull Chip imageCountChip,
      @NonNull LinearLayout imagePreviewContainer,
      @NonNull LinearLayout imagePreviewLoadingContainer,
      @NonNull RecyclerView imagePreviewRecyclerView, @NonNull MaterialButton imageSelectButton,
      @NonNull MaterialButton imageSelectButton2, @NonNull Spinner orientationSpinner,
      @NonNull RecyclerView pagePreviewRecyclerView, @NonNull RadioGroup pageRangeGroup,
      @NonNull Spinner paperSizeSpinner, @NonNull LinearLayout previewContainer,
      @NonNull LinearLayout previewLoadingContainer,
      @NonNull MaterialTextView pricePerPageBwImageText,
      @NonNull MaterialTextView pricePerPageBwPdfText,
      @NonNull MaterialTextView pricePerPageColorImageText,
      @NonNull MaterialTextView pricePerPageColorPdfText,
      @NonNull MaterialTextView printerNameSummary, @NonNull MaterialTextView printerStatus,
      @NonNull TextInputEditText promoCodeEdit, @NonNull TextInputLayout promoCodeLayout,
      @NonNull MaterialTextView promoStatusMessage, @NonNull MaterialTextView selectedFileText,
      @NonNull MaterialTextView selectedFileText2, @NonNull MaterialTextView selectedImageText,
      @NonNull MaterialTextView selectedImageText2, @NonNull MaterialButton submitPrintButton,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView totalCostText,
      @NonNull MaterialTextView totalPagesText, @NonNull MaterialCardView userProfileCard,
      @NonNull ImageView userProfileImage) {
    // There are no null checks here, because the constructor relies on bind having rejected every
    // null before calling it.
    this.rootView = rootView;
    this.addMoreDocumentsButton = addMoreDocumentsButton;
    this.allPagesRadio = allPagesRadio;
    this.appBarLayout = appBarLayout;
    this.applyPromoButton = applyPromoButton;
    this.backButton = backButton;
    this.batchActionsContainer = batchActionsContainer;
    this.bwRadio = bwRadio;
    this.changePrinterButton = changePrinterButton;
    this.clearAllButton = clearAllButton;
    this.colorModeGroup = colorModeGroup;
    this.colorRadio = colorRadio;
    this.contactUsFab = contactUsFab;
    this.copiesSpinner = copiesSpinner;
    this.customPagesEdit = customPagesEdit;
    this.customPagesLayout = customPagesLayout;
    this.customPagesRadio = customPagesRadio;
    this.discountText = discountText;
    this.documentCountText = documentCountText;
    this.documentsRecyclerView = documentsRecyclerView;
    this.emptyStateContainer = emptyStateContainer;
    this.expandAllButton = expandAllButton;
    this.fileSelectButton = fileSelectButton;
    this.fileSelectButton2 = fileSelectButton2;
    this.imageCountChip = imageCountChip;
    this.imagePreviewContainer = imagePreviewContainer;
    this.imagePreviewLoadingContainer = imagePreviewLoadingContainer;
    this.imagePreviewRecyclerView = imagePreviewRecyclerView;
    this.imageSelectButton = imageSelectButton;
    this.imageSelectButton2 = imageSelectButton2;
    this.orientationSpinner = orientationSpinner;
    this.pagePreviewRecyclerView = pagePreviewRecyclerView;
    this.pageRangeGroup = pageRangeGroup;
    this.paperSizeSpinner = paperSizeSpinner;
    this.previewContainer = previewContainer;
    this.previewLoadingContainer = previewLoadingContainer;
    this.pricePerPageBwImageText = pricePerPageBwImageText;
    this.pricePerPageBwPdfText = pricePerPageBwPdfText;
    this.pricePerPageColorImageText = pricePerPageColorImageText;
    this.pricePerPageColorPdfText = pricePerPageColorPdfText;
    this.printerNameSummary = printerNameSummary;
    this.printerStatus = printerStatus;
    this.promoCodeEdit = promoCodeEdit;
    this.promoCodeLayout = promoCodeLayout;
    this.promoStatusMessage = promoStatusMessage;
    this.selectedFileText = selectedFileText;
    this.selectedFileText2 = selectedFileText2;
    this.selectedImageText = selectedImageText;
    this.selectedImageText2 = selectedImageText2;
    this.submitPrintButton = submitPrintButton;
    this.toolbar = toolbar;
    this.totalCostText = totalCostText;
    this.totalPagesText = totalPagesText;
    this.userProfileCard = userProfileCard;
    this.userProfileImage = userProfileImage;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object that bind received, so it is the root created by inflate or the view
    // a caller passed in, not a copy.
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false. The root
   * gets no layout parameters from a container and is attached to nothing, so the caller places
   * getRoot itself.
   */
  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it receives addView. When
   * attachToParent is false, a non-null parent still supplies layout parameters to the root, but
   * the root stays detached.
   */
  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attaching. With true,
    // LayoutInflater would return parent instead of the inflated root, and bind would then look up
    // children on, and cast, the wrong view.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    // addView runs before bind, so if bind then throws for a missing ID, the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure from bind, whether a missing ID or a view of another type, propagates unchanged
    // to the caller of inflate.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. Each lookup is cast to the type
   * its field declares, so a view that has the expected ID but another class ends with
   * ClassCastException rather than the missing-view error below.
   */
  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one ends the lookup.
    int id;
    // The label exists so that every failed check can break to the single error path after the
    // block. The successful path leaves the block by return, never by falling through. The label
    // shares its name with the String declared after the block, which Java allows because labels
    // live in a separate namespace.
    missingId: {
      // Lookups run in alphabetical order of field name, and that order decides which ID is
      // reported. For example, if both backButton and toolbar were absent, the check for
      // backButton comes first, so the error names backButton and toolbar is never looked up.
      id = R.id.addMoreDocumentsButton;
      MaterialButton addMoreDocumentsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      // A null result is the only condition tested. The view's visibility or state does not
      // matter, so a view that is present but hidden still binds.
      if (addMoreDocumentsButton == null) {
        break missingId;
      }

      id = R.id.allPagesRadio;
      RadioButton allPagesRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (allPagesRadio == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.applyPromoButton;
      MaterialButton applyPromoButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (applyPromoButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.batchActionsContainer;
      LinearLayout batchActionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batchActionsContainer == null) {
        break missingId;
      }

      id = R.id.bwRadio;
      RadioButton bwRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bwRadio == null) {
        break missingId;
      }

      id = R.id.changePrinterButton;
      MaterialButton changePrinterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (changePrinterButton == null) {
        break missingId;
      }

      id = R.id.clearAllButton;
      MaterialButton clearAllButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.colorModeGroup;
      RadioGroup colorModeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (colorModeGroup == null) {
        break missingId;
      }

      id = R.id.colorRadio;
      RadioButton colorRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (colorRadio == null) {
        break missingId;
      }

      id = R.id.contactUsFab;
      ExtendedFloatingActionButton contactUsFab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (contactUsFab == null) {
        break missingId;
      }

      // Spinners are bound with no adapter or selection set. copiesSpinner, orientationSpinner and
      // paperSizeSpinner start in whatever state the layout gives them.
      id = R.id.copiesSpinner;
      Spinner copiesSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (copiesSpinner == null) {
        break missingId;
      }

      // customPagesEdit and customPagesLayout are looked up as two separate views, and the binding
      // does not derive one from the other. Both IDs must therefore appear in the layout.
      id = R.id.customPagesEdit;
      TextInputEditText customPagesEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (customPagesEdit == null) {
        break missingId;
      }

      id = R.id.customPagesLayout;
      TextInputLayout customPagesLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (customPagesLayout == null) {
        break missingId;
      }

      id = R.id.customPagesRadio;
      RadioButton customPagesRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (customPagesRadio == null) {
        break missingId;
      }

      id = R.id.discountText;
      MaterialTextView discountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.documentCountText;
      MaterialTextView documentCountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (documentCountText == null) {
        break missingId;
      }

      id = R.id.documentsRecyclerView;
      RecyclerView documentsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      LinearLayout emptyStateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.expandAllButton;
      MaterialButton expandAllButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (expandAllButton == null) {
        break missingId;
      }

      id = R.id.fileSelectButton;
      MaterialButton fileSelectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fileSelectButton == null) {
        break missingId;
      }

      id = R.id.fileSelectButton2;
      MaterialButton fileSelectButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fileSelectButton2 == null) {
        break missingId;
      }

      id = R.id.imageCountChip;
      Chip imageCountChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (imageCountChip == null) {
        break missingId;
      }

      id = R.id.imagePreviewContainer;
      LinearLayout imagePreviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewContainer == null) {
        break missingId;
      }

      id = R.id.imagePreviewLoadingContainer;
      LinearLayout imagePreviewLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewLoadingContainer == null) {
        break missingId;
      }

      id = R.id.imagePreviewRecyclerView;
      RecyclerView imagePreviewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageSelectButton;
      MaterialButton imageSelectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectButton == null) {
        break missingId;
      }

      id = R.id.imageSelectButton2;
      MaterialButton imageSelectButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectButton2 == null) {
        break missingId;
      }

      id = R.id.orientationSpinner;
      Spinner orientationSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (orientationSpinner == null) {
        break missingId;
      }

      id = R.id.pagePreviewRecyclerView;
      RecyclerView pagePreviewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.pageRangeGroup;
      RadioGroup pageRangeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (pageRangeGroup == null) {
        break missingId;
      }

      id = R.id.paperSizeSpinner;
      Spinner paperSizeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (paperSizeSpinner == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      LinearLayout previewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewLoadingContainer;
      LinearLayout previewLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLoadingContainer == null) {
        break missingId;
      }

      // The four price-per-page text views are four separate required IDs. Removing any one of
      // them from the layout makes every call to bind throw, even though the others are present.
      id = R.id.pricePerPageBwImageText;
      MaterialTextView pricePerPageBwImageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageBwImageText == null) {
        break missingId;
      }

      id = R.id.pricePerPageBwPdfText;
      MaterialTextView pricePerPageBwPdfText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageBwPdfText == null) {
        break missingId;
      }

      id = R.id.pricePerPageColorImageText;
      MaterialTextView pricePerPageColorImageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageColorImageText == null) {
        break missingId;
      }

      id = R.id.pricePerPageColorPdfText;
      MaterialTextView pricePerPageColorPdfText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageColorPdfText == null) {
        break missingId;
      }

      id = R.id.printerNameSummary;
      MaterialTextView printerNameSummary = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerNameSummary == null) {
        break missingId;
      }

      id = R.id.printerStatus;
      MaterialTextView printerStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerStatus == null) {
        break missingId;
      }

      id = R.id.promoCodeEdit;
      TextInputEditText promoCodeEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEdit == null) {
        break missingId;
      }

      id = R.id.promoCodeLayout;
      TextInputLayout promoCodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.promoStatusMessage;
      MaterialTextView promoStatusMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoStatusMessage == null) {
        break missingId;
      }

      id = R.id.selectedFileText;
      MaterialTextView selectedFileText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedFileText == null) {
        break missingId;
      }

      id = R.id.selectedFileText2;
      MaterialTextView selectedFileText2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedFileText2 == null) {
        break missingId;
      }

      // This lookup uses a snake_case resource name while the local variable and field use
      // camelCase. The two names are linked only by this line and the constructor call, so
      // renaming the ID in the layout means changing this reference, not the field.
      id = R.id.selected_image_text;
      MaterialTextView selectedImageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedImageText == null) {
        break missingId;
      }

      id = R.id.selected_image_text2;
      MaterialTextView selectedImageText2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedImageText2 == null) {
        break missingId;
      }

      id = R.id.submitPrintButton;
      MaterialButton submitPrintButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitPrintButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalCostText;
      MaterialTextView totalCostText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.totalPagesText;
      MaterialTextView totalPagesText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPagesText == null) {
        break missingId;
      }

      id = R.id.userProfileCard;
      MaterialCardView userProfileCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileCard == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return after it means all 54 locals are non-null.
      id = R.id.userProfileImage;
      ImageView userProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // CoordinatorLayout therefore passes all 54 lookups and then fails with ClassCastException.
      // The arguments follow the constructor's order exactly.
      return new ActivityTest2Binding((CoordinatorLayout) rootView, addMoreDocumentsButton,
          allPagesRadio, appBarLayout, applyPromoButton, backButton, batchActionsContainer,
          bwRadio, changePrinterButton, clearAllButton, colorModeGroup, colorRadio, contactUsFab,
          copiesSpinner, customPagesEdit, customPagesLayout, customPagesRadio, discountText,
          documentCountText, documentsRecyclerView, emptyStateContainer, expandAllButton,
          fileSelectButton, fileSelectButton2, imageCountChip, imagePreviewContainer,
          imagePreviewLoadingContainer, imagePreviewRecyclerView, imageSelectButton,
          imageSelectButton2, orientationSpinner, pagePreviewRecyclerView, pageRangeGroup,
          paperSizeSpinner, previewContainer, previewLoadingContainer, pricePerPageBwImageText,
          pricePerPageBwPdfText, pricePerPageColorImageText, pricePerPageColorPdfText,
          printerNameSummary, printerStatus, promoCodeEdit, promoCodeLayout, promoStatusMessage,
          selectedFileText, selectedFileText2, selectedImageText, selectedImageText2,
          submitPrintButton, toolbar, totalCostText, totalPagesText, userProfileCard,
          userProfileImage);
    }
    // This line is reached only when the labeled block is left by a break. At that point id still
    // holds the ID whose lookup returned null, because every step assigns id before its lookup.
    // getResourceName gives the full name, for example "com.renranor.print_in:id/toolbar". If the ID
    // is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout that lacks a required view, not a null argument.
    // Its message carries the resource name from the line above, so the missing ID can be read
    // directly from the text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
