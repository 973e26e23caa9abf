/*
 * Holds typed references to a CardView layout with two parallel groups of a Button, an ImageView
 * and a TextView, plus a title text view, a title view and a middle view. bind looks up all nine
 * children below the root in a fixed order. It constructs the object only when each one is found
 * and throws for the first absent one. The fields are public and final, and the root is kept in a
 * private field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

public final class MeNewBinding {
    /**
     * Declared first but looked up last in bind, so its absence is reported only once the other
     * eight views exist.
     */
    public final View middleView;
    public final Button newBookButton;
    public final ImageView newBookImageView;
    public final TextView newBookTextView;
    public final Button newClubButton;
    public final ImageView newClubImageView;
    public final TextView newClubTextView;
    public final TextView newTitleTextView;
    public final View newTitleView;
    private final CardView rootView;

    /**
     * Parameters are positional and several share a type, so the call in bind must match this
     * order; middleView2 comes last here although middleView is the first field.
     */
    private MeNewBinding(CardView rootView2, Button newBookButton2, ImageView newBookImageView2, TextView newBookTextView2, Button newClubButton2, ImageView newClubImageView2, TextView newClubTextView2, TextView newTitleTextView2, View newTitleView2, View middleView2) {
        this.rootView = rootView2;
        this.newBookButton = newBookButton2;
        this.newBookImageView = newBookImageView2;
        this.newBookTextView = newBookTextView2;
        this.newClubButton = newClubButton2;
        this.newClubImageView = newClubImageView2;
        this.newClubTextView = newClubTextView2;
        this.newTitleTextView = newTitleTextView2;
        this.newTitleView = newTitleView2;
        this.middleView = middleView2;
    }

    /**
     * Returns a binding or throws: NullPointerException for an absent view, ClassCastException for
     * a root that is not a CardView or a child of the wrong class.
     */
    public static MeNewBinding bind(View rootView) {
        // Resolves each required child view; the first missing one is reported by its resource name.
        int id = R.id.me_new_book_button;
        // findChildViewById searches below rootView, not rootView itself, and yields null for a
        // root that is not a ViewGroup; in that case the message names the book button id.
        Button newBookButton = (Button) ViewBindings.findChildViewById(rootView, R.id.me_new_book_button);
        if (newBookButton != null) {
            // id is set before each lookup, so if the book button is found but its image view is
            // not, id still holds the image view id at the throw.
            id = R.id.me_new_book_imageView;
            ImageView newBookImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.me_new_book_imageView);
            if (newBookImageView != null) {
                id = R.id.me_new_book_textView;
                TextView newBookTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.me_new_book_textView);
                if (newBookTextView != null) {
                    id = R.id.me_new_club_button;
                    Button newClubButton = (Button) ViewBindings.findChildViewById(rootView, R.id.me_new_club_button);
                    if (newClubButton != null) {
                        id = R.id.me_new_club_imageView;
                        ImageView newClubImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.me_new_club_imageView);
                        if (newClubImageView != null) {
                            id = R.id.me_new_club_textView;
                            TextView newClubTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.me_new_club_textView);
                            if (newClubTextView != null) {
                                id = R.id.me_new_title_textView;
                                TextView newTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.me_new_title_textView);
                                if (newTitleTextView != null) {
                                    id = R.id.me_new_title_view;
                                    // No cast: any view class with this id is accepted, as for
                                    // middle_view below.
                                    View newTitleView = ViewBindings.findChildViewById(rootView, R.id.me_new_title_view);
                                    if (newTitleView != null) {
                                        id = R.id.middle_view;
                                        View middleView = ViewBindings.findChildViewById(rootView, R.id.middle_view);
                                        if (middleView != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root is cast to CardView last.
                                            return new MeNewBinding((CardView) rootView, newBookButton, newBookImageView, newBookTextView, newClubButton, newClubImageView, newClubTextView, newTitleTextView, newTitleView, middleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the recorded id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
