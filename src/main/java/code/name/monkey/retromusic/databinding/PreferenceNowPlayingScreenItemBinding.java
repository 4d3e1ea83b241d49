/*
 * Builds a preference row for one now-playing screen choice, holding its image, title and pro
 * label. inflate creates the layout, attaches it to the given parent, then looks up the three
 * children in order. It either returns a complete binding or throws naming the first child it
 * could not find.
 */
package code.name.monkey.retromusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennetro.ringthreestudio.R;
import com.google.android.material.textview.MaterialTextView;

public final class PreferenceNowPlayingScreenItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView proText;

  @NonNull
  public final MaterialTextView title;

  public PreferenceNowPlayingScreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView proText,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.proText = proText;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceNowPlayingScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing false keeps the inflater from attaching the view, though parent still supplies its
    // layout params; the next line attaches it explicitly.
    View root = inflater.inflate(R.layout.preference_now_playing_screen_item, parent, false);
    // The view is added before any lookup, so if a child is missing the exception is thrown while
    // the row is already inside parent.
    parent.addView(root);
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // The image and title ids come from the com.applovin.sdk R class, while pro_text comes from
      // the app's own R class; each lookup only searches inside root.
      id = com.applovin.sdk.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pro_text;
      MaterialTextView proText = ViewBindings.findChildViewById(root, id);
      if (proText == null) {
        break missingId;
      }

      id = com.applovin.sdk.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // root must be a ConstraintLayout; any other type throws ClassCastException here, after all
      // three lookups succeeded.
      return new PreferenceNowPlayingScreenItemBinding((ConstraintLayout) root, image, proText,
          title);
    }
    // Resolves the numeric id to its resource name, so the message says which of the three views
    // was missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
