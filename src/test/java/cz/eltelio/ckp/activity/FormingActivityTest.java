/*
 * Checks the thread-forming screen. Choosing a series and a size fills pitch, hole and tolerance,
 * and a typed cutting velocity yields speed and feed per minute. A series whose size has several
 * pitches also shows a pitch spinner. The second test taps a key before the spinners are laid out
 * and expects the screen to keep working afterwards.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.choose;
import static cz.eltelio.ckp.activity.Keypad.text;
import static cz.eltelio.ckp.activity.Keypad.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class FormingActivityTest {

    @Test
    public void seriesAndSizeGiveHoleToleranceAndFeedPerMinute() {
        Activity forming = Keypad.open(R.id.bForming);
        assertEquals("M 10", choose(forming, R.id.spSize, 10));
        assertEquals("1.5", text(forming, R.id.tvFeed));
        assertEquals("9.35", text(forming, R.id.tvHole));
        assertEquals("\u00b1 0.04", text(forming, R.id.tvTolerance));
        assertFalse(forming.findViewById(R.id.rlFeed).isShown());

        type(forming, "20");
        // 1000 × 20 / (π × 10) ≈ 636.6 is shown as 637, and the feed per minute below is 637 × 1.5
        // = 955.5, so it is taken from the rounded speed.
        assertEquals("637", text(forming, R.id.etRotationsPerMinute));
        assertEquals("955.5", text(forming, R.id.etFeedPerMinute));

        choose(forming, R.id.spSeries, 1);
        assertEquals("M 12", choose(forming, R.id.spSize, 5));
        // In series 1 the pitch row appears, and M 12 offers three pitches in it.
        assertTrue(forming.findViewById(R.id.rlFeed).isShown());
        assertEquals(3, ((Spinner) forming.findViewById(R.id.spFeed)).getCount());
        assertEquals("1.25", choose(forming, R.id.spFeed, 1));
        assertEquals("1.25", text(forming, R.id.tvFeed));
        assertEquals("11.45", text(forming, R.id.tvHole));
        // 1000 × 20 / (π × 12) ≈ 530.5 is shown as 531, and 531 × 1.25 = 663.75.
        assertEquals("531", text(forming, R.id.etRotationsPerMinute));
        assertEquals("663.75", text(forming, R.id.etFeedPerMinute));

        choose(forming, R.id.spSeries, 2);
        assertEquals("G 1/8\"", choose(forming, R.id.spSize, 0));
        // The inch pitch 25.4 / 28 ≈ 0.907 is shown to two decimals.
        assertEquals("0.91", text(forming, R.id.tvFeed));
    }

    @Test
    public void aKeyTappedBeforeTheSizeIsShownDoesNotStopTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bForming).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<FormingActivity> controller = Robolectric.buildActivity(FormingActivity.class, intent).create().start().postCreate(null).resume();
        Activity forming = controller.get();
        // The spinners have had no layout yet, so no size is selected.
        assertNull(((Spinner) forming.findViewById(R.id.spSize)).getSelectedItem());
        // With no size selected the key must not throw; the field is left reading 0 rather than 2.
        type(forming, "2");
        assertEquals("0", text(forming, R.id.etCutVelocity));

        // visible() lays out the spinners, and idle() runs the work they post, so a size can then
        // be chosen.
        controller.visible();
        Keypad.idle();
        assertEquals("M 10", choose(forming, R.id.spSize, 10));
        // A digit typed into a field reading 0 replaces the 0, so the field becomes 20.
        type(forming, "20");
        assertEquals("20", text(forming, R.id.etCutVelocity));
        assertEquals("637", text(forming, R.id.etRotationsPerMinute));
    }
}
