/*
 * Forwards this activity's resume and pause events to each handler in a static list shared by all
 * instances and subclasses.
 */
package com.dorsatro.tapp;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class BaseActivity extends FragmentActivity {
	
	/**
	 * Static, so each handler hears from every instance of this activity or its subclasses, in
	 * list order.
	 */
	public static ArrayList<BackPressHandler> mListeners = new ArrayList<BaseActivity.BackPressHandler>();;
	public interface BackPressHandler {
		public void activityOnResume();
		public void activityOnPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Handlers run after super.onResume, so the activity has already resumed when they are
		// called.
		if(mListeners.size() > 0) {
			for (Iterator iterator = mListeners.iterator(); iterator.hasNext();) {
				BackPressHandler backPressHandler = (BackPressHandler) iterator.next();
				backPressHandler.activityOnResume();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(mListeners.size() > 0) {
			for (Iterator iterator = mListeners.iterator(); iterator.hasNext();) {
				BackPressHandler backPressHandler = (BackPressHandler) iterator.next();
				backPressHandler.activityOnPause();
			}
		}
	}

}
