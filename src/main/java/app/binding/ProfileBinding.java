/*
 * Gives typed, non-null references to the views of the fragment_profile layout, so callers do not
 * repeat id lookups. A caller either calls inflate, which inflates the layout and hands its root
 * to bind, or calls bind directly on a view tree it already has. bind looks up each required id
 * under the root in a fixed order, stops at the first id it cannot find and throws with that id's
 * resource name. Only when every lookup succeeds does bind call the private constructor, which
 * stores each view in a final field. The root itself is kept privately and is returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per bound view. Instances come only from bind, because the constructor
 * is private, so every field has passed bind's null check before the object can be seen. All
 * references point into the single tree passed to bind, so a binding never sees views from another
 * inflation; inflate again or bind a new root to get a fresh set.
 */
public final class ProfileBinding {
   /**
    * Root of the bound tree, kept private and reached through getRoot. It is a ConstraintLayout
    * only because bind casts the view it is given. A root of another type fails that cast with
    * ClassCastException, not with the missing-view exception, and only after every child lookup
    * has succeeded.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The address row is one of twelve rows bound as four views each: an arrow image, the row's
    * ConstraintLayout, a value TextView and a title TextView. The same shape repeats for birthday,
    * foot, height, intro, leg, location, name, phone, sex, timeZone and weight, so code that
    * treats rows alike can rely on all four members for those twelve.
    */
   @NonNull
   public final ImageView addressArrowImageView;

   @NonNull
   public final ConstraintLayout addressLayout;

   @NonNull
   public final TextView addressTextView;

   @NonNull
   public final TextView addressTitleTextView;


   /**
    * Bound as a lone ConstraintLayout with no arrow or text views of its own. It is looked up by
    * avatar_layout, which is a different id from the profileAvatarLayout field further down.
    */
   @NonNull
   public final ConstraintLayout avatarLayout;

   @NonNull
   public final ImageView birthdayArrowImageView;

   @NonNull
   public final ConstraintLayout birthdayLayout;

   @NonNull
   public final TextView birthdayTextView;

   @NonNull
   public final TextView birthdayTitleTextView;

   /**
    * The changePhoto row has an arrow, a layout and a title but no value TextView. frame and
    * myShoes have the same three-view shape, so shared row code must not expect a value view for
    * these three.
    */
   @NonNull
   public final ImageView changePhotoArrowImageView;

   @NonNull
   public final ConstraintLayout changePhotoLayout;

   @NonNull
   public final TextView changePhotoTitleTextView;


   @NonNull
   public final ImageView footArrowImageView;

   @NonNull
   public final ConstraintLayout footLayout;

   @NonNull
   public final TextView footTextView;

   @NonNull
   public final TextView footTitleTextView;


   /**
    * frame is the second three-view row. Its title view has no matching frameTextView field.
    */
   @NonNull
   public final ImageView frameArrowImageView;

   @NonNull
   public final ConstraintLayout frameLayout;

   @NonNull
   public final TextView frameTitleTextView;


   /**
    * Like every field, this is assigned once in the constructor and never changed. If the view is
    * later removed from the tree and replaced, this reference still points at the old view object.
    */
   @NonNull
   public final ImageView heightArrowImageView;

   @NonNull
   public final ConstraintLayout heightLayout;

   @NonNull
   public final TextView heightTextView;

   @NonNull
   public final TextView heightTitleTextView;


   @NonNull
   public final ImageView introArrowImageView;

   @NonNull
   public final ConstraintLayout introLayout;

   @NonNull
   public final TextView introTextView;

   @NonNull
   public final TextView introTitleTextView;


   @NonNull
   public final ImageView legArrowImageView;

   @NonNull
   public final ConstraintLayout legLayout;

   @NonNull
   public final TextView legTextView;

   @NonNull
   public final TextView legTitleTextView;


   @NonNull
   public final ImageView locationArrowImageView;

   @NonNull
   public final ConstraintLayout locationLayout;

   @NonNull
   public final TextView locationTextView;

   @NonNull
   public final TextView locationTitleTextView;


   /**
    * myShoes is the third three-view row. No value TextView is bound for it, only the arrow,
    * layout and title.
    */
   @NonNull
   public final ImageView myShoesArrowImageView;

   @NonNull
   public final ConstraintLayout myShoesLayout;

   @NonNull
   public final TextView myShoesTitleTextView;


   @NonNull
   public final ImageView nameArrowImageView;

   @NonNull
   public final ConstraintLayout nameLayout;

   @NonNull
   public final TextView nameTextView;

   @NonNull
   public final TextView nameTitleTextView;


   /**
    * nonPublicPersonalInfo and nonPublicPersonalValue each bind only a layout and a TextView, with
    * no arrow or title view alongside them, unlike the rows above.
    */
   @NonNull
   public final ConstraintLayout nonPublicPersonalInfoLayout;

   @NonNull
   public final TextView nonPublicPersonalInfoTextView;


   @NonNull
   public final ConstraintLayout nonPublicPersonalValueLayout;

   @NonNull
   public final TextView nonPublicPersonalValueTextView;


   @NonNull
   public final ImageView phoneArrowImageView;

   @NonNull
   public final ConstraintLayout phoneLayout;

   @NonNull
   public final TextView phoneTextView;

   @NonNull
   public final TextView phoneTitleTextView;


   /**
    * Typed as the Material ShapeableImageView so callers can use its shape settings without
    * casting. bind casts to this type, so a plain ImageView under profile_avatar_imageView would
    * fail with ClassCastException.
    */
   @NonNull
   public final ShapeableImageView profileAvatarImageView;

   @NonNull
   public final ConstraintLayout profileAvatarLayout;

   /**
    * An ImageButton. Because bind casts to it, the view under profile_back_button must be an
    * ImageButton or a subclass.
    */
   @NonNull
   public final ImageButton profileBackButton;

   /**
    * Dividers are typed as plain View, so bind does no cast and any view type under these ids is
    * accepted. Their numbers run 0 to 5, 7 to 10 and 12 to 15, and 6 and 11 have no field. Fields
    * and lookups are ordered by id name as text, which is why profileDivider10 to 15 sit between 1
    * and 2.
    */
   @NonNull
   public final View profileDivider0;

   @NonNull
   public final View profileDivider1;

   @NonNull
   public final View profileDivider10;

   @NonNull
   public final View profileDivider12;

   @NonNull
   public final View profileDivider13;

   @NonNull
   public final View profileDivider14;

   @NonNull
   public final View profileDivider15;

   @NonNull
   public final View profileDivider2;

   @NonNull
   public final View profileDivider3;

   @NonNull
   public final View profileDivider4;

   @NonNull
   public final View profileDivider5;

   @NonNull
   public final View profileDivider7;

   @NonNull
   public final View profileDivider8;

   @NonNull
   public final View profileDivider9;


   /**
    * An ImageView that is separate from frameArrowImageView of the frame row. Both have the same
    * type, so the compiler cannot catch one being used in place of the other.
    */
   @NonNull
   public final ImageView profileFrameImageView;

   /**
    * A plain Button. The cast in bind also accepts subclasses, so a Material button under
    * profile_save_button binds here.
    */
   @NonNull
   public final Button profileSaveButton;

   /**
    * Cast to android.widget.ScrollView in bind. A NestedScrollView, which does not extend
    * ScrollView, would fail that cast under profile_scrollView.
    */
   @NonNull
   public final ScrollView profileScrollView;

   /**
    * Bound from profile_title_textView. It is separate from the per-row title views, even though
    * it shares their suffix.
    */
   @NonNull
   public final TextView profileTitleTextView;

   /**
    * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout must use the
    * AppCompat class or a subclass, because bind casts to this type.
    */
   @NonNull
   public final Toolbar profileToolbar;

   /**
    * A lone TextView outside the row pattern, with no layout or arrow bound alongside it.
    */
   @NonNull
   public final TextView publicInfoTextView;


   @NonNull
   public final ImageView sexArrowImageView;

   @NonNull
   public final ConstraintLayout sexLayout;

   @NonNull
   public final TextView sexTextView;

   @NonNull
   public final TextView sexTitleTextView;


   /**
    * The timeZone fields come from ids spelled time_zone_*. The ids use underscores where the
    * field names use camel case, so searching the layout for timeZone will not find them.
    */
   @NonNull
   public final ImageView timeZoneArrowImageView;

   @NonNull
   public final ConstraintLayout timeZoneLayout;

   @NonNull
   public final TextView timeZoneTextView;

   @NonNull
   public final TextView timeZoneTitleTextView;


   @NonNull
   public final ImageView weightArrowImageView;

   @NonNull
   public final ConstraintLayout weightLayout;

   @NonNull
   public final TextView weightTextView;

   @NonNull
   public final TextView weightTitleTextView;

   /**
    * Only stores its arguments and does no checks, because bind has already rejected nulls. Many
    * parameters share a type (TextView, ConstraintLayout or View), so swapping two of them in
    * bind's call would still compile but would wire a field to the wrong view. The argument list
    * in bind must keep exactly this order.
    */
   private ProfileBinding(
       @NonNull ConstraintLayout rootView,
       @NonNull ImageView addressArrowImageView,
       @NonNull ConstraintLayout addressLayout,
       @NonNull TextView addressTextView,
       @NonNull TextView addressTitleTextView,
       @NonNull ConstraintLayout avatarLayout,
       @NonNull ImageView birthdayArrowImageView,
       @NonNull ConstraintLayout birthdayLayout,
       @NonNull TextView birthdayTextView,
       @NonNull TextView birthdayTitleTextView,
       @NonNull ImageView changePhotoArrowImageView,
       @NonNull ConstraintLayout changePhotoLayout,
       @NonNull TextView changePhotoTitleTextView,
       @NonNull ImageView footArrowImageView,
       @NonNull ConstraintLayout footLayout,
       @NonNull TextView footTextView,
       @NonNull TextView footTitleTextView,
       @NonNull ImageView frameArrowImageView,
       @NonNull ConstraintLayout frameLayout,
       @NonNull TextView frameTitleTextView,
       @NonNull ImageView heightArrowImageView,
       @NonNull ConstraintLayout heightLayout,
       @NonNull TextView heightTextView,
       @NonNull TextView heightTitleTextView,
       @NonNull ImageView introArrowImageView,
       @NonNull ConstraintLayout introLayout,
       @NonNull TextView introTextView,
       @NonNull TextView introTitleTextView,
       @NonNull ImageView legArrowImageView,
       @NonNull ConstraintLayout legLayout,
       @NonNull TextView legTextView,
       @NonNull TextView legTitleTextView,
       @NonNull ImageView locationArrowImageView,
       @NonNull ConstraintLayout locationLayout,
       @NonNull TextView locationTextView,
       @NonNull TextView locationTitleTextView,
       @NonNull ImageView myShoesArrowImageView,
       @NonNull ConstraintLayout myShoesLayout,
       @NonNull TextView myShoesTitleTextView,
       @NonNull ImageView nameArrowImageView,
       @NonNull ConstraintLayout nameLayout,
       @NonNull TextView nameTextView,
       @NonNull TextView nameTitleTextView,
       @NonNull ConstraintLayout nonPublicPersonalInfoLayout,
       @NonNull TextView nonPublicPersonalInfoTextView,
       @NonNull ConstraintLayout nonPublicPersonalValueLayout,
       @NonNull TextView nonPublicPersonalValueTextView,
       @NonNull ImageView phoneArrowImageView,
       @NonNull ConstraintLayout phoneLayout,
       @NonNull TextView phoneTextView,
       @NonNull TextView phoneTitleTextView,
       @NonNull ShapeableImageView profileAvatarImageView,
       @NonNull ConstraintLayout profileAvatarLayout,
       @NonNull ImageButton profileBackButton,
       @NonNull View profileDivider0,
       @NonNull View profileDivider1,
       @NonNull View profileDivider10,
       @NonNull View profileDivider12,
       @NonNull View profileDivider13,
       @NonNull View profileDivider14,
       @NonNull View profileDivider15,
       @NonNull View profileDivider2,
       @NonNull View profileDivider3,
       @NonNull View profileDivider4,
       @NonNull View profileDivider5,
       @NonNull View profileDivider7,
       @NonNull View profileDivider8,
       @NonNull View profileDivider9,
       @NonNull ImageView profileFrameImageView,
       @NonNull Button profileSaveButton,
       @NonNull ScrollView profileScrollView,
       @NonNull TextView profileTitleTextView,
       @NonNull Toolbar profileToolbar,
       @NonNull TextView publicInfoTextView,
       @NonNull ImageView sexArrowImageView,
       @NonNull ConstraintLayout sexLayout,
       @NonNull TextView sexTextView,
       @NonNull TextView sexTitleTextView,
       @NonNull ImageView timeZoneArrowImageView,
       @NonNull ConstraintLayout timeZoneLayout,
       @NonNull TextView timeZoneTextView,
       @NonNull TextView timeZoneTitleTextView,
       @NonNull ImageView weightArrowImageView,
       @NonNull ConstraintLayout weightLayout,
       @NonNull TextView weightTextView,
       @NonNull TextView weightTitleTextView) {
    // Nothing is copied or wrapped, so callers receive the same view objects that live in the
    // tree.
    this.rootView = rootView;
    this.addressArrowImageView = addressArrowImageView;
    this.addressLayout = addressLayout;
    this.addressTextView = addressTextView;
    this.addressTitleTextView = addressTitleTextView;
    this.avatarLayout = avatarLayout;
    this.birthdayArrowImageView = birthdayArrowImageView;
    this.birthdayLayout = birthdayLayout;
    this.birthdayTextView = birthdayTextView;
    this.birthdayTitleTextView = birthdayTitleTextView;
    this.changePhotoArrowImageView = changePhotoArrowImageView;
    this.changePhotoLayout = changePhotoLayout;
    this.changePhotoTitleTextView = changePhotoTitleTextView;
    this.footArrowImageView = footArrowImageView;
    this.footLayout = footLayout;
    this.footTextView = footTextView;
    this.footTitleTextView = footTitleTextView;
    this.frameArrowImageView = frameArrowImageView;
    this.frameLayout = frameLayout;
    this.frameTitleTextView = frameTitleTextView;
    this.heightArrowImageView = heightArrowImageView;
    this.heightLayout = heightLayout;
    this.heightTextView = heightTextView;
    this.heightTitleTextView = heightTitleTextView;
    this.introArrowImageView = introArrowImageView;
    this.introLayout = introLayout;
    this.introTextView = introTextView;
    this.introTitleTextView = introTitleTextView;
    this.legArrowImageView = legArrowImageView;
    this.legLayout = legLayout;
    this.legTextView = legTextView;
    this.legTitleTextView = legTitleTextView;
    this.locationArrowImageView = locationArrowImageView;
    this.locationLayout = locationLayout;
    this.locationTextView = locationTextView;
    this.locationTitleTextView = locationTitleTextView;
    this.myShoesArrowImageView = myShoesArrowImageView;
    this.myShoesLayout = myShoesLayout;
    this.myShoesTitleTextView = myShoesTitleTextView;
    this.nameArrowImageView = nameArrowImageView;
    this.nameLayout = nameLayout;
    this.nameTextView = nameTextView;
    this.nameTitleTextView = nameTitleTextView;
    this.nonPublicPersonalInfoLayout = nonPublicPersonalInfoLayout;
    this.nonPublicPersonalInfoTextView = nonPublicPersonalInfoTextView;
    this.nonPublicPersonalValueLayout = nonPublicPersonalValueLayout;
    this.nonPublicPersonalValueTextView = nonPublicPersonalValueTextView;
    this.phoneArrowImageView = phoneArrowImageView;
    this.phoneLayout = phoneLayout;
    this.phoneTextView = phoneTextView;
    this.phoneTitleTextView = phoneTitleTextView;
    this.profileAvatarImageView = profileAvatarImageView;
    this.profileAvatarLayout = profileAvatarLayout;
    this.profileBackButton = profileBackButton;
    this.profileDivider0 = profileDivider0;
    this.profileDivider1 = profileDivider1;
    this.profileDivider10 = profileDivider10;
    this.profileDivider12 = profileDivider12;
    this.profileDivider13 = profileDivider13;
    this.profileDivider14 = profileDivider14;
    this.profileDivider15 = profileDivider15;
    this.profileDivider2 = profileDivider2;
    this.profileDivider3 = profileDivider3;
    this.profileDivider4 = profileDivider4;
    this.profileDivider5 = profileDivider5;
    this.profileDivider7 = profileDivider7;
    this.profileDivider8 = profileDivider8;
    this.profileDivider9 = profileDivider9;
    this.profileFrameImageView = profileFrameImageView;
    this.profileSaveButton = profileSaveButton;
    this.profileScrollView = profileScrollView;
    this.profileTitleTextView = profileTitleTextView;
    this.profileToolbar = profileToolbar;
    this.publicInfoTextView = publicInfoTextView;
    this.sexArrowImageView = sexArrowImageView;
    this.sexLayout = sexLayout;
    this.sexTextView = sexTextView;
    this.sexTitleTextView = sexTitleTextView;
    this.timeZoneArrowImageView = timeZoneArrowImageView;
    this.timeZoneLayout = timeZoneLayout;
    this.timeZoneTextView = timeZoneTextView;
    this.timeZoneTitleTextView = timeZoneTitleTextView;
    this.weightArrowImageView = weightArrowImageView;
    this.weightLayout = weightLayout;
    this.weightTextView = weightTextView;
    this.weightTitleTextView = weightTitleTextView;
  }

  /**
   * Returns the root that was passed to bind. When inflate ran with attachToParent false, this
   * view has no parent yet, and the caller must add it to one.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_profile and binds it in one step. Pass parent even when attachToParent is
   * false, so the inflater can build the root's layout params from it. parent may be null only
   * when attachToParent is false, because the attach step calls parent.addView.
   */
  @NonNull
  public static ProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. With false, the
    // inflater returns the layout's own root rather than the parent, and bind needs that root. The
    // optional attach follows on the next lines.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing view, root stays
    // attached to parent with no binding returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only under root, so views elsewhere in parent are never matched, even if they
    // reuse the same ids.
    return bind(root);
  }

  /**
   * Binds an existing view tree, for example a root inflated by other code. Each id is searched
   * under rootView and cast to its field's type. A null result leaves the labelled block with id
   * still set to that lookup's id. A view of the wrong type throws ClassCastException at the cast
   * instead. The binding is built only if every lookup succeeds.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Every view is required; the first id that cannot be found is reported.
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the constructor call
    // and lands on the code that turns id into a name and throws. Lookups run in the order
    // written, which is sorted by id name, so if both address_layout and weight_layout are absent
    // the error names address_layout.
    missingId:
    {
      // id is assigned before each lookup so that the throw after the block reports the view that
      // failed. A lookup added without this assignment would report the previous id instead.
      id = R.id.address_arrow_imageView;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; rootView itself is never matched. If rootView is not a ViewGroup it has no
      // children to search, so this first lookup already fails.
      ImageView addressArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressArrowImageView == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout addressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_textView;
      TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.address_title_textView;
      TextView addressTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      // avatar_layout is looked up between the address and birthday rows because lookups are
      // sorted by id name.
      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.birthday_arrow_imageView;
      ImageView birthdayArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayArrowImageView == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      ConstraintLayout birthdayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_textView;
      TextView birthdayTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.birthday_title_textView;
      TextView birthdayTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleTextView == null) {
        break missingId;
      }

      id = R.id.change_photo_arrow_imageView;
      ImageView changePhotoArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changePhotoArrowImageView == null) {
        break missingId;
      }

      id = R.id.change_photo_layout;
      ConstraintLayout changePhotoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePhotoLayout == null) {
        break missingId;
      }

      id = R.id.change_photo_title_textView;
      TextView changePhotoTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePhotoTitleTextView == null) {
        break missingId;
      }

      id = R.id.foot_arrow_imageView;
      ImageView footArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footArrowImageView == null) {
        break missingId;
      }

      id = R.id.foot_layout;
      ConstraintLayout footLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.foot_textView;
      TextView footTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footTextView == null) {
        break missingId;
      }

      id = R.id.foot_title_textView;
      TextView footTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footTitleTextView == null) {
        break missingId;
      }

      id = R.id.frame_arrow_imageView;
      ImageView frameArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameArrowImageView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_title_textView;
      TextView frameTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frameTitleTextView == null) {
        break missingId;
      }

      id = R.id.height_arrow_imageView;
      ImageView heightArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heightArrowImageView == null) {
        break missingId;
      }

      id = R.id.height_layout;
      ConstraintLayout heightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.height_textView;
      TextView heightTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heightTextView == null) {
        break missingId;
      }

      id = R.id.height_title_textView;
      TextView heightTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heightTitleTextView == null) {
        break missingId;
      }

      id = R.id.intro_arrow_imageView;
      ImageView introArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (introArrowImageView == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      ConstraintLayout introLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.intro_textView;
      TextView introTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introTextView == null) {
        break missingId;
      }

      id = R.id.intro_title_textView;
      TextView introTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introTitleTextView == null) {
        break missingId;
      }

      id = R.id.leg_arrow_imageView;
      ImageView legArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (legArrowImageView == null) {
        break missingId;
      }

      id = R.id.leg_layout;
      ConstraintLayout legLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (legLayout == null) {
        break missingId;
      }

      id = R.id.leg_textView;
      TextView legTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legTextView == null) {
        break missingId;
      }

      id = R.id.leg_title_textView;
      TextView legTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legTitleTextView == null) {
        break missingId;
      }

      id = R.id.location_arrow_imageView;
      ImageView locationArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationArrowImageView == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_textView;
      TextView locationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.location_title_textView;
      TextView locationTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTitleTextView == null) {
        break missingId;
      }

      id = R.id.my_shoes_arrow_imageView;
      ImageView myShoesArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myShoesArrowImageView == null) {
        break missingId;
      }

      id = R.id.my_shoes_layout;
      ConstraintLayout myShoesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (myShoesLayout == null) {
        break missingId;
      }

      id = R.id.my_shoes_title_textView;
      TextView myShoesTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myShoesTitleTextView == null) {
        break missingId;
      }

      id = R.id.name_arrow_imageView;
      ImageView nameArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nameArrowImageView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.name_title_textView;
      TextView nameTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTitleTextView == null) {
        break missingId;
      }

      id = R.id.non_public_personal_info_layout;
      ConstraintLayout nonPublicPersonalInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nonPublicPersonalInfoLayout == null) {
        break missingId;
      }

      id = R.id.non_public_personal_info_textView;
      TextView nonPublicPersonalInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonPublicPersonalInfoTextView == null) {
        break missingId;
      }

      id = R.id.non_public_personal_value_layout;
      ConstraintLayout nonPublicPersonalValueLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nonPublicPersonalValueLayout == null) {
        break missingId;
      }

      id = R.id.non_public_personal_value_textView;
      TextView nonPublicPersonalValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonPublicPersonalValueTextView == null) {
        break missingId;
      }

      id = R.id.phone_arrow_imageView;
      ImageView phoneArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneArrowImageView == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      ConstraintLayout phoneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_textView;
      TextView phoneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.phone_title_textView;
      TextView phoneTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.profile_avatar_imageView;
      ShapeableImageView profileAvatarImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profile_avatar_layout;
      ConstraintLayout profileAvatarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarLayout == null) {
        break missingId;
      }

      // A view of a different type under profile_back_button fails at this cast with
      // ClassCastException. The labelled block does not catch it, so the caller sees that
      // exception rather than the missing-view message.
      id = R.id.profile_back_button;
      ImageButton profileBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (profileBackButton == null) {
        break missingId;
      }

      id = R.id.profile_divider_0;
      // No cast is done for dividers, so only the null check can fail at this step.
      View profileDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider0 == null) {
        break missingId;
      }

      id = R.id.profile_divider_1;
      View profileDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider1 == null) {
        break missingId;
      }

      id = R.id.profile_divider_10;
      View profileDivider10 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider10 == null) {
        break missingId;
      }

      id = R.id.profile_divider_12;
      View profileDivider12 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider12 == null) {
        break missingId;
      }

      id = R.id.profile_divider_13;
      View profileDivider13 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider13 == null) {
        break missingId;
      }

      id = R.id.profile_divider_14;
      View profileDivider14 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider14 == null) {
        break missingId;
      }

      id = R.id.profile_divider_15;
      View profileDivider15 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider15 == null) {
        break missingId;
      }

      id = R.id.profile_divider_2;
      View profileDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider2 == null) {
        break missingId;
      }

      id = R.id.profile_divider_3;
      View profileDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider3 == null) {
        break missingId;
      }

      id = R.id.profile_divider_4;
      View profileDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider4 == null) {
        break missingId;
      }

      id = R.id.profile_divider_5;
      View profileDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider5 == null) {
        break missingId;
      }

      id = R.id.profile_divider_7;
      View profileDivider7 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider7 == null) {
        break missingId;
      }

      id = R.id.profile_divider_8;
      View profileDivider8 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider8 == null) {
        break missingId;
      }

      id = R.id.profile_divider_9;
      View profileDivider9 = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider9 == null) {
        break missingId;
      }

      id = R.id.profile_frame_imageView;
      ImageView profileFrameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileFrameImageView == null) {
        break missingId;
      }

      id = R.id.profile_save_button;
      Button profileSaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (profileSaveButton == null) {
        break missingId;
      }

      id = R.id.profile_scrollView;
      ScrollView profileScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.profile_title_textView;
      TextView profileTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTitleTextView == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      Toolbar profileToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.public_info_textView;
      TextView publicInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicInfoTextView == null) {
        break missingId;
      }

      id = R.id.sex_arrow_imageView;
      ImageView sexArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sexArrowImageView == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      ConstraintLayout sexLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_textView;
      TextView sexTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexTextView == null) {
        break missingId;
      }

      id = R.id.sex_title_textView;
      TextView sexTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexTitleTextView == null) {
        break missingId;
      }

      id = R.id.time_zone_arrow_imageView;
      ImageView timeZoneArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneArrowImageView == null) {
        break missingId;
      }

      id = R.id.time_zone_layout;
      ConstraintLayout timeZoneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneLayout == null) {
        break missingId;
      }

      id = R.id.time_zone_textView;
      TextView timeZoneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTextView == null) {
        break missingId;
      }

      id = R.id.time_zone_title_textView;
      TextView timeZoneTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.weight_arrow_imageView;
      ImageView weightArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weightArrowImageView == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      ConstraintLayout weightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weight_textView;
      TextView weightTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, control falls through to the construction below
      // instead of jumping past the block.
      id = R.id.weight_title_textView;
      TextView weightTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast to ConstraintLayout
      // here, after all lookups, so a root of the wrong type is reported only once every child id
      // was found. The arguments follow the constructor's parameter order exactly.
      return new ProfileBinding((ConstraintLayout) rootView, addressArrowImageView, addressLayout,
          addressTextView, addressTitleTextView, avatarLayout, birthdayArrowImageView,
          birthdayLayout, birthdayTextView, birthdayTitleTextView, changePhotoArrowImageView,
          changePhotoLayout, changePhotoTitleTextView, footArrowImageView, footLayout, footTextView,
          footTitleTextView, frameArrowImageView, frameLayout, frameTitleTextView,
          heightArrowImageView, heightLayout, heightTextView, heightTitleTextView,
          introArrowImageView, introLayout, introTextView, introTitleTextView,
          legArrowImageView, legLayout, legTextView, legTitleTextView,
          locationArrowImageView, locationLayout, locationTextView, locationTitleTextView,
          myShoesArrowImageView, myShoesLayout, myShoesTitleTextView, nameArrowImageView,
          nameLayout, nameTextView, nameTitleTextView, nonPublicPersonalInfoLayout,
          nonPublicPersonalInfoTextView, nonPublicPersonalValueLayout, nonPublicPersonalValueTextView,
          phoneArrowImageView, phoneLayout, phoneTextView, phoneTitleTextView,
          profileAvatarImageView, profileAvatarLayout, profileBackButton, profileDivider0,
          profileDivider1, profileDivider10, profileDivider12, profileDivider13, profileDivider14,
          profileDivider15, profileDivider2, profileDivider3, profileDivider4, profileDivider5,
          profileDivider7, profileDivider8, profileDivider9, profileFrameImageView,
          profileSaveButton, profileScrollView, profileTitleTextView, profileToolbar,
          publicInfoTextView, sexArrowImageView, sexLayout, sexTextView,
          sexTitleTextView, timeZoneArrowImageView, timeZoneLayout, timeZoneTextView,
          timeZoneTitleTextView, weightArrowImageView, weightLayout, weightTextView,
          weightTitleTextView);
    }
    // Reached only through break, with id holding the failed lookup. getResourceName returns the
    // full package:type/entry form, so a missing birthday_layout gives a name ending in
    // :id/birthday_layout. An id unknown to these resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind get this exception before any binding exists, so no half-filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
