/*
 * An immutable pair of a label and an int value, compared by value.
 */
package com.example.redpacketlibrary.bean;

/**
 * One row of the "who may claim" wheel: the text shown and the value the send screen reads
 * (1 = only users on a mic seat, 0 = anyone in the room). Two models are equal when both fields
 * match, so a selection built elsewhere is found in the dialog's list with indexOf.
 */
public class ConditionModel {

    private final String display;
    private final int value;

    public ConditionModel(String display, int value) {
        this.display = display;
        this.value = value;
    }

    public String getDisplay() {
        return display;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConditionModel)) {
            return false;
        }
        ConditionModel other = (ConditionModel) o;
        // Both fields must match: ("x", 1) equals another ("x", 1) but not ("x", 0).
        return value == other.value
                && (display == null ? other.display == null : display.equals(other.display));
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal models hash alike. A null display
        // counts as 0, so (null, 1) hashes to 1.
        return 31 * (display == null ? 0 : display.hashCode()) + value;
    }

    @Override
    public String toString() {
        // The label doubles as the text form, so a list that renders items through toString shows
        // the display text.
        return display;
    }
}
