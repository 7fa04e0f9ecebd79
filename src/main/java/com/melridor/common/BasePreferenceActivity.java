package com.melridor.common;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.util.List;

/**
 * A settings screen shown as category headers where the screen has room for two panes, and
 * otherwise as one list of all preferences, whose actions are then bound.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity {

    @Override
    public void onBuildHeaders(List<Header> target) {
        if (onIsMultiPane()) {
            loadHeaders(target);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!onIsMultiPane()) {
            addPreferenceScreens();
            bindPreferenceActions();
        }
    }

    protected abstract void loadHeaders(List<Header> target);

    protected abstract void addPreferenceScreens();

    protected abstract void bindPreferenceActions();
}
