/*
 * Links the diameter, cutting velocity, spindle speed and feed per minute fields so that editing
 * one refreshes the others through Computer. Diameter edits and the radio choice go through
 * actualize(), which rebuilds the feed-per-rotation spinner from Computer.getDrillSize and then
 * runs compute(). Edits to the other three fields reach compute() through ComputerTextWatcher.
 * compute() writes derived values back into those same fields, so it raises blockComputer while
 * writing to stop the writes from starting another pass. Focus sets the direction of the
 * calculation: a field that has focus is treated as the user's own entry and is not overwritten.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cz.eltelio.ckp.R;
import cz.eltelio.ckp.tool.Computer;
import cz.eltelio.ckp.tool.DrillSize;

import java.util.List;

public class ScrewThreadActivity extends KeyBoardBaseActivity {

    EditText etDiameter;
    EditText etCutVelocity;
    EditText etRotationsPerMinute;
    RelativeLayout rlFeedPerRotation;
    Spinner spFeedPerRotation;
    EditText etFeedPerMinute;
    TextView tvRecommendedDiameter;
    
    /**
     * Set only while compute() writes into the fields. The shared text watcher and
     * actualizeRecomended() skip compute() while it is true, so each setText inside compute() does
     * not start a nested pass.
     */
    boolean blockComputer = false;
    
    RadioGroup rgType;
    
	/**
	 * 0 when the R.id.rbM button is checked and 1 for any other choice. It is passed to
	 * Computer.getDrillSize to pick the rows listed in the spinner.
	 */
	int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screw_thread);
        
        getSupportActionBar().setTitle(R.string.screw_thread);

        ComputerTextWatcher textWatcher = new ComputerTextWatcher();
    	
        ComputerFocusChangeListener focusChangeListener = new ComputerFocusChangeListener();
        
    	// Runs before the actualize() call at the end of onCreate, whose spinner rebuild queries
    	// Computer.getDrillSize.
    	Computer.initDrillSizes();
    	
    	rgType = (RadioGroup) findViewById(R.id.radioGroup); 
    	rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				type = checkedId == R.id.rbM ? 0 : 1;
				actualize();
			}
		});
    	
    	// inputs
 	   etDiameter = (EditText) findViewById(R.id.etDiameter);
 	  // Diameter has its own watcher instead of the shared one because a new diameter must rebuild
 	  // the spinner before compute() runs. This path is not gated by blockComputer, and compute()
 	  // never writes this field.
 	  etDiameter.addTextChangedListener(new TextWatcher() {
		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				actualize();
			}
		});
 	   etDiameter.setOnFocusChangeListener(focusChangeListener);
 	   
 	   etCutVelocity = (EditText) findViewById(R.id.etCutVelocity);
 	   etCutVelocity.addTextChangedListener(textWatcher);
 	   etCutVelocity.setOnFocusChangeListener(focusChangeListener);
 	   
 	   etRotationsPerMinute = (EditText) findViewById(R.id.etRotationsPerMinute);
 	   etRotationsPerMinute.addTextChangedListener(textWatcher);
 	   etRotationsPerMinute.setOnFocusChangeListener(focusChangeListener);
 	   
 	   // feed per rotation
 	   rlFeedPerRotation = (RelativeLayout) findViewById(R.id.rlFeedPerRotation);
 	   spFeedPerRotation = (Spinner) findViewById(R.id.spFeedPerRotation);
 	   
 	   etFeedPerMinute = (EditText) findViewById(R.id.etFeedPerMinute);
 	   etFeedPerMinute.addTextChangedListener(textWatcher);
 	   etFeedPerMinute.setOnFocusChangeListener(focusChangeListener);
 	  
 	   tvRecommendedDiameter = (TextView) findViewById(R.id.tvRecommendedDiameter);
 	  

 	   actualize();
    }

    private void actualizeSpinner() {    	
    	double diameter;
			 
    	// dia
		diameter = -1d;
		try {
			// -1 stays as the marker for a missing diameter when parsing throws, so an entry that
			// parses to exactly -1 is handled the same way.
			diameter = Computer.parseDouble(etDiameter.getText().toString());
		} catch (Exception e) { }
			
		if (diameter == -1d) {			
			spFeedPerRotation.setVisibility(View.INVISIBLE);
		}
		else {
    	
			// feedperrotation
			List<DrillSize> list = Computer.getDrillSize(type, diameter);

			rlFeedPerRotation.setVisibility(View.VISIBLE);
			FeedPerRotationAdapter feedPerRotationAdapter = new FeedPerRotationAdapter(list);
			
			spFeedPerRotation.setAdapter(feedPerRotationAdapter);
			spFeedPerRotation.setVisibility(View.VISIBLE);			
			
			// The listener is replaced on each rebuild. Choosing a row refreshes the recommended
			// range and, unless blocked, the derived fields.
			spFeedPerRotation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
					actualizeRecomended();
				}
			});
			// Called directly as well, so the label and the derived fields match the new adapter's
			// first selection right away.
			actualizeRecomended();
		}

    	
    }
    
    private void actualizeRecomended() {
    	// drill size
    	DrillSize size = null;
			 
		// A hidden layout means no spinner choice applies. The cast sits inside try, so any
		// failure leaves size null and clears the label.
		if (rlFeedPerRotation.getVisibility() == View.VISIBLE) {
			 try {				 
				 size = (DrillSize)spFeedPerRotation.getSelectedItem();				 
			 } catch (Exception e) { }
		}
		
		if (size != null) {
			tvRecommendedDiameter.setText(size.getMin() + " - " + size.getMax() + " mm");
		}
		else {
			tvRecommendedDiameter.setText("");
		}
		
		if (!blockComputer) {
		compute();
		}
    }

    @Override
    protected void onStart() {
    	super.onStart();

    	etDiameter.requestFocus();
    }
    
    /**
     * The spinner must be rebuilt first so that compute() reads a feed per rotation that matches
     * the current diameter and type. When not blocked, actualizeRecomended() has already run
     * compute() once, so this is a second pass.
     */
    protected void actualize() {
    	actualizeSpinner();       
    	compute();
    }
    
    private Double getFeedPerRotation() {
    	Double feedPerRotation = null;
    	 
    	 if (rlFeedPerRotation.getVisibility() == View.VISIBLE) {    		 
    		 DrillSize size = null;
    		 try {
    			 size = (DrillSize)spFeedPerRotation.getSelectedItem();
    		 } catch (Exception e) { }
    		 
    		 // Null when the layout is hidden or nothing is selected, in which case compute()
    		 // writes 0 to feed per minute.
    		 feedPerRotation = size == null ? null : Double.valueOf(size.getFeedPerRotation());
    	 }
    	 
    	 return feedPerRotation;
    }
 
	@Override
	protected void compute() {
		
		// Raised before any setText below so the watchers on these fields do nothing until the
		// flag is cleared at the end. If an exception escapes, the flag stays set, and
		// ComputerTextWatcher's catch clears it.
		blockComputer = true;
		
		Double feedPerRotation = getFeedPerRotation();
		
		// 2 cutting velocity
		if (etDiameter.getText() == null || etDiameter.getText().toString().isEmpty() || etRotationsPerMinute.getText() == null || etRotationsPerMinute.getText().toString().isEmpty()) {
			// The "0" written here counts as non-empty in the next step. So with a diameter
			// present and rotations unfocused, rotations is then recomputed from a velocity of 0.
			etCutVelocity.setText("0");
		}
		else {
			// Skipped while velocity or feed per minute has focus, because those hold the user's
			// own entry. When rotations has focus, velocity is derived from it.
			if (!etCutVelocity.hasFocus() && !etFeedPerMinute.hasFocus()) {
				double velocity = Computer.cuttingVelocity(Computer.parseDouble(etDiameter.getText().toString()), Computer.parseDouble(etRotationsPerMinute.getText().toString()));
				etCutVelocity.setText(Computer.decimalRound(velocity));
			}
		}
		
		// 3 rotations per minute
    	if (etDiameter.getText() == null || etDiameter.getText().toString().isEmpty() || etCutVelocity.getText() == null || etCutVelocity.getText().toString().isEmpty()) {
    		etRotationsPerMinute.setText("0");
		}
    	else {
    		// With diameter focused, neither this step nor the velocity step is skipped. Velocity
    		// is first derived from the old speed, and speed is then rederived from that rounded
    		// velocity.
    		if (!etRotationsPerMinute.hasFocus() && !etFeedPerMinute.hasFocus()) {
		 	   double rot = Computer.rotationsPerMinute(Computer.parseDouble(etCutVelocity.getText().toString()), Computer.parseDouble(etDiameter.getText().toString()));
		 	   etRotationsPerMinute.setText(Computer.decimalRound(rot));
    		}
		}
		
		// 4 feed per minute
		if (feedPerRotation == null || etRotationsPerMinute.getText() == null || etRotationsPerMinute.getText().toString().isEmpty()) {
			etFeedPerMinute.setText("0");
		}
		else {
			if (!etFeedPerMinute.hasFocus()) {
				double feed = Computer.feedPerMinute(feedPerRotation, Computer.parseDouble(etRotationsPerMinute.getText().toString()), 1d);
	    		etFeedPerMinute.setText(Computer.decimalRound(feed));
			}
		}
		
		blockComputer = false;
	}
	
	/**
	 * Each spinner row shows one DrillSize's feed per rotation, and getSelectedItem returns the
	 * DrillSize itself through getItem. Every item id is 0. BaseAdapter's drop-down view falls
	 * back to getView, so the open list uses the same row layout.
	 */
	private class FeedPerRotationAdapter extends BaseAdapter {
		List<DrillSize> list;
		
		private FeedPerRotationAdapter(List<DrillSize> l) {
			list = l;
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
			return 0l;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.row_spinner, parent, false);
			}
			
			TextView tvText = (TextView)convertView.findViewById(R.id.tvText);
			
			DrillSize size = (DrillSize)getItem(position);
			
			tvText.setText(""+size.getFeedPerRotation());
			
			return convertView;
		}
	}
    
    class ComputerTextWatcher implements TextWatcher {

    	ComputerTextWatcher() {
    	}
    	
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void afterTextChanged(Editable s) {
			if (!blockComputer) {
			try {
				compute();
			} catch (Exception e) {
				// compute() may have thrown after raising blockComputer. Clearing the flag here
				// stops later edits from being ignored for the rest of the session.
				blockComputer = false;
				Toast.makeText(ScrewThreadActivity.this, "ERROR", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			}			
		}
    }
}
