/*
 * Holds typed references to every required view of the event duration screen so callers can read
 * its input fields and fill its results without further lookups. Callers either inflate the layout
 * with inflate or wrap an existing tree with bind, and inflate ends in bind as well. bind looks up
 * each view by ID, hands the results panel to EventDurationResultBinding.bind, and calls the
 * private constructor only after every lookup succeeds. As a result, each public field of a
 * returned instance is non-null and final.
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
 * Event duration calculator main view binding.
 */
public final class EventDurationBinding {
    /**
     * Bound from the view under the EDResults ID, so its own lookups search only that panel's
     * subtree, not the whole screen.
     */
    @NonNull
    public final EventDurationResultBinding eventDurationResult;

    /**
     * The root that bind received and cast, so it is always a CoordinatorLayout; a root of any
     * other type fails in bind with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatButton clearButton;

    @NonNull
    public final AppCompatEditText clipLengthH;

    @NonNull
    public final AppCompatEditText clipLengthM;

    @NonNull
    public final AppCompatEditText clipLengthS;

    @NonNull
    public final AppCompatEditText framesPerSecond;

    @NonNull
    public final AppCompatEditText imageSizeEditText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatEditText shootingIntervalH;

    @NonNull
    public final AppCompatEditText shootingIntervalM;

    @NonNull
    public final AppCompatEditText shootingIntervalS;

    private EventDurationBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull EventDurationResultBinding eventDurationResult,
            @NonNull AppCompatButton clearButton,
            @NonNull AppCompatEditText clipLengthH,
            @NonNull AppCompatEditText clipLengthM,
            @NonNull AppCompatEditText clipLengthS,
            @NonNull AppCompatEditText framesPerSecond,
            @NonNull AppCompatEditText imageSizeEditText,
            @NonNull ScrollView scrollView,
            @NonNull AppCompatEditText shootingIntervalH,
            @NonNull AppCompatEditText shootingIntervalM,
            @NonNull AppCompatEditText shootingIntervalS) {
        this.rootView = rootView;
        this.eventDurationResult = eventDurationResult;
        this.clearButton = clearButton;
        this.clipLengthH = clipLengthH;
        this.clipLengthM = clipLengthM;
        this.clipLengthS = clipLengthS;
        this.framesPerSecond = framesPerSecond;
        this.imageSizeEditText = imageSizeEditText;
        this.scrollView = scrollView;
        this.shootingIntervalH = shootingIntervalH;
        this.shootingIntervalM = shootingIntervalM;
        this.shootingIntervalS = shootingIntervalS;
    }

    /**
     * Returns the exact view bind was given, which lets a caller that inflated with attachToParent
     * false attach or display it itself.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false and adds the view afterwards, because inflating
     * with true would return the parent instead of the layout's own root, which bind must cast.
     * When attachToParent is true, parent must not be null or addView throws NullPointerException.
     */
    @NonNull
    public static EventDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent without attaching still lets the inflater build the root's layout
        // parameters from that parent.
        View root = inflater.inflate(R.layout.tlc_event_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required views in ID order sorted by character code, so the uppercase EDResults
     * comes before clearButton, and stops at the first one absent. That view's ID is recorded and
     * turned into a NullPointerException, so a layout missing several views reports only the
     * earliest.
     */
    @NonNull
    public static EventDurationBinding bind(@NonNull View rootView) {
        // Assigned once on every failure path; the success path returns inside the block, so code
        // after the block always sees the missing view's ID.
        int id;
        missingId:
        {
            View eventDurationResult = rootView.findViewById(R.id.EDResults);
            if (eventDurationResult != null) {
                // The panel is bound before the other screen views are checked, so a view missing
                // inside it throws from EventDurationResultBinding.bind even if clearButton is
                // also missing.
                EventDurationResultBinding binding_eventDurationResult = EventDurationResultBinding.bind(eventDurationResult);
                AppCompatButton clearButton = rootView.findViewById(R.id.clearButton);
                if (clearButton != null) {
                    AppCompatEditText clipLengthH = rootView.findViewById(R.id.clipLengthH);
                    if (clipLengthH != null) {
                        AppCompatEditText clipLengthM = rootView.findViewById(R.id.clipLengthM);
                        if (clipLengthM != null) {
                            AppCompatEditText clipLengthS = rootView.findViewById(R.id.clipLengthS);
                            if (clipLengthS != null) {
                                AppCompatEditText framesPerSecond = rootView.findViewById(R.id.framesPerSecond);
                                if (framesPerSecond != null) {
                                    AppCompatEditText imageSizeEditText = rootView.findViewById(R.id.imageSizeEditText);
                                    if (imageSizeEditText != null) {
                                        ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                                        if (scrollView != null) {
                                            AppCompatEditText shootingIntervalH = rootView.findViewById(R.id.shootingIntervalH);
                                            if (shootingIntervalH != null) {
                                                AppCompatEditText shootingIntervalM = rootView.findViewById(R.id.shootingIntervalM);
                                                if (shootingIntervalM != null) {
                                                    AppCompatEditText shootingIntervalS = rootView.findViewById(R.id.shootingIntervalS);
                                                    if (shootingIntervalS != null) {
                                                        // The cast happens only after all lookups pass, so a
                                                        // wrong root type surfaces only in a layout that has
                                                        // every required view.
                                                        return new EventDurationBinding((CoordinatorLayout) rootView,
                                                                binding_eventDurationResult, clearButton, clipLengthH,
                                                                clipLengthM, clipLengthS, framesPerSecond,
                                                                imageSizeEditText, scrollView, shootingIntervalH,
                                                                shootingIntervalM, shootingIntervalS);
                                                    }
                                                    id = R.id.shootingIntervalS;
                                                } else {
                                                    id = R.id.shootingIntervalM;
                                                }
                                            } else {
                                                id = R.id.shootingIntervalH;
                                            }
                                        } else {
                                            id = R.id.scrollView;
                                        }
                                    } else {
                                        id = R.id.imageSizeEditText;
                                    }
                                } else {
                                    id = R.id.framesPerSecond;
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
                id = R.id.EDResults;
            }
        }
        // Turns the integer ID into its full resource name, so a missing clipLengthM gives a
        // message ending in the package name followed by :id/clipLengthM.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
