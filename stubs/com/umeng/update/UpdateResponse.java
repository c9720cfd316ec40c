/*
 * Stand-in for the update-check service's SDK (com.umeng.update), which no registry here serves:
 * the new version that the update server announced, and its log.
 */
package com.umeng.update;

public class UpdateResponse {
    public final String version;
    public final String updateLog;

    UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
