/*
 * Checks that the start screen shows the app version and that each of its seven buttons opens its
 * own calculator screen with that screen's scroll view on show.
 */
package cz.eltelio.ckp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsVersionAndOpensEveryCalculator() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String versionName = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // The version name is expected to be 1.0.
        assertEquals("v 1.0", "v " + versionName);
        assertEquals("v " + versionName, Keypad.text(main, R.id.version));

        int[] buttons = {R.id.bMillingCutter, R.id.bLathe, R.id.bDrill, R.id.bWorkTime,
                R.id.bScrewThread, R.id.bForming, R.id.bRoughness};
        Class<?>[] screens = {MillingCutterActivity.class, LatheActivity.class, DrillActivity.class,
                WorkTimeActivity.class, ScrewThreadActivity.class, FormingActivity.class, RoughnessActivity.class};
        // Keypad.open builds a fresh start screen for each button, so every tap starts from the
        // start screen.
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = Keypad.open(buttons[i]);
            assertEquals(screens[i], screen.getClass());
            assertTrue(screen.findViewById(R.id.scrollView).isShown());
        }
    }
}
