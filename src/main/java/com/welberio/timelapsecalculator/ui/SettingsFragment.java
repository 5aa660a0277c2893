/*
 * Builds a settings screen whose buttons open an email chooser, open store pages, show the privacy
 * policy or consent dialog, restore default presets, and change language or theme. The view
 * binding is created in onCreateView, read through getBinding while onViewCreated wires the
 * listeners, and cleared in onDestroyView, so binding access only works between those two
 * callbacks. The language and theme dialogs preselect the stored value by its position in a
 * string-array resource. Picking an item applies the choice, finishes the host activity, starts
 * that activity's own intent again and dismisses the dialog. Each time the view is created, the
 * screen is reported to ScreenTracker under the title field.
 */
package com.welberio.timelapsecalculator.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.consent.sdk.ConsentManager;
import app.timelapse.core.AdConfig;
import app.ui.binding.SettingsFragmentBinding;
import app.settings.LocaleHelper;
import app.settings.PrivacyHelper;
import app.settings.ScreenTracker;
import app.settings.SettingsStore;
import app.settings.StoreLauncher;
import app.settings.ThemeApplier;
import app.store.PresetStore;

import com.google.android.material.snackbar.Snackbar;
import com.welberio.timelapsecalculatorpro.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {

    /**
     * Passed to ScreenTracker.trackScreen at the end of onViewCreated.
     */
    private final String title = "Settings";
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws outside that window.
     */
    private SettingsFragmentBinding binding;

    /**
     * Uses a mailto URI built from the R.string.my_email_address resource, so ACTION_SENDTO is
     * only offered to email apps. The app name goes in as the subject, and the chooser lets the
     * user pick a client each time.
     */
    private static final void sendFeedbackEmail(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", self.getString(R.string.my_email_address), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, self.getString(R.string.app_name));
        self.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }

    public SettingsFragment() {
    }

    /**
     * Kotlin's Intrinsics.checkNotNull throws a NullPointerException if the fragment is detached
     * and getContext returns null. The same check guards each click handler below.
     */
    private static final void openProPage(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        StoreLauncher store = StoreLauncher.INSTANCE;
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        // The fixed tag "PRO" and a null third argument are passed to the store launcher. The rate
        // handler below differs only by passing "CURRENT".
        store.openStore(context, "PRO", null);
    }

    private static final void openCurrentPage(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        StoreLauncher store = StoreLauncher.INSTANCE;
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        store.openStore(context, "CURRENT", null);
    }

    /**
     * Only resolves the context and delegates, so the dialog logic stays in showLanguageDialog.
     */
    private static final void showLanguageDialogClick(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        self.showLanguageDialog(context);
    }

    private static final void showPrivacyPolicy(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        PrivacyHelper helper = PrivacyHelper.instance;
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);

        helper.showPolicy(context);
    }

    /**
     * The host activity must be an AppCompatActivity for this cast. The policy comes from
     * PrivacyHelper, and the mode is read from ConsentManager's current config at click time.
     */
    private static final void showConsentDialog(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        ConsentManager.getInstance().showDialog(
                (AppCompatActivity) self.getActivity(), PrivacyHelper.instance.getPolicy(), ConsentManager.getInstance().getConfig().getMode());
    }

    private static final void showThemeDialogClick(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        self.showThemeDialog(context);
    }

    /**
     * Restores presets through PresetStore, then anchors a short Snackbar to the clicked button as
     * confirmation.
     */
    private static final void restoreDefaultEvents(SettingsFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        PresetStore store = PresetStore.INSTANCE;
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        store.restoreDefaults(context);

        Snackbar.make(view, "Default events restored.", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The stored language, as a code, is turned into a preselected row by languageIndex.
     * setSingleChoiceItems has no confirm button, so tapping a row applies it at once through
     * onLanguageSelected.
     */
    private final void showLanguageDialog(Context context) {
        String[] languagesArray = context.getResources().getStringArray(R.array.languages);
        Intrinsics.checkNotNullExpressionValue(languagesArray, "context.resources.getStringArray(R.array.languages)");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.changeLanguage));
        SettingsStore settings = SettingsStore.INSTANCE;
        String currentLanguageName = settings.getLanguage(context);
        int checkedItem = languageIndex(currentLanguageName);

        SettingsFragment self = this;
        builder.setSingleChoiceItems(
                languagesArray,
                checkedItem,
                (di, i) -> onLanguageSelected(languagesArray, self, di, i)
        );
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }

    /**
     * The step order matters: the locale is saved and applied first, then the host is finished and
     * its intent started again, and only then is the dialog dismissed. The index comes from the
     * same array the dialog showed, so it is always within bounds.
     */
    private static final void onLanguageSelected(
            String[] languagesArray,
            SettingsFragment self,
            DialogInterface di,
            int i) {
        Intrinsics.checkNotNullParameter(languagesArray, "$languagesArray");
        Intrinsics.checkNotNullParameter(self, "this$0");
        String value = languagesArray[i];
        LocaleHelper helper = LocaleHelper.instance;
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(value, "value");

        // The display name must map back to a code. Any name that languageCodeFromName does not
        // list falls back to "en".
        helper.setLocale(context, self.languageCodeFromName(value), null, Boolean.TRUE);
        Activity activity = self.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
        Activity activity1 = self.getActivity();
        Intrinsics.checkNotNull(activity1);

        // getActivity is read again after finish to get the host's intent, so the same activity
        // opens anew.
        self.startActivity(activity1.getIntent());
        di.dismiss();
    }

    /**
     * Maps a two-letter code to the English display name used in R.array.languages. An unknown
     * code falls through every case and is returned unchanged. For example, "ja" stays "ja",
     * matches no entry, and languageIndex then yields 0.
     */
    private final String languageNameFromCode(String code) {
        switch (code) {
            case "fr": {
                code = "French";
                break;
            }
            case "de": {
                code = "German";
                break;
            }
            case "it": {
                code = "Italian";
                break;
            }
            case "es": {
                code = "Spanish";
                break;
            }
            case "en": {
                code = "English";
                break;
            }
            case "pt": {
                code = "Portuguese";
                break;
            }
            case "hi": {
                code = "Hindi";
                break;
            }
            case "ar": {
                code = "Arabic";
                break;
            }
            case "ru": {
                code = "Russian";
                break;
            }
            case "zh": {
                code = "Chinese";
                break;
            }
            case "ko": {
                code = "Korean";
                break;
            }
        }
        return code;
    }

    /**
     * Inverse of languageNameFromCode. The code starts as "en", so "English" and any unlisted
     * name, for example "Japanese", both give "en". The entries in R.array.languages must match
     * these names exactly for the mapping to work.
     */
    private final String languageCodeFromName(String name) {
        String code = "en";
        switch (name) {
            case "English": {
                break;
            }
            case "Hindi": {
                code = "hi";
                break;
            }
            case "French": {
                code = "fr";
                break;
            }
            case "German": {
                code = "de";
                break;
            }
            case "Italian": {
                code = "it";
                break;
            }
            case "Spanish": {
                code = "es";
                break;
            }
            case "Portuguese": {
                code = "pt";
                break;
            }
            case "Arabic": {
                code = "ar";
                break;
            }
            case "Russian": {
                code = "ru";
                break;
            }
            case "Chinese": {
                code = "zh";
                break;
            }
            case "Korean": {
                code = "ko";
                break;
            }
        }
        return code;
    }

    /**
     * Follows the same pattern as showLanguageDialog. The stored theme is a display name, though,
     * so it is compared to the array directly with no code mapping.
     */
    private final void showThemeDialog(Context context) {
        String[] themesArray = context.getResources().getStringArray(R.array.themes);
        Intrinsics.checkNotNullExpressionValue(themesArray, "context.resources.getStringArray(R.array.themes)");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.change_Theme));
        SettingsStore settings = SettingsStore.INSTANCE;
        String currentThemeName = settings.getTheme(context);
        int checkedItem = themeIndex(currentThemeName);

        SettingsFragment self = this;
        builder.setSingleChoiceItems(
                themesArray,
                checkedItem,
                (di, i) -> onThemeSelected(themesArray, self, di, i)
        );
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }

    /**
     * The chosen display string is handed to ThemeApplier as-is, with a null third argument and
     * true as the fourth. The host is then restarted in the same order as for a language change.
     */
    private static final void onThemeSelected(
            String[] themesArray,
            SettingsFragment self,
            DialogInterface di,
            int itemNo
    ) {
        Intrinsics.checkNotNullParameter(themesArray, "$themesArray");
        Intrinsics.checkNotNullParameter(self, "this$0");
        String value = themesArray[itemNo];
        ThemeApplier applier = ThemeApplier.INSTANCE;
        Context context = self.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(value, "value");

        applier.applyTheme(context, value, null, true);
        Activity activity = self.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
        Activity activity1 = self.getActivity();
        Intrinsics.checkNotNull(activity1);

        self.startActivity(activity1.getIntent());

        di.dismiss();
    }

    /**
     * Centralises the null check. It throws a NullPointerException if called before onCreateView
     * or after onDestroyView.
     */
    private final SettingsFragmentBinding getBinding() {
        SettingsFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Linear search for the display name of the stored code. It returns the first matching index,
     * or 0 when nothing matches or the array is empty. Example: stored "de" becomes "German"; with
     * an array of English, German, French the loop stops at i = 1 and returns 1.
     */
    private final int languageIndex(String name) {
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        String[] languagesArray = context.getResources().getStringArray(R.array.languages);
        Intrinsics.checkNotNullExpressionValue(languagesArray, "context!!.resources.getStringArray(R.array.languages)");
        String resultName = languageNameFromCode(name);
        int i = 0;
        // Holds the last valid index. For an empty array it is -1, so the loop is skipped and 0 is
        // returned.
        int length = languagesArray.length - 1;
        if (length >= 0) {
            int n2;
            while (true) {
                n2 = i;
                if (Intrinsics.areEqual(languagesArray[i], resultName)) {
                    break;
                }
                // Stops after comparing the last entry, so i never goes past the array bounds.
                if (i == length) {
                    // not found
                    return 0;
                }
                ++i;
            }
            return n2;
        }
        return 0;
    }

    /**
     * Same search as languageIndex but on the raw stored theme name. A name that matches no entry,
     * including an empty one, selects row 0.
     */
    private final int themeIndex(String name) {
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        String[] themesArray = context.getResources().getStringArray(R.array.themes);
        Intrinsics.checkNotNullExpressionValue(themesArray, "context!!.resources.getStringArray(R.array.themes)");
        int i = 0;
        int length = themesArray.length - 1;
        if (length >= 0) {
            int n2;
            while (true) {
                n2 = i;
                if (Intrinsics.areEqual(themesArray[i], name)) {
                    break;
                }
                if (i == length) {
                    // not found
                    return 0;
                }
                ++i;
            }
            return n2;
        }
        return 0;
    }

    /**
     * Each lambda captures self so the static handlers can reach the fragment. The buy button's
     * state is set on every view creation, so it reflects the pro status at that moment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        SettingsFragment self = this;

        getBinding().emailButton.setOnClickListener((view2) -> sendFeedbackEmail(self, view2));
        getBinding().buyButton.setOnClickListener((view2) -> openProPage(self, view2));
        getBinding().rateAppButton.setOnClickListener((view2) -> openCurrentPage(self, view2));
        getBinding().changeLanguageButton.setOnClickListener((view2) -> showLanguageDialogClick(self, view2));
        getBinding().privacyButton.setOnClickListener((view2) -> showPrivacyPolicy(self, view2));
        getBinding().consentDialogButton.setOnClickListener((view2) -> showConsentDialog(self, view2));
        getBinding().changeThemeButton.setOnClickListener((view2) -> showThemeDialogClick(self, view2));

        // A pro user gets a disabled button showing the thank-you text. Everyone else gets an
        // enabled button with the get-pro text.
        if (AdConfig.INSTANCE.isPro()) {
            getBinding().buyButton.setEnabled(false);
            getBinding().buyButton.setText(getString(R.string.thank_you));
        } else {
            getBinding().buyButton.setEnabled(true);
            getBinding().buyButton.setText(getString(R.string.get_pro));
        }

        getBinding().restoreEventsButton.setOnClickListener((view2) -> restoreDefaultEvents(self, view2));

        // Runs last and needs an attached activity, since checkNotNull throws otherwise.
        ScreenTracker tracker = ScreenTracker.INSTANCE;
        Activity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        tracker.trackScreen(activity, this.title);
    }

    /**
     * The binding is inflated with attachToParent false because the fragment manager attaches the
     * returned root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = SettingsFragmentBinding.inflate(inflater, container, false);
        NestedScrollView root = this.getBinding().getRootView();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Dropping the binding stops the fragment holding destroyed views between onDestroyView and
     * the next onCreateView. Any later getBinding call throws until the view is inflated again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

}
