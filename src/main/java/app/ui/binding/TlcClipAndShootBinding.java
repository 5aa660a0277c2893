/*
 * Binds an input screen under a CoordinatorLayout root. It holds a nested results panel, a clear
 * button, edit texts for frames per second, image size and number of photos, a scroll view, and a
 * shooting interval split across hour, minute and second fields. inflate builds the tree from the
 * tlc_clipandshoot layout and calls bind. bind resolves the nested panel first, so a failure
 * inside it is thrown before this layout's own views are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welberio.timelapsecalculatorpro.R;

public final class TlcClipAndShootBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding whose views are reached as clipAndShootResults.memoryUsageResult and so on.
   * Those views are searched only under the CSResults view.
   */
  @NonNull
  public final CsResultsBinding clipAndShootResults;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final AppCompatEditText framesPerSecond;

  @NonNull
  public final AppCompatEditText imageSizeEditText;

  @NonNull
  public final AppCompatEditText numberOfPhotos;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The interval's hour, minute and second parts are three separate fields. This binding only
   * references them and does not read or combine them.
   */
  @NonNull
  public final AppCompatEditText shootingIntervalH;

  @NonNull
  public final AppCompatEditText shootingIntervalM;

  @NonNull
  public final AppCompatEditText shootingIntervalS;

  /**
   * Private: instances come only from bind, in field order.
   */
  private TlcClipAndShootBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CsResultsBinding clipAndShootResults, @NonNull AppCompatButton clearButton,
      @NonNull AppCompatEditText framesPerSecond, @NonNull AppCompatEditText imageSizeEditText,
      @NonNull AppCompatEditText numberOfPhotos, @NonNull ScrollView scrollView,
      @NonNull AppCompatEditText shootingIntervalH, @NonNull AppCompatEditText shootingIntervalM,
      @NonNull AppCompatEditText shootingIntervalS) {
    this.rootView = rootView;
    this.clipAndShootResults = clipAndShootResults;
    this.clearButton = clearButton;
    this.framesPerSecond = framesPerSecond;
    this.imageSizeEditText = imageSizeEditText;
    this.numberOfPhotos = numberOfPhotos;
    this.scrollView = scrollView;
    this.shootingIntervalH = shootingIntervalH;
    this.shootingIntervalM = shootingIntervalM;
    this.shootingIntervalS = shootingIntervalS;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TlcClipAndShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so any given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.tlc_clipandshoot, parent, false);
    // A true flag needs a non-null parent. The view is attached before bind, so it stays attached
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlcClipAndShootBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    // id is overwritten before each lookup, so at any break it names the view that was missing.
    missingId: {
      id = R.id.CSResults;
      // Looked up as a plain View because the typed panel is built from it on the next step.
      View CSResults = rootView.findViewById(id);
      if (CSResults == null) {
        break missingId;
      }
      // CsResultsBinding.bind requires this view to be a ConstraintLayout with all nine panel
      // children. A missing child throws from there with that child's id, not CSResults.
      CsResultsBinding clipAndShootResults = CsResultsBinding.bind(CSResults);

      id = R.id.clearButton;
      // Must be an AppCompatButton or a subclass, or the implicit cast throws ClassCastException.
      AppCompatButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.framesPerSecond;
      AppCompatEditText framesPerSecond = rootView.findViewById(id);
      if (framesPerSecond == null) {
        break missingId;
      }

      id = R.id.imageSizeEditText;
      AppCompatEditText imageSizeEditText = rootView.findViewById(id);
      if (imageSizeEditText == null) {
        break missingId;
      }

      id = R.id.numberOfPhotos;
      AppCompatEditText numberOfPhotos = rootView.findViewById(id);
      if (numberOfPhotos == null) {
        break missingId;
      }

      // Found as a descendant of the root, since the root itself is a CoordinatorLayout and not a
      // ScrollView.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shootingIntervalH;
      AppCompatEditText shootingIntervalH = rootView.findViewById(id);
      if (shootingIntervalH == null) {
        break missingId;
      }

      id = R.id.shootingIntervalM;
      AppCompatEditText shootingIntervalM = rootView.findViewById(id);
      if (shootingIntervalM == null) {
        break missingId;
      }

      id = R.id.shootingIntervalS;
      AppCompatEditText shootingIntervalS = rootView.findViewById(id);
      if (shootingIntervalS == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new TlcClipAndShootBinding((CoordinatorLayout) rootView, clipAndShootResults,
          clearButton, framesPerSecond, imageSizeEditText, numberOfPhotos, scrollView,
          shootingIntervalH, shootingIntervalM, shootingIntervalS);
    }
    // Only ids of this layout reach here; the nested panel reports its own missing views. For
    // example, a missing shootingIntervalS gives a message ending in id/shootingIntervalS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
