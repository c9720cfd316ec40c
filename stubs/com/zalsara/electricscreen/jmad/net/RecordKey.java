/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the action key of a task slot.
 */
package com.zalsara.electricscreen.jmad.net;

public class RecordKey {
    private final String value;

    private RecordKey(String value) {
        this.value = value;
    }

    public static RecordKey fromString(String value) {
        return new RecordKey(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
