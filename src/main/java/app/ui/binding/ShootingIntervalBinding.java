/*
 * Holds typed references to every required view of the shooting interval screen, which shares
 * clearButton, clipLength, framesPerSecond, imageSizeEditText and scrollView IDs with the event
 * duration screen but takes eventDuration H, M and S inputs and an SIResults panel. inflate
 * inflates the layout and passes it to bind, and bind checks each view, hands the panel to
 * ShootingIntervalResultBinding.bind and builds the instance only when all are found. Every field
 * of a returned binding is therefore non-null and never reassigned.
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

/**
 * Shooting interval calculator main view binding.
 */
public final class ShootingIntervalBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Results panel bound from the view under SIResults, so its lookups stay inside that panel's
     * subtree.
     */
    @NonNull
    public final ShootingIntervalResultBinding siResults;

    /**
     * IDs such as this one also appear in the event duration layout; the two screens are bound
     * separately, so each lookup here searches only this screen's tree.
     */
    @NonNull
    public final AppCompatButton clearButton;

    @NonNull
    public final AppCompatEditText clipLengthH;

    @NonNull
    public final AppCompatEditText clipLengthM;

    @NonNull
    public final AppCompatEditText clipLengthS;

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

    private ShootingIntervalBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ShootingIntervalResultBinding siResults,
            @NonNull AppCompatButton clearButton,
            @NonNull AppCompatEditText clipLengthH,
            @NonNull AppCompatEditText clipLengthM,
            @NonNull AppCompatEditText clipLengthS,
            @NonNull AppCompatEditText eventDurationH,
            @NonNull AppCompatEditText eventDurationM,
            @NonNull AppCompatEditText eventDurationS,
            @NonNull AppCompatEditText framesPerSecond,
            @NonNull AppCompatEditText imageSizeEditText,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.siResults = siResults;
        this.clearButton = clearButton;
        this.clipLengthH = clipLengthH;
        this.clipLengthM = clipLengthM;
        this.clipLengthS = clipLengthS;
        this.eventDurationH = eventDurationH;
        this.eventDurationM = eventDurationM;
        this.eventDurationS = eventDurationS;
        this.framesPerSecond = framesPerSecond;
        this.imageSizeEditText = imageSizeEditText;
        this.scrollView = scrollView;
    }

    /**
     * Returns the view bind received, already checked to be a CoordinatorLayout, for the caller to
     * attach or display.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so the inflater returns the layout's root rather than the
     * parent, then adds the root by hand when asked. A null parent with attachToParent true ends
     * in NullPointerException from addView.
     */
    @NonNull
    public static ShootingIntervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Giving the parent while not attaching still lets the root get layout parameters suited
        // to that parent.
        View root = inflater.inflate(R.layout.tlc_shooting_interval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up SIResults, clearButton, the clip length and event duration inputs, framesPerSecond,
     * imageSizeEditText and scrollView in that order, which is the IDs sorted by character code.
     * The first absent view sets id and ends the checks, so only the earliest missing view is
     * named in the exception.
     */
    @NonNull
    public static ShootingIntervalBinding bind(@NonNull View rootView) {
        // Every failure branch assigns it once and the success branch returns, so it is always set
        // by the time the resource name is fetched.
        int id;
        missingId:
        {
            View siResults = rootView.findViewById(R.id.SIResults);
            if (siResults != null) {
                // Bound before clearButton is checked, so a view missing inside the panel raises
                // its exception from ShootingIntervalResultBinding.bind first.
                ShootingIntervalResultBinding binding_siResults = ShootingIntervalResultBinding.bind(siResults);
                AppCompatButton clearButton = rootView.findViewById(R.id.clearButton);
                if (clearButton != null) {
                    AppCompatEditText clipLengthH = rootView.findViewById(R.id.clipLengthH);
                    if (clipLengthH != null) {
                        AppCompatEditText clipLengthM = rootView.findViewById(R.id.clipLengthM);
                        if (clipLengthM != null) {
                            AppCompatEditText clipLengthS = rootView.findViewById(R.id.clipLengthS);
                            if (clipLengthS != null) {
                                AppCompatEditText eventDurationH = rootView.findViewById(R.id.eventDurationH);
                                if (eventDurationH != null) {
                                    AppCompatEditText eventDurationM = rootView.findViewById(R.id.eventDurationM);
                                    if (eventDurationM != null) {
                                        AppCompatEditText eventDurationS = rootView.findViewById(R.id.eventDurationS);
                                        if (eventDurationS != null) {
                                            AppCompatEditText framesPerSecond = rootView.findViewById(R.id.framesPerSecond);
                                            if (framesPerSecond != null) {
                                                AppCompatEditText imageSizeEditText = rootView.findViewById(R.id.imageSizeEditText);
                                                if (imageSizeEditText != null) {
                                                    ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                                                    if (scrollView != null) {
                                                        // The cast to CoordinatorLayout comes after every
                                                        // lookup, so a root of another type fails here with
                                                        // ClassCastException rather than the missing-view
                                                        // exception.
                                                        return new ShootingIntervalBinding((CoordinatorLayout) rootView,
                                                                binding_siResults, clearButton, clipLengthH,
                                                                clipLengthM, clipLengthS, eventDurationH,
                                                                eventDurationM, eventDurationS, framesPerSecond,
                                                                imageSizeEditText, scrollView);
                                                    }
                                                    id = R.id.scrollView;
                                                } else {
                                                    id = R.id.imageSizeEditText;
                                                }
                                            } else {
                                                id = R.id.framesPerSecond;
                                            }
                                        } else {
                                            id = R.id.eventDurationS;
                                        }
                                    } else {
                                        id = R.id.eventDurationM;
                                    }
                                } else {
                                    id = R.id.eventDurationH;
                                }
                            } else {
                                id = R.id.clipLengthS;
                            }
                        } else {
                            id = R.id.clipLengthM;
                        }
                    } else {
                        id = R.id.clipLengthH;
                    }
                } else {
                    id = R.id.clearButton;
                }
            } else {
                id = R.id.SIResults;
            }
        }
        // The resource name, such as one ending in :id/eventDurationM, makes the message identify
        // the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
