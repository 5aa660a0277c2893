/*
 * Binds an input screen under a CoordinatorLayout root. It holds a nested clip-results panel, a
 * clear button, event duration and shooting interval each split into hour, minute and second edit
 * texts, frames-per-second and image-size edit texts, and a scroll view. inflate builds the tree
 * from the tlc_clip_length layout and calls bind. bind resolves the nested panel first, then the
 * eleven remaining views in field order, and throws a NullPointerException naming the first one
 * missing.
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

public final class TlcClipLengthBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding reached as clipResults.numberOfPhotosResult and so on. Its views are searched
   * only under the CLResults view.
   */
  @NonNull
  public final ClipResultsBinding clipResults;

  @NonNull
  public final AppCompatButton clearButton;

  /**
   * Event duration is spread over three edit texts, hour, minute and second, which this binding
   * only references and never reads.
   */
  @NonNull
  public final AppCompatEditText eventDurationH;

  @NonNull
  public final AppCompatEditText eventDurationM;

  @NonNull
  public final AppCompatEditText eventDurationS;

  @NonNull
  public final AppCompatEditText framesPerSecond;

  @NonNull
  public final AppCompatEditText imageSizeEditText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The same three-part split as event duration, held in separate fields of the same type.
   */
  @NonNull
  public final AppCompatEditText shootingIntervalH;

  @NonNull
  public final AppCompatEditText shootingIntervalM;

  @NonNull
  public final AppCompatEditText shootingIntervalS;

  /**
   * Private: bind is the only caller and passes views in declaration order.
   */
  private TlcClipLengthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClipResultsBinding clipResults, @NonNull AppCompatButton clearButton,
      @NonNull AppCompatEditText eventDurationH, @NonNull AppCompatEditText eventDurationM,
      @NonNull AppCompatEditText eventDurationS, @NonNull AppCompatEditText framesPerSecond,
      @NonNull AppCompatEditText imageSizeEditText, @NonNull ScrollView scrollView,
      @NonNull AppCompatEditText shootingIntervalH, @NonNull AppCompatEditText shootingIntervalM,
      @NonNull AppCompatEditText shootingIntervalS) {
    this.rootView = rootView;
    this.clipResults = clipResults;
    this.clearButton = clearButton;
    this.eventDurationH = eventDurationH;
    this.eventDurationM = eventDurationM;
    this.eventDurationS = eventDurationS;
    this.framesPerSecond = framesPerSecond;
    this.imageSizeEditText = imageSizeEditText;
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
  public static TlcClipLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only provides layout params at this step.
    View root = inflater.inflate(R.layout.tlc_clip_length, parent, false);
    // A true flag with a null parent makes addView throw. Because attaching comes before bind, a
    // failed bind still leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlcClipLengthBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    // Each step sets id before its lookup. On a break, id identifies exactly the missing view and
    // no later lookup runs.
    missingId: {
      id = R.id.CLResults;
      // Looked up as a plain View and then wrapped by ClipResultsBinding on the next step.
      View CLResults = rootView.findViewById(id);
      if (CLResults == null) {
        break missingId;
      }
      // This view must be a ConstraintLayout holding all nine panel children. Otherwise
      // ClipResultsBinding.bind throws first, naming its own missing child rather than CLResults.
      ClipResultsBinding clipResults = ClipResultsBinding.bind(CLResults);

      // clearButton, framesPerSecond, imageSizeEditText and the interval ids also appear in the
      // clip-and-shoot binding. That is harmless, because findViewById searches only this root's
      // subtree.
      id = R.id.clearButton;
      AppCompatButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.eventDurationH;
      AppCompatEditText eventDurationH = rootView.findViewById(id);
      if (eventDurationH == null) {
        break missingId;
      }

      id = R.id.eventDurationM;
      AppCompatEditText eventDurationM = rootView.findViewById(id);
      if (eventDurationM == null) {
        break missingId;
      }

      id = R.id.eventDurationS;
      AppCompatEditText eventDurationS = rootView.findViewById(id);
      if (eventDurationS == null) {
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

      // Found under the root, which is a CoordinatorLayout and not the scroll view itself.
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
      return new TlcClipLengthBinding((CoordinatorLayout) rootView, clipResults, clearButton,
          eventDurationH, eventDurationM, eventDurationS, framesPerSecond, imageSizeEditText,
          scrollView, shootingIntervalH, shootingIntervalM, shootingIntervalS);
    }
    // Reached only for this layout's own views. For example, a missing eventDurationM gives a
    // message ending in id/eventDurationM, and the interval fields are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
