/*
 * Gathers the nine views of a clip-results panel: three result text views, three image views and
 * three more text views, all under a ConstraintLayout root. bind resolves each one by id. The
 * private constructor only stores what bind found, so every public field is non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welberio.timelapsecalculatorpro.R;

public final class ClipResultsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clipLengthResult;

  /**
   * Filled from R.id.imageView, not from an id named imageView1, so the field name and the layout
   * id differ here.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView memoryUsageResult;

  @NonNull
  public final TextView numberOfPhotosResult;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  /**
   * Instances come only from bind, which passes the views in the order the fields are declared.
   */
  private ClipResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clipLengthResult, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView memoryUsageResult, @NonNull TextView numberOfPhotosResult,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.clipLengthResult = clipLengthResult;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.memoryUsageResult = memoryUsageResult;
    this.numberOfPhotosResult = numberOfPhotosResult;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  @NonNull
  public static ClipResultsBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    // Lookups follow field order, and the first null ends the block. Later views are never
    // searched, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.clipLengthResult;
      TextView clipLengthResult = rootView.findViewById(id);
      if (clipLengthResult == null) {
        break missingId;
      }

      // The layout id here is imageView, while imageView2 and imageView3 below use ids that match
      // their field names.
      id = R.id.imageView;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.memoryUsageResult;
      TextView memoryUsageResult = rootView.findViewById(id);
      if (memoryUsageResult == null) {
        break missingId;
      }

      id = R.id.numberOfPhotosResult;
      TextView numberOfPhotosResult = rootView.findViewById(id);
      if (numberOfPhotosResult == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type raises ClassCastException
      // here instead of the missing-view message.
      return new ClipResultsBinding((ConstraintLayout) rootView, clipLengthResult, imageView1,
          imageView2, imageView3, memoryUsageResult, numberOfPhotosResult, textView4, textView5,
          textView7);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a missing
    // textView7 gives a message ending in id/textView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
