/*
 * Computes machining times for milling, lathe turning and drilling, each in its own section of one
 * scrolling screen. The intent's "type" extra picks which sections stay visible and are prefilled
 * from preferenceTool: 0 for all three, 1 for milling, 2 for lathe and 3 for drill. Each section
 * has its own ComputerTextWatcher tagged with a section name. Any edit in a section recomputes
 * only that section's time through Computer and shows it through formatTime. The base class
 * compute() hook is left empty because these watchers do the work.
 */
package cz.eltelio.ckp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cz.eltelio.ckp.R;
import cz.eltelio.ckp.tool.Computer;

public class WorkTimeActivity extends KeyBoardBaseActivity {

	/**
	 * Shared by the input fields. The three length fields receive it only in onStart.
	 */
	ComputerFocusChangeListener focusChangeListener;
	
	ScrollView scrollView;
	
	// inputs
	EditText etMillingLength;
	EditText etMillingFeedPerMinute;
	EditText etMillingStrokeCount;
	TextView tvMillingTime;
	EditText etDrillLength;
	EditText etDrillRotations;
	EditText etDrillFeedPerRotation;
	EditText etDrillHoleCount;
	TextView tvDrillTime;
	
	/**
	 * Copied from the "type" extra. Any value other than 0 to 3 hides all three sections and
	 * requests no focus.
	 */
	int type = 0;

	EditText etLatheLength;
	EditText etLatheFeedPerRotation;
	EditText etLatheRotations;
	EditText etLatheStrokeCount;
	TextView tvLatheTime;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_time);
        
        getSupportActionBar().setTitle(R.string.work_time);
        
        focusChangeListener = new ComputerFocusChangeListener();
        
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        
        type = getIntent().getIntExtra("type", 0); 
        
        // milling
        ComputerTextWatcher textWatcherMilling = new ComputerTextWatcher("mill");
        etMillingLength = (EditText) findViewById(R.id.etMillingLength);
        etMillingLength.addTextChangedListener(textWatcherMilling);
        etMillingFeedPerMinute = (EditText) findViewById(R.id.etMillingFeedPerMinute);
        etMillingFeedPerMinute.addTextChangedListener(textWatcherMilling);
        etMillingFeedPerMinute.setOnFocusChangeListener(focusChangeListener);
        etMillingStrokeCount = (EditText) findViewById(R.id.etMillingStrokeCount);
        etMillingStrokeCount.addTextChangedListener(textWatcherMilling);
        etMillingStrokeCount.setOnFocusChangeListener(focusChangeListener);
        tvMillingTime = (TextView) findViewById(R.id.tvMillingTime);
        
        // Preloading runs after the watchers are attached, so each prefilled setText already
        // triggers that section's calculation. The calculation does nothing until the remaining
        // fields are filled.
        if (type == 0 || type == 1) preloadMillingCutter();
        else {
        	// Both the section body and its header view are hidden.
        	findViewById(R.id.llMilling).setVisibility(View.GONE);
        	findViewById(R.id.textView4).setVisibility(View.GONE);
        }
        
        // lathe
        ComputerTextWatcher textWatcherLathe = new ComputerTextWatcher("lathe");
        etLatheLength = (EditText) findViewById(R.id.etLatheLength);
        etLatheLength.addTextChangedListener(textWatcherLathe);
        etLatheRotations = (EditText) findViewById(R.id.etLatheRotations);
        etLatheRotations.addTextChangedListener(textWatcherLathe);
        etLatheRotations.setOnFocusChangeListener(focusChangeListener);
        etLatheFeedPerRotation = (EditText) findViewById(R.id.etLatheFeedPerRotation);
        etLatheFeedPerRotation.addTextChangedListener(textWatcherLathe);
        etLatheFeedPerRotation.setOnFocusChangeListener(focusChangeListener);
        etLatheStrokeCount = (EditText) findViewById(R.id.etLatheStrokeCount);
        etLatheStrokeCount.addTextChangedListener(textWatcherLathe);
        etLatheStrokeCount.setOnFocusChangeListener(focusChangeListener);
        tvLatheTime = (TextView) findViewById(R.id.tvLatheTime);
        
        if (type == 0 || type == 2) preloadLathe();
        else {
        	findViewById(R.id.llLathe).setVisibility(View.GONE);
        	findViewById(R.id.textView44).setVisibility(View.GONE);
        }
        
        // drill
        ComputerTextWatcher textWatcherDrill = new ComputerTextWatcher("drill");
        etDrillLength = (EditText) findViewById(R.id.etDrillLength);
        etDrillLength.addTextChangedListener(textWatcherDrill);
        etDrillRotations = (EditText) findViewById(R.id.etDrillRotations);
        etDrillRotations.addTextChangedListener(textWatcherDrill);
        etDrillRotations.setOnFocusChangeListener(focusChangeListener);
        etDrillFeedPerRotation = (EditText) findViewById(R.id.etDrillFeedPerRotation);
        etDrillFeedPerRotation.addTextChangedListener(textWatcherDrill);
        etDrillFeedPerRotation.setOnFocusChangeListener(focusChangeListener);
        etDrillHoleCount = (EditText) findViewById(R.id.etDrillHoleCount);
        etDrillHoleCount.addTextChangedListener(textWatcherDrill);
        etDrillHoleCount.setOnFocusChangeListener(focusChangeListener);
        tvDrillTime = (TextView) findViewById(R.id.tvDrillTime);
        
        if (type == 0 || type == 3) preloadDrill();
        else {
        	findViewById(R.id.llDrilling).setVisibility(View.GONE);
        	findViewById(R.id.textView444).setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
        // Type 1 shares the milling branch with type 0. Any other type falls through with no focus
        // request.
        if (type == 0 || type == 1) etMillingLength.requestFocus();
        else if (type == 2) etLatheLength.requestFocus();
        else if (type == 3) etDrillLength.requestFocus();
        
        // Attached after requestFocus, so the focus given just above is not reported to the
        // listener. onStart runs each time the screen returns, and these calls then reassign the
        // same listener.
        etMillingLength.setOnFocusChangeListener(focusChangeListener);
        etLatheLength.setOnFocusChangeListener(focusChangeListener);
        etDrillLength.setOnFocusChangeListener(focusChangeListener);
    } 

	/**
	 * The calculations happen in the per-section watchers, so this base-class hook does nothing
	 * here.
	 */
	@Override
	protected void compute() {
	}

	/**
	 * type selects the visible sections as described for the type field.
	 */
	public static Intent createIntent(Context context, int type) {
    	Intent intent = new Intent(context, WorkTimeActivity.class);
        intent.putExtra("type", type);
    	return intent;
    }
	
	/**
	 * getTop() is measured within the view's parent, so this puts the clicked view at the top only
	 * when that parent is the scroll content itself.
	 */
	public void onTitleClick(View view) {
		
		int h = view.getTop();
		scrollView.scrollTo(0, h);
	}
	
	private void computeMillingCutterTime() {
		
		// All three fields must be non-empty. Otherwise tvMillingTime keeps its last text rather
		// than being cleared.
		if (etMillingLength != null && !etMillingLength.getText().toString().isEmpty() && etMillingFeedPerMinute != null && !etMillingFeedPerMinute.getText().toString().isEmpty() && etMillingStrokeCount != null && !etMillingStrokeCount.getText().toString().isEmpty()) {
			double out = Computer.millingCutterTime(Computer.parseDouble(etMillingLength.getText().toString()), Computer.parseDouble(etMillingFeedPerMinute.getText().toString()), Computer.parseDouble(etMillingStrokeCount.getText().toString()));
			tvMillingTime.setText(formatTime(out));
		}
	}
	
	
	
	private void computeDrillTime() {
		
		if (etDrillLength != null && !etDrillLength.getText().toString().isEmpty() && etDrillHoleCount != null && !etDrillHoleCount.getText().toString().isEmpty() && etDrillRotations != null && !etDrillRotations.getText().toString().isEmpty() && etDrillFeedPerRotation != null && !etDrillFeedPerRotation.getText().toString().isEmpty()) {
			// The argument order differs from the guard's field order: length, feed per rotation,
			// rotations, then hole count.
			double out = Computer.drillTime(Computer.parseDouble(etDrillLength.getText().toString()), Computer.parseDouble(etDrillFeedPerRotation.getText().toString()), Computer.parseDouble(etDrillRotations.getText().toString()), Computer.parseDouble(etDrillHoleCount.getText().toString()));
			tvDrillTime.setText(formatTime(out));
		}
	}
	
	private void computeLatheTime() {
		
		if (etLatheLength != null && !etLatheLength.getText().toString().isEmpty() && etLatheFeedPerRotation != null && !etLatheFeedPerRotation.getText().toString().isEmpty() && etLatheRotations != null && !etLatheRotations.getText().toString().isEmpty() && etLatheStrokeCount != null && !etLatheStrokeCount.getText().toString().isEmpty()) {
					
			double out = Computer.latheTime(Computer.parseDouble(etLatheLength.getText().toString()), Computer.parseDouble(etLatheFeedPerRotation.getText().toString()), Computer.parseDouble(etLatheRotations.getText().toString()), Computer.parseDouble(etLatheStrokeCount.getText().toString()));
			tvLatheTime.setText(formatTime(out));
		}
	}
	
	/**
	 * Treats ts as seconds and picks the largest form that fits: hours, minutes and seconds;
	 * minutes and seconds; whole seconds; or milliseconds below one second. For example, 3725.4
	 * rounds to 3725, which gives 1 hour, 2 minutes and 5 seconds, shown as "1h 2m 5s". Zero or
	 * negative input returns an empty string.
	 */
	private String formatTime(double ts) {
		
		String tm = "";
		
		if (ts > 0) {
			// Whole seconds are rounded first, so 119.7 carries into "2m 0s".
			if (ts >= 1) ts = Math.round(ts);
			int hours = (int)(ts / 3600d);
			int minutes = (int)((ts - hours*3600) / 60d);
			double seconds = ts - hours*3600 - minutes*60;
			
			if (hours > 0) tm = String.valueOf(hours)+"h " + String.valueOf(minutes)+"m " + String.format("%.0f", seconds)+"s";
			else if (minutes > 0) tm = String.valueOf(minutes)+"m " + String.format("%.0f", seconds)+"s";
			else {
				// Only values under 1 reach the milliseconds branch, and they are never rounded.
				// So 0.25 prints "250ms", while 0.0004 prints "0ms".
				if (seconds >= 1) tm = String.format("%.0f", seconds)+"s";
				else tm = String.format("%.0f", seconds*1000)+"ms";
			}
		}
		
		
		return tm;
	}
	
	/**
	 * Only non-null stored values are written, so a missing preference leaves the layout's default
	 * text in place.
	 */
	private void preloadMillingCutter() {
		if (preferenceTool.getMillFeedPerMinute() != null) etMillingFeedPerMinute.setText(preferenceTool.getMillFeedPerMinute());
	}

	private void preloadDrill() {
		if (preferenceTool.getDrillRotations() != null) etDrillRotations.setText(preferenceTool.getDrillRotations());
		if (preferenceTool.getDrillFeedPerRotation() != null) etDrillFeedPerRotation.setText(preferenceTool.getDrillFeedPerRotation());
	}
	
	private void preloadLathe() {
		if (preferenceTool.getLatheFeedPerRotation() != null) etLatheFeedPerRotation.setText(preferenceTool.getLatheFeedPerRotation());
		if (preferenceTool.getLatheRotations() != null) etLatheRotations.setText(preferenceTool.getLatheRotations());
	}
	
	/**
	 * One instance per section, and the section string picks which time to recompute. An exception
	 * from parsing or computing is printed and the shown time stays as it was.
	 */
	class ComputerTextWatcher implements TextWatcher {

		/**
		 * The section this watcher computes: "mill", "drill" or "lathe".
		 */
		String section;
		
    	ComputerTextWatcher(String section) {
    		this.section = section;
    	}
    	
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void afterTextChanged(Editable s) {
			
			try {
				if (section.equals("mill")) computeMillingCutterTime();
				if (section.equals("drill")) computeDrillTime();
				if (section.equals("lathe")) computeLatheTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
}
