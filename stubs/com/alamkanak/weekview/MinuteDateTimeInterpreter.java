// A stand-in for the two-argument interpretTime(hour, minutes) of later android-week-view releases'
// DateTimeInterpreter, because the served 1.2.6 has only interpretTime(hour): 1.2.6's call is handed
// on with minute 0.
package com.alamkanak.weekview;

public interface MinuteDateTimeInterpreter extends DateTimeInterpreter {

    String interpretTime(int hour, int minutes);

    @Override
    default String interpretTime(int hour) {
        return interpretTime(hour, 0);
    }
}
