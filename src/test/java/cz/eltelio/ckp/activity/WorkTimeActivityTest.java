/*
 * Checks the milling, lathe and drilling times on the work-time screen, the text form of a time
 * from hours down to milliseconds, and that tapping a section title scrolls it to the top.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.fill;
import static cz.eltelio.ckp.activity.Keypad.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.eltelio.ckp.R;

/** The screen opened from a calculator's menu is tested in LatheActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class WorkTimeActivityTest {

    @Test
    public void computesTheThreeTimesAndScrollsToATitle() {
        Activity workTime = Keypad.open(R.id.bWorkTime);
        assertEquals(R.id.etMillingLength, Keypad.focused(workTime).getId());

        fill(workTime, R.id.etMillingLength, "100");
        fill(workTime, R.id.etMillingFeedPerMinute, "200");
        fill(workTime, R.id.etMillingStrokeCount, "2");
        // 100 mm / 200 mm per minute × 2 strokes = 1 minute.
        assertEquals("1m 0s", text(workTime, R.id.tvMillingTime));

        fill(workTime, R.id.etLatheLength, "50");
        fill(workTime, R.id.etLatheRotations, "1000");
        fill(workTime, R.id.etLatheFeedPerRotation, ".2");
        fill(workTime, R.id.etLatheStrokeCount, "1");
        // 50 / (1000 × 0.2) = 0.25 minute = 15 s, and no minutes part is shown when it is zero.
        assertEquals("15s", text(workTime, R.id.tvLatheTime));

        fill(workTime, R.id.etDrillLength, "30");
        fill(workTime, R.id.etDrillRotations, "1000");
        fill(workTime, R.id.etDrillFeedPerRotation, ".1");
        fill(workTime, R.id.etDrillHoleCount, "4");
        // 30 / (1000 × 0.1) × 4 holes = 1.2 minutes = 1 m 12 s.
        assertEquals("1m 12s", text(workTime, R.id.tvDrillTime));

        View title = workTime.findViewById(R.id.textView444);
        title.performClick();
        assertTrue(title.getTop() > 0);
        // The scroll view's offset equals the title's top, so the title sits at the top of the
        // view.
        assertEquals(title.getTop(), workTime.findViewById(R.id.scrollView).getScrollY());
    }

    @Test
    public void formatsHoursMinutesSecondsAndMilliseconds() {
        Activity workTime = Keypad.open(R.id.bWorkTime);
        fill(workTime, R.id.etMillingLength, "3725.4");
        fill(workTime, R.id.etMillingFeedPerMinute, "60");
        fill(workTime, R.id.etMillingStrokeCount, "1");
        // 3725.4 / 60 minutes is 3725.4 s, shown as 1h 2m 5s with the fraction of a second
        // dropped.
        assertEquals("1h 2m 5s", text(workTime, R.id.tvMillingTime));

        // A field left empty leaves the time as it was.
        fill(workTime, R.id.etMillingStrokeCount, "");
        assertEquals("1h 2m 5s", text(workTime, R.id.tvMillingTime));

        fill(workTime, R.id.etMillingStrokeCount, "1");
        fill(workTime, R.id.etMillingLength, "30");
        assertEquals("30s", text(workTime, R.id.tvMillingTime));
        fill(workTime, R.id.etMillingLength, ".25");
        // 0.25 / 60 minutes is 0.25 s, shown as 250ms.
        assertEquals("250ms", text(workTime, R.id.tvMillingTime));
        fill(workTime, R.id.etMillingLength, ".0");
        // A zero length gives no time, so the text is emptied.
        assertEquals("", text(workTime, R.id.tvMillingTime));
    }
}
