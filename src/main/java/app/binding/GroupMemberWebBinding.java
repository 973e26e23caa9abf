/*
 * Holds typed references to the five views of the group-member web screen: a toolbar with a back
 * button and a title, a progress bar, and a web view, all under a constraint-layout root. inflate
 * builds the tree and passes it to bind. bind looks up each view by id in a fixed order and throws
 * on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class GroupMemberWebBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private GroupMemberWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so bind receives the
    // layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_member_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the failure message can name it.
    int id;
    // Each lookup sets id before searching. When a check breaks out, id names the view that
    // failed, and later views are not searched.
    missingId: {
      id = R.id.group_member_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.group_member_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.group_member_title_textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.group_member_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.group_member_webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five views were found. A root that is not a ConstraintLayout fails
      // this cast.
      return new GroupMemberWebBinding((ConstraintLayout) rootView, backButton, progressBar,
          titleView, toolbar, webView);
    }
    // Resolves the id to its resource name, so the exception names the view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
