/*
 * Forwards a click on a country row to the adapter's countryListener, passing the LabeledPair
 * captured when this listener was created.
 */
package app.chat.cards;

import android.view.View;

import chat.model.LabeledPair;

public final class CountryCodeClickListener implements View.OnClickListener {
	public final PhoneInputCardHolder.CountryAdapter holder;
	public final LabeledPair country;

	public CountryCodeClickListener(PhoneInputCardHolder.CountryAdapter holder, LabeledPair country) {
		this.holder = holder;
		this.country = country;
	}

	@Override
	public final void onClick(View v) {
		holder.countryListener.onChange(country);
	}
}
