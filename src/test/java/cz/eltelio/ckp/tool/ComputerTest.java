/*
 * Unit tests of the calculation helpers, run without Android. They cover number parsing and
 * formatting in the default locale and the formulas' answer to zero or negative input. They also
 * cover lookups in the drill-size and forming-series tables, each loaded by its init call before
 * it is read.
 */
package cz.eltelio.ckp.tool;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class ComputerTest {

    /**
     * The default locale is captured when the test object is built, so each test's setDefault is
     * undone afterwards and does not carry into other tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void parseDoubleReadsBothSeparatorsUnderEnglishAndCzech() {
        // Both separators are read whatever the default locale is.
        for (Locale l : new Locale[] {Locale.US, new Locale("cs", "CZ")}) {
            Locale.setDefault(l);
            assertEquals(31.42, Computer.parseDouble("31.42"), 0);
            assertEquals(31.42, Computer.parseDouble("31,42"), 0);
            assertEquals(0.5, Computer.parseDouble(".5"), 0);
            assertEquals(0.5, Computer.parseDouble(",5"), 0);
            // An empty string reads as 0.
            assertEquals(0, Computer.parseDouble(""), 0);
        }
    }

    @Test
    public void decimalRoundKeepsTwoDecimalsInTheDefaultLocale() {
        Locale.setDefault(Locale.US);
        assertEquals("31.42", Computer.decimalRound(Math.PI * 10));
        // Trailing zeros are dropped: 2.0 gives "2", not "2.00".
        assertEquals("2", Computer.decimalRound(2.0));
        Locale.setDefault(new Locale("cs", "CZ"));
        assertEquals("31,42", Computer.decimalRound(Math.PI * 10));
        // The Czech output parses back to the same value.
        assertEquals(31.42, Computer.parseDouble(Computer.decimalRound(Math.PI * 10)), 0);
    }

    @Test
    public void formulasGiveZeroForZeroOrNegativeInput() {
        // Each call has exactly one zero or negative argument, and each must return 0.
        assertEquals(0, Computer.cuttingVelocity(0, 1000), 0);
        assertEquals(0, Computer.rotationsPerMinute(100, -1), 0);
        assertEquals(0, Computer.feedPerTooth(0.2, 0), 0);
        assertEquals(0, Computer.feedPerRotation(-0.05, 4), 0);
        assertEquals(0, Computer.feedPerMinute(0.05, 0, 4), 0);
        assertEquals(0, Computer.feedPerMinuteByRotation(0.2, 1000, 0), 0);
        assertEquals(0, Computer.feedPerRotationZ1(200, 0), 0);
        assertEquals(0, Computer.feedPerTooth2(400, 4, 0), 0);
        assertEquals(0, Computer.canopyLength(0, 10), 0);
        assertEquals(0, Computer.millingCutterTime(100, 200, 0), 0);
        assertEquals(0, Computer.latheTime(50, 0, 1000, 1), 0);
        assertEquals(0, Computer.drillTime(30, 0.1, 1000, -4), 0);
    }

    @Test
    public void drillSizesByKindAndDiameter() {
        // initDrillSizes fills the table that getDrillSize reads; for 10 mm, kind 0 gives one
        // pitch and kind 1 gives three.
        Computer.initDrillSizes();
        List<DrillSize> m10 = Computer.getDrillSize(0, 10);
        assertEquals(1, m10.size());
        assertEquals(1.5, m10.get(0).getFeedPerRotation(), 0);
        assertEquals(8.367, m10.get(0).getMin(), 0);
        assertEquals(8.676, m10.get(0).getMax(), 0);

        List<DrillSize> mf10 = Computer.getDrillSize(1, 10);
        assertEquals(3, mf10.size());
        assertEquals(0.75, mf10.get(0).getFeedPerRotation(), 0);
        assertEquals(1.0, mf10.get(1).getFeedPerRotation(), 0);
        assertEquals(1.25, mf10.get(2).getFeedPerRotation(), 0);

        // No row for 13 mm gives an empty list, not null.
        assertEquals(0, Computer.getDrillSize(0, 13).size());
    }

    @Test
    public void inchFormSeriesHaveTheirFeedInMillimetres() {
        Computer.initFormSeries();
        List<FormSerie> series = Computer.getFormSeries();
        // Five series, of which the loop checks series 2 to 4 as inch series.
        assertEquals(5, series.size());
        for (int serie = 2; serie < 5; serie++) {
            for (FormSize size : series.get(serie).getSizes()) {
                double feed = size.getValues().get(0).getFeed();
                // An inch pitch is 25.4 divided by the threads per inch, so 25.4 / feed must come
                // out a whole number within 1e-9.
                assertEquals(size.getText(), 25.4 / feed, Math.rint(25.4 / feed), 1e-9);
            }
        }
        // Exact match: the first size of series 2 has 28 threads per inch.
        assertEquals(25.4 / 28, series.get(2).getSizes().get(0).getValues().get(0).getFeed(), 0);

        // Row 5 of series 1 is M 12, with three feeds in ascending order, the same rows its pitch
        // spinner shows on the forming screen.
        List<FormValue> fineM12 = series.get(1).getSizes().get(5).getValues();
        assertEquals("M 12", series.get(1).getSizes().get(5).getText());
        assertEquals(3, fineM12.size());
        assertEquals(1.0, fineM12.get(0).getFeed(), 0);
        assertEquals(1.25, fineM12.get(1).getFeed(), 0);
        assertEquals(1.5, fineM12.get(2).getFeed(), 0);
    }
}
