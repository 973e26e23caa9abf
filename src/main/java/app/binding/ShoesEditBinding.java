/*
 * Gives typed access to every view of the fragment_shoes_edit form. It covers a toolbar with back
 * button and title, a scroll view, paired labels and inputs for name, brand, model, color, start
 * date and target, an image area and a save button. inflate builds the tree from the layout and
 * delegates to bind; bind can also be called on a root inflated elsewhere. bind resolves all
 * twenty-two children in alphabetical id order and either returns a fully populated binding or
 * throws for the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class ShoesEditBinding {
  /**
   * The root that bind casts to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText brandEditText;

  /**
   * An ImageButton next to the brand field, separate from brandEditText; bind requires both.
   */
  @NonNull
  public final ImageButton brandImageButton;

  @NonNull
  public final TextView brandTextView;

  @NonNull
  public final EditText colorEditText;

  @NonNull
  public final TextView colorTextView;

  @NonNull
  public final ImageView imageAddImageView;

  /**
   * A ConstraintLayout of its own, distinct from rootView. bind casts the view found under
   * shoes_edit_image_layout to this type.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final TextView imageNoteTextView;

  @NonNull
  public final TextView imageTextView;

  @NonNull
  public final EditText modelEditText;

  @NonNull
  public final TextView modelTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Button saveButton;

  /**
   * Bound as android.widget.ScrollView, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText startDateEditText;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final EditText targetEditText;

  @NonNull
  public final TextView targetTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Twenty-three parameters: the root first, then the children in the same order in which bind
   * finds them. The constructor stores them without checks, so the non-null guarantee comes from
   * bind.
   */
  private ShoesEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText brandEditText, @NonNull ImageButton brandImageButton,
      @NonNull TextView brandTextView, @NonNull EditText colorEditText,
      @NonNull TextView colorTextView, @NonNull ImageView imageAddImageView,
      @NonNull ConstraintLayout imageLayout, @NonNull TextView imageNoteTextView,
      @NonNull TextView imageTextView, @NonNull EditText modelEditText,
      @NonNull TextView modelTextView, @NonNull EditText nameEditText,
      @NonNull TextView nameTextView, @NonNull Button saveButton, @NonNull ScrollView scrollView,
      @NonNull EditText startDateEditText, @NonNull TextView startDateTextView,
      @NonNull EditText targetEditText, @NonNull TextView targetTextView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.brandEditText = brandEditText;
    this.brandImageButton = brandImageButton;
    this.brandTextView = brandTextView;
    this.colorEditText = colorEditText;
    this.colorTextView = colorTextView;
    this.imageAddImageView = imageAddImageView;
    this.imageLayout = imageLayout;
    this.imageNoteTextView = imageNoteTextView;
    this.imageTextView = imageTextView;
    this.modelEditText = modelEditText;
    this.modelTextView = modelTextView;
    this.nameEditText = nameEditText;
    this.nameTextView = nameTextView;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.startDateEditText = startDateEditText;
    this.startDateTextView = startDateTextView;
    this.targetEditText = targetEditText;
    this.targetTextView = targetTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. With true it would return
    // parent, and bind would search the wrong tree. When parent is given, it still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_shoes_edit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoesEditBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id whose lookup
    // returned null. If only the color label is missing, id ends as shoes_edit_color_textView and
    // the sixteen later views are not searched.
    missingId: {
      id = R.id.shoes_edit_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shoes_edit_brand_editText;
      EditText brandEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (brandEditText == null) {
        break missingId;
      }

      id = R.id.shoes_edit_brand_imageButton;
      // A lookup returns null when no view with that id exists under the root. A view of the wrong
      // type instead fails at this cast with ClassCastException.
      ImageButton brandImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (brandImageButton == null) {
        break missingId;
      }

      id = R.id.shoes_edit_brand_textView;
      TextView brandTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_color_editText;
      EditText colorEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (colorEditText == null) {
        break missingId;
      }

      id = R.id.shoes_edit_color_textView;
      TextView colorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_image_add_imageView;
      ImageView imageAddImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAddImageView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_image_layout;
      // Found by id like the rest, so this nested layout must itself sit under rootView.
      ConstraintLayout imageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.shoes_edit_image_note_textView;
      TextView imageNoteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageNoteTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_image_textView;
      TextView imageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_model_editText;
      EditText modelEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (modelEditText == null) {
        break missingId;
      }

      id = R.id.shoes_edit_model_textView;
      TextView modelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modelTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_name_editText;
      EditText nameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.shoes_edit_name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_save_button;
      // The field type is android.widget.Button, so any subclass, MaterialButton included, also
      // passes this cast.
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shoes_edit_scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_start_date_editText;
      EditText startDateEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (startDateEditText == null) {
        break missingId;
      }

      id = R.id.shoes_edit_start_date_textView;
      TextView startDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_target_editText;
      EditText targetEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (targetEditText == null) {
        break missingId;
      }

      id = R.id.shoes_edit_target_textView;
      TextView targetTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.shoes_edit_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception.
      return new ShoesEditBinding((ConstraintLayout) rootView, backButton, brandEditText,
          brandImageButton, brandTextView, colorEditText, colorTextView, imageAddImageView,
          imageLayout, imageNoteTextView, imageTextView, modelEditText, modelTextView, nameEditText,
          nameTextView, saveButton, scrollView, startDateEditText, startDateTextView,
          targetEditText, targetTextView, titleTextView, toolbar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the id
    // for the message and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
