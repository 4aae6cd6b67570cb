package cz.eltelio.ckp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;

import cz.eltelio.ckp.R;

/**
 * Drives the app as a user does: screens are opened from the start screen's buttons or a menu,
 * and fields are typed with the on-screen keypad.
 */
class Keypad {

    static final int[] DIGITS = {R.id.vk_b_0, R.id.vk_b_1, R.id.vk_b_2, R.id.vk_b_3, R.id.vk_b_4,
            R.id.vk_b_5, R.id.vk_b_6, R.id.vk_b_7, R.id.vk_b_8, R.id.vk_b_9};

    /** Starts the launcher activity, taps one of its buttons and opens the screen it starts. */
    static Activity open(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return next(main);
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the keys for text: digits and '.' or ',' for the separator key. */
    static void type(Activity activity, String text) {
        for (char c : text.toCharArray()) {
            key(activity, Character.isDigit(c) ? DIGITS[c - '0'] : R.id.vk_b_delimiter);
        }
    }

    /**
     * Taps a key. Robolectric's Activity.getCurrentFocus() answers only what a test sets, so the
     * window's real focus is handed to it first, as a phone's window does.
     */
    static void key(Activity activity, int key) {
        shadowOf(activity).setCurrentFocus(focused(activity));
        activity.findViewById(key).performClick();
        idle();
    }

    /** Moves focus with the down and up keys to the field, clears it and types text. */
    static void fill(Activity activity, int field, String text) {
        int direction = R.id.vk_b_down;
        for (int i = 0; i < 40 && focused(activity).getId() != field; i++) {
            EditText before = focused(activity);
            key(activity, direction);
            if (focused(activity) == before) direction = R.id.vk_b_up;
        }
        key(activity, R.id.vk_b_clear);
        type(activity, text);
        assertEquals(text, text(activity, field));
    }

    /** Picks a spinner row as its drop-down does and returns the row's text. */
    static String choose(Activity activity, int spinner, int position) {
        Spinner view = (Spinner) activity.findViewById(spinner);
        view.setSelection(position);
        idle();
        return row(view, view.getSelectedItemPosition());
    }

    /** The text of a spinner row as its adapter shows it. */
    static String row(Spinner spinner, int position) {
        return ((TextView) spinner.getAdapter().getView(position, null, spinner)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static EditText focused(Activity activity) {
        return (EditText) activity.getWindow().getDecorView().findFocus();
    }
}
