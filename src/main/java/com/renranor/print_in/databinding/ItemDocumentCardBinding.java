/*
 * Holds typed references to the twenty-six named views of a document card rooted at a
 * MaterialCardView: three Chips, five MaterialCardViews, seven MaterialTextViews, four
 * MaterialButtons, two ImageViews, two LinearLayouts, a TextInputEditText, a TextInputLayout and a
 * RecyclerView. Instances come from inflate, which inflates item_document_card and passes the root
 * to bind, or from bind on an existing view. bind resolves every id in a fixed order and builds
 * the binding only when all are found; otherwise it throws NullPointerException naming the missing
 * id. Every field is final and non-null once constructed, so callers use them without null checks.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renranor.print_in.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDocumentCardBinding {
  /**
   * Private and reached through getRoot. The MaterialCardView type is enforced only by the cast in
   * bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip colorModeChip;

  /**
   * The selector fields are MaterialCardView, not buttons, so listeners set on them act on the
   * card. The selected*Text fields are separate MaterialTextView references that this class does
   * not link to any selector.
   */
  @NonNull
  public final MaterialCardView colorModeSelector;

  @NonNull
  public final Chip copiesChip;

  @NonNull
  public final MaterialTextView copiesText;

  @NonNull
  public final TextInputEditText customPagesInput;

  @NonNull
  public final TextInputLayout customPagesLayout;

  /**
   * customPagesSection, customPagesLayout and customPagesInput are three distinct references.
   * Hiding one through its field does not change the others' visibility values, and the binding
   * records nothing about how they nest.
   */
  @NonNull
  public final LinearLayout customPagesSection;

  @NonNull
  public final MaterialButton decrementCopies;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialTextView documentCostText;

  /**
   * duplexModeSelector has a matching selectedDuplexModeText field, but there is no duplex chip
   * among the three Chip fields, unlike the color mode pair.
   */
  @NonNull
  public final MaterialCardView duplexModeSelector;

  @NonNull
  public final ImageView expandCollapseIcon;

  @NonNull
  public final MaterialTextView fileNameText;

  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final MaterialButton incrementCopies;

  @NonNull
  public final MaterialCardView orientationSelector;

  @NonNull
  public final Chip pageCountChip;

  @NonNull
  public final MaterialCardView pageRangeSelector;

  /**
   * This class sets no adapter on previewRecyclerView, so it shows rows only after a caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView previewRecyclerView;

  @NonNull
  public final LinearLayout previewSection;

  @NonNull
  public final MaterialTextView selectedColorModeText;

  @NonNull
  public final MaterialTextView selectedDuplexModeText;

  @NonNull
  public final MaterialTextView selectedOrientationText;

  @NonNull
  public final MaterialTextView selectedPageRangeText;

  /**
   * settingsButton is a MaterialCardView despite its name, so it is used through card and View
   * methods, not MaterialButton ones.
   */
  @NonNull
  public final MaterialCardView settingsButton;

  @NonNull
  public final MaterialButton togglePreviewButton;

  /**
   * Takes all twenty-six views in field order. As a private constructor reached only from bind, it
   * receives arguments that are already null-checked.
   */
  private ItemDocumentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Chip colorModeChip, @NonNull MaterialCardView colorModeSelector,
      @NonNull Chip copiesChip, @NonNull MaterialTextView copiesText,
      @NonNull TextInputEditText customPagesInput, @NonNull TextInputLayout customPagesLayout,
      @NonNull LinearLayout customPagesSection, @NonNull MaterialButton decrementCopies,
      @NonNull MaterialButton deleteButton, @NonNull MaterialTextView documentCostText,
      @NonNull MaterialCardView duplexModeSelector, @NonNull ImageView expandCollapseIcon,
      @NonNull MaterialTextView fileNameText, @NonNull ImageView fileTypeIcon,
      @NonNull MaterialButton incrementCopies,
      @NonNull MaterialCardView orientationSelector, @NonNull Chip pageCountChip,
      @NonNull MaterialCardView pageRangeSelector, @NonNull RecyclerView previewRecyclerView,
      @NonNull LinearLayout previewSection, @NonNull MaterialTextView selectedColorModeText,
      @NonNull MaterialTextView selectedDuplexModeText,
      @NonNull MaterialTextView selectedOrientationText,
      @NonNull MaterialTextView selectedPageRangeText, @NonNull MaterialCardView settingsButton,
      @NonNull MaterialButton togglePreviewButton) {
    this.rootView = rootView;
    this.colorModeChip = colorModeChip;
    this.colorModeSelector = colorModeSelector;
    this.copiesChip = copiesChip;
    this.copiesText = copiesText;
    this.customPagesInput = customPagesInput;
    this.customPagesLayout = customPagesLayout;
    this.customPagesSection = customPagesSection;
    this.decrementCopies = decrementCopies;
    this.deleteButton = deleteButton;
    this.documentCostText = documentCostText;
    this.duplexModeSelector = duplexModeSelector;
    this.expandCollapseIcon = expandCollapseIcon;
    this.fileNameText = fileNameText;
    this.fileTypeIcon = fileTypeIcon;
    this.incrementCopies = incrementCopies;
    this.orientationSelector = orientationSelector;
    this.pageCountChip = pageCountChip;
    this.pageRangeSelector = pageRangeSelector;
    this.previewRecyclerView = previewRecyclerView;
    this.previewSection = previewSection;
    this.selectedColorModeText = selectedColorModeText;
    this.selectedDuplexModeText = selectedDuplexModeText;
    this.selectedOrientationText = selectedOrientationText;
    this.selectedPageRangeText = selectedPageRangeText;
    this.settingsButton = settingsButton;
    this.togglePreviewButton = togglePreviewButton;
  }

  /**
   * Returns the same card on every call. This is the view to hand to a list holder or add to a
   * parent.
   */
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the card, so its layout_ attributes are
    // not applied and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card, not the parent, for bind. When
    // attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_document_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call runs twenty-six lookups, so a caller that binds the same view again repeats all of
   * them instead of reusing an earlier binding.
   */
  @NonNull
  public static ItemDocumentCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.colorModeChip;
      // The cast runs before the null test: a view with this id but another class throws
      // ClassCastException, which bypasses the missing-view message.
      Chip colorModeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (colorModeChip == null) {
        break missingId;
      }

      id = R.id.colorModeSelector;
      MaterialCardView colorModeSelector = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (colorModeSelector == null) {
        break missingId;
      }

      id = R.id.copiesChip;
      Chip copiesChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (copiesChip == null) {
        break missingId;
      }

      id = R.id.copiesText;
      MaterialTextView copiesText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (copiesText == null) {
        break missingId;
      }

      id = R.id.customPagesInput;
      TextInputEditText customPagesInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (customPagesInput == null) {
        break missingId;
      }

      id = R.id.customPagesLayout;
      TextInputLayout customPagesLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (customPagesLayout == null) {
        break missingId;
      }

      // The section is looked up like any other view; it is required even if a caller keeps it
      // hidden.
      id = R.id.customPagesSection;
      LinearLayout customPagesSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customPagesSection == null) {
        break missingId;
      }

      id = R.id.decrementCopies;
      MaterialButton decrementCopies = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (decrementCopies == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.documentCostText;
      MaterialTextView documentCostText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (documentCostText == null) {
        break missingId;
      }

      id = R.id.duplexModeSelector;
      MaterialCardView duplexModeSelector = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (duplexModeSelector == null) {
        break missingId;
      }

      id = R.id.expandCollapseIcon;
      ImageView expandCollapseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIcon == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      MaterialTextView fileNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileTypeIcon;
      ImageView fileTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = R.id.incrementCopies;
      MaterialButton incrementCopies = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (incrementCopies == null) {
        break missingId;
      }

      // Lookups match on id only, so a view found here may be visible, invisible or gone;
      // visibility plays no part.
      id = R.id.orientationSelector;
      MaterialCardView orientationSelector = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (orientationSelector == null) {
        break missingId;
      }

      id = R.id.pageCountChip;
      Chip pageCountChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (pageCountChip == null) {
        break missingId;
      }

      id = R.id.pageRangeSelector;
      MaterialCardView pageRangeSelector = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (pageRangeSelector == null) {
        break missingId;
      }

      // Found by id even while previewSection is hidden, because lookup does not depend on
      // visibility. A view of another RecyclerView class under this id fails the cast.
      id = R.id.previewRecyclerView;
      RecyclerView previewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (previewRecyclerView == null) {
        break missingId;
      }

      id = R.id.previewSection;
      LinearLayout previewSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewSection == null) {
        break missingId;
      }

      id = R.id.selectedColorModeText;
      MaterialTextView selectedColorModeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedColorModeText == null) {
        break missingId;
      }

      id = R.id.selectedDuplexModeText;
      MaterialTextView selectedDuplexModeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDuplexModeText == null) {
        break missingId;
      }

      id = R.id.selectedOrientationText;
      MaterialTextView selectedOrientationText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedOrientationText == null) {
        break missingId;
      }

      id = R.id.selectedPageRangeText;
      MaterialTextView selectedPageRangeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedPageRangeText == null) {
        break missingId;
      }

      // settingsButton is cast to MaterialCardView, matching its field type. A MaterialButton
      // under this id would throw ClassCastException rather than be treated as missing.
      id = R.id.settingsButton;
      MaterialCardView settingsButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.togglePreviewButton;
      MaterialButton togglePreviewButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (togglePreviewButton == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The arguments follow the constructor's
      // order, and the root cast requires a MaterialCardView root.
      return new ItemDocumentCardBinding((MaterialCardView) rootView, colorModeChip,
          colorModeSelector, copiesChip, copiesText, customPagesInput, customPagesLayout,
          customPagesSection, decrementCopies, deleteButton, documentCostText, duplexModeSelector,
          expandCollapseIcon, fileNameText, fileTypeIcon, incrementCopies, orientationSelector,
          pageCountChip, pageRangeSelector, previewRecyclerView, previewSection,
          selectedColorModeText, selectedDuplexModeText, selectedOrientationText,
          selectedPageRangeText, settingsButton, togglePreviewButton);
    }
    // For a missing deleteButton the message is "Missing required view with ID:
    // com.renranor.print_in:id/deleteButton". The resource name always carries the package and type
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per call. If both copiesText and deleteButton are missing, the
    // message names copiesText, which is checked earlier, and deleteButton surfaces on the next
    // bind after copiesText is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
