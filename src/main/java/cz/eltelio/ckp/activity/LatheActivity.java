/*
 * Lathe calculator screen that keeps diameter, cutting velocity, rotations per minute, feed per
 * rotation and feed per minute consistent as the user types. All five fields share one text
 * watcher and one focus listener. Every text change calls compute, which fills the fields the user
 * is not editing from the filled ones using the Computer helpers, and rounds each result. The
 * blockComputer flag stays set for the whole of compute, so the setText calls it makes do not
 * start compute again. Leaving by back or by the time menu item stores diameter, rotations and
 * feed per rotation through preferenceTool.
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

public class LatheActivity extends KeyBoardBaseActivity{

	EditText etDiameter;
	EditText etCutVelocity;
	EditText etRotationsPerMinute;
	EditText etFeedPerRotation;
	EditText etFeedPerMinute;

	/**
	 * True while compute writes its results. EditText.setText calls the field's text watchers at
	 * once, so without this flag each written field would rerun compute from inside itself.
	 */
	boolean blockComputer = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lathe);
		
		getSupportActionBar().setTitle(R.string.lathe);
		
		// One watcher and one focus listener are shared by all five fields. The watcher does not
		// look at which field changed, because compute decides what to fill from field contents
		// and focus alone.
		ComputerTextWatcher computerTextWatcher = new  ComputerTextWatcher();
		ComputerFocusChangeListener computerFocusChangeListener = new ComputerFocusChangeListener();
		
		etDiameter = (EditText) findViewById(R.id.etDiameter);
		etDiameter.addTextChangedListener(computerTextWatcher);
		etDiameter.setOnFocusChangeListener(computerFocusChangeListener);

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
	}
	

	
	@Override
	protected void onStart() {
		super.onStart();
		// With focus on diameter, every other field is unfocused, so compute may write to any of
		// them until the user moves elsewhere.
		etDiameter.requestFocus();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	

	class ComputerTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			// No operation
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,	int count) {
			// No operation
			
		}

		@Override
		public void afterTextChanged(Editable edit) {

			// Skipped while compute is running, which stops compute's own setText calls from
			// recursing.
			if(!blockComputer){
				try {
					compute();
				} catch (Exception e) {
					// compute sets blockComputer first and clears it last. An exception in between
					// would leave the flag set and stop all later updates, so it is cleared here.
					blockComputer = false;
					e.printStackTrace();
				}
			}
		}

		
	}



	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_time){
			
			// Diameter, rotations and feed per rotation are stored before WorkTimeActivity starts;
			// cutting velocity and feed per minute are not stored.
			preferenceTool.storeLatheDiameter(etDiameter.getText().toString());
			preferenceTool.storeLatheRotations(etRotationsPerMinute.getText().toString());
			preferenceTool.storeLatheFeedPerRotation(etFeedPerRotation.getText().toString());
			
			startActivity(WorkTimeActivity.createIntent(this, 2));
			return true;
		} else {
			return super.onOptionsItemSelected(item);	
		}
	}
	
	@Override
	protected void compute() {
		blockComputer = true;
		// Velocity is derived only when diameter and rpm both hold text and neither velocity nor
		// either feed field has focus. Focus marks the field being typed in, and that field must
		// not be overwritten. Example: typing in rpm with diameter filled writes a new velocity,
		// while typing in velocity fails this test and falls to the rpm branch.
		if((etDiameter.getText() != null) && !etDiameter.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty() && !etCutVelocity.hasFocus() && !etFeedPerMinute.hasFocus() && !etFeedPerRotation.hasFocus()){
			double cutVelocity = Computer.cuttingVelocity(Computer.parseDouble(etDiameter.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
			etCutVelocity.setText(Computer.decimalRound(cutVelocity));
		}
		// Rpm from velocity, only when the velocity step above did not run, so rpm is not
		// recomputed from a velocity that was just rounded from it.
		else if((etDiameter.getText() != null) && !etDiameter.getText().toString().isEmpty() && (etCutVelocity.getText() != null) && !etCutVelocity.getText().toString().isEmpty() && !etRotationsPerMinute.hasFocus() && !etFeedPerMinute.hasFocus() && !etFeedPerRotation.hasFocus()){
			double rpm = Computer.rotationsPerMinute(Computer.parseDouble(etCutVelocity.getText().toString()), Computer.parseDouble(etDiameter.getText().toString()));
			etRotationsPerMinute.setText(Computer.decimalRound(rpm));
		}
		
		// Feed per rotation is derived from feed per minute and rpm, unless the user is typing in
		// feed per rotation itself.
		if((etFeedPerMinute.getText() != null) && !etFeedPerMinute.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty() && !etFeedPerRotation.hasFocus()){
			double fr = Computer.feedPerRotationZ1(Computer.parseDouble(etFeedPerMinute.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
			etFeedPerRotation.setText(Computer.decimalRound(fr));
		}
		
		// Runs after the step above, so when neither feed field has focus, feed per minute is
		// rebuilt from the feed per rotation just written. When feed per minute has focus, only
		// the step above runs; when feed per rotation has focus, only this one runs.
		if((etFeedPerRotation.getText() != null) && !etFeedPerRotation.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty() && !etFeedPerMinute.hasFocus()){
			// The third argument is fixed at 1, where MillingCutterActivity passes the teeth
			// count.
			double vf = Computer.feedPerMinute(Computer.parseDouble(etFeedPerRotation.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()),1);
			etFeedPerMinute.setText(Computer.decimalRound(vf));
		}
		// Reached only when no exception occurs; otherwise afterTextChanged clears the flag.
		blockComputer = false;
	}

	@Override
	public void onBackPressed() {

		// Stores the same three values as the menu path before the activity closes.
		preferenceTool.storeLatheDiameter(etDiameter.getText().toString());
		preferenceTool.storeLatheRotations(etRotationsPerMinute.getText().toString());
		preferenceTool.storeLatheFeedPerRotation(etFeedPerRotation.getText().toString());

		super.onBackPressed();
		finish();	

	}
	
}
