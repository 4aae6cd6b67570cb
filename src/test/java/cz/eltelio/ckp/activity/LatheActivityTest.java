/*
 * Checks that the lathe screen works speed, velocity and both feeds out from one another, and that
 * its work-time menu item opens the work-time screen with only the lathe section shown, prefilled
 * with this screen's speed and feed per rotation.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.fill;
import static cz.eltelio.ckp.activity.Keypad.focused;
import static cz.eltelio.ckp.activity.Keypad.text;
import static cz.eltelio.ckp.activity.Keypad.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class LatheActivityTest {

    @Test
    public void linksFieldsAndHandsItsValuesToWorkTime() {
        Activity lathe = Keypad.open(R.id.bLathe);
        type(lathe, "50");
        fill(lathe, R.id.etRotationsPerMinute, "1000");
        // π × 50 × 1000 / 1000 ≈ 157.08.
        assertEquals("157.08", text(lathe, R.id.etCutVelocity));

        fill(lathe, R.id.etFeedPerRotation, ".2");
        assertEquals("200", text(lathe, R.id.etFeedPerMinute));
        fill(lathe, R.id.etFeedPerMinute, "300");
        // Feed per rotation is worked back from feed per minute: 300 / 1000 = 0.3.
        assertEquals("0.3", text(lathe, R.id.etFeedPerRotation));

        fill(lathe, R.id.etCutVelocity, "100");
        // 1000 × 100 / (π × 50) ≈ 636.6, shown as 637.
        assertEquals("637", text(lathe, R.id.etRotationsPerMinute));
        String feedPerRotation = text(lathe, R.id.etFeedPerRotation);

        // The menu item in the action bar, tapped as a user does.
        lathe.getWindow().getDecorView().findViewById(R.id.action_time).performClick();
        Activity workTime = Keypad.next(lathe);
        // The extra "type" with value 2 goes with the lathe section being shown; the other two
        // sections and their titles stay hidden.
        assertEquals(2, workTime.getIntent().getIntExtra("type", 0));
        assertTrue(workTime.findViewById(R.id.llLathe).isShown());
        assertTrue(workTime.findViewById(R.id.textView44).isShown());
        assertFalse(workTime.findViewById(R.id.llMilling).isShown());
        assertFalse(workTime.findViewById(R.id.textView4).isShown());
        assertFalse(workTime.findViewById(R.id.llDrilling).isShown());
        assertFalse(workTime.findViewById(R.id.textView444).isShown());
        assertEquals("637", text(workTime, R.id.etLatheRotations));
        assertEquals(feedPerRotation, text(workTime, R.id.etLatheFeedPerRotation));
        assertEquals(R.id.etLatheLength, focused(workTime).getId());
    }
}
