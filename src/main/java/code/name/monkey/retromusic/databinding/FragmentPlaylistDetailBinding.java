/*
 * Binds the playlist detail layout by finding each required child of an already built root view
 * and wrapping them in one object. bind looks up the children in a fixed order and either returns
 * a binding with every field set or throws for the first child it cannot find. getRoot then hands
 * the CoordinatorLayout back to whoever shows the screen. The container field is the root itself
 * rather than a separate child.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import code.name.monkey.retromusic.views.insets.InsetsRecyclerView;

import com.fennetro.ringthreestudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlaylistDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final MaterialTextView emptyEmoji;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final InsetsRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  public FragmentPlaylistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout empty, @NonNull MaterialTextView emptyEmoji,
      @NonNull MaterialTextView emptyText, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull InsetsRecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.empty = empty;
    this.emptyEmoji = emptyEmoji;
    this.emptyText = emptyText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be a CoordinatorLayout, since it is cast to one both for container and for
   * the root field.
   */
  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A labeled block: any failed lookup breaks out past the return to the error path, and id
    // still holds the id that failed. For example, if appBarLayout and toolbar are both absent,
    // appBarLayout is checked first, so its name is the one reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Not looked up, so it needs no null check; a root of another type throws ClassCastException
      // here instead of reaching the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // Uses the framework's android.R id rather than the app's R, so the layout must give this
      // child that framework id.
      id = android.R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyEmoji;
      MaterialTextView emptyEmoji = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmoji == null) {
        break missingId;
      }

      id = R.id.emptyText;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      InsetsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the new binding is
      // null.
      return new FragmentPlaylistDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          container, empty, emptyEmoji, emptyText, progressIndicator, recyclerView, toolbar,
          toolbarContainer);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
