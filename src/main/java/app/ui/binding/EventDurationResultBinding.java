/*
 * Gives typed access to the event duration results panel: three result text views, three image
 * views and three further text views, all found by ID under one ConstraintLayout.
 * EventDurationBinding.bind calls bind here with the view found under EDResults, so every lookup
 * searches only that subtree. bind checks each view and builds an instance only once all are
 * present, so every field of a returned binding is non-null and final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welberio.timelapsecalculatorpro.R;

/**
 * Event duration calculator results view binding.
 */
public final class EventDurationResultBinding {
    /**
     * The panel root passed to bind, which casts it after the lookups; a root of another type
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field is filled from the view with the same-named ID, so renaming or removing one of
     * these IDs in the layout breaks its R.id reference in bind.
     */
    @NonNull
    public final TextView eventDurationResult;

    @NonNull
    public final ImageView imageView;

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

    private EventDurationResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView eventDurationResult,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull TextView memoryUsageResult,
            @NonNull TextView numberOfPhotosResult,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.eventDurationResult = eventDurationResult;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.memoryUsageResult = memoryUsageResult;
        this.numberOfPhotosResult = numberOfPhotosResult;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView7 = textView7;
    }

    /**
     * Checks run from eventDurationResult to textView7, in ID order sorted by character code, and
     * the first null lookup sets id and skips the rest. For example, if both imageView2 and
     * textView5 are absent, only imageView2 is reported.
     */
    @NonNull
    public static EventDurationResultBinding bind(@NonNull View rootView) {
        // Assigned on every failure path; since success returns inside the block, it always holds
        // the missing view's ID when used below.
        int id;
        missingId:
        {
            TextView eventDurationResult = rootView.findViewById(R.id.eventDurationResult);
            if (eventDurationResult != null) {
                ImageView imageView = rootView.findViewById(R.id.imageView);
                if (imageView != null) {
                    ImageView imageView2 = rootView.findViewById(R.id.imageView2);
                    if (imageView2 != null) {
                        ImageView imageView3 = rootView.findViewById(R.id.imageView3);
                        if (imageView3 != null) {
                            TextView memoryUsageResult = rootView.findViewById(R.id.memoryUsageResult);
                            if (memoryUsageResult != null) {
                                TextView numberOfPhotosResult = rootView.findViewById(R.id.numberOfPhotosResult);
                                if (numberOfPhotosResult != null) {
                                    TextView textView4 = rootView.findViewById(R.id.textView4);
                                    if (textView4 != null) {
                                        TextView textView5 = rootView.findViewById(R.id.textView5);
                                        if (textView5 != null) {
                                            TextView textView7 = rootView.findViewById(R.id.textView7);
                                            if (textView7 != null) {
                                                return new EventDurationResultBinding((ConstraintLayout) rootView,
                                                        eventDurationResult, imageView, imageView2, imageView3,
                                                        memoryUsageResult, numberOfPhotosResult, textView4, textView5,
                                                        textView7);
                                            }
                                            id = R.id.textView7;
                                        } else {
                                            id = R.id.textView5;
                                        }
                                    } else {
                                        id = R.id.textView4;
                                    }
                                } else {
                                    id = R.id.numberOfPhotosResult;
                                }
                            } else {
                                id = R.id.memoryUsageResult;
                            }
                        } else {
                            id = R.id.imageView3;
                        }
                    } else {
                        id = R.id.imageView2;
                    }
                } else {
                    id = R.id.imageView;
                }
            } else {
                id = R.id.eventDurationResult;
            }
        }
        // Resolves the ID to its resource name for the exception message; throwing here keeps bind
        // from ever returning a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
