/*
 * Holds typed references to the icon, title and summary of a list row under a ConstraintLayout
 * root. The constructor stores each view as passed, and getRoot returns that root.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.BaselineGridTextView;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemViewNoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final BaselineGridTextView summary;

  @NonNull
  public final MaterialTextView title;

  public ListItemViewNoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull BaselineGridTextView summary,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored ConstraintLayout, which is the view to add to a parent.
    return rootView;
  }

}
