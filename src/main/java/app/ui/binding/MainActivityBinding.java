/*
 * Binds the main screen: a CoordinatorLayout root holding a drawer layout, a navigation view and
 * an app bar that is bound in turn through AppBarBinding. The one-argument inflate builds the tree
 * with no parent, and the three-argument form can attach it. Both end in bind, which checks
 * children in a fixed order and stops at the first failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.welberio.timelapsecalculatorpro.R;

public final class MainActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding, so the toolbar and containers are reached as mainAppBar.toolbar and so on,
   * found under the app bar view rather than this root.
   */
  @NonNull
  public final AppBarBinding mainAppBar;

  @NonNull
  public final NavigationView navView;

  private MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull AppBarBinding mainAppBar,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainAppBar = mainAppBar;
    this.navView = navView;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      // Only the app bar's existence is checked here. Its children are checked by the nested bind
      // below.
      id = R.id.mainAppBar;
      View mainAppBarView = rootView.findViewById(id);
      if (mainAppBarView == null) {
        break missingId;
      }
      // Throws from inside AppBarBinding if the app bar is not a RelativeLayout or lacks a child.
      // A missing toolbar is therefore reported there, before navView is ever searched.
      AppBarBinding mainAppBar = AppBarBinding.bind(mainAppBarView);

      id = R.id.navView;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new MainActivityBinding((CoordinatorLayout) rootView, drawerLayout, mainAppBar,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
