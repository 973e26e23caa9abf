/*
 * Inflates or binds a login layout under a ConstraintLayout root and holds 19 of its children in
 * final fields: two guidelines, an email input, a password input, a login button, a
 * forgot-password text, an error text, and four card, icon and label triples. inflate builds the
 * tree from fragment_login and hands it to bind, which looks up each child by id and builds the
 * wrapper through the private constructor. The first id not found stops the lookup and is reported
 * in a NullPointerException, so no wrapper is ever returned with a field unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import cn.peltetro.rq.extension.BaseEditText;
import cn.peltetro.rq.view.CustomEditText;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class LoginFragmentBinding {
  @NonNull
  public final CardView appleCard;

  @NonNull
  public final ImageView appleIcon;

  @NonNull
  public final TextView appleLabel;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Typed as BaseEditText. If the view found at login_email_editText is of another class, the
   * assignment in bind throws a ClassCastException rather than the NullPointerException used for
   * missing views.
   */
  @NonNull
  public final BaseEditText emailEditText;

  @NonNull
  public final CardView facebookCard;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView facebookLabel;

  @NonNull
  public final TextView forgotPasswordView;

  @NonNull
  public final CardView googleCard;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final TextView googleLabel;

  @NonNull
  public final CardView lineCard;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final TextView lineLabel;

  /**
   * A CustomEditText, not the BaseEditText used for the email input; bind casts the view found at
   * loin_password_editText to this class.
   */
  @NonNull
  public final CustomEditText passwordEditText;

  @NonNull
  public final TextView errorView;

  /**
   * The same root that bind searched, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other child, so the layout must contain both of them for bind to
   * succeed.
   */
  @NonNull
  public final Guideline emailGuideline;

  @NonNull
  public final Guideline passwordGuideline;

  /**
   * The parameter order follows the lookup order in bind, with the two guidelines first, and bind
   * passes the values by position. Many parameters share a type, so reordering two TextViews or
   * two CardViews here without changing the call would compile and silently swap the views.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline emailGuideline, @NonNull Guideline passwordGuideline,
      @NonNull CardView appleCard, @NonNull ImageView appleIcon, @NonNull TextView appleLabel,
      @NonNull MaterialButton loginButton, @NonNull BaseEditText emailEditText,
      @NonNull CardView facebookCard, @NonNull ImageView facebookIcon,
      @NonNull TextView facebookLabel, @NonNull TextView forgotPasswordView,
      @NonNull CardView googleCard, @NonNull ImageView googleIcon, @NonNull TextView googleLabel,
      @NonNull CardView lineCard, @NonNull ImageView lineIcon, @NonNull TextView lineLabel,
      @NonNull CustomEditText passwordEditText, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.emailGuideline = emailGuideline;
    this.passwordGuideline = passwordGuideline;
    this.appleCard = appleCard;
    this.appleIcon = appleIcon;
    this.appleLabel = appleLabel;
    this.loginButton = loginButton;
    this.emailEditText = emailEditText;
    this.facebookCard = facebookCard;
    this.facebookIcon = facebookIcon;
    this.facebookLabel = facebookLabel;
    this.forgotPasswordView = forgotPasswordView;
    this.googleCard = googleCard;
    this.googleIcon = googleIcon;
    this.googleLabel = googleLabel;
    this.lineCard = lineCard;
    this.lineIcon = lineIcon;
    this.lineLabel = lineLabel;
    this.passwordEditText = passwordEditText;
    this.errorView = errorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with false gives the root the parent's layout params without attaching it.
   * attachToParent true then adds the root by hand and requires a non-null parent; bind runs only
   * after that add.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Ids are tried in ascending order of their resource names, and the first miss wins. If a
    // layout lacked both login_button and tv_login_error, the message would name login_button,
    // since it is checked earlier.
    missingId: {
      id = R.id.guideline_et_email_14;
      Guideline emailGuideline = ViewBindings.findChildViewById(rootView, id);
      if (emailGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_et_pwd_25;
      Guideline passwordGuideline = ViewBindings.findChildViewById(rootView, id);
      if (passwordGuideline == null) {
        break missingId;
      }

      id = R.id.login_apple_cardView;
      CardView appleCard = ViewBindings.findChildViewById(rootView, id);
      if (appleCard == null) {
        break missingId;
      }

      id = R.id.login_apple_imageView;
      ImageView appleIcon = ViewBindings.findChildViewById(rootView, id);
      if (appleIcon == null) {
        break missingId;
      }

      id = R.id.login_apple_textView;
      TextView appleLabel = ViewBindings.findChildViewById(rootView, id);
      if (appleLabel == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_email_editText;
      BaseEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.login_facebook_cardView;
      CardView facebookCard = ViewBindings.findChildViewById(rootView, id);
      if (facebookCard == null) {
        break missingId;
      }

      id = R.id.login_facebook_imageView;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.login_facebook_textView;
      TextView facebookLabel = ViewBindings.findChildViewById(rootView, id);
      if (facebookLabel == null) {
        break missingId;
      }

      id = R.id.login_forget_password_textView;
      TextView forgotPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordView == null) {
        break missingId;
      }

      id = R.id.login_google_cardView;
      CardView googleCard = ViewBindings.findChildViewById(rootView, id);
      if (googleCard == null) {
        break missingId;
      }

      id = R.id.login_google_imageView;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.login_google_textView;
      TextView googleLabel = ViewBindings.findChildViewById(rootView, id);
      if (googleLabel == null) {
        break missingId;
      }

      id = R.id.login_line_cardView;
      CardView lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
        break missingId;
      }

      id = R.id.login_line_imageView;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.login_line_textView;
      TextView lineLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineLabel == null) {
        break missingId;
      }

      id = R.id.loin_password_editText;
      CustomEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.tv_login_error;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Reached only when all 19 lookups found a view. The cast then requires the root itself to
      // be a ConstraintLayout; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new LoginFragmentBinding((ConstraintLayout) rootView, emailGuideline, passwordGuideline,
          appleCard, appleIcon, appleLabel, loginButton, emailEditText, facebookCard, facebookIcon,
          facebookLabel, forgotPasswordView, googleCard, googleIcon, googleLabel, lineCard,
          lineIcon, lineLabel, passwordEditText, errorView);
    }
    // getResourceName maps the saved id back to its full name, so the message ends with id/
    // followed by the entry name, for example id/login_google_cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
