/*
 * Opens a date picker for a calendar widget fragment, starting at the fragment's selected date and
 * limited by the card's minDate and maxDate. Picking a date keeps the time of day from
 * selectedTimeMillis, stores the new millis and Date in the fragment, shows the date as dd MMM
 * yyyy and calls updateDate. Each bound is either an absolute date parsed by ChatUtils or a signed
 * day offset from the current moment.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;

import chat.model.CardContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateClickListener implements View.OnClickListener {

	public final WidgetCalenderDialogFragement fragment;

	public DateClickListener(WidgetCalenderDialogFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fragment.selectedDate);

		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
		final int month = calendar.get(Calendar.MONTH);
		final int day = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePicker = new DatePickerDialog(fragment.dateLayout.getContext(), ThemeUtils.getDatePickerTheme(fragment.dateLayout.getContext()), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
				Calendar selDate = Calendar.getInstance();
				// Starting from selectedTimeMillis and setting only year, month and day keeps the
				// hour and minute chosen earlier.
				selDate.setTimeInMillis(fragment.selectedTimeMillis);
				selDate.set(selectedYear, selectedMonth, selectedDay);

				fragment.selectedTimeMillis = selDate.getTimeInMillis();
				fragment.selectedDate = new Date(fragment.selectedTimeMillis);
				DateFormat mDateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
				fragment.dateText.setText(mDateFormatter.format(fragment.selectedDate));
				fragment.updateDate();
			}
		}, year, month, day);

		CardContent.CalendarInfo content = fragment.calendarInfo;

		if (content.minDate != null) {
			Calendar minCal = Calendar.getInstance();
			long minTime;
			// Dates starting with a sign are day offsets from today
			if (!content.minDate.startsWith("+") && !content.minDate.startsWith("-")) {
				// Absolute minimum: the parsed millis are used directly.
				minTime = ChatUtils.parseDateMillis(content.minDate);
			} else {
				minCal.add(Calendar.DAY_OF_MONTH, ChatUtils.parseDayOffset(content.minDate));
				minTime = minCal.getTimeInMillis();
			}
			mDatePicker.getDatePicker().setMinDate(minTime);
		}
		if (content.maxDate != null) {
			Calendar maxCal = Calendar.getInstance();
			// A max value without a sign is parsed as an absolute date; a signed one shifts
			// today's date by that many days.
			if (!content.maxDate.startsWith("+") && !content.maxDate.startsWith("-")) {
				maxCal.setTimeInMillis(ChatUtils.parseDateMillis(content.maxDate));
			} else {
				int offset = ChatUtils.parseDayOffset(content.maxDate);
				maxCal.add(Calendar.DAY_OF_MONTH, offset);
			}
			// For a range calendar whose max is not inclusive, the last selectable day is one day
			// before maxDate; for example, a max on the 20th allows up to the 19th.
			if (!fragment.calendarInfo.maxInclusive && "range-calendar".equals(fragment.calendarInfo.type)) {
				maxCal.add(Calendar.DAY_OF_MONTH, -1);
			}
			long maxTime = maxCal.getTimeInMillis();
			mDatePicker.getDatePicker().setMaxDate(maxTime);
		}
		mDatePicker.show();
	}
}
