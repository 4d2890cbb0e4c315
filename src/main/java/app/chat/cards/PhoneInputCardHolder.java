/*
 * Renders a bot chat card that asks for a phone number, with text, an optional image, a
 * country-code box, a number field, a send button and an error line. bind fills the card from a
 * chat record and wires the send and country-picker clicks. It also either restores a half-typed
 * number from the adapter's shared extras table or guesses a dialing code from the device. The
 * holder's onTextChanged writes the current number and code into that extras table. The send click
 * reads them back, checks the joined string against a phone pattern and sends it. CountryAdapter
 * lists countries in a picker dialog, and CountrySearchWatcher filters that list.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import app.articles.ChatUtils;
import app.articles.AppState;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import androidx.core.view.ViewCompat;
import json.JsonParser;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import chat.model.LabeledPair;
import app.share.ImageLoader;

/**
 * Also acts as a TextWatcher: onTextChanged keeps formState.extras current and afterTextChanged
 * hides the error. The country picker calls onTextChanged directly after a code is chosen.
 */
public final class PhoneInputCardHolder extends BotMessageViewHolder implements TextWatcher {
    /**
     * Collaborators given at construction; the click handlers cast actionHandler and
     * fragmentHandler to ChatFragment.
     */
    public CalendarCallbacks actionHandler;
    /**
     * Its extras table holds the keys "value" and "ccode" and is the only place the typed number
     * survives between bind calls.
     */
    public MessageAdapter formState;
    public ChatActionListener fragmentHandler;
    public LinearLayout phoneInputContainer;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout ccodeContainer;
    public TextView ccodeText;
    public ImageView ccodeDropdown;
    public EditText phoneEdit;
    public LinearLayout phoneParent;
    public RelativeLayout sendButton;
    public TextView errorView;

    /**
     * Looks up every child view once and applies the shared typeface. The container starts at the
     * maximum suggestion width, which bind may later change.
     */
    public PhoneInputCardHolder(View view, boolean z, CalendarCallbacks actionHandler, MessageAdapter formState, ChatActionListener fragmentHandler) {

        super(view, z);
        this.actionHandler = actionHandler;
        this.formState = formState;
        this.fragmentHandler = fragmentHandler;
        this.phoneInputContainer = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_type_input_phone);
        // -2 is WRAP_CONTENT, so only the width is fixed here.
        RelativeLayout.LayoutParams phoneInputLayout = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), -2);
        this.phoneInputContainer.setLayoutParams(phoneInputLayout);
        this.cardImage = view.findViewById(ViewIds.siq_chat_card_image);

        this.cardText = view.findViewById(ViewIds.siq_chat_card_text);
        this.cardText.setTypeface(UiUtils.typeface);
        enableLinks(this.cardText);
        this.ccodeContainer = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_input_ccode);
        this.ccodeText = (TextView) view.findViewById(ViewIds.siq_chat_card_input_ccode_text);
        this.ccodeText.setTypeface(UiUtils.typeface);
        this.ccodeDropdown = (ImageView) view.findViewById(ViewIds.siq_chat_card_input_ccode_dropdown);
        this.phoneEdit = (EditText) view.findViewById(ViewIds.siq_chat_card_input_phone_edittext);
        // Initial background only; bind replaces it with a drawable rounded on the right side
        // whenever the input row is shown.
        this.phoneEdit.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(this.phoneEdit.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), UiUtils.dp(4f), 0, 0));
        this.phoneEdit.setTypeface(UiUtils.typeface);
        this.phoneParent = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_input_phone_parent);
        this.sendButton = (RelativeLayout) view.findViewById(ViewIds.siq_chat_card_input_send_button);
        this.errorView = (TextView) view.findViewById(ViewIds.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.typeface);
    }

    @Override
    public final void bind(SalesIQChat salesIQChat, final ChatRecord chatRecord, boolean z) {
        // The card wraps its content only when it shows neither an image nor the phone input
        boolean wrapContent = false;
        boolean withoutImage;
        super.bind(salesIQChat, chatRecord, z);
        MessageAdapter.setFormattedText(this.cardText, chatRecord.text, this.isSender);
        // Keeps the text 28dp narrower than the card's maximum width.
        this.cardText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dp(28f));

        ImageView imageView = this.ccodeDropdown;
        imageView.setColorFilter(ThemeUtils.resolveThemeColor(imageView.getContext(), ColorRes.siq_dropdown_downarrow_iconcolor));
        final CardContent msgMeta = chatRecord.msgMeta;

        // A null anywhere along msgMeta.image.url hides the image and marks the card as image-less
        // for the layout choice at the end of bind.
        if (msgMeta == null || msgMeta.image == null || msgMeta.image.url == null) {
            this.cardImage.setVisibility(View.GONE);
            withoutImage = true;
        } else {
            this.cardImage.setVisibility(View.VISIBLE);
            withoutImage = false;
            ImageLoader.loadImageScaled(this.cardImage, msgMeta.image.url, 12.0f);
        }

        // Set even when the image is hidden; a GONE view receives no taps.
        this.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ChatFragment) fragmentHandler).onCardImageClick(chatRecord);
            }
        });

        // The input row appears only when z is true and the card carries an input spec; otherwise
        // it is hidden.
        if (z && msgMeta != null && msgMeta.input != null) {
            this.phoneParent.setVisibility(View.VISIBLE);
            this.phoneEdit.setHint(msgMeta.input.hint);
            // Shared with onTextChanged and the send click: a value stored here means the user had
            // typed before this view was rebound.
            final Hashtable<String, String> hashtable = this.formState.extras;

            String val = null;
            String ccode = null;

            if (hashtable != null) {
                val = hashtable.get("value");
                ccode = hashtable.get("ccode");
            }

            // Captured once per bind and given to each picker dialog as its starting list.
            final ArrayList<LabeledPair> countries = ChatUtils.getCountries();

            // A stored number is restored with the cursor at its end, together with its saved
            // code. An empty or absent one clears the field and picks a code afresh.
            if (val != null && val.length() > 0) {
                this.phoneEdit.setText(val);
                this.phoneEdit.setSelection(this.phoneEdit.getText().toString().length());
                this.ccodeText.setText(ccode);
            } else {
                this.phoneEdit.setText(null);

                // Guess the dialing code from the network country, falling back to the locale
                String networkCountryIso = null;
                // An exception during the lookup leaves networkCountryIso as whatever was found so
                // far, possibly null, which later yields the fallback code.
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) this.phoneEdit.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        networkCountryIso = telephonyManager.getNetworkCountryIso();
                    }
                    if (networkCountryIso == null || networkCountryIso.length() == 0) {
                        networkCountryIso = this.phoneEdit.getContext().getResources().getConfiguration().locale.getCountry();
                    }
                } catch (Exception e) {
                }
                boolean logEnabled = AppState.loggingEnabled;

                // The ISO-to-code table is parsed on first need and kept in the static field for
                // later binds.
                if (ChatUtils.dialingCodes == null) {
                    ChatUtils.dialingCodes = (Hashtable) JsonParser.parse("{\"TL\":\"+670\",\"TK\":\"+690\",\"TJ\":\"+992\",\"TH\":\"+66\",\"TG\":\"+228\",\"GY\":\"+592\",\"TD\":\"+235\",\"TC\":\"+1-649\",\"GW\":\"+245\",\"GU\":\"+1-671\",\"GT\":\"+502\",\"GR\":\"+30\",\"GQ\":\"+240\",\"GP\":\"+590\",\"SZ\":\"+268\",\"SY\":\"+963\",\"GN\":\"+224\",\"SX\":\"+599\",\"GM\":\"+220\",\"GL\":\"+299\",\"SV\":\"+503\",\"ST\":\"+239\",\"GI\":\"+350\",\"SS\":\"+211\",\"GH\":\"+233\",\"SR\":\"+597\",\"GG\":\"+44-1481\",\"GF\":\"+594\",\"GE\":\"+995\",\"GD\":\"+1-473\",\"SO\":\"+252\",\"SN\":\"+221\",\"SM\":\"+378\",\"GB\":\"+44\",\"SL\":\"+232\",\"GA\":\"+241\",\"SK\":\"+421\",\"SJ\":\"+47\",\"SI\":\"+386\",\"SH\":\"+290\",\"SG\":\"+65\",\"SE\":\"+46\",\"SD\":\"+249\",\"SC\":\"+248\",\"SB\":\"+677\",\"SA\":\"+966\",\"FR\":\"+33\",\"FO\":\"+298\",\"FM\":\"+691\",\"RW\":\"+250\",\"FK\":\"+500\",\"FJ\":\"+679\",\"RU\":\"+7\",\"FI\":\"+358\",\"RS\":\"+381\",\"RO\":\"+40\",\"RE\":\"+262\",\"ET\":\"+251\",\"ES\":\"+34\",\"ER\":\"+291\",\"EH\":\"+212\",\"EG\":\"+20\",\"EE\":\"+372\",\"EC\":\"+593\",\"DZ\":\"+213\",\"QA\":\"+974\",\"DO\":\"+1-809\",\"PY\":\"+595\",\"DM\":\"+1-767\",\"PW\":\"+680\",\"DK\":\"+45\",\"DJ\":\"+253\",\"PT\":\"+351\",\"PS\":\"+970\",\"PR\":\"+1-787\",\"DE\":\"+49\",\"PN\":\"+870\",\"PM\":\"+508\",\"PL\":\"+48\",\"PK\":\"+92\",\"PH\":\"+63\",\"PG\":\"+675\",\"CZ\":\"+420\",\"PF\":\"+689\",\"CY\":\"+357\",\"PE\":\"+51\",\"CX\":\"+61\",\"CW\":\"+599\",\"CV\":\"+238\",\"CU\":\"+53\",\"PA\":\"+507\",\"CR\":\"+506\",\"CO\":\"+57\",\"CN\":\"+86\",\"CM\":\"+237\",\"CL\":\"+56\",\"CK\":\"+682\",\"CI\":\"+225\",\"CH\":\"+41\",\"CG\":\"+242\",\"CF\":\"+236\",\"CD\":\"+243\",\"CC\":\"+61\",\"OM\":\"+968\",\"CA\":\"+1\",\"BZ\":\"+501\",\"BY\":\"+375\",\"BW\":\"+267\",\"BT\":\"+975\",\"BS\":\"+1-242\",\"BR\":\"+55\",\"BQ\":\"+599\",\"BO\":\"+591\",\"NZ\":\"+64\",\"BN\":\"+673\",\"BM\":\"+1-441\",\"BL\":\"+590\",\"BJ\":\"+229\",\"NU\":\"+683\",\"BI\":\"+257\",\"BH\":\"+973\",\"BG\":\"+359\",\"NR\":\"+674\",\"BF\":\"+226\",\"BE\":\"+32\",\"NP\":\"+977\",\"BD\":\"+880\",\"NO\":\"+47\",\"BB\":\"+1-246\",\"BA\":\"+387\",\"NL\":\"+31\",\"ZW\":\"+263\",\"NI\":\"+505\",\"NG\":\"+234\",\"AZ\":\"+994\",\"NF\":\"+672\",\"NE\":\"+227\",\"AX\":\"+358-18\",\"AW\":\"+297\",\"NC\":\"+687\",\"ZM\":\"+260\",\"AU\":\"+61\",\"NA\":\"+264\",\"AT\":\"+43\",\"AS\":\"+1-684\",\"AR\":\"+54\",\"MZ\":\"+258\",\"AO\":\"+244\",\"MY\":\"+60\",\"AM\":\"+374\",\"MX\":\"+52\",\"AL\":\"+355\",\"MW\":\"+265\",\"MV\":\"+960\",\"MU\":\"+230\",\"ZA\":\"+27\",\"AI\":\"+1-264\",\"MT\":\"+356\",\"MS\":\"+1-664\",\"AG\":\"+1-268\",\"MR\":\"+222\",\"AF\":\"+93\",\"MQ\":\"+596\",\"AE\":\"+971\",\"MP\":\"+1-670\",\"AD\":\"+376\",\"MO\":\"+853\",\"MN\":\"+976\",\"MM\":\"+95\",\"ML\":\"+223\",\"MK\":\"+389\",\"YT\":\"+262\",\"MH\":\"+692\",\"MG\":\"+261\",\"MF\":\"+590\",\"ME\":\"+382\",\"MD\":\"+373\",\"MC\":\"+377\",\"MA\":\"+212\",\"LY\":\"+218\",\"YE\":\"+967\",\"LV\":\"+371\",\"LU\":\"+352\",\"LT\":\"+370\",\"LS\":\"+266\",\"LR\":\"+231\",\"LK\":\"+94\",\"LI\":\"+423\",\"LC\":\"+1-758\",\"LB\":\"+961\",\"LA\":\"+856\",\"KZ\":\"+7\",\"KY\":\"+1-345\",\"KW\":\"+965\",\"KR\":\"+82\",\"KP\":\"+850\",\"KN\":\"+1-869\",\"KM\":\"+269\",\"KI\":\"+686\",\"KH\":\"+855\",\"WS\":\"+685\",\"KG\":\"+996\",\"KE\":\"+254\",\"WF\":\"+681\",\"JP\":\"+81\",\"JO\":\"+962\",\"JM\":\"+1-876\",\"VU\":\"+678\",\"JE\":\"+44-1534\",\"VN\":\"+84\",\"VI\":\"+1-340\",\"VG\":\"+1-284\",\"VE\":\"+58\",\"VC\":\"+1-784\",\"VA\":\"+379\",\"IT\":\"+39\",\"IS\":\"+354\",\"IR\":\"+98\",\"IQ\":\"+964\",\"IO\":\"+246\",\"UZ\":\"+998\",\"IN\":\"+91\",\"UY\":\"+598\",\"IM\":\"+44-1624\",\"IL\":\"+972\",\"US\":\"+1\",\"IE\":\"+353\",\"ID\":\"+62\",\"UM\":\"+1\",\"UG\":\"+256\",\"UA\":\"+380\",\"HU\":\"+36\",\"HT\":\"+509\",\"HR\":\"+385\",\"TZ\":\"+255\",\"HN\":\"+504\",\"TW\":\"+886\",\"TV\":\"+688\",\"HK\":\"+852\",\"TT\":\"+1-868\",\"TR\":\"+90\",\"TO\":\"+676\",\"TN\":\"+216\",\"TM\":\"+993\"}");
                }
                String dialingCode = null;
                // ISO codes are upper-cased before lookup, so "in" finds "IN" and gives "+91". A
                // null or unknown code leaves dialingCode null.
                if (networkCountryIso != null && ChatUtils.dialingCodes.containsKey(networkCountryIso.toUpperCase())) {
                    dialingCode = (String) ChatUtils.dialingCodes.get(networkCountryIso.toUpperCase());
                }
                // A missing or blank code falls back to "+1".
                this.ccodeText.setText(dialingCode == null || dialingCode.trim().length() == 0 ? "+1" : dialingCode);
            }
            // Posted so that focus and the keyboard are requested after the current bind returns,
            // not in the middle of it.
            this.phoneEdit.post(new Runnable() {
                @Override
                public final void run() {
                    PhoneInputCardHolder.this.phoneEdit.requestFocus();
                    ChatUtils.showKeyboard(PhoneInputCardHolder.this.phoneEdit.getContext());
                }
            });

            String phoneText = this.phoneEdit.getText().toString().trim();
            // A non-empty field that fails the whole pattern shows the error at once, so a
            // restored invalid number is flagged on rebind, while an empty field hides it. The
            // pattern accepts an optional 1–3 digit prefix with an optional plus, then 3, 3 and 4
            // or 5 digits with optional separators and an optional "x" extension. It also accepts
            // a bare run of 8 to 11 digits: "5551234567" matches, "12345" does not.
            showPhoneError(phoneText.length() > 0 && !Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(phoneText).matches(), msgMeta);
            GradientDrawable gradientDrawable = new GradientDrawable();
            float dp = (float) UiUtils.dp(3f);
            // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so the
            // send button is rounded by 3dp on its right side only.
            gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, dp, dp, dp, dp, 0, 0});
            gradientDrawable.setColor(ThemeUtils.resolveThemeColor(this.phoneEdit.getContext(), ColorRes.colorAccent));
            ViewCompat.setBackground(sendButton, gradientDrawable);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            float dp2 = (float) UiUtils.dp(4f);
            // The number field gets 4dp rounding on its right corners.
            gradientDrawable2.setCornerRadii(new float[]{0.0f, 0.0f, dp2, dp2, dp2, dp2, 0, 0});
            gradientDrawable2.setColor(ThemeUtils.resolveThemeColor(this.phoneEdit.getContext(), ColorRes.siq_chat_card_button_backgroundcolor));
            ViewCompat.setBackground(this.phoneEdit, gradientDrawable2);
            GradientDrawable gradientDrawable3 = new GradientDrawable();
            float dp3 = (float) UiUtils.dp(4f);
            // The country-code box is rounded by 4dp on its left corners only.
            gradientDrawable3.setCornerRadii(new float[]{dp3, dp3, 0.0f, 0.0f, 0.0f, 0.0f, dp3, dp3});
            gradientDrawable3.setColor(ThemeUtils.resolveThemeColor(this.phoneEdit.getContext(), ColorRes.siq_chat_card_button_backgroundcolor));
            ViewCompat.setBackground(this.ccodeContainer, gradientDrawable3);
            // Reads the number and code from extras rather than from the views, so it sees only
            // what onTextChanged has stored; with nothing stored the error is shown.
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String val = null, ccode = null;
                    Hashtable<String, String> hashtable = formState.extras;
                    if (hashtable != null) {
                        val = hashtable.get("value");
                        ccode = hashtable.get("ccode");
                    }
                    // The code and number are joined before checking. For example "+1" and
                    // "5551234567" give "+15551234567", where "+1" is the prefix and the rest
                    // splits into 555, 123 and 4567.
                    if (val != null && val.trim().length() > 0 &&
                            Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(ccode.trim() + val.trim()).matches()) {
                        // The payload sent with the text marks the value as a telephone number and
                        // repeats the joined string.
                        Hashtable payload = new Hashtable();
                        payload.put("type", "tel");
                        payload.put("value", ccode.trim() + val.trim());
                        ((ChatFragment) actionHandler).sendMessage(ccode.trim() + val.trim(), payload);
                        // Clearing extras after sending means the next bind starts empty and
                        // guesses the code again.
                        formState.extras = null;
                        return;
                    }

                    // Both a missing number and a failed pattern end here.
                    PhoneInputCardHolder.this.showPhoneError(true, msgMeta);
                }
            });
            // Opens a searchable country list in a dialog. A fresh adapter and watcher are made on
            // every open, starting from the list captured at bind.
            this.ccodeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) view.getContext());
                    View dialogView = ((AppCompatActivity) view.getContext()).getLayoutInflater().inflate(LayoutRes.siq_dialog_phone_countries, null);
                    builder.setView(dialogView);
                    EditText editText = (EditText) dialogView.findViewById(ViewIds.siq_chat_card_input_phone_countries_search);
                    editText.setTypeface(UiUtils.typeface);
                    RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(ViewIds.siq_chat_card_input_phone_countries);
                    // Created before the adapter so that the selection callback can dismiss it.
                    final AlertDialog dialog = builder.create();
                    CountryAdapter countryAdapter = new CountryAdapter(countries, new CountrySelectionListener() {
                        @Override
                        public void onChange(LabeledPair country) {
                            // Shows the chosen pair's key as the code. It then re-runs
                            // onTextChanged with the current number, so extras hold the new code
                            // even if the user never types again.
                            PhoneInputCardHolder.this.ccodeText.setText(country.key);
                            PhoneInputCardHolder.this.onTextChanged(PhoneInputCardHolder.this.phoneEdit.getText(), 0, 0, 0);
                            dialog.dismiss();
                        }
                    });
                    recyclerView.setAdapter(countryAdapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                    // Typing in the search box makes CountrySearchWatcher swap this adapter's
                    // list.
                    editText.addTextChangedListener(new CountrySearchWatcher(countryAdapter));
                    dialog.show();
                    ((InputMethodManager) PhoneInputCardHolder.this.ccodeText.getContext().getSystemService("input_method")).toggleSoftInput(2, 0);
                }
            });

        } else {
            this.phoneParent.setVisibility(View.GONE);
            wrapContent = withoutImage;
        }

        // Layout params are set on every bind, so a recycled holder never keeps the size chosen
        // for a previous record.
        if (wrapContent) {
            RelativeLayout.LayoutParams phoneInputLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            phoneInputContainer.setLayoutParams(phoneInputLayout);
        } else {
            RelativeLayout.LayoutParams phoneInputLayout = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), -2);
            phoneInputContainer.setLayoutParams(phoneInputLayout);
        }
    }

    /**
     * When z is true it shows the first error text from the card's input spec, converted with
     * String.valueOf, or the default phone error string when that list is null or empty. When z is
     * false it hides the line. If z is true, cardContent.input must be non-null, as it is at every
     * call here.
     */
    public final void showPhoneError(boolean z, CardContent cardContent) {
        if (z) {
            this.errorView.setVisibility(View.VISIBLE);
            if (cardContent.input.errors != null && cardContent.input.errors.size() > 0) {
                this.errorView.setText(String.valueOf(cardContent.input.errors.get(0)));
            } else {
                this.errorView.setText(StringRes.livechat_messages_prechatform_traditional_phone_error);
            }
        } else {
            this.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides a shown error, so the error stays visible only until the user changes the
        // number.
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Creates the extras table on the first edit and overwrites both keys each time. It stores
        // the raw, untrimmed text together with whatever code the code box currently shows;
        // trimming happens only at send.
        Hashtable<String, String> hashtable = this.formState.extras;
        if (hashtable == null) {
            hashtable = new Hashtable<>();
        }
        hashtable.put("value", charSequence.toString());
        hashtable.put("ccode", this.ccodeText.getText().toString());
        this.formState.extras = hashtable;
    }

    /**
     * Callback for a row tap in the country list; the dialog's implementation applies the code and
     * closes the dialog.
     */
    public interface CountrySelectionListener {
        void onChange(LabeledPair country);
    }

    /**
     * A non-static inner class, so each adapter is tied to the holder that created it. Its
     * countries list is public so that CountrySearchWatcher can replace it.
     */
    public final class CountryAdapter extends RecyclerView.Adapter {
        public ArrayList<LabeledPair> countries;
        public CountrySelectionListener countryListener;

        @Override
        public final int getItemCount() {
            // A null list counts as empty instead of failing.
            ArrayList<LabeledPair> arrayList = this.countries;
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }

        public CountryAdapter(ArrayList<LabeledPair> arrayList, CountrySelectionListener countrySelectionListener) {
            this.countries = arrayList;
            this.countryListener = countrySelectionListener;
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CountryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.siq_item_countries, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            LabeledPair labeledPair = this.countries.get(i);
            // Rows show the label followed by the key in parentheses: label "India" with key "+91"
            // reads "India(+91)".
            countryViewHolder.nameText.setText(labeledPair.label + "(" + labeledPair.key + ")");

            // A new CountryCodeClickListener is made on every bind with this row's pair, so a
            // recycled row carries the pair it now shows.
            countryViewHolder.parentLayout.setOnClickListener(new CountryCodeClickListener(this, labeledPair));
        }

        public final class CountryViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public TextView nameText;

            /**
             * Children are looked up and styled once per created row; onBindViewHolder only sets
             * the text and the click listener.
             */
            public CountryViewHolder(View view) {
                super(view);
                this.parentLayout = (LinearLayout) view.findViewById(ViewIds.siq_countries_parent);
                this.nameText = (TextView) view.findViewById(ViewIds.siq_countries_name);
                this.nameText.setTypeface(UiUtils.typeface);
                TextView textView = this.nameText;
                textView.setTextColor(ThemeUtils.resolveThemeColor(textView.getContext(), ColorRes.siq_forms_phone_code_list_text_color));
            }
        }
    }

}
