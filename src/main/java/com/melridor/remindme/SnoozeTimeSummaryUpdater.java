/*
 * Formats the summary of the snooze_time text preference as a minute count; every other key goes
 * to the SummaryUpdateListener base class.
 */
package com.melridor.remindme;

import android.preference.EditTextPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.melridor.common.SummaryUpdateListener;

final class SnoozeTimeSummaryUpdater extends SummaryUpdateListener {

    @Override
    protected boolean shouldSkipSummary(Preference preference, String value) {
        if ("snooze_time".equals(preference.getKey())) {
            EditTextPreference editTextPreference = (EditTextPreference) preference;
            // An empty value becomes 5 both in the stored preference and locally, so parseInt
            // never gets an empty string.
            if (TextUtils.isEmpty(value)) {
                editTextPreference.setText("5"); // in case it is empty
                value = "5";
            }
            editTextPreference.setText(value);
            int progress = Integer.parseInt(value);
            // For example, 1 gives "1 minute" and 5 gives "5 minutes". Returning true tells the
            // base class to skip its own summary for this key.
            preference.setSummary(progress + " minute" + (progress > 1 ? "s" : ""));
            return true;
        }
        return super.shouldSkipSummary(preference, value);
    }
}
