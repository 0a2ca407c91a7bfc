/*
 * An immutable pair of a label and a minute count, compared by value.
 */
package com.example.redpacketlibrary.bean;

/**
 * One row of the countdown wheel: the text shown ("5分钟" … "不限") and the delay in minutes that
 * is sent as start_time (0 = no delay). Two models are equal when both fields match, so a
 * selection built elsewhere is found in the dialog's list with indexOf.
 */
public class CountDownTimeModel {

    private final String displayTime;
    private final int time;

    public CountDownTimeModel(String displayTime, int time) {
        this.displayTime = displayTime;
        this.time = time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public int getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountDownTimeModel)) {
            return false;
        }
        CountDownTimeModel other = (CountDownTimeModel) o;
        // Both fields must match: ("不限", 0) equals another ("不限", 0) but not ("5分钟", 5).
        return time == other.time
                && (displayTime == null ? other.displayTime == null : displayTime.equals(other.displayTime));
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal models hash alike. A null label
        // counts as 0, so (null, 5) hashes to 5.
        return 31 * (displayTime == null ? 0 : displayTime.hashCode()) + time;
    }

    @Override
    public String toString() {
        // The label doubles as the text form, so a list that renders items through toString shows
        // the display time.
        return displayTime;
    }
}
