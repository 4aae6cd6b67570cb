/*
 * Checks that the drill screen turns diameter, speed, feed and point angle into cutting velocity,
 * feed per minute and cone length, with every value entered through the on-screen keypad.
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
public class DrillActivityTest {

    @Test
    public void givesVelocityFeedAndConeLength() {
        Activity drill = Keypad.open(R.id.bDrill);
        type(drill, "10");
        fill(drill, R.id.etRotationsPerMinute, "1000");
        // 31.42 is π × 10 × 1000 / 1000, rounded to two decimals.
        assertEquals("31.42", text(drill, R.id.etCutVelocity));
        fill(drill, R.id.etFeedPerRotation, ".1");
        assertEquals("100", text(drill, R.id.etFeedPerMinute));
        fill(drill, R.id.etApexAngle, "118");
        // Half the diameter over the tangent of half the 118° angle, 5 / tan 59° ≈ 3.00, is shown
        // as 3 because trailing zeros are dropped.
        assertEquals("3", text(drill, R.id.etCanopyLength));
    }
}
