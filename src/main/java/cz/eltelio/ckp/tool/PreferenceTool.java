/*
 * Persists calculator input values for drilling, lathe and milling work as strings in the app's
 * default shared preferences, so they can be restored later. Each public store method writes one
 * fixed key through the synchronized storeString, which commits immediately. Each getter reads the
 * same key back and yields null when nothing has been stored yet.
 */
package cz.eltelio.ckp.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceTool {
	
	/**
	 * These are the application's default preferences, so any other code that uses the default
	 * file sees the same values; the constructor sets this once.
	 */
	SharedPreferences prefs;

	public PreferenceTool(Context context){
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * commit writes synchronously and blocks the caller until the value is stored, and
	 * synchronized keeps concurrent writes through this instance in sequence.
	 */
	private synchronized void storeString(String key, String value){
		Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	@SuppressWarnings("unused")
	private synchronized void storeLong(String key, Long value){
		Editor edit = prefs.edit();
		edit.putLong(key, value);
		edit.commit();
	}
	
	@SuppressWarnings("unused")
	private synchronized void storeBoolean(String key, boolean value){
		Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public void storeDrillLength(String val) {
		storeString("drill_length", val);
	}
	
	/**
	 * Returns null until a length has been stored; values are kept as raw text, so any parsing is
	 * left to the caller.
	 */
	public String getDrillLength() {
		return prefs.getString("drill_length", null);
	}
	
	public void storeDrillRotations(String val){
		storeString("drill_rotations", val);
	}
	
	public String getDrillRotations(){
		return prefs.getString("drill_rotations", null);
	}
	
	public void storeDrillFeedPerRotation(String val){
		storeString("drill_feed_per_minute", val);
	}
	
	public String getDrillFeedPerRotation() {
		return prefs.getString("drill_feed_per_minute", null);
	}
	
	public void storeLatheFeedPerRotation(String val) {
		storeString("lathe_feed_per_rotation", val);
	}
	
	public String getLatheFeedPerRotation() {
		return prefs.getString("lathe_feed_per_rotation", null);
	}
	
	public void storeLatheRotations(String val) {
		storeString("lathe_rotations", val);
	}
	
	public String getLatheRotations() {
		return prefs.getString("lathe_rotations", null);
	}
	
	public void storeLatheDiameter(String val) {
		storeString("lathe_diameter", val);
	}
	
	public String getLatheDiameter() {
		return prefs.getString("lathe_diameter", null);
	}
	
	public void storeMillFeedPerMinute(String val) {
		storeString("mill_feed_per_minute", val);
	}
	
	public String getMillFeedPerMinute() {
		return prefs.getString("mill_feed_per_minute", null);
	}
	
	public void storeMillDiameter(String val) {
		storeString("mill_diameter", val);
	}
	
	public String getMillDiameter() {
		return prefs.getString("mill_diameter", null);
	}
}
