/*
 * Binds a settings screen whose NestedScrollView root holds seven Buttons and one ImageButton.
 * inflate builds the tree from the settings_fragment layout and passes it to bind. bind resolves
 * each control by id in field order and stops at the first one missing, reporting its resource
 * name in a NullPointerException, so an instance exists only when all eight controls were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.welberio.timelapsecalculatorpro.R;

public final class SettingsFragmentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final Button changeLanguageButton;

  @NonNull
  public final Button changeThemeButton;

  @NonNull
  public final Button consentDialogButton;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button privacyButton;

  /**
   * This is an ImageButton, not a Button. ImageButton is not a Button subclass, so the two types
   * cannot be swapped.
   */
  @NonNull
  public final ImageButton rateAppButton;

  @NonNull
  public final Button restoreEventsButton;

  /**
   * Private: instances come only from bind, in declaration order.
   */
  private SettingsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Button buyButton,
      @NonNull Button changeLanguageButton, @NonNull Button changeThemeButton,
      @NonNull Button consentDialogButton, @NonNull Button emailButton,
      @NonNull Button privacyButton, @NonNull ImageButton rateAppButton,
      @NonNull Button restoreEventsButton) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.changeLanguageButton = changeLanguageButton;
    this.changeThemeButton = changeThemeButton;
    this.consentDialogButton = consentDialogButton;
    this.emailButton = emailButton;
    this.privacyButton = privacyButton;
    this.rateAppButton = rateAppButton;
    this.restoreEventsButton = restoreEventsButton;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // A true flag with a null parent makes addView throw. Attachment happens before bind, so a
    // failed bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    // findViewById is generic, so each assignment also casts. A view of the wrong type at a
    // matching id throws ClassCastException rather than the missing-view message.
    missingId: {
      id = R.id.buyButton;
      Button buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.changeLanguageButton;
      Button changeLanguageButton = rootView.findViewById(id);
      if (changeLanguageButton == null) {
        break missingId;
      }

      id = R.id.changeThemeButton;
      Button changeThemeButton = rootView.findViewById(id);
      if (changeThemeButton == null) {
        break missingId;
      }

      // The layout id is consentDialog, without the Button suffix the field carries.
      id = R.id.consentDialog;
      Button consentDialogButton = rootView.findViewById(id);
      if (consentDialogButton == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      Button privacyButton = rootView.findViewById(id);
      if (privacyButton == null) {
        break missingId;
      }

      // The view at rateAppButton must be an ImageButton or a subclass, or the implicit cast fails
      // here.
      id = R.id.rateAppButton;
      ImageButton rateAppButton = rootView.findViewById(id);
      if (rateAppButton == null) {
        break missingId;
      }

      // The layout id is restoreEventsBtn, shorter than the field name restoreEventsButton.
      id = R.id.restoreEventsBtn;
      Button restoreEventsButton = rootView.findViewById(id);
      if (restoreEventsButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new SettingsFragmentBinding((NestedScrollView) rootView, buyButton,
          changeLanguageButton, changeThemeButton, consentDialogButton, emailButton, privacyButton,
          rateAppButton, restoreEventsButton);
    }
    // id holds the last lookup tried. For example, a missing privacyButton gives a message ending
    // in id/privacyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
