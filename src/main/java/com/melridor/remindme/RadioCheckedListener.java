/*
 * Switches which of the editor's two option layouts is shown as the radio selection changes; GONE
 * also removes the hidden layout's space.
 */
package com.melridor.remindme;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Show only the layout of the checked option.
 *
 */
class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final AddAlarmActivity activity;

    RadioCheckedListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than radio0 and radio1 leave both layouts as they are.
        switch (checkedId) {
            case R.id.radio0:
                activity.firstOptionLayout.setVisibility(View.VISIBLE);
                activity.secondOptionLayout.setVisibility(View.GONE);
                break;
            case R.id.radio1:
                activity.secondOptionLayout.setVisibility(View.VISIBLE);
                activity.firstOptionLayout.setVisibility(View.GONE);
                break;
        }
    }
}
