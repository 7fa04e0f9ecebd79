package com.melridor.common;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.text.TextUtils;

import com.melridor.remindme.R;

/**
 * Keeps a preference's summary in step with its value: a list shows the chosen entry, a ringtone
 * its title (or silent), anything else the value itself.
 */
public class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {

    /**
     * Shows the stored value now and each new value from then on.
     */
    public void bindSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(this);
        onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), ""));
    }

    /**
     * A preference that a subclass takes over keeps the value the subclass stores, not the new one.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = newValue.toString();
        if (shouldSkipSummary(preference, value)) {
            return false;
        }
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(value);
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else if (preference instanceof RingtonePreference) {
            if (TextUtils.isEmpty(value)) {
                preference.setSummary(R.string.pref_ringtone_silent);
            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(value));
                preference.setSummary(ringtone != null ? ringtone.getTitle(preference.getContext()) : null);
            }
        } else {
            preference.setSummary(value);
        }
        return true;
    }

    /**
     * True when the subclass has set the summary and stored the value itself.
     */
    protected boolean shouldSkipSummary(Preference preference, String value) {
        return false;
    }
}
