// Stand-in for CountryCodePicker (com.hbb20:ccp), whose served versions are built on AndroidX:
// small replacement. Shows the selected country's calling code ("+81 Japan"), detected from the
// SIM, then the network, then the locale; a click offers the other regions libphonenumber knows.
// The full number and its validity come from the served libphonenumber.
package com.hbb20;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {
    private static final String FALLBACK_REGION = "US";

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private String selectedRegion = FALLBACK_REGION;
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(v -> showPicker());
        String detected = detectRegion();
        select(detected != null ? detected : FALLBACK_REGION);
    }

    /** Region code (upper case) from SIM, then network, then locale; null when none is supported. */
    private String detectRegion() {
        List<String> candidates = new ArrayList<>();
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                candidates.add(tm.getSimCountryIso());
                candidates.add(tm.getNetworkCountryIso());
            }
        } catch (RuntimeException ignored) {
            // No telephony or no permission: fall through to the locale.
        }
        candidates.add(Locale.getDefault().getCountry());
        for (String candidate : candidates) {
            if (candidate == null) continue;
            String region = candidate.toUpperCase(Locale.US);
            if (phoneUtil.getSupportedRegions().contains(region)) return region;
        }
        return null;
    }

    private void select(String region) {
        selectedRegion = region;
        setText("+" + phoneUtil.getCountryCodeForRegion(region) + " " + regionName(region));
    }

    private static String regionName(String region) {
        return new Locale("", region).getDisplayCountry();
    }

    private void showPicker() {
        final List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
        Collections.sort(regions, (a, b) -> regionName(a).compareToIgnoreCase(regionName(b)));
        CharSequence[] labels = new CharSequence[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            String r = regions.get(i);
            labels[i] = regionName(r) + " (+" + phoneUtil.getCountryCodeForRegion(r) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> select(regions.get(which)))
                .show();
    }

    /** The EditText holding the number without the calling code. */
    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    /** Selects the detected country; keeps the current one when nothing is detected. */
    public void setAutoDetectedCountry(boolean loadDefaultWhenFails) {
        String detected = detectRegion();
        if (detected != null) {
            select(detected);
        } else if (loadDefaultWhenFails) {
            select(FALLBACK_REGION);
        }
    }

    /** Calling code digits of the selection, without "+", e.g. "81". */
    public String getSelectedCountryCode() {
        return String.valueOf(phoneUtil.getCountryCodeForRegion(selectedRegion));
    }

    private String carrierDigits() {
        if (carrierNumberEditText == null) return "";
        return carrierNumberEditText.getText().toString().replaceAll("\\D", "");
    }

    private Phonenumber.PhoneNumber parsed() {
        try {
            return phoneUtil.parse("+" + getSelectedCountryCode() + carrierDigits(), null);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** Calling code and number as digits without "+" (E.164 when it parses), e.g. "819012345678". */
    public String getFullNumber() {
        Phonenumber.PhoneNumber number = parsed();
        if (number != null) {
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1);
        }
        return getSelectedCountryCode() + carrierDigits();
    }

    public boolean isValidFullNumber() {
        Phonenumber.PhoneNumber number = parsed();
        return number != null && phoneUtil.isValidNumber(number);
    }
}
