/*
 * Surface roughness screen that links Ra, Rz and etTranslation for the radius chosen in a spinner.
 * The Ra and Rz watchers keep Rz at four times Ra and then call compute. compute uses lastChanged
 * to pick a direction: it either derives etTranslation from Ra, or derives Ra and Rz from
 * etTranslation, using the selected radius. Two flags guard the fields: blockRaRz stops Ra and Rz
 * from rewriting each other, and blockComputer stops compute's own writes from calling it again.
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

import cz.eltelio.ckp.R;
import cz.eltelio.ckp.tool.Computer;
import cz.eltelio.ckp.tool.RoughnessRadius;
import cz.eltelio.ckp.tool.Spinerable;

import java.util.List;

public class RoughnessActivity extends KeyBoardBaseActivity{

	Spinner spSize;
	EditText etRa;
	EditText etRz;
	EditText etTranslation;
	
	/**
	 * Records the side edited last: 1 after Ra or Rz, 3 after etTranslation. At its start value 0,
	 * compute writes nothing, which also covers a spinner selection made before any typing.
	 */
	int lastChanged = 0;
	boolean blockComputer = false;

	/**
	 * Set while Ra or Rz is written from the other, so the written field's watcher does not write
	 * back.
	 */
	boolean blockRaRz = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rougness);
		
		spSize = (Spinner) findViewById(R.id.spSize);
		etRa = (EditText) findViewById(R.id.etRa);
		etRz = (EditText) findViewById(R.id.etRz);
		etTranslation = (EditText) findViewById(R.id.etTranslation);
		
		// The list from Computer.initRoughnessRadiuses must exist before getRoughnessRadiuses
		// hands it to the adapter.
		Computer.initRoughnessRadiuses();
		// The spinner rows are the RoughnessRadius list from Computer. compute casts the selected
		// item to RoughnessRadius to get its radius.
		spSize.setAdapter(new SpinnerAdapter(Computer.getRoughnessRadiuses()));
		
		spSize.setOnItemSelectedListener(new ComputeOnSelectListener());
		
		etRa.addTextChangedListener(new RaTextWatcher());
		etRz.addTextChangedListener(new RzTextWatcher());
		etTranslation.addTextChangedListener(new TranslateTextWatcher());
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The on-screen keypad types into whichever field has focus.
		etRa.requestFocus();
	}

	private class TranslateTextWatcher implements TextWatcher {


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//  No operation
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,	int count) {
			// No operation
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(!blockComputer){
				// Marks etTranslation as the source, so compute derives Ra and Rz from it.
				lastChanged = 3;
				compute();
			}
		}
		
	}
	
	private class RzTextWatcher implements TextWatcher {


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// No operation
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,	int count) {
			// No operation
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(!blockComputer && !blockRaRz){
				lastChanged = 1;
				// -1 stands for empty or unparsable text, so a typed -1 is also handled as empty.
				double rz = -1;
				try {
					// Turns a comma into a point so both decimal separators parse. This also reads
					// back values that String.format wrote with a comma in locales that use one.
					rz = Double.parseDouble(etRz.getText().toString().replace(',', '.'));
				} catch (Exception e) { }
				try {
					blockRaRz = true;
					if(rz == -1) {
						etRa.setText("");
					} else {
						// Rz is four times Ra, so Ra is Rz divided by four: Rz 6.4 gives Ra 1.60.
						etRa.setText(String.format("%.2f", rz / 4));
					}
					blockRaRz = false;
					// compute then derives etTranslation from the Ra just written, because
					// lastChanged is 1.
					compute();
				} catch (Exception e) {

				}
			}
		}
		
	}
	
	private class RaTextWatcher implements TextWatcher {


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//  No operation
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,	int count) {
			// No operation
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(!blockComputer && !blockRaRz){
				lastChanged = 1;
				double ra = -1;
				try {
					ra = Double.parseDouble(etRa.getText().toString().replace(',', '.'));
				} catch (Exception e) { }
				try {
					blockRaRz = true;
					if(ra == -1) {
						etRz.setText("");
					} else {
						// Example: Ra 1.6 gives Rz 6.40.
						etRz.setText(String.format("%.2f", ra * 4));
					}
					blockRaRz = false;
					compute();
				} catch (Exception e){

				}
			}
		}
		
	}
	
	private class ComputeOnSelectListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// A new radius is recomputed in the direction of the last edit, as kept in
			// lastChanged.
			if(!blockComputer){
				compute();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// NO operation
			
		}
		
	}

	@Override
	protected void compute() {
		// Both flags are set for the whole body, so the setText calls below do not reach the three
		// text watchers.
		if(!blockComputer) {
			blockComputer = true;
			blockRaRz = true;
			RoughnessRadius roughnessRadius = (RoughnessRadius) spSize.getSelectedItem();
			double radius = roughnessRadius.getRadius();
			if((lastChanged == 1) || (lastChanged == 2)) {
				double ra = -1;
				try {
					ra = Double.parseDouble(etRa.getText().toString().replace(',', '.'));
				} catch (Exception e){
				}
				
				if(ra == -1) {
					etTranslation.setText("");
				} else {
					
					try {
						// The exponent 0.5319148936170213 is 1/1.88, so this inverts the formula
						// in the other branch: with radius 1, Ra 43.9 gives 1.00.
						double translation = Math.pow(Math.pow(radius,0.97)*ra/43.9,0.5319148936170213);
						etTranslation.setText(String.format("%.2f", translation));
					} catch (Exception e) {
						etTranslation.setText("");
					}
					
				}
				
			} else if(lastChanged == 3) {
				double translation = -1;
				try {
					translation = Double.parseDouble(etTranslation.getText().toString().replace(',', '.'));
				} catch (Exception e){
				}
				
				if(translation == -1) {
					etRa.setText("");
					etRz.setText("");
				} else {
					
					try {
						// With radius 1 and etTranslation 1, this gives Ra 43.90 and Rz 175.60.
						double ra =  43.9 * (Math.pow(translation,1.88)/Math.pow(radius,0.97));
						etRa.setText(String.format("%.2f", ra));
						etRz.setText(String.format("%.2f", ra*4));
					} catch (Exception e) {
						etRa.setText("");
						etRz.setText("");
					}
					
				}
				
			}
			
			
			blockComputer = false;
			blockRaRz = false;
		}
		
	}
	
	private class SpinnerAdapter extends BaseAdapter {

		List<? extends Spinerable> list;
		
		
		private SpinnerAdapter(List<? extends Spinerable> list) {
			super();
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
			// Every row reports id 0; the spinner is read through getSelectedItem, not by id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when one is given and inflates a new one only otherwise.
			// BaseAdapter's default dropdown view also comes from this method.
			if(convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.row_spinner, parent, false);
			}
			
			TextView tvText = (TextView) convertView.findViewById(R.id.tvText);
			tvText.setText(((Spinerable)getItem(position)).getText());
			
			return convertView;
		}
		
	}
	
}
