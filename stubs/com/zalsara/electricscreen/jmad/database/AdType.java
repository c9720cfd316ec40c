/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the kinds of ad record.
 */
package com.zalsara.electricscreen.jmad.database;

public enum AdType {
    STANDARD(0), PINNED(1), FEATURED(2), EXTRA(3);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AdType fromCode(int code) {
        for (AdType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return STANDARD;
    }
}
