/*
 * Holds six image views under a ScrollView root and offers inflate and bind to reach them. inflate
 * creates the tree from the more_apps_fragment layout and then calls bind. bind resolves each
 * image view by id in field order and fails fast with a NullPointerException naming the first one
 * not found, so a built instance holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welberio.timelapsecalculatorpro.R;

public final class MoreAppsFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The fields end in Icon, but their layout ids end in IV, as the lookups in bind show; keep both
   * in step when renaming.
   */
  @NonNull
  public final ImageView dofCalculatorIcon;

  @NonNull
  public final ImageView macroToolsIcon;

  @NonNull
  public final ImageView ndCalculatorIcon;

  @NonNull
  public final ImageView photoTipsIcon;

  @NonNull
  public final ImageView photoToolsIcon;

  @NonNull
  public final ImageView timelapseCalcIcon;

  /**
   * Private: instances come only from bind.
   */
  private MoreAppsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView dofCalculatorIcon, @NonNull ImageView macroToolsIcon,
      @NonNull ImageView ndCalculatorIcon, @NonNull ImageView photoTipsIcon,
      @NonNull ImageView photoToolsIcon, @NonNull ImageView timelapseCalcIcon) {
    this.rootView = rootView;
    this.dofCalculatorIcon = dofCalculatorIcon;
    this.macroToolsIcon = macroToolsIcon;
    this.ndCalculatorIcon = ndCalculatorIcon;
    this.photoTipsIcon = photoTipsIcon;
    this.photoToolsIcon = photoToolsIcon;
    this.timelapseCalcIcon = timelapseCalcIcon;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static MoreAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the view itself; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.more_apps_fragment, parent, false);
    // Attaching by hand needs a non-null parent. The view is added before bind, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    // Each lookup overwrites id before the null check, so on any break id holds exactly the image
    // view that was absent.
    missingId: {
      id = R.id.dofCalculatorIV;
      ImageView dofCalculatorIcon = rootView.findViewById(id);
      if (dofCalculatorIcon == null) {
        break missingId;
      }

      id = R.id.macroToolsIV;
      ImageView macroToolsIcon = rootView.findViewById(id);
      if (macroToolsIcon == null) {
        break missingId;
      }

      id = R.id.ndCalculatorIV;
      ImageView ndCalculatorIcon = rootView.findViewById(id);
      if (ndCalculatorIcon == null) {
        break missingId;
      }

      id = R.id.photoTipsIV;
      ImageView photoTipsIcon = rootView.findViewById(id);
      if (photoTipsIcon == null) {
        break missingId;
      }

      id = R.id.photoToolsIV;
      ImageView photoToolsIcon = rootView.findViewById(id);
      if (photoToolsIcon == null) {
        break missingId;
      }

      id = R.id.timelapseCalcIV;
      ImageView timelapseCalcIcon = rootView.findViewById(id);
      if (timelapseCalcIcon == null) {
        break missingId;
      }

      // The root must itself be a ScrollView, or this cast throws ClassCastException.
      return new MoreAppsFragmentBinding((ScrollView) rootView, dofCalculatorIcon, macroToolsIcon,
          ndCalculatorIcon, photoTipsIcon, photoToolsIcon, timelapseCalcIcon);
    }
    // For example, a missing timelapseCalcIV gives a message ending in id/timelapseCalcIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
