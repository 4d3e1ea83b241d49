/*
 * Holds typed references to each view of the home screen so callers use fields instead of id
 * lookups. The constructor stores every view exactly as passed, and getRoot returns the top-level
 * CoordinatorLayout for the owner to display. One field, homeContent, is a nested binding rather
 * than a view.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.HomeImageLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialTextView appNameText;

  @NonNull
  public final RelativeLayout buyVip;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A nested binding rather than a view, so the views inside it are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final HomeContentBinding homeContent;

  @NonNull
  public final HomeImageLayout imageLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVip;

  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialTextView appNameText,
      @NonNull RelativeLayout buyVip, @NonNull NestedScrollView container,
      @NonNull ConstraintLayout contentContainer, @NonNull HomeContentBinding homeContent,
      @NonNull HomeImageLayout imageLayout, @NonNull Toolbar toolbar, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appNameText = appNameText;
    this.buyVip = buyVip;
    this.container = container;
    this.contentContainer = contentContainer;
    this.homeContent = homeContent;
    this.imageLayout = imageLayout;
    this.toolbar = toolbar;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same CoordinatorLayout stored as rootView, so code attaching the layout and code
    // reading the field see one object.
    return rootView;
  }

}
