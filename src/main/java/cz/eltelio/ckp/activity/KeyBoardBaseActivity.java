/*
 * Replaces the system keyboard with an on-screen keypad for calculator screens whose layout has a
 * scroll view of EditText fields and keypad buttons. Each onResume links the fields into an
 * up/down focus chain in layout order and wires digit, separator, backspace, clear, next and
 * previous buttons, which edit whichever field has focus. After an edit, the digit, separator and
 * backspace buttons call the subclass's compute() so derived fields refresh.
 */
package cz.eltelio.ckp.activity;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cz.eltelio.ckp.R;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class KeyBoardBaseActivity extends BaseActivity {

    /**
     * Subclasses recalculate their dependent fields here; the keypad calls it after digit,
     * separator and backspace presses.
     */
    protected abstract void compute();

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume; setting the same links and listeners again replaces them with
        // equal ones.
        EditText lastEt = null;
        for (EditText et : getAllETChildren(findViewById(R.id.scrollView))) {
            if (lastEt != null) {
                // Each field points down to the next one and that one points back up, so the first
                // has no up link and the last no down link.
                lastEt.setNextFocusDownId(et.getId());
                et.setNextFocusUpId(lastEt.getId());
            }
            lastEt = et;
            // TYPE_NULL keeps the system keyboard from editing these fields, leaving input to the
            // buttons below.
            et.setInputType(InputType.TYPE_NULL);
        }


        List<Button> buttonList = new LinkedList<Button>();
        buttonList.add((Button) findViewById(R.id.vk_b_0));
        buttonList.add((Button) findViewById(R.id.vk_b_1));
        buttonList.add((Button) findViewById(R.id.vk_b_2));
        buttonList.add((Button) findViewById(R.id.vk_b_3));
        buttonList.add((Button) findViewById(R.id.vk_b_4));
        buttonList.add((Button) findViewById(R.id.vk_b_5));
        buttonList.add((Button) findViewById(R.id.vk_b_6));
        buttonList.add((Button) findViewById(R.id.vk_b_7));
        buttonList.add((Button) findViewById(R.id.vk_b_8));
        buttonList.add((Button) findViewById(R.id.vk_b_9));
        Button delimiter = (Button) findViewById(R.id.vk_b_delimiter);
        // The separator key shows the default locale's decimal separator, which is why the zero
        // rule below accepts both "0," and "0.".
        delimiter.setText("" + DecimalFormatSymbols.getInstance().getDecimalSeparator());
        buttonList.add(delimiter);

        View.OnClickListener keyBoardClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Button pressedButton = (Button) v;
                // The focused view is cast to EditText, so the keypad expects focus to stay on one
                // of the fields.
                EditText activeEditText = (EditText) getCurrentFocus();
                activeEditText.setText(activeEditText.getText().toString() + pressedButton.getText().toString());
                // A leading zero is dropped when a digit follows it. For example, "0" then "5"
                // gives "05", which becomes "5", while "0", "0," and "0." are kept.
                if (activeEditText.getText().toString().startsWith("0") && activeEditText.getText().length() > 1 && !(activeEditText.getText().toString().startsWith("0,") || activeEditText.getText().toString().startsWith("0."))) {
                    activeEditText.setText(activeEditText.getText().toString().substring(1));
                }
                // The cursor is moved to the end so it follows the appended text.
                activeEditText.setSelection(activeEditText.getText().length());
                compute();
            }
        };
        for (Button button : buttonList) {
            button.setOnClickListener(keyBoardClickListener);
        }

        Button btBackSpace = (Button) findViewById(R.id.vk_b_backspace);
        btBackSpace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText activeEditText = (EditText) getCurrentFocus();
                // Nothing happens on an empty field; otherwise the last character is removed, e.g.
                // "12,5" becomes "12,".
                if (!activeEditText.getText().toString().isEmpty()) {
                    activeEditText.setText(activeEditText.getText().toString().substring(0, activeEditText.getText().toString().length() - 1));
                    compute();
                }
            }
        });

        Button btClear = (Button) findViewById(R.id.vk_b_clear);
        btClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText activeEditText = (EditText) getCurrentFocus();
                // Only the text is cleared here; compute() runs only through any watcher the
                // subclass put on the field.
                activeEditText.setText("");
            }
        });

        Button btNext = (Button) findViewById(R.id.vk_b_down);
        btNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int nextFocusId = getCurrentFocus().getNextFocusDownId();
                // An unset link is View.NO_ID, which is -1, so pressing next on the last field
                // keeps the focus where it is.
                if (nextFocusId > 0) {
                    findViewById(nextFocusId).requestFocus();
                }
            }
        });

        Button btBack = (Button) findViewById(R.id.vk_b_up);
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int nextFocusId = getCurrentFocus().getNextFocusUpId();
                // Likewise the first field has no up link and keeps focus.
                if (nextFocusId > 0) {
                    findViewById(nextFocusId).requestFocus();
                }
            }
        });
    }


    private ArrayList<EditText> getAllETChildren(View v) {
        // A non-group view ends the recursion: the list holds it if it is an EditText and is empty
        // otherwise.
        if (!(v instanceof ViewGroup)) {
            ArrayList<EditText> viewArrayList = new ArrayList<>();
            if (v instanceof EditText) {
                viewArrayList.add((EditText)v);
            }
            return viewArrayList;
        }
        ArrayList<EditText> result = new ArrayList<EditText>();

        ViewGroup vg = (ViewGroup) v;
        // Children are visited in index order and searched depth first, so the result follows
        // layout order; e.g. a layout holding fields A and B around a label yields [A, B].
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            result.addAll(getAllETChildren(child));
        }
        return result;
    }
}
