/*
 * Gives typed access to the views of the activity_printpage layout so callers can use them without
 * repeated id lookups and casts. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds every required child by id and only then calls the private
 * constructor, which stores each view in a final field. A caller therefore either gets a binding
 * with every field set or an exception naming the first missing id. getRoot returns the root
 * CoordinatorLayout that bind was given.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPrintpageBinding implements ViewBinding {
  /**
   * The root of the bound layout is private and reached through getRoot. Each child reference
   * below is a public final field that the constructor sets once and nothing reassigns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton allPagesRadio;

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
  public final MaterialTextView pricePerPageText;

  @NonNull
  public final MaterialTextView printerNameSummary;

  @NonNull
  public final MaterialTextView selectedFileText;

  @NonNull
  public final MaterialButton submitPrintButton;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final MaterialTextView totalCostText;

  @NonNull
  public final MaterialTextView totalPagesText;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * The constructor is private, so bind is the only way to build an instance. That guarantees
   * every argument has already passed its null check.
   */
  private ActivityPrintpageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton allPagesRadio, @NonNull ImageButton backButton,
      @NonNull RadioButton bwRadio, @NonNull MaterialButton changePrinterButton,
      @NonNull RadioGroup colorModeGroup, @NonNull RadioButton colorRadio,
      @NonNull Spinner copiesSpinner, @NonNull TextInputEditText customPagesEdit,
      @NonNull TextInputLayout customPagesLayout, @NonNull RadioButton customPagesRadio,
      @NonNull MaterialButton fileSelectButton, @NonNull Spinner orientationSpinner,
      @NonNull RecyclerView pagePreviewRecyclerView, @NonNull RadioGroup pageRangeGroup,
      @NonNull Spinner paperSizeSpinner, @NonNull LinearLayout previewContainer,
      @NonNull MaterialTextView pricePerPageText, @NonNull MaterialTextView printerNameSummary,
      @NonNull MaterialTextView selectedFileText, @NonNull MaterialButton submitPrintButton,
      @NonNull MaterialToolbar topAppBar, @NonNull MaterialTextView totalCostText,
      @NonNull MaterialTextView totalPagesText, @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.allPagesRadio = allPagesRadio;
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
    this.topAppBar = topAppBar;
    this.totalCostText = totalCostText;
    this.totalPagesText = totalPagesText;
    this.userProfileImage = userProfileImage;
  }

  /**
   * Returns the same CoordinatorLayout instance that bind received, so the binding and the view
   * tree share one root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The returned root is not attached anywhere and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityPrintpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use the parent to build
    // the root's layout parameters without adding it. The add is done by hand below so that bind
    // always gets the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_printpage, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView and stops at the first one that is absent. rootView
   * must itself be a CoordinatorLayout, and each found view must have the declared type, or the
   * matching cast throws ClassCastException.
   */
  @NonNull
  public static ActivityPrintpageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the id of the missing
    // view for the error message after the block.
    int id;
    // The labeled block gives every failure one exit. A break skips the remaining lookups and the
    // return, and lands on the error code that follows the block.
    missingId: {
      // Lookups run in alphabetical order of their id names, and that order decides which id is
      // reported when several views are missing.
      id = R.id.allPagesRadio;
      RadioButton allPagesRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (allPagesRadio == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If this lookup returns null, id equals R.id.bwRadio at the break. The error then names
      // bwRadio even if later views such as copiesSpinner are also missing, because those are
      // never looked up.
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

      id = R.id.copiesSpinner;
      Spinner copiesSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (copiesSpinner == null) {
        break missingId;
      }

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

      id = R.id.fileSelectButton;
      MaterialButton fileSelectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fileSelectButton == null) {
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

      id = R.id.pricePerPageText;
      MaterialTextView pricePerPageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerPageText == null) {
        break missingId;
      }

      id = R.id.printerNameSummary;
      MaterialTextView printerNameSummary = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerNameSummary == null) {
        break missingId;
      }

      id = R.id.selectedFileText;
      MaterialTextView selectedFileText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedFileText == null) {
        break missingId;
      }

      id = R.id.submitPrintButton;
      MaterialButton submitPrintButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitPrintButton == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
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

      // This is the last required view, so passing this check is the only way to reach the
      // constructor call.
      id = R.id.userProfileImage;
      ImageView userProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeeded. The cast of rootView happens only
      // here, so a missing child is reported before a root of the wrong type would be.
      return new ActivityPrintpageBinding((CoordinatorLayout) rootView, allPagesRadio, backButton,
          bwRadio, changePrinterButton, colorModeGroup, colorRadio, copiesSpinner, customPagesEdit,
          customPagesLayout, customPagesRadio, fileSelectButton, orientationSpinner,
          pagePreviewRecyclerView, pageRangeGroup, paperSizeSpinner, previewContainer,
          pricePerPageText, printerNameSummary, selectedFileText, submitPrintButton, topAppBar,
          totalCostText, totalPagesText, userProfileImage);
    }
    // Converts the numeric id into its resource name so the message shows the view's name rather
    // than an integer. The local String can share its name with the block label because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never holds a binding with an unset
    // field. For a missing bwRadio the message is the fixed prefix followed by that id's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
