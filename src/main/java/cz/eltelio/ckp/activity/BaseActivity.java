/*
 * Common parent of the app's activities: it hides the action bar's up arrow and lazily creates one
 * static PreferenceTool that every subclass reads through preferenceTool.
 */
package cz.eltelio.ckp.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import cz.eltelio.ckp.tool.PreferenceTool;

public class BaseActivity extends ActionBarActivity {

    public static PreferenceTool preferenceTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initPreferenceTool();
    }

    private void initPreferenceTool() {
        // Built once, with the first created activity as its context; later activities reuse it.
        if (preferenceTool == null) preferenceTool = new PreferenceTool(this);
    }

    class ComputerFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    }
}
