/*
 * Drilling calculator screen whose fields are linked by compute(), which fills each field derived
 * from the one being edited through Computer and does not write a field that has focus. Text edits
 * reach compute() through one shared ComputerTextWatcher, and blockComputer stops the values
 * compute() writes from starting it again. Diameter, rotations and feed per rotation are saved to
 * the shared PreferenceTool both before opening WorkTimeActivity and on back.
 */
package cz.eltelio.ckp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import cz.eltelio.ckp.R;
import cz.eltelio.ckp.tool.Computer;

public class DrillActivity extends KeyBoardBaseActivity {
    /**
     * Set while compute() runs so the setText calls it makes do not re-enter it through the text
     * watcher.
     */
    boolean blockComputer = false;
    EditText etDrillDiameter;
    EditText etCutVelocity;
    EditText etRotationsPerMinute;
    EditText etFeedPerRotation;
    EditText etFeedPerMinute;
    EditText etApexAngle;
    EditText etCanopyLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drill);
        getSupportActionBar().setTitle(R.string.drill);

        // One watcher and one focus listener instance serve all the watched fields.
        ComputerTextWatcher computerTextWatcher = new ComputerTextWatcher();
        ComputerFocusChangeListener computerFocusChangeListener = new ComputerFocusChangeListener();


        etDrillDiameter = (EditText) findViewById(R.id.etDrillDiameter);
        etDrillDiameter.addTextChangedListener(computerTextWatcher);
        etDrillDiameter.setOnFocusChangeListener(computerFocusChangeListener);

        etCutVelocity = (EditText) findViewById(R.id.etCutVelocity);
        etCutVelocity.addTextChangedListener(computerTextWatcher);
        etCutVelocity.setOnFocusChangeListener(computerFocusChangeListener);

        etRotationsPerMinute = (EditText) findViewById(R.id.etRotationsPerMinute);
        etRotationsPerMinute.addTextChangedListener(computerTextWatcher);
        etRotationsPerMinute.setOnFocusChangeListener(computerFocusChangeListener);


        etFeedPerRotation = (EditText) findViewById(R.id.etFeedPerRotation);
        etFeedPerRotation.addTextChangedListener(computerTextWatcher);
        etFeedPerRotation.setOnFocusChangeListener(computerFocusChangeListener);
        etFeedPerMinute = (EditText) findViewById(R.id.etFeedPerMinute);
        etFeedPerMinute.addTextChangedListener(computerTextWatcher);
        etFeedPerMinute.setOnFocusChangeListener(computerFocusChangeListener);
        etApexAngle = (EditText) findViewById(R.id.etApexAngle);
        etApexAngle.addTextChangedListener(computerTextWatcher);
        etApexAngle.setOnFocusChangeListener(computerFocusChangeListener);
        // Canopy length gets no watcher or focus listener, so its own text changes do not start
        // compute() through a watcher; compute() writes it.
        etCanopyLength = (EditText) findViewById(R.id.etCanopyLength);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Diameter gets focus on each start, so the keypad writes into it first.
        etDrillDiameter.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_time) {
            // The three values are stored in PreferenceTool before WorkTimeActivity is started
            // with argument 3.
            preferenceTool.storeDrillLength(etDrillDiameter.getText().toString());
            preferenceTool.storeDrillRotations(etRotationsPerMinute.getText().toString());
            preferenceTool.storeDrillFeedPerRotation(etFeedPerRotation.getText().toString());
            startActivity(WorkTimeActivity.createIntent(this, 3));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void compute() {
        // compute() must leave blockComputer false again at its end; if it throws, the watcher
        // resets the flag instead.
        blockComputer = true;

        // Velocity is derived from diameter and rotations only while focus is on diameter,
        // rotations or none of the listed fields. For example, typing into rotations with diameter
        // filled rewrites velocity, and the else-if below is skipped.
        if (etDrillDiameter.getText() != null &&
                !etDrillDiameter.getText().toString().isEmpty() &&
                etRotationsPerMinute.getText() != null &&
                !etRotationsPerMinute.getText().toString().isEmpty() &&
                (!etCutVelocity.hasFocus()) &&
                (!etApexAngle.hasFocus()) &&
                (!etCanopyLength.hasFocus()) &&
                (!etFeedPerMinute.hasFocus()) &&
                (!etFeedPerRotation.hasFocus())) {
            double velocity = Computer.cuttingVelocity(Computer.parseDouble(etDrillDiameter.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
            etCutVelocity.setText(Computer.decimalRound(velocity));
        }
        // This is the inverse of the block above: rotations from velocity and diameter. It runs
        // only when the block above did not, so rotations are not recomputed from the velocity
        // just rounded from them.
        else if (etDrillDiameter.getText() != null &&
                !etDrillDiameter.getText().toString().isEmpty() &&
                etCutVelocity.getText() != null &&
                !etCutVelocity.getText().toString().isEmpty() &&
                (!etRotationsPerMinute.hasFocus()) &&
                (!etApexAngle.hasFocus()) &&
                (!etFeedPerMinute.hasFocus()) &&
                (!etFeedPerRotation.hasFocus()) &&
                (!etCanopyLength.hasFocus())) {
            double rotationsPerMinute = Computer.rotationsPerMinute(Computer.parseDouble(etCutVelocity.getText().toString()), Computer.parseDouble(etDrillDiameter.getText().toString()));
            etRotationsPerMinute.setText(Computer.decimalRound(rotationsPerMinute));
        }

        // Feed per rotation is derived from feed per minute and rotations unless feed per rotation
        // is focused. It runs before the next block, so when neither feed field is focused, feed
        // per minute is then recomputed from this rounded feed per rotation.
        if (etFeedPerMinute.getText() != null &&
                !etFeedPerMinute.getText().toString().isEmpty() &&
                (etRotationsPerMinute.getText() != null) && (!etRotationsPerMinute.getText().toString().isEmpty() &&
                (!etFeedPerRotation.hasFocus()))) {
            double feedPerRotation = Computer.feedPerRotationZ1(Computer.parseDouble(etFeedPerMinute.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
            etFeedPerRotation.setText(Computer.decimalRound(feedPerRotation));
        }

        // The inverse of the block above, skipped while feed per minute is focused. Typing in
        // either feed field thus updates only the other one.
        if (etFeedPerRotation.getText() != null &&
                !etFeedPerRotation.getText().toString().isEmpty() &&
                (etRotationsPerMinute.getText() != null) && (!etRotationsPerMinute.getText().toString().isEmpty()) &&
                (!etFeedPerMinute.hasFocus())) {
            double feedPerMinute = Computer.feedPerMinute(Computer.parseDouble(etFeedPerRotation.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()), 1);
            etFeedPerMinute.setText(Computer.decimalRound(feedPerMinute));
        }

        // Canopy length depends on apex angle and diameter and is recomputed on every call where
        // both are filled, unless canopy length itself has focus.
        if (etApexAngle.getText() != null &&
                !etApexAngle.getText().toString().isEmpty() &&
                etDrillDiameter.getText() != null &&
                (!etDrillDiameter.getText().toString().isEmpty()) &&
                (!etCanopyLength.hasFocus())) {
            double canopyLength = Computer.canopyLength(Computer.parseDouble(etApexAngle.getText().toString()), Computer.parseDouble(etDrillDiameter.getText().toString()));
            etCanopyLength.setText(Computer.decimalRound(canopyLength));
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
            // Ignores text changes made by compute() itself.
            if (!blockComputer) {
                try {
                    compute();
                } catch (Exception e) {
                    // The flag is reset here because an exception skips the reset at the end of
                    // compute(); otherwise every later edit would be ignored.
                    blockComputer = false;
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The same three values saved by the work-time menu action are stored in PreferenceTool on
        // back as well.
        preferenceTool.storeDrillLength(etDrillDiameter.getText().toString());
        preferenceTool.storeDrillRotations(etRotationsPerMinute.getText().toString());
        preferenceTool.storeDrillFeedPerRotation(etFeedPerRotation.getText().toString());
        super.onBackPressed();
        finish();
    }
}
