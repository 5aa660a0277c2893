/*
 * Binds a splash screen whose ConstraintLayout root holds two text views, a progress bar and an
 * image view. Either inflate overload builds the tree from the splash_activity layout and hands it
 * to bind. bind resolves the four children by id in field order and throws a NullPointerException
 * naming the first missing one, so a built instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welberio.timelapsecalculatorpro.R;

public final class SplashActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView createdByTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView splashImage;

  /**
   * Private: bind is the only caller, passing views in declaration order.
   */
  private SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appTitle,
      @NonNull TextView createdByTextView, @NonNull ProgressBar progressBar,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.createdByTextView = createdByTextView;
    this.progressBar = progressBar;
    this.splashImage = splashImage;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    // A true flag needs a non-null parent, and the view is added before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    // The search stops at the first null. For example, a missing createdByTextView ends the block
    // before progressBar is looked up.
    missingId: {
      id = R.id.appTitle;
      TextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.createdByTextView;
      TextView createdByTextView = rootView.findViewById(id);
      if (createdByTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The view at this id must be a ProgressBar or a subclass, or the implicit cast throws
      // ClassCastException.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splashImage;
      ImageView splashImage = rootView.findViewById(id);
      if (splashImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SplashActivityBinding((ConstraintLayout) rootView, appTitle, createdByTextView,
          progressBar, splashImage);
    }
    // id still names the failed lookup. A missing splashImage gives a message ending in
    // id/splashImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
