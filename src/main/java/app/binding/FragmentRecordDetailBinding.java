/*
 * Inflates the record detail screen and binds its toolbar, back button, logo image, loading GIF
 * view and list into typed final fields. inflate creates the view tree unattached, adds it to the
 * parent only when asked, and then hands the root to bind. bind resolves the five children by id
 * one after another, returning a holder only if all exist and otherwise throwing a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import pl.droidsonroids.gif.GifImageView;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecordDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as GifImageView, so the layout element with this id must be that view class or bind's
   * cast fails with ClassCastException.
   */
  @NonNull
  public final GifImageView loadingGifImageView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull GifImageView loadingGifImageView,
      @NonNull ImageView logoImageView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingGifImageView = loadingGifImageView;
    this.logoImageView = logoImageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root; the optional addView
    // below is what attaches it.
    View root = inflater.inflate(R.layout.fragment_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // The back control is an ImageButton under an id ending in imageButton; the cast relies on
      // the layout declaring that widget type.
      id = R.id.record_detail_back_imageButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.record_detail_loading_gifImageView;
      GifImageView loadingGifImageView =
          (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingGifImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_logo_imageView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.record_detail_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRecordDetailBinding((ConstraintLayout) rootView, backButton,
          loadingGifImageView, logoImageView, recyclerView, toolbar);
    }
    // Reached only after a break; id holds the child whose lookup returned null, e.g.
    // record_detail_logo_imageView when the logo is absent but the back button and GIF view were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
