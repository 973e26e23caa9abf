/*
 * Binds a ConstraintLayout root to three required children: an ImageButton, a TextView and a
 * nested CardView. bind searches for each by ID in turn and throws, naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RankInfoBinding {
    private final ConstraintLayout rootView;

    public final ImageButton rankInfoImageButton;

    public final TextView rankTypeTextView;

    /**
     * A CardView nested under the ConstraintLayout root. The cast in bind requires the view with
     * this ID to be the androidx CardView type.
     */
    public final CardView rankVipCardView;

    private RankInfoBinding(ConstraintLayout rootView, ImageButton rankInfoImageButton,
            TextView rankTypeTextView, CardView rankVipCardView) {
        this.rootView = rootView;
        this.rankInfoImageButton = rankInfoImageButton;
        this.rankTypeTextView = rankTypeTextView;
        this.rankVipCardView = rankVipCardView;
    }

    /**
     * The checks run in the order image button, text, card. If both the text and the card are
     * missing, only the text ID is reported.
     */
    public static RankInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rank_info_imageButton;
            ImageButton rankInfoImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (rankInfoImageButton == null) {
                break missingId;
            }

            id = R.id.rank_type_textView;
            TextView rankTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rankTypeTextView == null) {
                break missingId;
            }

            id = R.id.rank_vip_cardView;
            CardView rankVipCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (rankVipCardView == null) {
                break missingId;
            }

            // The root is cast after all three lookups, so a root of another type fails with
            // ClassCastException here.
            return new RankInfoBinding((ConstraintLayout) rootView, rankInfoImageButton,
                    rankTypeTextView, rankVipCardView);
        }
        // id holds whichever of the three IDs failed, and getResourceName turns it into the full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
