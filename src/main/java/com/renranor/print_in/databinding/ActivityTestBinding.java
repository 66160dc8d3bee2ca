/*
 * Gives typed, final references to the views of the activity_test layout, so callers reach them
 * without repeated findViewById calls. Both inflate overloads build the layout from that resource
 * and pass its root to bind; callers that already hold an inflated view call bind directly. bind
 * looks up thirty-one child views by id in a fixed order and passes them all to the private
 * constructor. The result is either a binding whose fields are all non-null or an exception. The
 * root must be a CoordinatorLayout, and each instance stays tied to the one view tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;

import com.renranor.print_in.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot with its narrowed CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, because bind builds no
   * instance when any lookup returns null.
   */
  @NonNull
  public final RadioButton allPagesRadio;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RadioButton bwRadio;

  @NonNull
  public final MaterialButton changePrinterButton;

  @NonNull
  public final RadioGroup colorModeGroup;

  @NonNull
  public final RadioButton colorRadio;

  @NonNull
  public final MaterialTextView copiesCountText;

  @NonNull
  public final Spinner copiesSpinner;

  @NonNull
  public final TextInputEditText customPagesEdit;

  @NonNull
  public final TextInputLayout customPagesLayout;

  @NonNull
  public final RadioButton customPagesRadio;

  @NonNull
  public final MaterialButton fileSelectButton;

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
  public final MaterialTextView pricePerPageText;

  @NonNull
  public final MaterialTextView printerNameSummary;

  @NonNull
  public final ImageView requirementCheckIcon;

  @NonNull
  public final MaterialTextView requirementStatusText;

  @NonNull
  public final MaterialTextView selectedFileText;

  @NonNull
  public final MaterialButton submitPrintButton;

  @NonNull
  public final MaterialCardView submitRequirementsCard;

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
   * Private, so instances come only from bind, which has already checked every argument. The
   * argument order must match the call in bind exactly: many parameters share a type, such as the
   * MaterialTextView ones, and a swap would still compile while wiring fields to the wrong views.
   */
  private ActivityTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton allPagesRadio, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backButton, @NonNull RadioButton bwRadio,
      @NonNull MaterialButton changePrinterButton, @NonNull RadioGroup colorModeGroup,
      @NonNull RadioButton colorRadio, @NonNull MaterialTextView copiesCountText,
      @NonNull Spinner copiesSpinner, @NonNull TextInputEditText customPagesEdit,
      @NonNull TextInputLayout customPagesLayout, @NonNull RadioButton customPagesRadio,
      @NonNull MaterialButton fileSelectButton, @NonNull Spinner orientationSpinner,
      @NonNull RecyclerView pagePreviewRecyclerView, @NonNull RadioGroup pageRangeGroup,
      @NonNull Spinner paperSizeSpinner, @NonNull LinearLayout previewContainer,
      @NonNull LinearLayout previewLoadingContainer, @NonNull MaterialTextView pricePerPageText,
      @NonNull MaterialTextView printerNameSummary, @NonNull ImageView requirementCheckIcon,
      @NonNull MaterialTextView requirementStatusText, @NonNull MaterialTextView selectedFileText,
      @NonNull MaterialButton submitPrintButton,
      @NonNull MaterialCardView submitRequirementsCard, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView totalCostText, @NonNull MaterialTextView totalPagesText,
      @NonNull MaterialCardView userProfileCard, @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.allPagesRadio = allPagesRadio;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bwRadio = bwRadio;
    this.changePrinterButton = changePrinterButton;
    this.colorModeGroup = colorModeGroup;
    this.colorRadio = colorRadio;
    this.copiesCountText = copiesCountText;
    this.copiesSpinner = copiesSpinner;
    this.customPagesEdit = customPagesEdit;
    this.customPagesLayout = customPagesLayout;
    this.customPagesRadio = customPagesRadio;
    this.fileSelectButton = fileSelectButton;
    this.orientationSpinner = orientationSpinner;
    this.pagePreviewRecyclerView = pagePreviewRecyclerView;
    this.pageRangeGroup = pageRangeGroup;
    this.paperSizeSpinner = paperSizeSpinner;
    this.previewContainer = previewContainer;
    this.previewLoadingContainer = previewLoadingContainer;
    this.pricePerPageText = pricePerPageText;
    this.printerNameSummary = printerNameSummary;
    this.requirementCheckIcon = requirementCheckIcon;
    this.requirementStatusText = requirementStatusText;
    this.selectedFileText = selectedFileText;
    this.submitPrintButton = submitPrintButton;
    this.submitRequirementsCard = submitRequirementsCard;
    this.toolbar = toolbar;
    this.totalCostText = totalCostText;
    this.totalPagesText = totalPagesText;
    this.userProfileCard = userProfileCard;
    this.userProfileImage = userProfileImage;
  }

  /**
   * Returns the same root instance on every call, and the covariant return type lets callers use
   * CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-derived layout params and
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // parent. parent is still passed so the inflater can create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // Attaching happens before bind, so the lookups run on the attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation and does not check which layout the view came from. It only requires that
   * each id exists beneath rootView and that rootView itself is a CoordinatorLayout.
   */
  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The blocks run in alphabetical order of id, so when several views are absent the exception
      // names only the first of them in that order.
      id = R.id.allPagesRadio;
      // findChildViewById returns null when no descendant has the id, which is the case this check
      // catches. A view with the id but a different class fails instead with ClassCastException at
      // this assignment.
      RadioButton allPagesRadio = ViewBindings.findChildViewById(rootView, id);
      if (allPagesRadio == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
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

      id = R.id.copiesSpinner;
      Spinner copiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (copiesSpinner == null) {
        break missingId;
      }

      id = R.id.customPagesEdit;
      TextInputEditText customPagesEdit = ViewBindings.findChildViewById(rootView, id);
      if (customPagesEdit == null) {
        break missingId;
      }

      id = R.id.customPagesLayout;
      TextInputLayout customPagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (customPagesLayout == null) {
        break missingId;
      }

      id = R.id.customPagesRadio;
      RadioButton customPagesRadio = ViewBindings.findChildViewById(rootView, id);
      if (customPagesRadio == null) {
        break missingId;
      }

      id = R.id.fileSelectButton;
      MaterialButton fileSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectButton == null) {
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

      id = R.id.pageRangeGroup;
      RadioGroup pageRangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageRangeGroup == null) {
        break missingId;
      }

      id = R.id.paperSizeSpinner;
      Spinner paperSizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paperSizeSpinner == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewLoadingContainer;
      LinearLayout previewLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewLoadingContainer == null) {
        break missingId;
      }

      id = R.id.pricePerPageText;
      MaterialTextView pricePerPageText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageText == null) {
        break missingId;
      }

      id = R.id.printerNameSummary;
      MaterialTextView printerNameSummary = ViewBindings.findChildViewById(rootView, id);
      if (printerNameSummary == null) {
        break missingId;
      }

      id = R.id.requirementCheckIcon;
      ImageView requirementCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (requirementCheckIcon == null) {
        break missingId;
      }

      id = R.id.requirementStatusText;
      MaterialTextView requirementStatusText = ViewBindings.findChildViewById(rootView, id);
      if (requirementStatusText == null) {
        break missingId;
      }

      id = R.id.selectedFileText;
      MaterialTextView selectedFileText = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileText == null) {
        break missingId;
      }

      id = R.id.submitPrintButton;
      MaterialButton submitPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (submitPrintButton == null) {
        break missingId;
      }

      id = R.id.submitRequirementsCard;
      MaterialCardView submitRequirementsCard = ViewBindings.findChildViewById(rootView, id);
      if (submitRequirementsCard == null) {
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

      id = R.id.userProfileImage;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast runs after them, so a root of the wrong
      // type surfaces as ClassCastException only when every child id was found.
      return new ActivityTestBinding((CoordinatorLayout) rootView, allPagesRadio, appBarLayout,
          backButton, bwRadio, changePrinterButton, colorModeGroup, colorRadio, copiesCountText,
          copiesSpinner, customPagesEdit, customPagesLayout, customPagesRadio, fileSelectButton,
          orientationSpinner, pagePreviewRecyclerView, pageRangeGroup, paperSizeSpinner,
          previewContainer, previewLoadingContainer, pricePerPageText, printerNameSummary,
          requirementCheckIcon, requirementStatusText, selectedFileText, submitPrintButton,
          submitRequirementsCard, toolbar, totalCostText, totalPagesText, userProfileCard,
          userProfileImage);
    }
    // id still holds the lookup that failed. getResourceName gives the full package:type/entry
    // form, e.g. "com.renranor.print_in:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The labeled block ends either by returning or by falling through to this throw, so callers
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
