/*
 * Shows the ri_zhi layout and inflates its options menu; returning true makes the menu appear.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.dorsatro.tapp.R;

public class RiZhiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ri_zhi);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ri_zhi, menu);
		return true;
	}

}
