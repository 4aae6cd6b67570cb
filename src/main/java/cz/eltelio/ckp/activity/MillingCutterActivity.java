/*
 * Milling cutter calculator screen that keeps cutter diameter, cutting velocity, rotations per
 * minute, teeth count, feed per tooth, feed per rotation and feed per minute consistent. All seven
 * fields share one text watcher and one focus listener, and every text change runs compute.
 * compute fills unfocused fields from filled ones with the Computer helpers in a fixed order, so
 * later steps see the values that earlier steps wrote. The blockComputer flag spans compute so its
 * own setText calls do not rerun it. Diameter and feed per minute are stored through
 * preferenceTool when leaving by back or by the time menu item.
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

public class MillingCutterActivity extends KeyBoardBaseActivity {

	EditText etMillingCutterDiameter;
	EditText etCutVelocity;
	EditText etRotationsPerMinute;
	EditText etTeethCount;
	EditText etFeedPerTooth;
	EditText etFeedPerRotation;
	EditText etFeedPerMinute;

	/**
	 * Set while compute writes. EditText.setText calls text watchers synchronously, and without
	 * this flag each write would reenter compute.
	 */
	boolean blockComputer = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_milling_cutter);
		
		getSupportActionBar().setTitle(R.string.milling_cutter);

		// The watcher and focus listener are shared. The watcher ignores which field changed,
		// because compute chooses what to derive from field contents and focus only.
		ComputerTextWatcher computerTextWatcher = new  ComputerTextWatcher();
		ComputerFocusChangeListener computerFocusChangeListener = new ComputerFocusChangeListener();
		
		etMillingCutterDiameter = (EditText) findViewById(R.id.etMillingCutterDiameter);
		etMillingCutterDiameter.addTextChangedListener(computerTextWatcher);
		etMillingCutterDiameter.setOnFocusChangeListener(computerFocusChangeListener);
		
		etCutVelocity = (EditText) findViewById(R.id.etCutVelocity);
		etCutVelocity.addTextChangedListener(computerTextWatcher);
		etCutVelocity.setOnFocusChangeListener(computerFocusChangeListener);

		etRotationsPerMinute = (EditText) findViewById(R.id.etRotationsPerMinute);
		etRotationsPerMinute.addTextChangedListener(computerTextWatcher);
		etRotationsPerMinute.setOnFocusChangeListener(computerFocusChangeListener);

		etTeethCount = (EditText) findViewById(R.id.etTeethCount);
		etTeethCount.addTextChangedListener(computerTextWatcher);
		etTeethCount.setOnFocusChangeListener(computerFocusChangeListener);

		etFeedPerTooth = (EditText) findViewById(R.id.etFeedPerTooth);
		etFeedPerTooth.addTextChangedListener(computerTextWatcher);
		etFeedPerTooth.setOnFocusChangeListener(computerFocusChangeListener);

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
		// With diameter focused, all other fields count as not being edited, so compute may fill
		// any of them.
		etMillingCutterDiameter.requestFocus();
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

			// False only outside compute, which keeps compute's own writes from calling it again.
			if(!blockComputer){
				try {
					compute();
				} catch (Exception e) {
					// Clears the flag that compute set. An exception stops compute before its last
					// line, and the flag would otherwise block every later update.
					blockComputer = false;
					e.printStackTrace();
				}
			}
		}

		
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_time){
			
			// Only diameter and feed per minute are stored before WorkTimeActivity starts.
			preferenceTool.storeMillDiameter(etMillingCutterDiameter.getText().toString());
			preferenceTool.storeMillFeedPerMinute(etFeedPerMinute.getText().toString());
			
			startActivity(WorkTimeActivity.createIntent(this, 1));
			return true;
		} else {
			return super.onOptionsItemSelected(item);	
		}
	}
	
	@Override
	protected void compute() {
		blockComputer = true;
		// Velocity needs diameter and rpm filled and every field except those two unfocused.
		// Typing in diameter or rpm therefore updates velocity, while typing in velocity fails
		// here and reaches the rpm branch below.
		if((etMillingCutterDiameter.getText() != null) && !etMillingCutterDiameter.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty() && !etCutVelocity.hasFocus() && !etTeethCount.hasFocus() && !etFeedPerMinute.hasFocus() && !etFeedPerRotation.hasFocus() && !etFeedPerTooth.hasFocus()){
			double cutVelocity = Computer.cuttingVelocity(Computer.parseDouble(etMillingCutterDiameter.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
			etCutVelocity.setText(Computer.decimalRound(cutVelocity));
		}
		// Rpm from velocity, only when the velocity step above did not run, so rpm is not
		// recomputed from a velocity that was just rounded from it.
		else if((etMillingCutterDiameter.getText() != null) && !etMillingCutterDiameter.getText().toString().isEmpty() && (etCutVelocity.getText() != null) && !etCutVelocity.getText().toString().isEmpty() && !etRotationsPerMinute.hasFocus() && !etTeethCount.hasFocus() && !etFeedPerMinute.hasFocus() && !etFeedPerRotation.hasFocus() && !etFeedPerTooth.hasFocus()){
			double rpm = Computer.rotationsPerMinute(Computer.parseDouble(etCutVelocity.getText().toString()), Computer.parseDouble(etMillingCutterDiameter.getText().toString()));
			etRotationsPerMinute.setText(Computer.decimalRound(rpm));
		}
		
		// Feed per tooth comes from feed per rotation and teeth, unless the user is typing in feed
		// per tooth.
		if((etFeedPerRotation.getText() != null) && !etFeedPerRotation.getText().toString().isEmpty() && (etTeethCount.getText() != null) && !etTeethCount.getText().toString().isEmpty() && !etFeedPerTooth.hasFocus()){
			double ft = Computer.feedPerTooth(Computer.parseDouble(etFeedPerRotation.getText().toString()), Computer.parseDouble(etTeethCount.getText().toString()));
			etFeedPerTooth.setText(Computer.decimalRound(ft));
		}
		
		// Feed per rotation comes back from feed per tooth and teeth. When neither field is
		// focused, this follows the step above and recomputes from the value that step just
		// rounded.
		if((etFeedPerTooth.getText() != null) && !etFeedPerTooth.getText().toString().isEmpty() && (etTeethCount.getText() != null) && !etTeethCount.getText().toString().isEmpty() && !etFeedPerRotation.hasFocus()){
			double fr = Computer.feedPerRotation(Computer.parseDouble(etFeedPerTooth.getText().toString()), Computer.parseDouble(etTeethCount.getText().toString()));
			etFeedPerRotation.setText(Computer.decimalRound(fr));
		}
		
		// Feed per minute comes from feed per tooth, rpm and teeth; this is skipped while the user
		// is typing in feed per minute.
		if((etFeedPerTooth.getText() != null) && !etFeedPerTooth.getText().toString().isEmpty() && (etTeethCount.getText() != null) && !etTeethCount.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty() && !etFeedPerMinute.hasFocus()){
			double vf = Computer.feedPerMinute(Computer.parseDouble(etFeedPerTooth.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()), Computer.parseDouble(etTeethCount.getText().toString()));
			etFeedPerMinute.setText(Computer.decimalRound(vf));
		}
		
		// Writes feed per minute again from feed per rotation when all three inputs are filled.
		// Whenever both steps run, this replaces the value from the step above.
		if((etFeedPerRotation.getText() != null) && !etFeedPerRotation.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty() && (etTeethCount.getText() != null) && !etTeethCount.getText().toString().isEmpty() && !etFeedPerMinute.hasFocus()){
			double vf = Computer.feedPerMinuteByRotation(Computer.parseDouble(etFeedPerRotation.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()), Computer.parseDouble(etTeethCount.getText().toString()));
			etFeedPerMinute.setText(Computer.decimalRound(vf));
		}
		
		// This test has no focus guard on feed per minute. It runs whenever feed per minute, teeth
		// and rpm are filled, even right after the steps above wrote feed per minute. This is the
		// path that spreads a typed feed per minute back to the tooth and rotation feeds.
		if((etFeedPerMinute.getText() != null) && !etFeedPerMinute.getText().toString().isEmpty() && (etTeethCount.getText() != null) && !etTeethCount.getText().toString().isEmpty() && (etRotationsPerMinute.getText() != null) && !etRotationsPerMinute.getText().toString().isEmpty()){
			if(!etFeedPerTooth.hasFocus()) {
				double ft = Computer.feedPerTooth2(Computer.parseDouble(etFeedPerMinute.getText().toString()), Computer.parseDouble(etTeethCount.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
				etFeedPerTooth.setText(Computer.decimalRound(ft));
			}
			
			// Uses the feed per tooth that may have just been written, so a typed feed per minute
			// reaches feed per rotation through feed per tooth.
			if((etFeedPerTooth.getText() != null) && !etFeedPerTooth.getText().toString().isEmpty() && (etTeethCount.getText() != null) && !etTeethCount.getText().toString().isEmpty() && !etFeedPerRotation.hasFocus()) {
				double fr = Computer.feedPerRotation(Computer.parseDouble(etFeedPerTooth.getText().toString()), Computer.parseDouble(etTeethCount.getText().toString()));
				etFeedPerRotation.setText(Computer.decimalRound(fr));
			}
			
		}
		
		
		// Not reached after an exception; afterTextChanged clears the flag in that case.
		blockComputer = false;
	}

	@Override
	public void onBackPressed() {
		
		// Stores the same two values as the menu path before the activity closes.
		preferenceTool.storeMillDiameter(etMillingCutterDiameter.getText().toString());
		preferenceTool.storeMillFeedPerMinute(etFeedPerMinute.getText().toString());
		
		super.onBackPressed();
		finish();	
		
	}
	
}
