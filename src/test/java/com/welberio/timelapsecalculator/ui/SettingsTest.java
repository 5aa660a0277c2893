/*
 * Tests the Settings screen's buttons. Theme and language choices are stored in SettingsStore and
 * make the activity finish and start itself again; relaunched() completes that restart by building
 * a new MainActivity from the recorded intent, because Robolectric only records started
 * activities. The other buttons are checked by the intents they start, popped one at a time, and
 * by the store or dialog they change.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.settings.SettingsStore;
import app.settings.ThemeApplier;
import app.store.PresetStore;

public class SettingsTest extends AppTestBase {
    private MainActivity openSettings() {
        MainActivity main = startMain();
        pick(main, R.id.nav_settings);
        return main;
    }

    /**
     * Clicks a row of the latest list dialog by position, passing the same value as the id and no
     * row view.
     */
    private static void chooseRow(int row) {
        ListView rows = ((AlertDialog) latestDialog()).getListView();
        rows.performItemClick(null, row, row);
        idle();
    }

    /** The activity the settings screen relaunched, started as Android starts it. */
    private static MainActivity relaunched(MainActivity old) {
        // The old activity must already be finishing; if it is not, the choice did not trigger a
        // rebuild.
        assertTrue(old.isFinishing());
        Intent again = nextStarted(old);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // Building from the recorded intent keeps any extras the settings screen put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        idle();
        return main;
    }

    @Test
    public void themeChoiceIsStoredAndTheScreenRebuiltInIt() {
        MainActivity main = openSettings();
        click(main, R.id.changeThemeButton);
        // Row 4 of the theme list is stored as Red.
        chooseRow(4);
        assertEquals("Red", SettingsStore.INSTANCE.getTheme(main));

        main = relaunched(main);
        // The relaunched activity resolves colorPrimary from the theme that was chosen.
        assertEquals(0xFFC62828, ThemeApplier.INSTANCE.resolveThemeAttr(main, R.attr.colorPrimary));
    }

    @Test
    public void languageChoiceIsStoredAndTheScreenRebuiltInIt() {
        MainActivity main = openSettings();
        click(main, R.id.changeLanguageButton);
        // Row 0 is checked while no language has been chosen.
        assertEquals(0, ((AlertDialog) latestDialog()).getListView().getCheckedItemPosition());
        // Row 3 stores the language code de.
        chooseRow(3);
        assertEquals("de", SettingsStore.INSTANCE.getLanguage(main));

        main = relaunched(main);
        pick(main, R.id.nav_shootinginterval);
        // After the relaunch, screen titles appear in German.
        assertEquals("Aufnahmeintervall", main.getSupportActionBar().getTitle());

        pick(main, R.id.nav_settings);
        click(main, R.id.changeLanguageButton);
        // The list opens again with the stored choice checked.
        assertEquals(3, ((AlertDialog) latestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void buttonsOpenMailStorePrivacyAndConsentAndRestoreDefaults() {
        MainActivity main = openSettings();
        PresetStore.INSTANCE.load(main);
        int defaults = PresetStore.INSTANCE.getPresets().size();
        // Removes one preset so Restore has something to put back.
        PresetStore.INSTANCE.removeAt(main, 0);
        click(main, R.id.restoreEventsBtn);
        assertEquals(defaults, PresetStore.INSTANCE.getPresets().size());

        click(main, R.id.emailButton);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto link the scheme-specific part is the recipient address.
        assertEquals("feedback@example.com", mail.getData().getSchemeSpecificPart());

        click(main, R.id.rateAppButton);
        // Rate opens the web store page for this app's own package.
        assertEquals("http://play.google.com/store/apps/details?id=com.welberio.timelapsecalculatorpro",
                nextStarted(main).getDataString());

        // In the free app Get PRO is enabled and opens the store page for another package.
        Button buy = main.findViewById(R.id.buyButton);
        assertTrue(buy.isEnabled());
        assertEquals("Get PRO", buy.getText().toString());
        buy.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.sampledev.timelapsecalculatorpro",
                nextStarted(main).getDataString());

        click(main, R.id.privacyButton);
        Intent policy = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://example.com/privacy-policy", policy.getDataString());

        // Consent must open a new dialog, compared by identity with the one shown before.
        Object before = latestDialog();
        click(main, R.id.consentDialog);
        assertNotSame(before, latestDialog());
        assertTrue(latestDialog().isShowing());
    }
}
