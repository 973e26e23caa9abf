/*
 * Inflates or wraps a registration form layout and exposes its views as typed public final fields.
 * inflate builds R.layout.fragment_register, adds it to a parent if asked, then hands the root to
 * bind. bind looks up twenty-one child ids in order and throws a NullPointerException naming the
 * first absent one; otherwise it builds the holder, whose root must be a ConstraintLayout. The
 * form has two edit fields of custom types, a register button, four groups of card, image and text
 * views, and privacy and service text.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.peltetro.rq.extension.BaseEditText;
import cn.peltetro.rq.view.CustomEditText;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class RegisterBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id guideline_et_email_14, whose name does not match the field's; search the layout by
   * that id.
   */
  @NonNull
  public final Guideline emailGuideline;

  /**
   * Bound to id guideline_et_pwd_25; as with the email guideline, the id and the field name
   * differ.
   */
  @NonNull
  public final Guideline passwordGuideline;

  @NonNull
  public final CardView appleCardView;

  @NonNull
  public final ImageView appleImageView;

  @NonNull
  public final TextView appleTextView;

  @NonNull
  public final MaterialButton registerButton;

  /**
   * Typed as BaseEditText, while the password field uses CustomEditText. Each cast in bind
   * requires its own class, so exchanging the two widgets in the layout makes binding throw.
   */
  @NonNull
  public final BaseEditText emailEditText;

  @NonNull
  public final CardView facebookCardView;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final TextView facebookTextView;

  @NonNull
  public final CardView googleCardView;

  @NonNull
  public final ImageView googleImageView;

  @NonNull
  public final TextView googleTextView;

  @NonNull
  public final CardView lineCardView;

  @NonNull
  public final ImageView lineImageView;

  @NonNull
  public final TextView lineTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final CustomEditText passwordEditText;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final TextView serviceTextView;

  private RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline emailGuideline,
      @NonNull Guideline passwordGuideline, @NonNull CardView appleCardView,
      @NonNull ImageView appleImageView, @NonNull TextView appleTextView,
      @NonNull MaterialButton registerButton, @NonNull BaseEditText emailEditText,
      @NonNull CardView facebookCardView, @NonNull ImageView facebookImageView,
      @NonNull TextView facebookTextView, @NonNull CardView googleCardView,
      @NonNull ImageView googleImageView, @NonNull TextView googleTextView,
      @NonNull CardView lineCardView, @NonNull ImageView lineImageView,
      @NonNull TextView lineTextView, @NonNull TextView noteTextView,
      @NonNull CustomEditText passwordEditText, @NonNull LinearLayout privacyLayout,
      @NonNull TextView privacyTextView, @NonNull TextView serviceTextView) {
    this.rootView = rootView;
    this.emailGuideline = emailGuideline;
    this.passwordGuideline = passwordGuideline;
    this.appleCardView = appleCardView;
    this.appleImageView = appleImageView;
    this.appleTextView = appleTextView;
    this.registerButton = registerButton;
    this.emailEditText = emailEditText;
    this.facebookCardView = facebookCardView;
    this.facebookImageView = facebookImageView;
    this.facebookTextView = facebookTextView;
    this.googleCardView = googleCardView;
    this.googleImageView = googleImageView;
    this.googleTextView = googleTextView;
    this.lineCardView = lineCardView;
    this.lineImageView = lineImageView;
    this.lineTextView = lineTextView;
    this.noteTextView = noteTextView;
    this.passwordEditText = passwordEditText;
    this.privacyLayout = privacyLayout;
    this.privacyTextView = privacyTextView;
    this.serviceTextView = serviceTextView;
  }

  /**
   * Returns the root that bind received, not the parent. When inflate attached the layout, this is
   * the child that was added.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // With attachToParent true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root was already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by resource name.
    int id;
    // Each failed check breaks out of this labeled block to the throw after it; a complete run
    // leaves the block only by returning.
    missingId: {
      // The two guidelines are checked first. If a guideline and the register button are both
      // absent, the guideline id is named, because the block exits at the first failure.
      id = R.id.guideline_et_email_14;
      Guideline emailGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (emailGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_et_pwd_25;
      Guideline passwordGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (passwordGuideline == null) {
        break missingId;
      }

      id = R.id.register_apple_cardView;
      CardView appleCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (appleCardView == null) {
        break missingId;
      }

      id = R.id.register_apple_imageView;
      ImageView appleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appleImageView == null) {
        break missingId;
      }

      id = R.id.register_apple_textView;
      TextView appleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleTextView == null) {
        break missingId;
      }

      id = R.id.register_button;
      // Requires a MaterialButton: a plain Button under this id fails the cast with
      // ClassCastException.
      MaterialButton registerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_email_editText;
      // Requires BaseEditText or a subclass of it; any other edit field under this id throws
      // ClassCastException.
      BaseEditText emailEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.register_facebook_cardView;
      CardView facebookCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (facebookCardView == null) {
        break missingId;
      }

      id = R.id.register_facebook_imageView;
      ImageView facebookImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = R.id.register_facebook_textView;
      TextView facebookTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookTextView == null) {
        break missingId;
      }

      id = R.id.register_google_cardView;
      CardView googleCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (googleCardView == null) {
        break missingId;
      }

      id = R.id.register_google_imageView;
      ImageView googleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (googleImageView == null) {
        break missingId;
      }

      id = R.id.register_google_textView;
      TextView googleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleTextView == null) {
        break missingId;
      }

      id = R.id.register_line_cardView;
      CardView lineCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lineCardView == null) {
        break missingId;
      }

      id = R.id.register_line_imageView;
      ImageView lineImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.register_line_textView;
      TextView lineTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineTextView == null) {
        break missingId;
      }

      id = R.id.register_note_textView;
      TextView noteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.register_password_editText;
      // Requires CustomEditText, a different class from the email field's, checked by its own
      // cast.
      CustomEditText passwordEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.register_privacy_layout;
      LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.register_privacy_textView;
      TextView privacyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.register_service_textView;
      TextView serviceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTextView == null) {
        break missingId;
      }

      // Arguments follow the lookup order after the root. Several are CardView, ImageView or
      // TextView, so swapping two of the same type would compile but bind the wrong views. The
      // root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new RegisterBinding((ConstraintLayout) rootView, emailGuideline, passwordGuideline,
          appleCardView, appleImageView, appleTextView, registerButton, emailEditText,
          facebookCardView, facebookImageView, facebookTextView, googleCardView, googleImageView,
          googleTextView, lineCardView, lineImageView, lineTextView, noteTextView, passwordEditText,
          privacyLayout, privacyTextView, serviceTextView);
    }
    // Reached only through a break, with id holding the failing id. getResourceName gives its
    // package:type/entry form, such as one ending in id/register_button when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
