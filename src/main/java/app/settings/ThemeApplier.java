/*
 * Saves the chosen theme name through SettingsStore, maps the stored name back to a style
 * resource, and resolves single theme attributes to their values. applyTheme writes the name that
 * getThemeResId later reads, so any name applyTheme is given must also be matched in getThemeResId
 * or the Grey style is returned.
 */
package app.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welberio.timelapsecalculatorpro.R;

public final class ThemeApplier {
    public static final ThemeApplier INSTANCE = new ThemeApplier();

    private ThemeApplier() {
    }

    /**
     * Does nothing when shouldApply is false. Otherwise the name is saved first, then the root
     * view is invalidated and a Snackbar shown; a null view skips both UI steps while the name is
     * still saved.
     */
    public final void applyTheme(Context context, String theme, View view, boolean shouldApply) {
        if (shouldApply) {
            SettingsStore.INSTANCE.setTheme(context, theme);
            if (view != null) {
                View rootView = view.getRootView();
                if (rootView != null) {
                    // invalidate only schedules a redraw of the existing views; it does not apply
                    // a different style resource to them.
                    rootView.invalidate();
                }
            }
            if (view != null) {
                Snackbar.make(view, R.string.change_Theme, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    public final int resolveThemeAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so an attribute that points to another resource is followed to its
        // final value. If the theme lacks the attribute the call returns false and data keeps the
        // TypedValue's initial 0, which is returned unchanged.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public final int getThemeResId(Context context) {
        String theme = SettingsStore.INSTANCE.getTheme(context);
        int themeResId = R.style.AppTheme_Grey;
        if (theme != null) {
            // Dispatches on the string hash and then confirms with equals, so a name must match
            // exactly, including case; "Purple" maps to the DeepPurple style.
            switch (theme.hashCode()) {
                case -2100368654:
                    if (theme.equals("Indigo")) {
                        return R.style.AppTheme_Indigo;
                    }
                    return themeResId;
                case -1893076004:
                    if (theme.equals("Purple")) {
                        return R.style.AppTheme_DeepPurple;
                    }
                    return themeResId;
                case -1650372460:
                    if (theme.equals("Yellow")) {
                        return R.style.AppTheme_Yellow;
                    }
                    return themeResId;
                case 82033:
                    if (theme.equals("Red")) {
                        return R.style.AppTheme_Red;
                    }
                    return themeResId;
                case 2227967:
                    // Grey, a null name and any unmatched name all end with the Grey style held in
                    // themeResId.
                    theme.equals("Grey");
                    return themeResId;
                case 64266207:
                    if (theme.equals("Black")) {
                        return R.style.AppTheme_Black;
                    }
                    return themeResId;
                case 64459030:
                    if (theme.equals("Brown")) {
                        return R.style.AppTheme_Brown;
                    }
                    return themeResId;
                case 69066467:
                    if (theme.equals("Green")) {
                        return R.style.AppTheme_Green;
                    }
                    return themeResId;
            }
        }
        return themeResId;
    }
}
