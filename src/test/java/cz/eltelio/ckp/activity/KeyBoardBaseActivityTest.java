/*
 * Checks the shared keypad on the lathe screen: how digits, separator, backspace and clear edit
 * the focused field, and how up and down move focus through the fields in layout order, stopping
 * at the first and the last.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.focused;
import static cz.eltelio.ckp.activity.Keypad.key;
import static cz.eltelio.ckp.activity.Keypad.text;
import static cz.eltelio.ckp.activity.Keypad.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardBaseActivityTest {

    @Test
    public void keysTypeIntoTheFocusedFieldAndMoveFocus() {
        Activity lathe = Keypad.open(R.id.bLathe);
        assertEquals(".", text(lathe, R.id.vk_b_delimiter));
        assertEquals(R.id.etDiameter, focused(lathe).getId());
        // The field has input type TYPE_NULL, so its text changes only through the on-screen keys.
        assertEquals(InputType.TYPE_NULL, focused(lathe).getInputType());

        // The leading 0 is replaced by the next digit, giving 12.5.
        type(lathe, "012.5");
        assertEquals("12.5", text(lathe, R.id.etDiameter));
        key(lathe, R.id.vk_b_backspace);
        assertEquals("12.", text(lathe, R.id.etDiameter));
        key(lathe, R.id.vk_b_clear);
        assertEquals("", text(lathe, R.id.etDiameter));
        key(lathe, R.id.vk_b_backspace);
        // Backspace on an empty field leaves it empty.
        assertEquals("", text(lathe, R.id.etDiameter));
        type(lathe, "0");
        assertEquals("0", text(lathe, R.id.etDiameter));
        type(lathe, ".5");
        // A lone 0 is kept when the separator follows, giving 0.5, while a separator typed into an
        // empty field gives .5 with no zero added.
        assertEquals("0.5", text(lathe, R.id.etDiameter));
        key(lathe, R.id.vk_b_clear);
        type(lathe, ".5");
        assertEquals(".5", text(lathe, R.id.etDiameter));

        // Up on the first field leaves focus where it is; down on the last field likewise stays
        // put.
        key(lathe, R.id.vk_b_up);
        assertEquals(R.id.etDiameter, focused(lathe).getId());
        int[] order = {R.id.etCutVelocity, R.id.etRotationsPerMinute, R.id.etFeedPerRotation, R.id.etFeedPerMinute};
        for (int field : order) {
            key(lathe, R.id.vk_b_down);
            assertEquals(field, focused(lathe).getId());
        }
        key(lathe, R.id.vk_b_down);
        assertEquals(R.id.etFeedPerMinute, focused(lathe).getId());
        key(lathe, R.id.vk_b_up);
        assertEquals(R.id.etFeedPerRotation, focused(lathe).getId());
        type(lathe, "3");
        assertEquals("3", text(lathe, R.id.etFeedPerRotation));
        // Typing changes only the focused field, so the diameter keeps .5.
        assertEquals(".5", text(lathe, R.id.etDiameter));
    }
}
