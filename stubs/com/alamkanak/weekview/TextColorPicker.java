// A stand-in for com.alamkanak.weekview.TextColorPicker of later android-week-view releases, because
// the served com.github.alamkanak:android-week-view 1.2.6 lacks it: it picks an event's text colour.
package com.alamkanak.weekview;

public interface TextColorPicker {

    int getTextColor(WeekViewEvent event);
}
