package com.melridor.remindme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;

import d.a.a.i;
import d.a.a.j;

/**
 * Reports the current event to context-menu handlers through ContextInfo.
 */
public class ContextWeekView extends i {
    public j event;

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
        // Set event before the menu opens. Otherwise the handler gets null or the previously set
        // event.
        return new ContextInfo(event);
    }

    public static class ContextInfo implements ContextMenu.ContextMenuInfo {
        public j event;

        public ContextInfo(j event) {
            this.event = event;
        }
    }
}
