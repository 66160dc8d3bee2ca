/*
 * Binds the login screen layout to typed view references; the layout has a CoordinatorLayout root,
 * a toolbar, username and phone fields, login and Google buttons and a loading overlay. inflate
 * builds the layout and hands its root to bind. bind looks up all nine required children by ID and
 * either returns a binding with every reference set or throws naming the first missing ID.
 */
package com.renranor.print_in.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.renranor.print_in.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding {
  /**
   * Private and exposed only through getRoot; it is the view bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton googleLoginButton;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Each text field is bound both as its TextInputEditText and as the enclosing TextInputLayout,
   * so the typed text and the wrapper can be reached separately.
   */
  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * Private, so only bind creates instances, and only once every view has been found.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton googleLoginButton,
      @NonNull FrameLayout loadingOverlay, @NonNull MaterialButton loginButton,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText usernameEditText,
      @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.googleLoginButton = googleLoginButton;
    this.loadingOverlay = loadingOverlay;
    this.loginButton = loginButton;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.toolbar = toolbar;
    this.usernameEditText = usernameEditText;
    this.usernameInputLayout = usernameInputLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout parameters; the root is
    // added afterwards only on request.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming the missing view; the return is
    // reached only when all nine succeed.
    missingId: {
      id = R.id.appBarLayout;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.googleLoginButton;
      MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameInputLayout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, appBarLayout,
          googleLoginButton, loadingOverlay, loginButton, phoneEditText, phoneInputLayout, toolbar,
          usernameEditText, usernameInputLayout);
    }
    // Resolves the ID to its package:type/entry name, e.g. com.renranor.print_in:id/loginButton,
    // so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
