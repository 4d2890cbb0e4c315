/*
 * Filters the country list of a dialing-code picker as the user types into its search box. Each
 * text change either rebuilds the adapter's list from a code-to-name table, keeping rows whose
 * name contains the query, or puts back the full list from ChatUtils.getCountries() when the query
 * is blank. Either way the adapter is then told to redraw. The code-to-name table lives in the
 * static ChatUtils.countryNames field, so once parsed it persists across watcher instances.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import app.articles.ChatUtils;
import json.JsonParser;
import chat.model.LabeledPair;

/**
 * Keeps no state beyond the adapter it writes to; the phone card creates a fresh watcher each time
 * the picker dialog opens.
 */
public final class CountrySearchWatcher implements TextWatcher {
    /**
     * The adapter whose countries list is replaced on every text change; it is set once in the
     * constructor.
     */
    public final PhoneInputCardHolder.CountryAdapter adapter;

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Blank queries, including whitespace-only ones such as "   ", take the else branch and
        // show the whole list instead of filtering it down to nothing.
        if (charSequence.toString().trim().length() > 0) {
            PhoneInputCardHolder.CountryAdapter countryAdapter = this.adapter;
            String query = charSequence.toString().trim();
            // Built fresh on each keystroke, so rows from an earlier query never linger in the
            // result.
            ArrayList arrayList = new ArrayList();
            // Parsed only on first use, then kept in the shared field for later searches. Keys are
            // dialing codes and values are names, so each code yields one row. For example, "+1"
            // appears once, some keys hold several codes, such as "+1-787, 1-939", and a code
            // that several countries share names them all, such as "United States, Canada".
            Hashtable<String, String> hashtable = ChatUtils.countryNames;
            if (hashtable == null) {
                hashtable = (Hashtable<String, String>) JsonParser.parse("{\"+93\":\"Afghanistan\",\"+355\":\"Albania\",\"+213\":\"Algeria\",\"+1-684\":\"American Samoa\",\"+376\":\"Andorra\",\"+244\":\"Angola\",\"+1-264\":\"Anguilla\",\"+672\":\"Antarctica, Norfolk Island\",\"+1-268\":\"Antigua and Barbuda\",\"+54\":\"Argentina\",\"+374\":\"Armenia\",\"+297\":\"Aruba\",\"+61\":\"Australia, Christmas Island, Cocos Islands\",\"+43\":\"Austria\",\"+994\":\"Azerbaijan\",\"+1-242\":\"Bahamas\",\"+973\":\"Bahrain\",\"+880\":\"Bangladesh\",\"+1-246\":\"Barbados\",\"+375\":\"Belarus\",\"+32\":\"Belgium\",\"+501\":\"Belize\",\"+229\":\"Benin\",\"+1-441\":\"Bermuda\",\"+975\":\"Bhutan\",\"+591\":\"Bolivia\",\"+387\":\"Bosnia and Herzegovina\",\"+267\":\"Botswana\",\"+55\":\"Brazil\",\"+246\":\"British Indian Ocean Territory\",\"+1-284\":\"British Virgin Islands\",\"+673\":\"Brunei\",\"+359\":\"Bulgaria\",\"+226\":\"Burkina Faso\",\"+257\":\"Burundi\",\"+855\":\"Cambodia\",\"+237\":\"Cameroon\",\"+1\":\"United States, Canada\",\"+238\":\"Cape Verde\",\"+1-345\":\"Cayman Islands\",\"+236\":\"Central African Republic\",\"+235\":\"Chad\",\"+56\":\"Chile\",\"+86\":\"China\",\"+57\":\"Colombia\",\"+269\":\"Comoros\",\"+682\":\"Cook Islands\",\"+506\":\"Costa Rica\",\"+385\":\"Croatia\",\"+53\":\"Cuba\",\"+599\":\"Curacao, Netherlands Antilles\",\"+357\":\"Cyprus\",\"+420\":\"Czech Republic\",\"+243\":\"Democratic Republic of the Congo\",\"+45\":\"Denmark\",\"+253\":\"Djibouti\",\"+1-767\":\"Dominica\",\"+1-809, 1-829, 1-849\":\"Dominican Republic\",\"+670\":\"East Timor\",\"+593\":\"Ecuador\",\"+20\":\"Egypt\",\"+503\":\"El Salvador\",\"+240\":\"Equatorial Guinea\",\"+291\":\"Eritrea\",\"+372\":\"Estonia\",\"+251\":\"Ethiopia\",\"+500\":\"Falkland Islands\",\"+298\":\"Faroe Islands\",\"+679\":\"Fiji\",\"+358\":\"Finland\",\"+33\":\"France\",\"+689\":\"French Polynesia\",\"+241\":\"Gabon\",\"+220\":\"Gambia\",\"+995\":\"Georgia\",\"+49\":\"Germany\",\"+233\":\"Ghana\",\"+350\":\"Gibraltar\",\"+30\":\"Greece\",\"+299\":\"Greenland\",\"+1-473\":\"Grenada\",\"+1-671\":\"Guam\",\"+502\":\"Guatemala\",\"+44-1481\":\"Guernsey\",\"+224\":\"Guinea\",\"+245\":\"Guinea-Bissau\",\"+592\":\"Guyana\",\"+509\":\"Haiti\",\"+504\":\"Honduras\",\"+852\":\"Hong Kong\",\"+36\":\"Hungary\",\"+354\":\"Iceland\",\"+91\":\"India\",\"+62\":\"Indonesia\",\"+98\":\"Iran\",\"+964\":\"Iraq\",\"+353\":\"Ireland\",\"+44-1624\":\"Isle of Man\",\"+972\":\"Israel\",\"+39\":\"Italy\",\"+225\":\"Ivory Coast\",\"+1-876\":\"Jamaica\",\"+81\":\"Japan\",\"+44-1534\":\"Jersey\",\"+962\":\"Jordan\",\"+7\":\"Russia, Kazakhstan\",\"+254\":\"Kenya\",\"+686\":\"Kiribati\",\"+383\":\"Kosovo\",\"+965\":\"Kuwait\",\"+996\":\"Kyrgyzstan\",\"+856\":\"Laos\",\"+371\":\"Latvia\",\"+961\":\"Lebanon\",\"+266\":\"Lesotho\",\"+231\":\"Liberia\",\"+218\":\"Libya\",\"+423\":\"Liechtenstein\",\"+370\":\"Lithuania\",\"+352\":\"Luxembourg\",\"+853\":\"Macau\",\"+389\":\"Macedonia\",\"+261\":\"Madagascar\",\"+265\":\"Malawi\",\"+60\":\"Malaysia\",\"+960\":\"Maldives\",\"+223\":\"Mali\",\"+356\":\"Malta\",\"+692\":\"Marshall Islands\",\"+222\":\"Mauritania\",\"+230\":\"Mauritius\",\"+262\":\"Reunion, Mayotte\",\"+52\":\"Mexico\",\"+691\":\"Micronesia\",\"+373\":\"Moldova\",\"+377\":\"Monaco\",\"+976\":\"Mongolia\",\"+382\":\"Montenegro\",\"+1-664\":\"Montserrat\",\"+212\":\"Morocco, Western Sahara\",\"+258\":\"Mozambique\",\"+95\":\"Myanmar\",\"+264\":\"Namibia\",\"+674\":\"Nauru\",\"+977\":\"Nepal\",\"+31\":\"Netherlands\",\"+687\":\"New Caledonia\",\"+64\":\"New Zealand, Pitcairn\",\"+505\":\"Nicaragua\",\"+227\":\"Niger\",\"+234\":\"Nigeria\",\"+683\":\"Niue\",\"+850\":\"North Korea\",\"+1-670\":\"Northern Mariana Islands\",\"+47\":\"Norway, Svalbard and Jan Mayen\",\"+968\":\"Oman\",\"+92\":\"Pakistan\",\"+680\":\"Palau\",\"+970\":\"Palestine\",\"+507\":\"Panama\",\"+675\":\"Papua New Guinea\",\"+595\":\"Paraguay\",\"+51\":\"Peru\",\"+63\":\"Philippines\",\"+48\":\"Poland\",\"+351\":\"Portugal\",\"+1-787, 1-939\":\"Puerto Rico\",\"+974\":\"Qatar\",\"+242\":\"Republic of the Congo\",\"+40\":\"Romania\",\"+250\":\"Rwanda\",\"+590\":\"Guadeloupe, Saint Barthelemy, Saint Martin\",\"+290\":\"Saint Helena\",\"+1-869\":\"Saint Kitts and Nevis\",\"+1-758\":\"Saint Lucia\",\"+508\":\"Saint Pierre and Miquelon\",\"+1-784\":\"Saint Vincent and the Grenadines\",\"+685\":\"Samoa\",\"+378\":\"San Marino\",\"+239\":\"Sao Tome and Principe\",\"+966\":\"Saudi Arabia\",\"+221\":\"Senegal\",\"+381\":\"Serbia\",\"+248\":\"Seychelles\",\"+232\":\"Sierra Leone\",\"+65\":\"Singapore\",\"+1-721\":\"Sint Maarten\",\"+421\":\"Slovakia\",\"+386\":\"Slovenia\",\"+677\":\"Solomon Islands\",\"+252\":\"Somalia\",\"+27\":\"South Africa\",\"+82\":\"South Korea\",\"+211\":\"South Sudan\",\"+34\":\"Spain\",\"+94\":\"Sri Lanka\",\"+249\":\"Sudan\",\"+597\":\"Suriname\",\"+268\":\"Swaziland\",\"+46\":\"Sweden\",\"+41\":\"Switzerland\",\"+963\":\"Syria\",\"+886\":\"Taiwan\",\"+992\":\"Tajikistan\",\"+255\":\"Tanzania\",\"+66\":\"Thailand\",\"+228\":\"Togo\",\"+690\":\"Tokelau\",\"+676\":\"Tonga\",\"+1-868\":\"Trinidad and Tobago\",\"+216\":\"Tunisia\",\"+90\":\"Turkey\",\"+993\":\"Turkmenistan\",\"+1-649\":\"Turks and Caicos Islands\",\"+688\":\"Tuvalu\",\"+1-340\":\"U.S. Virgin Islands\",\"+256\":\"Uganda\",\"+380\":\"Ukraine\",\"+971\":\"United Arab Emirates\",\"+44\":\"United Kingdom\",\"+598\":\"Uruguay\",\"+998\":\"Uzbekistan\",\"+678\":\"Vanuatu\",\"+379\":\"Vatican\",\"+58\":\"Venezuela\",\"+84\":\"Vietnam\",\"+681\":\"Wallis and Futuna\",\"+967\":\"Yemen\",\"+260\":\"Zambia\",\"+263\":\"Zimbabwe\"}");
                ChatUtils.countryNames = hashtable;
            }
            // Walks every code in the table and runs its name through ChatUtils.localize. A row is
            // kept when the name contains the query, ignoring case: the query "LAND" keeps
            // "Finland" and "Iceland" but drops "France". Each kept row pairs the code as key with
            // the localized name as label.
            for (String entry : hashtable.keySet()) {
                String countryName = ChatUtils.localize(ChatUtils.countryNames.get(entry));
                if (countryName.toLowerCase().contains(query.toLowerCase())) {
                    arrayList.add(new LabeledPair(entry, countryName));
                }
            }
            // Hashtable iteration order is unspecified, so the matches are sorted by LabeledPair's
            // natural ordering to give the list a stable order.
            Collections.sort(arrayList);

            // Swapping the list alone does not redraw the RecyclerView; the notifyDataSetChanged
            // call below is what makes the new rows appear.
            countryAdapter.countries = arrayList;
            PhoneInputCardHolder.CountryAdapter adapter = this.adapter;
            adapter.notifyDataSetChanged();
        } else {
            PhoneInputCardHolder.CountryAdapter countryAdapter2 = this.adapter;
            // Clearing the search box puts back the full list rather than the last filtered one.
            countryAdapter2.countries = ChatUtils.getCountries();
            PhoneInputCardHolder.CountryAdapter adapter2 = this.adapter;
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * The adapter must be the one attached to the dialog's RecyclerView, since only its list is
     * changed here.
     */
    public CountrySearchWatcher(PhoneInputCardHolder.CountryAdapter countryAdapter) {
        this.adapter = countryAdapter;
    }

    /**
     * Only onTextChanged reacts to edits; this callback and afterTextChanged are required by
     * TextWatcher and do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
