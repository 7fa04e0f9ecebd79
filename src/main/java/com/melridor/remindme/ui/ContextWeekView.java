/*
 * A StyledWeekView whose context menu info carries the WeekViewEvent held in its public event
 * field. Callers set event before the menu opens. getContextMenuInfo wraps whatever it holds at
 * that moment, which may be null.
 */
package com.melridor.remindme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;

import com.alamkanak.weekview.StyledWeekView;
import com.alamkanak.weekview.WeekViewEvent;

public class ContextWeekView extends StyledWeekView {
    public WeekViewEvent event;

    public ContextWeekView(Context context) {
        super(context);
    }

    public ContextWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return new ContextInfo(event);
    }

    public static class ContextInfo implements ContextMenu.ContextMenuInfo {
        public WeekViewEvent event;

        public ContextInfo(WeekViewEvent event) {
            this.event = event;
        }
    }
}
