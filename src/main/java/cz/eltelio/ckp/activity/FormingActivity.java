/*
 * Forming calculator screen: three chained spinners pick a series, a size of that series and, when
 * the size has several, one of its feed values, and the chosen value's feed, hole and tolerance
 * are shown as text. compute() then links cutting velocity, rotations per minute and feed per
 * minute, using the size as the diameter and the value's feed. Selection listeners call compute()
 * directly, while field edits reach it through ComputerTextWatcher, with blockComputer stopping
 * its own setText calls from re-entering it.
 */
package cz.eltelio.ckp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cz.eltelio.ckp.R;
import cz.eltelio.ckp.tool.Computer;
import cz.eltelio.ckp.tool.FormSerie;
import cz.eltelio.ckp.tool.FormSize;
import cz.eltelio.ckp.tool.FormValue;
import cz.eltelio.ckp.tool.Spinerable;

import java.util.List;

public class FormingActivity extends KeyBoardBaseActivity {

    /**
     * Read from Computer's static series data after initFormSeries() has been called.
     */
    List<FormSerie> series;
    Spinner spSeries;
    Spinner spSize;
    Spinner spFeed;
    TextView tvHole;
    TextView tvTolerance;
    View rlFeed;
    TextView tvFeed;
    EditText etCutVelocity;
    EditText etRotationsPerMinute;
    EditText etFeedPerMinute;

    /**
     * True while compute() writes the fields, so the watcher ignores those changes.
     */
    boolean blockComputer = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forming);

        ComputerTextWatcher computerTextWatcher = new ComputerTextWatcher();
        ComputerFocusChangeListener computerFocusChangeListener = new ComputerFocusChangeListener();

        Computer.initFormSeries();
        series = Computer.getFormSeries();

        spSeries = (Spinner) findViewById(R.id.spSeries);
        spSize = (Spinner) findViewById(R.id.spSize);
        spFeed = (Spinner) findViewById(R.id.spFeed);
        tvHole = (TextView) findViewById(R.id.tvHole);
        tvTolerance = (TextView) findViewById(R.id.tvTolerance);
        rlFeed = findViewById(R.id.rlFeed);
        tvFeed = (TextView) findViewById(R.id.tvFeed);

        // Only the series spinner gets an adapter here; the size and feed spinners get theirs when
        // a series and then a size is selected.
        spSeries.setAdapter(new SpinnerAdapter(series));
        spSeries.setOnItemSelectedListener(new SeriesSelectedListener());

        etCutVelocity = (EditText) findViewById(R.id.etCutVelocity);
        etCutVelocity.addTextChangedListener(computerTextWatcher);
        etCutVelocity.setOnFocusChangeListener(computerFocusChangeListener);

        etRotationsPerMinute = (EditText) findViewById(R.id.etRotationsPerMinute);
        etRotationsPerMinute.addTextChangedListener(computerTextWatcher);
        etRotationsPerMinute.setOnFocusChangeListener(computerFocusChangeListener);

        etFeedPerMinute = (EditText) findViewById(R.id.etFeedPerMinute);
        etFeedPerMinute.addTextChangedListener(computerTextWatcher);
        etFeedPerMinute.setOnFocusChangeListener(computerFocusChangeListener);

        // Velocity starts focused, so the keypad first writes there.
        etCutVelocity.requestFocus();
    }


    @Override
    public void compute() {
        blockComputer = true;

        // Before the size spinner has an adapter this returns null, which leads to the all-zero
        // branch below.
        FormSize formSize = (FormSize) spSize.getSelectedItem();
        FormValue formValue = null;
        // With several values the feed spinner's choice is used; a single value is taken directly,
        // matching how SizeSelectedListener shows or hides the feed spinner.
        if (formSize != null && formSize.getValues().size() > 1) {
            formValue = (FormValue) spFeed.getSelectedItem();
        } else if (formSize != null) {
            formValue = formSize.getValues().get(0);
        }

        // Without a size or value all three fields become "0", and the flag is cleared before the
        // early return so later edits still compute.
        if (formValue == null || formSize == null) {
            etCutVelocity.setText("0");
            etRotationsPerMinute.setText("0");
            etFeedPerMinute.setText("0");
            blockComputer = false;
            return;
        }

        // The selected size serves as the diameter in all three formulas below.
        double feed = formValue.getFeed();
        double diameter = formSize.getSize();


        // Velocity follows rotations unless velocity or feed per minute is focused. An empty
        // rotations field sets velocity to "0" unless velocity is focused.
        if (etRotationsPerMinute.getText() != null && !etRotationsPerMinute.getText().toString().isEmpty()) {
            if (!etCutVelocity.hasFocus() && !etFeedPerMinute.hasFocus()) {
                double velocity = Computer.cuttingVelocity(diameter, Computer.parseDouble(etRotationsPerMinute.getText().toString()));
                etCutVelocity.setText(Computer.decimalRound(velocity));
            }
        } else if (!etCutVelocity.hasFocus()) {
            etCutVelocity.setText("0");
        }

        // Rotations follow velocity unless rotations or feed per minute is focused, and become "0"
        // when velocity is empty, whatever the focus. For example, with velocity focused, picking
        // another size keeps velocity and recomputes rotations for the new diameter, then feed per
        // minute.
        if (etCutVelocity.getText() != null && !etCutVelocity.getText().toString().isEmpty()) {
            if (!etRotationsPerMinute.hasFocus() && !etFeedPerMinute.hasFocus()) {
                double rotationsPerMinute = Computer.rotationsPerMinute(Computer.parseDouble(etCutVelocity.getText().toString()), diameter);
                etRotationsPerMinute.setText(Computer.decimalRound(rotationsPerMinute));
            }
        } else {
            etRotationsPerMinute.setText("0");
        }

        // Feed per minute follows rotations and the value's feed unless it is focused itself, so
        // with velocity and rotations filled, typing into feed per minute changes neither of the
        // other fields.
        if (etRotationsPerMinute.getText() != null && !etRotationsPerMinute.getText().toString().isEmpty()) {
            if (!etFeedPerMinute.hasFocus()) {
                double feedPerMinute = Computer.feedPerMinute(feed, Computer.parseDouble(etRotationsPerMinute.getText().toString()), 1);
                etFeedPerMinute.setText(Computer.decimalRound(feedPerMinute));
            }
        } else {
            etFeedPerMinute.setText("0");
        }

        blockComputer = false;
    }

    class ComputerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips changes that compute() itself makes.
            if (!blockComputer) {
                try {
                    compute();
                } catch (Exception e) {
                    // Resets the flag that the thrown exception left set and shows a generic error
                    // toast.
                    blockComputer = false;
                    Toast.makeText(FormingActivity.this, "ERROR", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    private class SeriesSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each new series gets a fresh size adapter and listener, replacing the previous
            // sizes.
            FormSerie serie = (FormSerie) parent.getAdapter().getItem(position);
            spSize.setAdapter(new SpinnerAdapter(serie.getSizes()));
            spSize.setOnItemSelectedListener(new SizeSelectedListener());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class SizeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            FormSize size = (FormSize) parent.getAdapter().getItem(position);
            // With several values the feed spinner is shown and its listener fills hole, tolerance
            // and feed; otherwise the single value is shown at once and compute() runs here.
            if (size.getValues().size() > 1) {
                spFeed.setAdapter(new SpinnerAdapter(size.getValues()));
                spFeed.setOnItemSelectedListener(new FeedSelectedListener());
                rlFeed.setVisibility(View.VISIBLE);
                tvFeed.setVisibility(View.GONE);
            } else {
                FormValue value = size.getValues().get(0);
                // The first size of a series shows its feed with two decimals in the default
                // locale, other sizes use Java's default double text; for example 0.5 becomes
                // "0.50" at position 0 and "0.5" elsewhere.
                if (spSize.getSelectedItemPosition() == 0) {
                    tvFeed.setText(String.format("%.2f", value.getFeed()));
                } else {
                    tvFeed.setText(value.getFeed() + "");
                }
                tvHole.setText(String.format("%.2f", value.getHole()));
                // Tolerance is shown with a plus-minus sign and two decimals, e.g. 0.05 as "±
                // 0.05" in a locale with a point separator.
                tvTolerance.setText(String.format("\u00b1 %.2f", value.getTolerance()));
                rlFeed.setVisibility(View.GONE);
                tvFeed.setVisibility(View.VISIBLE);
                // compute() is called directly; its blockComputer flag keeps the text watcher from
                // running it again for each field it writes.
                compute();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class FeedSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            FormValue value = (FormValue) parent.getAdapter().getItem(position);
            // Same feed formatting rule as in SizeSelectedListener, keyed on the size spinner's
            // position, not the feed's.
            if (spSize.getSelectedItemPosition() == 0) {
                tvFeed.setText(String.format("%.2f", value.getFeed()));
            } else {
                tvFeed.setText(value.getFeed() + "");
            }
            tvHole.setText(String.format("%.2f", value.getHole()));
            tvTolerance.setText(String.format("\u00b1 %.2f", value.getTolerance()));
            compute();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class SpinnerAdapter extends BaseAdapter {

        /**
         * Keeps a reference to the given list rather than a copy.
         */
        List<? extends Spinerable> list;

        private SpinnerAdapter(List<? extends Spinerable> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the listeners use the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only a missing one is inflated from row_spinner.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.row_spinner, parent, false);
            }
            TextView tvText = (TextView) convertView.findViewById(R.id.tvText);
            // Each item supplies its own label through Spinerable.getText().
            tvText.setText(((Spinerable) getItem(position)).getText());
            return convertView;
        }
    }

}
