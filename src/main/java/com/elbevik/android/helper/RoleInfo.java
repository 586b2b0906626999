/*
 * Lets a role object report the zone id it belongs to.
 */
package com.elbevik.android.helper;

public interface RoleInfo {
    public String getZoneId();
}
