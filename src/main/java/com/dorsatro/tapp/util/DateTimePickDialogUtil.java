/*
 * Builds a dialog with a date picker above a 24-hour time picker, starting from a preset string or
 * the current time. Both pickers report changes to onDateChanged. That method reads the pickers'
 * current values, formats them into dateTime and sets the dialog title. The "设置" button copies
 * dateTime into the TextView passed in. dateTimePicKDialog must run before any listener fires,
 * because the listeners read datePicker, timePicker and ad.
 */
package com.dorsatro.tapp.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

/**
 * 日期时间选择框：选好后按“设置”，把“yyyy年MM月dd日 HH:mm”写入调用者的TextView
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	/**
	 * The same pattern parses initDateTime and formats the result, so a value written out can be
	 * read back as the next initial time.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private Activity activity;
	private String initDateTime;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	private String dateTime;

	/**
	 * @param initDateTime 初始时间（“yyyy年MM月dd日 HH:mm”），为空时取当前时间
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		Calendar calendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(initDateTime)) {
			try {
				// An initial string that does not parse is ignored, and the current time stays.
				calendar.setTime(sdf.parse(initDateTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		datePicker = new DatePicker(activity);
		timePicker = new TimePicker(activity);
		layout.addView(datePicker);
		layout.addView(timePicker);
		// Calendar.MONTH is zero-based, which is what DatePicker expects.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		// TimePicker.setHour and setMinute exist from API level 23.
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);
		// The title starts as the raw initial string, which is empty or null when none was given.
		// The call below replaces it straight away with the formatted value.
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(layout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						inputDate.setText(dateTime);
					}
				}).setNegativeButton("取消", null).show();
		// Fills dateTime and the title at once, so pressing "设置" without touching the pickers
		// still writes the initial value. This call must come after ad is assigned, because
		// onDateChanged calls ad.setTitle.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The arguments are ignored. onDateChanged reads both pickers itself, so one handler
		// serves both date and time changes.
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Seconds and milliseconds keep their values from the current time, but the format drops
		// them.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getHour(), timePicker.getMinute());
		dateTime = sdf.format(calendar.getTime());
		ad.setTitle(dateTime);
	}
}
