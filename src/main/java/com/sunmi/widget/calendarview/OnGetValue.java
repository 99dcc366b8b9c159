package com.sunmi.widget.calendarview;

/**
 * Marker of the listeners a calendar dialog hands its value to; each dialog declares its own
 * sub-interface with the callback it calls.
 */
public interface OnGetValue {
}
