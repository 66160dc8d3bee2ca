/*
 * Binds the print-settings screen layout to typed view references; the layout has a
 * CoordinatorLayout root, a toolbar, a file picker, page range, colour, copies, paper and
 * orientation controls, and cost texts. inflate builds the layout and passes its root to bind.
 * bind looks up all 26 required children by ID in alphabetical order and either returns a binding
 * holding them or throws naming the first absent one. References are final and fixed at
 * construction, so a binding cannot be repointed at another inflated hierarchy.
 */
package com.renranor.print_in.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.renranor.print_in.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityHorigontalSliderBinding {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The radio buttons are bound individually as well as through the RadioGroup fields, so one
   * option can be read or set without going through its group.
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
  public final Spinner copiesSpinner;

  @NonNull
  public final TextInputEditText customPagesEdit;

  /**
   * customPagesEdit and customPagesLayout are separate fields: the TextInputEditText holds the
   * typed text, while the TextInputLayout wrapper is reached on its own.
   */
  @NonNull
  public final TextInputLayout customPagesLayout;

  @NonNull
  public final RadioButton customPagesRadio;

  @NonNull
  public final MaterialButton fileSelectButton;

  @NonNull
  public final Spinner orientationSpinner;

  /**
   * Bound as a plain RecyclerView; the binding sets no adapter or layout manager, and without a
   * layout manager the list shows nothing.
   */
  @NonNull
  public final RecyclerView pagePreviewRecyclerView;

  @NonNull
  public final RadioGroup pageRangeGroup;

  @NonNull
  public final Spinner paperSizeSpinner;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final MaterialTextView pricePerPageText;

  @NonNull
  public final MaterialTextView printerNameSummary;

  @NonNull
  public final MaterialTextView selectedFileText;

  @NonNull
  public final MaterialButton submitPrintButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * totalCostText and totalPagesText are plain text views; nothing in the binding computes or
   * formats the values they show.
   */
  @NonNull
  public final MaterialTextView totalCostText;

  @NonNull
  public final MaterialTextView totalPagesText;

  @NonNull
  public final MaterialCardView userProfileCard;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * Private, so instances come only from bind, after every argument has been found; the parameter
   * order must match the argument list in bind.
   */
  private ActivityHorigontalSliderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton allPagesRadio, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backButton, @NonNull RadioButton bwRadio,
      @NonNull MaterialButton changePrinterButton, @NonNull RadioGroup colorModeGroup,
      @NonNull RadioButton colorRadio, @NonNull Spinner copiesSpinner,
      @NonNull TextInputEditText customPagesEdit, @NonNull TextInputLayout customPagesLayout,
      @NonNull RadioButton customPagesRadio, @NonNull MaterialButton fileSelectButton,
      @NonNull Spinner orientationSpinner, @NonNull RecyclerView pagePreviewRecyclerView,
      @NonNull RadioGroup pageRangeGroup, @NonNull Spinner paperSizeSpinner,
      @NonNull LinearLayout previewContainer, @NonNull MaterialTextView pricePerPageText,
      @NonNull MaterialTextView printerNameSummary, @NonNull MaterialTextView selectedFileText,
      @NonNull MaterialButton submitPrintButton, @NonNull MaterialToolbar toolbar,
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
    this.pricePerPageText = pricePerPageText;
    this.printerNameSummary = printerNameSummary;
    this.selectedFileText = selectedFileText;
    this.submitPrintButton = submitPrintButton;
    this.toolbar = toolbar;
    this.totalCostText = totalCostText;
    this.totalPagesText = totalPagesText;
    this.userProfileCard = userProfileCard;
    this.userProfileImage = userProfileImage;
  }

  /**
   * Returns the root given to bind, which is the view to place on screen, e.g. through
   * setContentView.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorigontalSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorigontalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it supply layout parameters for the root, and bind
    // then sees the same root whether or not it is added below.
    View root = inflater.inflate(R.layout.activity_horigontal_slider, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorigontalSliderBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the ID that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below; the return inside
    // it runs only when all 26 lookups succeed, so no partly filled binding is ever built.
    missingId: {
      id = R.id.allPagesRadio;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing carries the ID.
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

      id = R.id.copiesSpinner;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here rather than reaching the null check.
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

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException; arguments
      // follow the constructor's parameter order, which is alphabetical after the root.
      return new ActivityHorigontalSliderBinding((CoordinatorLayout) rootView, allPagesRadio,
          appBarLayout, backButton, bwRadio, changePrinterButton, colorModeGroup, colorRadio,
          copiesSpinner, customPagesEdit, customPagesLayout, customPagesRadio, fileSelectButton,
          orientationSpinner, pagePreviewRecyclerView, pageRangeGroup, paperSizeSpinner,
          previewContainer, pricePerPageText, printerNameSummary, selectedFileText,
          submitPrintButton, toolbar, totalCostText, totalPagesText, userProfileCard,
          userProfileImage);
    }
    // getResourceName gives the full package:type/entry name, e.g.
    // com.renranor.print_in:id/toolbar if the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a missing view;
    // the message names the first absent ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
