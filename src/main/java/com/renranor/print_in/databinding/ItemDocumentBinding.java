/*
 * Gives typed access to a document row card: two image buttons, btnRemove and btnSettings, and two
 * text views, textFileName and textFileDetails. inflate builds item_document and passes its root
 * to bind. bind looks up each view by its snake_case id, such as btn_remove, and stores it in the
 * camel-case field. Construction succeeds only when all four views are present and the root is a
 * CardView.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.renranor.print_in.R;

public final class ItemDocumentBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names differ from the layout ids: btnRemove is found under R.id.btn_remove and
   * textFileName under R.id.text_file_name. Searching the layout for a field name will not find
   * its view.
   */
  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final TextView textFileDetails;

  @NonNull
  public final TextView textFileName;

  private ItemDocumentBinding(@NonNull CardView rootView, @NonNull ImageButton btnRemove,
      @NonNull ImageButton btnSettings, @NonNull TextView textFileDetails,
      @NonNull TextView textFileName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnSettings = btnSettings;
    this.textFileDetails = textFileDetails;
    this.textFileName = textFileName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the CardView itself, not the parent, is
    // returned and bound.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.text_file_details;
      TextView textFileDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFileDetails == null) {
        break missingId;
      }

      id = R.id.text_file_name;
      TextView textFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      // The root cast ties this binding to a layout whose top view is a CardView. A
      // MaterialCardView, being a CardView subclass, also passes the cast.
      return new ItemDocumentBinding((CardView) rootView, btnRemove, btnSettings, textFileDetails,
          textFileName);
    }
    // The message carries the snake_case resource name, such as
    // "com.renranor.print_in:id/btn_remove", not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
