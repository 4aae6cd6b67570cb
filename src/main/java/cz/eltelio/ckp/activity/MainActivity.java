/*
 * Start screen that hides the action bar, shows the installed version name, and opens each
 * calculator screen from its own handler method by starting an explicit Intent.
 */
package cz.eltelio.ckp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cz.eltelio.ckp.R;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_main);
		
		TextView tvVersion = (TextView) findViewById(R.id.version);
		// findViewById returns null when the layout has no such view, and the version text is then
		// skipped.
		if(tvVersion != null) {
			try {
				// Reads the versionName of this app's own package. The exception is only logged,
				// which leaves the text as the layout set it.
				tvVersion.setText("v "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	}

	
	
	/**
	 * Each handler takes a View because Android requires that signature for click handlers named
	 * in a layout; the View itself is not used.
	 */
	public void millingCutter(View v) {
		Intent intent = new Intent(this, MillingCutterActivity.class);
		startActivity(intent);
	}
	
	public void lathe(View v) {
		Intent intent = new Intent(this, LatheActivity.class);
		startActivity(intent);
	}

	public void drill(View v) {
		Intent intent = new Intent(this, DrillActivity.class);
		startActivity(intent);
	}
	
	public void workTime(View v) {
		Intent intent = new Intent(this, WorkTimeActivity.class);
		startActivity(intent);
	}
	
	public void screwThread(View v) {
		Intent intent = new Intent(this, ScrewThreadActivity.class);
		startActivity(intent);
	}
	
	public void forming(View view) {
		Intent intent = new Intent(this, FormingActivity.class);
		startActivity(intent);
	}
	public void roughness(View view) {
		Intent intent = new Intent(this, RoughnessActivity.class);
		startActivity(intent);
	}
	
	
}
