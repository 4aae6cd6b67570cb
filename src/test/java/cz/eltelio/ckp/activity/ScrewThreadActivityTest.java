/*
 * Checks that the thread screen lists the pitches for the typed diameter and thread kind, shows
 * the allowed hole range of the chosen pitch, and turns a cutting velocity into speed and feed per
 * minute; a diameter with no table row empties the list and the range.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.choose;
import static cz.eltelio.ckp.activity.Keypad.fill;
import static cz.eltelio.ckp.activity.Keypad.idle;
import static cz.eltelio.ckp.activity.Keypad.row;
import static cz.eltelio.ckp.activity.Keypad.text;
import static cz.eltelio.ckp.activity.Keypad.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class ScrewThreadActivityTest {

    @Test
    public void drillSizesByDiameterAndKindGiveFeedPerMinute() {
        Activity screw = Keypad.open(R.id.bScrewThread);
        Spinner sizes = (Spinner) screw.findViewById(R.id.spFeedPerRotation);
        type(screw, "10");
        assertEquals(1, sizes.getCount());
        assertEquals("1.5", row(sizes, 0));
        // The range is the table row's min and max followed by mm.
        assertEquals("8.367 - 8.676 mm", text(screw, R.id.tvRecommendedDiameter));

        // The rbMF button switches to a kind with three pitches for 10 mm, and idle runs the
        // resulting update.
        screw.findViewById(R.id.rbMF).performClick();
        idle();
        assertEquals(3, sizes.getCount());
        assertEquals("0.75", row(sizes, 0));
        assertEquals("1.0", row(sizes, 1));
        assertEquals("1.25", row(sizes, 2));
        choose(screw, R.id.spFeedPerRotation, 2);
        assertEquals("8.647 - 8.912 mm", text(screw, R.id.tvRecommendedDiameter));

        fill(screw, R.id.etCutVelocity, "15");
        // 1000 × 15 / (π × 10) ≈ 477.46, shown as 477, and 477 × 1.25 = 596.25.
        assertEquals("477", text(screw, R.id.etRotationsPerMinute));
        assertEquals("596.25", text(screw, R.id.etFeedPerMinute));

        fill(screw, R.id.etDiameter, "13");
        assertEquals(0, sizes.getCount());
        assertEquals("", text(screw, R.id.tvRecommendedDiameter));
        // With no pitch left, the feed per minute becomes 0.
        assertEquals("0", text(screw, R.id.etFeedPerMinute));
    }
}
