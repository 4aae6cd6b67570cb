/*
 * Checks that the milling screen links velocity with speed, and feed per tooth with feed per
 * rotation and per minute in both directions, and that its feed per minute reaches the work-time
 * screen opened afresh after leaving.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.fill;
import static cz.eltelio.ckp.activity.Keypad.text;
import static cz.eltelio.ckp.activity.Keypad.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class MillingCutterActivityTest {

    @Test
    public void linksVelocityAndFeedsBothWaysAndBackStoresThem() {
        Activity milling = Keypad.open(R.id.bMillingCutter);
        type(milling, "10");
        fill(milling, R.id.etRotationsPerMinute, "1000");
        assertEquals("31.42", text(milling, R.id.etCutVelocity));

        fill(milling, R.id.etTeethCount, "4");
        fill(milling, R.id.etFeedPerTooth, ".05");
        // 4 teeth × 0.05 = 0.2 per rotation, and × 1000 = 200 per minute.
        assertEquals("0.2", text(milling, R.id.etFeedPerRotation));
        assertEquals("200", text(milling, R.id.etFeedPerMinute));

        fill(milling, R.id.etFeedPerMinute, "400");
        // Worked backwards: 400 / 1000 / 4 = 0.1 per tooth and 400 / 1000 = 0.4 per rotation.
        assertEquals("0.1", text(milling, R.id.etFeedPerTooth));
        assertEquals("0.4", text(milling, R.id.etFeedPerRotation));

        // An empty field leaves the fields that depend on it as they were.
        fill(milling, R.id.etTeethCount, "");
        assertEquals("0.1", text(milling, R.id.etFeedPerTooth));
        assertEquals("400", text(milling, R.id.etFeedPerMinute));

        // Back closes this screen; the work-time screen, opened from a new start screen, still
        // shows 400.
        milling.onBackPressed();
        Activity workTime = Keypad.open(R.id.bWorkTime);
        assertEquals("400", text(workTime, R.id.etMillingFeedPerMinute));
    }
}
