/*
 * Gives typed access to the children of the activity_otp_verify layout: otpInput with its
 * textInputLayout, the title and subtitle texts, resendText and verifyOtpBtn. Both inflate methods
 * build the view tree and hand its root to bind. bind can also be called on a root inflated
 * elsewhere. It resolves all six children before constructing anything, so an instance never
 * exists with a field left null.
 */
package com.renranor.print_in.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renranor.print_in.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind creates instances, because the constructor is private, and every field is final, so a
 * binding always points at one fixed view tree.
 */
public final class ActivityOtpVerifyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText otpInput;

  @NonNull
  public final MaterialTextView resendText;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton verifyOtpBtn;

  private ActivityOtpVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText otpInput, @NonNull MaterialTextView resendText,
      @NonNull MaterialTextView subtitle, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialTextView title, @NonNull MaterialButton verifyOtpBtn) {
    this.rootView = rootView;
    this.otpInput = otpInput;
    this.resendText = resendText;
    this.subtitle = subtitle;
    this.textInputLayout = textInputLayout;
    this.title = title;
    this.verifyOtpBtn = verifyOtpBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root. Asked to attach,
    // it would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the failed ID. For example,
    // with otpInput found and resendText absent, the error names resendText and the remaining four
    // lookups never run.
    missingId: {
      id = R.id.otpInput;
      TextInputEditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.resendText;
      MaterialTextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verifyOtpBtn;
      MaterialButton verifyOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOtpVerifyBinding((ConstraintLayout) rootView, otpInput, resendText,
          subtitle, textInputLayout, title, verifyOtpBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
