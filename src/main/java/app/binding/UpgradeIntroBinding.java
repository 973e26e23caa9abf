/*
 * Holds typed references to a screen layout offering an upgrade: a toolbar with a back button, a
 * crown image, titles, five check-image and detail-text pairs, and upgrade, compare and contact
 * buttons. Callers either use inflate, which builds the view tree from fragment_upgrade_intro,
 * optionally adds it to a parent and then binds it, or call bind on a view they inflated
 * themselves. bind finds nineteen children in a fixed order and throws on the first one absent.
 * After construction every field is final and non-null, and getRoot returns the ConstraintLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class UpgradeIntroBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton upgradeBackButton;

  /**
   * Declared as MaterialButton rather than plain Button, so the view with this ID must be a
   * MaterialButton or bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton upgradeButton;

  /**
   * checkImageN and detailNText share the numbers 1 to 5 taken from their IDs. They are kept as
   * separate fields, not an array, so code treating them as rows must pair them by number itself.
   */
  @NonNull
  public final ImageView checkImage1;

  @NonNull
  public final ImageView checkImage2;

  @NonNull
  public final ImageView checkImage3;

  @NonNull
  public final ImageView checkImage4;

  @NonNull
  public final ImageView checkImage5;

  @NonNull
  public final Button compareButton;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final TextView detail1Text;

  @NonNull
  public final TextView detail2Text;

  @NonNull
  public final TextView detail3Text;

  @NonNull
  public final TextView detail4Text;

  @NonNull
  public final TextView detail5Text;

  @NonNull
  public final TextView introTitleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * This is the AppCompat Toolbar class, so the view under upgrade_toolbar must be that widget,
   * not the platform Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private; instances come only from bind, either directly or through inflate.
   */
  private UpgradeIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton upgradeBackButton, @NonNull MaterialButton upgradeButton,
      @NonNull ImageView checkImage1, @NonNull ImageView checkImage2,
      @NonNull ImageView checkImage3, @NonNull ImageView checkImage4,
      @NonNull ImageView checkImage5, @NonNull Button compareButton, @NonNull Button contactButton,
      @NonNull ImageView crownImage, @NonNull TextView detail1Text, @NonNull TextView detail2Text,
      @NonNull TextView detail3Text, @NonNull TextView detail4Text, @NonNull TextView detail5Text,
      @NonNull TextView introTitleText, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.upgradeBackButton = upgradeBackButton;
    this.upgradeButton = upgradeButton;
    this.checkImage1 = checkImage1;
    this.checkImage2 = checkImage2;
    this.checkImage3 = checkImage3;
    this.checkImage4 = checkImage4;
    this.checkImage5 = checkImage5;
    this.compareButton = compareButton;
    this.contactButton = contactButton;
    this.crownImage = crownImage;
    this.detail1Text = detail1Text;
    this.detail2Text = detail2Text;
    this.detail3Text = detail3Text;
    this.detail4Text = detail4Text;
    this.detail5Text = detail5Text;
    this.introTitleText = introTitleText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the view. With false, parent may be null.
   */
  @NonNull
  public static UpgradeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new layout root rather than parent, and bind
    // needs that root. parent is still passed so the inflater can build layout params for the root
    // from it.
    View root = inflater.inflate(R.layout.fragment_upgrade_intro, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the view has already been added to
      // parent.
      parent.addView(root);
    }
    // The result always wraps the newly inflated root, never parent, whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * bind can also be used on its own for a view inflated elsewhere. rootView must be a
   * ConstraintLayout whose descendants carry all nineteen IDs with the declared widget types.
   */
  @NonNull
  public static UpgradeIntroBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, then breaks out of this labeled block on null. The break skips
    // the return, so control reaches the throw with id naming the view not found.
    missingId: {
      id = R.id.upgrade_back_button;
      ImageButton upgradeBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.upgrade_back_button);
      if (upgradeBackButton == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      MaterialButton upgradeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.upgrade_button);
      if (upgradeButton == null) {
        break missingId;
      }

      // All five check images are searched before any detail text. So if both check3 and detail1
      // are absent, the error names upgrade_check3_imageView.
      id = R.id.upgrade_check1_imageView;
      ImageView checkImage1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.upgrade_check1_imageView);
      if (checkImage1 == null) {
        break missingId;
      }

      id = R.id.upgrade_check2_imageView;
      ImageView checkImage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.upgrade_check2_imageView);
      if (checkImage2 == null) {
        break missingId;
      }

      id = R.id.upgrade_check3_imageView;
      ImageView checkImage3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.upgrade_check3_imageView);
      if (checkImage3 == null) {
        break missingId;
      }

      id = R.id.upgrade_check4_imageView;
      ImageView checkImage4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.upgrade_check4_imageView);
      if (checkImage4 == null) {
        break missingId;
      }

      id = R.id.upgrade_check5_imageView;
      ImageView checkImage5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.upgrade_check5_imageView);
      if (checkImage5 == null) {
        break missingId;
      }

      id = R.id.upgrade_compare_button;
      Button compareButton = (Button) ViewBindings.findChildViewById(rootView, R.id.upgrade_compare_button);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.upgrade_contact_button;
      Button contactButton = (Button) ViewBindings.findChildViewById(rootView, R.id.upgrade_contact_button);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.upgrade_crown_imageView;
      ImageView crownImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.upgrade_crown_imageView);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.upgrade_detail1_textView;
      TextView detail1Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_detail1_textView);
      if (detail1Text == null) {
        break missingId;
      }

      id = R.id.upgrade_detail2_textView;
      TextView detail2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_detail2_textView);
      if (detail2Text == null) {
        break missingId;
      }

      id = R.id.upgrade_detail3_textView;
      TextView detail3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_detail3_textView);
      if (detail3Text == null) {
        break missingId;
      }

      id = R.id.upgrade_detail4_textView;
      TextView detail4Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_detail4_textView);
      if (detail4Text == null) {
        break missingId;
      }

      id = R.id.upgrade_detail5_textView;
      TextView detail5Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_detail5_textView);
      if (detail5Text == null) {
        break missingId;
      }

      id = R.id.upgrade_intro_title_textView;
      TextView introTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_intro_title_textView);
      if (introTitleText == null) {
        break missingId;
      }

      id = R.id.upgrade_sub_title_textView;
      TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_sub_title_textView);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.upgrade_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgrade_title_textView);
      if (titleText == null) {
        break missingId;
      }

      // The toolbar is looked up last, so its absence is reported only when every other child was
      // found.
      id = R.id.upgrade_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.upgrade_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // All nineteen children were found; the root cast here is the final step that can fail.
      return new UpgradeIntroBinding((ConstraintLayout) rootView, upgradeBackButton, upgradeButton,
          checkImage1, checkImage2, checkImage3, checkImage4, checkImage5, compareButton,
          contactButton, crownImage, detail1Text, detail2Text, detail3Text, detail4Text,
          detail5Text, introTitleText, subTitleText, titleText, toolbar);
    }
    // Example: a layout lacking upgrade_button stops at the second lookup with id equal to
    // R.id.upgrade_button. getResourceName then gives a full name ending in id/upgrade_button for
    // the message, and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
