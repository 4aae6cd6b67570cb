/*
 * Checks that Ra, Rz and feed per rotation follow one another for the tool radius chosen in the
 * spinner, that an empty Ra clears the other two, and that under Czech settings the comma is both
 * read and written.
 */
package cz.eltelio.ckp.activity;

import static cz.eltelio.ckp.activity.Keypad.choose;
import static cz.eltelio.ckp.activity.Keypad.fill;
import static cz.eltelio.ckp.activity.Keypad.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.eltelio.ckp.R;

@RunWith(RobolectricTestRunner.class)
public class RoughnessActivityTest {

    @Test
    public void raRzAndFeedFollowEachOtherForTheRadius() {
        Activity roughness = Keypad.open(R.id.bRoughness);
        assertEquals(19, ((Spinner) roughness.findViewById(R.id.spSize)).getCount());
        assertEquals("0.8", choose(roughness, R.id.spSize, 4));

        fill(roughness, R.id.etRa, "1.6");
        // Rz is four times Ra here and keeps two decimals, unlike the numbers on the other
        // screens.
        assertEquals("6.40", text(roughness, R.id.etRz));
        assertEquals("0.15", text(roughness, R.id.etTranslation));

        fill(roughness, R.id.etTranslation, ".2");
        assertEquals("2.64", text(roughness, R.id.etRa));
        assertEquals("10.58", text(roughness, R.id.etRz));

        // Changing the radius keeps the feed of 0.2 and works Ra out again.
        choose(roughness, R.id.spSize, 5);
        assertEquals("2.13", text(roughness, R.id.etRa));

        fill(roughness, R.id.etRz, "8");
        // Rz 8 gives Ra 8 / 4 = 2.00.
        assertEquals("2.00", text(roughness, R.id.etRa));

        fill(roughness, R.id.etRa, "");
        assertEquals("", text(roughness, R.id.etRz));
        assertEquals("", text(roughness, R.id.etTranslation));
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    public void czechDecimalCommaIsRead() {
        Activity roughness = Keypad.open(R.id.bRoughness);
        choose(roughness, R.id.spSize, 4);

        fill(roughness, R.id.etRa, "1,6");
        assertEquals("6,40", text(roughness, R.id.etRz));
        assertEquals("0,15", text(roughness, R.id.etTranslation));

        // The separator key types a comma here, and the field reads ,2.
        fill(roughness, R.id.etTranslation, ",2");
        assertEquals("2,64", text(roughness, R.id.etRa));
        assertEquals("10,58", text(roughness, R.id.etRz));

        fill(roughness, R.id.etRz, "8");
        assertEquals("2,00", text(roughness, R.id.etRa));
        assertEquals("0,17", text(roughness, R.id.etTranslation));
    }
}
