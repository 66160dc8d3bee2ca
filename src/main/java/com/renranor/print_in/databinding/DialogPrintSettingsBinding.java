/*
 * Holds typed references to the fourteen named views of the print settings dialog layout, whose
 * root is a ScrollView. A caller gets an instance from inflate, which builds the layout and hands
 * its root to bind, or calls bind on a view tree it already has. bind looks up each view by id in
 * a fixed order and builds the object only when every lookup succeeds; otherwise it throws with
 * the missing id's resource name. All fields are final and set once in the private constructor, so
 * one binding always refers to one view tree.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renranor.print_in.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPrintSettingsBinding {
  /**
   * Private and read only through getRoot. Its ScrollView type comes from the cast in bind, so a
   * layout whose top view is another class fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialRadioButton allPagesRadio;

  @NonNull
  public final MaterialRadioButton bwRadio;

  /**
   * The three RadioGroup fields are held beside the radio buttons, so a caller can read a checked
   * id from a group or test a button directly. The binding does not record which button sits in
   * which group.
   */
  @NonNull
  public final RadioGroup colorModeGroup;

  @NonNull
  public final MaterialRadioButton colorRadio;

  @NonNull
  public final TextInputEditText copiesInput;

  /**
   * The edit text and the TextInputLayout are separate references. Text is read from
   * customPagesInput, while hint and error display belong to customPagesLayout.
   */
  @NonNull
  public final TextInputEditText customPagesInput;

  @NonNull
  public final TextInputLayout customPagesLayout;

  @NonNull
  public final MaterialRadioButton customPagesRadio;

  @NonNull
  public final MaterialTextView estimatedCostText;

  @NonNull
  public final MaterialRadioButton landscapeRadio;

  @NonNull
  public final RadioGroup orientationGroup;

  @NonNull
  public final RadioGroup pageRangeGroup;

  @NonNull
  public final MaterialRadioButton portraitRadio;

  @NonNull
  public final MaterialTextView totalPagesText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor itself checks nothing.
   */
  private DialogPrintSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialRadioButton allPagesRadio, @NonNull MaterialRadioButton bwRadio,
      @NonNull RadioGroup colorModeGroup, @NonNull MaterialRadioButton colorRadio,
      @NonNull TextInputEditText copiesInput, @NonNull TextInputEditText customPagesInput,
      @NonNull TextInputLayout customPagesLayout,
      @NonNull MaterialRadioButton customPagesRadio, @NonNull MaterialTextView estimatedCostText,
      @NonNull MaterialRadioButton landscapeRadio, @NonNull RadioGroup orientationGroup,
      @NonNull RadioGroup pageRangeGroup, @NonNull MaterialRadioButton portraitRadio,
      @NonNull MaterialTextView totalPagesText) {
    this.rootView = rootView;
    this.allPagesRadio = allPagesRadio;
    this.bwRadio = bwRadio;
    this.colorModeGroup = colorModeGroup;
    this.colorRadio = colorRadio;
    this.copiesInput = copiesInput;
    this.customPagesInput = customPagesInput;
    this.customPagesLayout = customPagesLayout;
    this.customPagesRadio = customPagesRadio;
    this.estimatedCostText = estimatedCostText;
    this.landscapeRadio = landscapeRadio;
    this.orientationGroup = orientationGroup;
    this.pageRangeGroup = pageRangeGroup;
    this.portraitRadio = portraitRadio;
    this.totalPagesText = totalPagesText;
  }

  /**
   * Returns the same ScrollView on every call; this is the view to pass as dialog content or add
   * to a parent.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so layout_
   * attributes on the root are not applied and the view is left unattached.
   */
  @NonNull
  public static DialogPrintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static DialogPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // and bind receives the ScrollView. Passing parent still lets it supply layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_print_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so when a lookup returns null the break leaves id
   * naming that view for the message below.
   */
  @NonNull
  public static DialogPrintSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allPagesRadio;
      // The cast comes before the null test: a view found under this id but of another class
      // throws ClassCastException instead of reaching the missing-view path.
      MaterialRadioButton allPagesRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (allPagesRadio == null) {
        break missingId;
      }

      id = R.id.bwRadio;
      MaterialRadioButton bwRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bwRadio == null) {
        break missingId;
      }

      id = R.id.colorModeGroup;
      RadioGroup colorModeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (colorModeGroup == null) {
        break missingId;
      }

      id = R.id.colorRadio;
      MaterialRadioButton colorRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (colorRadio == null) {
        break missingId;
      }

      id = R.id.copiesInput;
      TextInputEditText copiesInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (copiesInput == null) {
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

      id = R.id.customPagesRadio;
      MaterialRadioButton customPagesRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (customPagesRadio == null) {
        break missingId;
      }

      id = R.id.estimatedCostText;
      MaterialTextView estimatedCostText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedCostText == null) {
        break missingId;
      }

      id = R.id.landscapeRadio;
      MaterialRadioButton landscapeRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (landscapeRadio == null) {
        break missingId;
      }

      id = R.id.orientationGroup;
      RadioGroup orientationGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (orientationGroup == null) {
        break missingId;
      }

      id = R.id.pageRangeGroup;
      RadioGroup pageRangeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (pageRangeGroup == null) {
        break missingId;
      }

      id = R.id.portraitRadio;
      MaterialRadioButton portraitRadio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (portraitRadio == null) {
        break missingId;
      }

      id = R.id.totalPagesText;
      MaterialTextView totalPagesText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPagesText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The root cast throws
      // ClassCastException if rootView is not a ScrollView.
      return new DialogPrintSettingsBinding((ScrollView) rootView, allPagesRadio, bwRadio,
          colorModeGroup, colorRadio, copiesInput, customPagesInput, customPagesLayout,
          customPagesRadio, estimatedCostText, landscapeRadio, orientationGroup, pageRangeGroup,
          portraitRadio, totalPagesText);
    }
    // getResourceName gives the full "package:type/entry" form. For a missing bwRadio the message
    // ends in "com.renranor.print_in:id/bwRadio".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names just one id, so other missing views further down the list are reported
    // only on later calls, after the first one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
