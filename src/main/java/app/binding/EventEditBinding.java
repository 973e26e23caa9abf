/*
 * Collects typed references to the twenty-six child views of a ConstraintLayout-rooted edit screen
 * layout. The references cover a toolbar, name, note and distance inputs with clear buttons, a
 * distance radio group with three options, date and duration values, three photo slots and a save
 * button. inflate creates the layout from its resource, can add it to a parent, and always hands
 * the root to bind. bind checks for every required ID one after another and either builds the
 * holder or throws, naming the first ID that is absent. The references are final, so a holder
 * stays tied to the one view tree it was built from; getRoot returns that tree's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import cn.peltetro.rq.extension.BaseEditText;

import com.peltetro.peltetro.R;

public final class EventEditBinding {
    /**
     * Returned by getRoot for use as the content view. Its type follows from the cast in bind,
     * which needs the root itself to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageButton eventEditBackButton;

    public final TextView eventEditCoverPhotoTextView;

    public final TextView eventEditDateTextView;

    public final TextView eventEditDateValueTextView;

    public final RadioButton eventEditDistanceHalfMarathonRadioButton;

    public final RadioButton eventEditDistanceMarathonRadioButton;

    /**
     * Held as BaseEditText, so the view with this ID must be that exact class or a subclass of it.
     * A plain EditText in the layout would make the cast in bind fail.
     */
    public final BaseEditText eventEditDistanceOtherEditText;

    public final RadioButton eventEditDistanceOtherRadioButton;

    /**
     * The group and each of its three radio buttons are separate fields. bind only checks that
     * each ID exists somewhere under the root; it does not check that the buttons sit inside this
     * group.
     */
    public final RadioGroup eventEditDistanceRadioGroup;

    public final TextView eventEditDistanceTextView;

    public final TextView eventEditDistanceValueTextView;

    public final TextView eventEditDurationTextView;

    public final TextView eventEditDurationValueTextView;

    public final ImageButton eventEditNameClearImageButton;

    public final TextView eventEditNameTextView;

    /**
     * The name field has the same BaseEditText cast requirement as the other-distance field and
     * the note field.
     */
    public final BaseEditText eventEditNameValueEditText;

    public final Button eventEditNoteClearButton;

    public final TextView eventEditNoteTextView;

    public final BaseEditText eventEditNoteValueEditText;

    /**
     * There are three photo slots, each a separate required ID. A layout with only the first two
     * fails at the third lookup. Adding a fourth slot needs a new field, a constructor parameter
     * and a lookup step.
     */
    public final ImageView eventEditPhoto1ImageView;

    public final ImageView eventEditPhoto2ImageView;

    public final ImageView eventEditPhoto3ImageView;

    public final TextView eventEditPhotoTextView;

    public final Button eventEditSaveButton;

    public final TextView eventEditTitleTextView;

    /**
     * Typed as the appcompat Toolbar. A layout that uses the platform android.widget.Toolbar under
     * this ID makes the cast in bind throw ClassCastException.
     */
    public final Toolbar eventEditToolbar;

    /**
     * Takes all twenty-six views plus the root, in exactly the order bind passes them. Many
     * neighbouring parameters share a type, for example the run of TextViews for the date and
     * distance labels. Swapping two of them still compiles but points the fields at the wrong
     * views, so any reorder must be mirrored in the call in bind.
     */
    private EventEditBinding(ConstraintLayout rootView, ImageButton eventEditBackButton,
            TextView eventEditCoverPhotoTextView, TextView eventEditDateTextView,
            TextView eventEditDateValueTextView, RadioButton eventEditDistanceHalfMarathonRadioButton,
            RadioButton eventEditDistanceMarathonRadioButton,
            BaseEditText eventEditDistanceOtherEditText,
            RadioButton eventEditDistanceOtherRadioButton, RadioGroup eventEditDistanceRadioGroup,
            TextView eventEditDistanceTextView, TextView eventEditDistanceValueTextView,
            TextView eventEditDurationTextView, TextView eventEditDurationValueTextView,
            ImageButton eventEditNameClearImageButton, TextView eventEditNameTextView,
            BaseEditText eventEditNameValueEditText, Button eventEditNoteClearButton,
            TextView eventEditNoteTextView, BaseEditText eventEditNoteValueEditText,
            ImageView eventEditPhoto1ImageView, ImageView eventEditPhoto2ImageView,
            ImageView eventEditPhoto3ImageView, TextView eventEditPhotoTextView,
            Button eventEditSaveButton, TextView eventEditTitleTextView, Toolbar eventEditToolbar) {
        this.rootView = rootView;
        this.eventEditBackButton = eventEditBackButton;
        this.eventEditCoverPhotoTextView = eventEditCoverPhotoTextView;
        this.eventEditDateTextView = eventEditDateTextView;
        this.eventEditDateValueTextView = eventEditDateValueTextView;
        this.eventEditDistanceHalfMarathonRadioButton = eventEditDistanceHalfMarathonRadioButton;
        this.eventEditDistanceMarathonRadioButton = eventEditDistanceMarathonRadioButton;
        this.eventEditDistanceOtherEditText = eventEditDistanceOtherEditText;
        this.eventEditDistanceOtherRadioButton = eventEditDistanceOtherRadioButton;
        this.eventEditDistanceRadioGroup = eventEditDistanceRadioGroup;
        this.eventEditDistanceTextView = eventEditDistanceTextView;
        this.eventEditDistanceValueTextView = eventEditDistanceValueTextView;
        this.eventEditDurationTextView = eventEditDurationTextView;
        this.eventEditDurationValueTextView = eventEditDurationValueTextView;
        this.eventEditNameClearImageButton = eventEditNameClearImageButton;
        this.eventEditNameTextView = eventEditNameTextView;
        this.eventEditNameValueEditText = eventEditNameValueEditText;
        this.eventEditNoteClearButton = eventEditNoteClearButton;
        this.eventEditNoteTextView = eventEditNoteTextView;
        this.eventEditNoteValueEditText = eventEditNoteValueEditText;
        this.eventEditPhoto1ImageView = eventEditPhoto1ImageView;
        this.eventEditPhoto2ImageView = eventEditPhoto2ImageView;
        this.eventEditPhoto3ImageView = eventEditPhoto3ImageView;
        this.eventEditPhotoTextView = eventEditPhotoTextView;
        this.eventEditSaveButton = eventEditSaveButton;
        this.eventEditTitleTextView = eventEditTitleTextView;
        this.eventEditToolbar = eventEditToolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated detached. Attaching happens only through the explicit addView
     * below, so the result is the same whether or not the caller asks for attachment, except for
     * that one call.
     */
    public static EventEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets LayoutInflater use the parent to build the root's
        // layout params without adding the root. A null parent drops the root's layout_
        // attributes.
        View root = inflater.inflate(R.layout.fragment_event_edit, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws NullPointerException.
            // The method has no guard for that combination.
            parent.addView(root);
        }
        // Any missing ID in the inflated layout surfaces here as the exception from bind. The
        // inflated view is not kept anywhere else.
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout, and all twenty-six IDs exist below it with the
     * types cast here. The search goes through the root's child views rather than the root itself,
     * so the root's own ID is never checked.
     */
    public static EventEditBinding bind(View rootView) {
        int id;
        // id is overwritten just before each search, so when a search returns null and breaks out,
        // id names exactly that view. Completing every step returns from inside the block and
        // skips the throw.
        missingId: {
            // The checks run in the same order as the fields. For example, if both the back button
            // and the save button are missing, only the back button is reported, because the first
            // break ends the search.
            id = R.id.event_edit_back_button;
            ImageButton eventEditBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (eventEditBackButton == null) {
                break missingId;
            }

            id = R.id.event_edit_cover_photo_textView;
            TextView eventEditCoverPhotoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditCoverPhotoTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_date_textView;
            TextView eventEditDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDateTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_date_value_textView;
            TextView eventEditDateValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDateValueTextView == null) {
                break missingId;
            }

            // The three distance options are fetched one by one. A missing half-marathon button
            // stops the search before the marathon and other buttons are even looked for.
            id = R.id.event_edit_distance_half_marathon_radioButton;
            RadioButton eventEditDistanceHalfMarathonRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceHalfMarathonRadioButton == null) {
                break missingId;
            }

            id = R.id.event_edit_distance_marathon_radioButton;
            RadioButton eventEditDistanceMarathonRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceMarathonRadioButton == null) {
                break missingId;
            }

            // The cast is unchecked until runtime. A view with this ID that is not a BaseEditText
            // throws ClassCastException here, rather than returning null and reaching the
            // missing-view message.
            id = R.id.event_edit_distance_other_editText;
            BaseEditText eventEditDistanceOtherEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceOtherEditText == null) {
                break missingId;
            }

            id = R.id.event_edit_distance_other_radioButton;
            RadioButton eventEditDistanceOtherRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceOtherRadioButton == null) {
                break missingId;
            }

            id = R.id.event_edit_distance_radioGroup;
            RadioGroup eventEditDistanceRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceRadioGroup == null) {
                break missingId;
            }

            id = R.id.event_edit_distance_textView;
            TextView eventEditDistanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_distance_value_textView;
            TextView eventEditDistanceValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDistanceValueTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_duration_textView;
            TextView eventEditDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDurationTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_duration_value_textView;
            TextView eventEditDurationValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditDurationValueTextView == null) {
                break missingId;
            }

            // The name-clear control is an ImageButton, while the note-clear control further down
            // is a Button. The two clear actions need different view types in the layout.
            id = R.id.event_edit_name_clear_imageButton;
            ImageButton eventEditNameClearImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (eventEditNameClearImageButton == null) {
                break missingId;
            }

            id = R.id.event_edit_name_textView;
            TextView eventEditNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditNameTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_name_value_editText;
            BaseEditText eventEditNameValueEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
            if (eventEditNameValueEditText == null) {
                break missingId;
            }

            id = R.id.event_edit_note_clear_button;
            Button eventEditNoteClearButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (eventEditNoteClearButton == null) {
                break missingId;
            }

            id = R.id.event_edit_note_textView;
            TextView eventEditNoteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditNoteTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_note_value_editText;
            BaseEditText eventEditNoteValueEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
            if (eventEditNoteValueEditText == null) {
                break missingId;
            }

            // With event_edit_photo_1_imageView present but event_edit_photo_2_imageView absent,
            // this step passes, the next one breaks with id set to the photo 2 ID, and the photo 3
            // lookup never runs.
            id = R.id.event_edit_photo_1_imageView;
            ImageView eventEditPhoto1ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditPhoto1ImageView == null) {
                break missingId;
            }

            id = R.id.event_edit_photo_2_imageView;
            ImageView eventEditPhoto2ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditPhoto2ImageView == null) {
                break missingId;
            }

            id = R.id.event_edit_photo_3_imageView;
            ImageView eventEditPhoto3ImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditPhoto3ImageView == null) {
                break missingId;
            }

            id = R.id.event_edit_photo_textView;
            TextView eventEditPhotoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditPhotoTextView == null) {
                break missingId;
            }

            id = R.id.event_edit_save_button;
            Button eventEditSaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (eventEditSaveButton == null) {
                break missingId;
            }

            id = R.id.event_edit_title_textView;
            TextView eventEditTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventEditTitleTextView == null) {
                break missingId;
            }

            // This is the last lookup. Once it succeeds, all required views have been found and
            // only the cast of the root is left.
            id = R.id.event_edit_toolbar;
            Toolbar eventEditToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (eventEditToolbar == null) {
                break missingId;
            }

            // The root is cast only at this point, so a root of the wrong type is reported as
            // ClassCastException after all lookups, not as a missing ID.
            return new EventEditBinding((ConstraintLayout) rootView, eventEditBackButton,
                    eventEditCoverPhotoTextView, eventEditDateTextView, eventEditDateValueTextView,
                    eventEditDistanceHalfMarathonRadioButton, eventEditDistanceMarathonRadioButton,
                    eventEditDistanceOtherEditText, eventEditDistanceOtherRadioButton,
                    eventEditDistanceRadioGroup, eventEditDistanceTextView,
                    eventEditDistanceValueTextView, eventEditDurationTextView,
                    eventEditDurationValueTextView, eventEditNameClearImageButton,
                    eventEditNameTextView, eventEditNameValueEditText, eventEditNoteClearButton,
                    eventEditNoteTextView, eventEditNoteValueEditText, eventEditPhoto1ImageView,
                    eventEditPhoto2ImageView, eventEditPhoto3ImageView, eventEditPhotoTextView,
                    eventEditSaveButton, eventEditTitleTextView, eventEditToolbar);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the message
        // ends in something like id/event_edit_photo_2_imageView instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
