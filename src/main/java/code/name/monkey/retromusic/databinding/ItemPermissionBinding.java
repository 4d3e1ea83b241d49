/*
 * Holds typed references to the views of one permission list item: a button, a check image, a
 * number label, a summary and a title under a ConstraintLayout root. The constructor stores each
 * view as given, and getRoot returns that root so the row can be attached or recycled by its
 * owner.
 */
package code.name.monkey.retromusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.BaselineGridTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final MaterialTextView number;

  /**
   * A BaselineGridTextView rather than a plain text view, so code setting the summary works with
   * that custom view type.
   */
  @NonNull
  public final BaselineGridTextView summary;

  @NonNull
  public final MaterialTextView title;

  public ItemPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageView checkImage, @NonNull MaterialTextView number,
      @NonNull BaselineGridTextView summary, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.checkImage = checkImage;
    this.number = number;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout stored as rootView, which is the view the owner attaches.
    return rootView;
  }

}
