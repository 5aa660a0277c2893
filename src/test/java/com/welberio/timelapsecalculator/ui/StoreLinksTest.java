/*
 * Checks the store links: the More apps screen shows its app icons, and a tap logs a
 * select_content analytics event and opens that app's store page; Get PRO picks the link form from
 * the installer recorded in AdConfig; and StoreLauncher falls back for an unknown page type. Each
 * check reads the intent popped from the shadow activity, so a link that opened nothing shows as
 * null.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.settings.StoreLauncher;
import app.timelapse.core.AdConfig;

public class StoreLinksTest extends AppTestBase {
    @Test
    public void moreAppsIconsShowAndATapIsTrackedAndOpensThatAppsPage() {
        MainActivity main = startMain();
        pick(main, R.id.nav_more_apps);
        for (int id : new int[]{R.id.photoTipsIV, R.id.dofCalculatorIV, R.id.photoToolsIV, R.id.timelapseCalcIV,
                R.id.ndCalculatorIV, R.id.macroToolsIV}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // Clears earlier logs so the analytics check sees only this tap.
        ShadowLog.clear();
        ((ImageView) main.findViewById(R.id.ndCalculatorIV)).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.ndcalculator", nextStarted(main).getDataString());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log ->
                log.msg.contains("select_content") && log.msg.contains("com.example.ndcalculator")));
    }

    @Test
    public void getProOpensTheStoreThatInstalledTheApp() {
        MainActivity main = startMain();
        // Each row pairs an installer package with the link expected: the first two installers
        // give market links, the third its own app scheme, and any other installer or none gives
        // the web page.
        String[][] cases = {
                {"com.android.vending", "market://details?id=com.sampledev.timelapsecalculatorpro"},
                {"com.google.market", "market://details?id=com.sampledev.timelapsecalculatorpro"},
                {"com.amazon.venezia", "amzn://apps/android?p=com.sampledev.timelapsecalculatorpro"},
                {"com.example.sideload", "http://play.google.com/store/apps/details?id=com.sampledev.timelapsecalculatorpro"},
                {null, "http://play.google.com/store/apps/details?id=com.sampledev.timelapsecalculatorpro"}};
        for (String[] installerAndUrl : cases) {
            AdConfig.INSTANCE.setInstallerPackage(installerAndUrl[0]);
            // Get PRO opens the store without replacing the screen shown, as the check after the
            // loop confirms.
            pick(main, R.id.nav_get_pro);
            assertEquals(installerAndUrl[1], nextStarted(main).getDataString());
        }
        assertTrue(shown(main) instanceof ShootingIntervalFragment);

        // With activity checking on, an intent no installed activity resolves fails to start, so
        // nothing is recorded and the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pick(main, R.id.nav_get_pro);
        assertNull(nextStarted(main));
        assertEquals("Problem opening the store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPageTypeOpensTheBareStorePrefix() {
        MainActivity main = startMain();
        // Page type OTHER with a null id gives the bare web prefix.
        StoreLauncher.INSTANCE.openStore(main, "OTHER", null);
        assertEquals("http://play.google.com/store/apps/details?id=", nextStarted(main).getDataString());
    }
}
