/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): a task slot, as DatabaseManager stores it.
 */
package com.zalsara.electricscreen.jmad.database;

import com.zalsara.electricscreen.jmad.net.RecordKey;

public class AdSlot {
    private int slotType;
    private RecordKey action;
    private String name;
    private int count;

    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(int key, String s) {
        return s;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public RecordKey getAction() {
        return action;
    }

    public void setAction(RecordKey action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
