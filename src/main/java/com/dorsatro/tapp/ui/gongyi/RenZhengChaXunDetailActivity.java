package com.dorsatro.tapp.ui.gongyi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.dorsatro.tapp.R;

/**
 * Shows the detail layout only. It reads no extras and binds no data.
 */
public class RenZhengChaXunDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_zheng_cha_xun_detail);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ren_zheng_cha_xun_detail, menu);
		// Returning true makes the inflated menu display.
		return true;
	}

}
