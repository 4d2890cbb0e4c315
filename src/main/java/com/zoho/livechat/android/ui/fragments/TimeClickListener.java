/*
 * Opens a time picker with limits for a calendar widget fragment, starting at the hour and minute
 * of selectedTimeMillis. Picking a time writes it onto selectedDate, stores the new millis and
 * Date in the fragment, shows the time as hh:mm a and calls updateTime. Only absolute minDate and
 * maxDate values set hour and minute limits; signed day offsets set none.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;

import picker.RangeTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeClickListener implements View.OnClickListener {

	public final WidgetCalenderDialogFragement fragment;

	public TimeClickListener(WidgetCalenderDialogFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(fragment.selectedTimeMillis);

		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		final int minute = calendar.get(Calendar.MINUTE);
		RangeTimePickerDialog timePicker = new RangeTimePickerDialog(fragment.U(), ThemeUtils.getDatePickerTheme(fragment.timeLayout.getContext()), new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hours, int mins) {
				SimpleDateFormat mtimeFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
				Calendar existingCal = Calendar.getInstance();
				existingCal.setTime(fragment.selectedDate);
				// Only minute and hour change; the date, seconds and milliseconds come from
				// selectedDate.
				existingCal.set(Calendar.MINUTE, mins);
				existingCal.set(Calendar.HOUR_OF_DAY, hours);

				fragment.selectedTimeMillis = existingCal.getTimeInMillis();
				fragment.selectedDate = new Date(fragment.selectedTimeMillis);

				// Passing millis works because DateFormat.format accepts a Number as epoch
				// milliseconds.
				fragment.timeText.setText(mtimeFormatter.format(fragment.selectedTimeMillis));
				fragment.updateTime();
			}
		}, hour, minute);

		if (fragment.calendarInfo.minDate != null && !fragment.calendarInfo.minDate.startsWith("+") && !fragment.calendarInfo.minDate.startsWith("-")) {
			Calendar minCal = Calendar.getInstance();
			minCal.setTimeInMillis(ChatUtils.parseDateMillis(fragment.calendarInfo.minDate));
			// Only the hour and minute of minDate are passed on; its day is dropped.
			int minHour = minCal.get(Calendar.HOUR_OF_DAY);
			int minuteCal = minCal.get(Calendar.MINUTE);
			timePicker.minHour = minHour;
			timePicker.minMinute = minuteCal;
		}
		if (fragment.calendarInfo.maxDate != null && !fragment.calendarInfo.maxDate.startsWith("+") && !fragment.calendarInfo.maxDate.startsWith("-")) {
			Calendar maxHour = Calendar.getInstance();
			long timeInMillis = ChatUtils.parseDateMillis(fragment.calendarInfo.maxDate);
			// For range calendars the maximum is pulled back one minute; for example, a max of
			// 18:00 allows times up to 17:59.
			if ("range-calendar".equals(fragment.calendarInfo.type)) {
				timeInMillis -= 60 * 1000;
			}
			maxHour.setTimeInMillis(timeInMillis);
			int maxH = maxHour.get(Calendar.HOUR_OF_DAY);
			int maxM = maxHour.get(Calendar.MINUTE);
			timePicker.maxHour = maxH;
			timePicker.maxMinute = maxM;
		}
		timePicker.show();
	}
}
