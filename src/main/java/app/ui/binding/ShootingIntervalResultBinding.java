/*
 * Gives typed access to the shooting interval results panel, with the same image and text view IDs
 * as the event duration panel except that shootingIntervalResult takes the place of
 * eventDurationResult. ShootingIntervalBinding.bind passes in the view it found under SIResults,
 * so every lookup searches only that subtree. bind checks each view and constructs an instance
 * only when all are present, so the fields of a returned binding are all non-null and final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welberio.timelapsecalculatorpro.R;

/**
 * Shooting interval calculator results view binding.
 */
public final class ShootingIntervalResultBinding {
    /**
     * The panel root handed to bind; bind casts it to ConstraintLayout after its lookups, so
     * another root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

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

    /**
     * Checked sixth, between numberOfPhotosResult and textView4, because lookups follow the IDs
     * sorted by character code; the event duration panel checks its result view first for the same
     * reason.
     */
    @NonNull
    public final TextView shootingIntervalResult;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    private ShootingIntervalResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull TextView memoryUsageResult,
            @NonNull TextView numberOfPhotosResult,
            @NonNull TextView shootingIntervalResult,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.memoryUsageResult = memoryUsageResult;
        this.numberOfPhotosResult = numberOfPhotosResult;
        this.shootingIntervalResult = shootingIntervalResult;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView7 = textView7;
    }

    /**
     * Walks the IDs from imageView to textView7 and stops at the first null lookup, storing its
     * ID. For example, with shootingIntervalResult and textView4 both absent, the exception names
     * only shootingIntervalResult.
     */
    @NonNull
    public static ShootingIntervalResultBinding bind(@NonNull View rootView) {
        // Set on each failure branch only; the success branch returns inside the block, so it
        // always holds a real missing ID below.
        int id;
        missingId:
        {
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
                                TextView shootingIntervalResult = rootView.findViewById(R.id.shootingIntervalResult);
                                if (shootingIntervalResult != null) {
                                    TextView textView4 = rootView.findViewById(R.id.textView4);
                                    if (textView4 != null) {
                                        TextView textView5 = rootView.findViewById(R.id.textView5);
                                        if (textView5 != null) {
                                            TextView textView7 = rootView.findViewById(R.id.textView7);
                                            if (textView7 != null) {
                                                return new ShootingIntervalResultBinding((ConstraintLayout) rootView,
                                                        imageView, imageView2, imageView3, memoryUsageResult,
                                                        numberOfPhotosResult, shootingIntervalResult, textView4,
                                                        textView5, textView7);
                                            }
                                            id = R.id.textView7;
                                        } else {
                                            id = R.id.textView5;
                                        }
                                    } else {
                                        id = R.id.textView4;
                                    }
                                } else {
                                    id = R.id.shootingIntervalResult;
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
        }
        // Converts the ID to its resource name for the message, so bind either returns a complete
        // binding or throws, never one with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
