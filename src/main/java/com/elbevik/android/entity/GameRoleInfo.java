/*
 * A single shared role record that implements RoleInfo. Its fields start with placeholder values,
 * which readers get until the setters replace them. Callers obtain it through getInstance and
 * change it in place, so every reader sees the latest values.
 */
package com.elbevik.android.entity;

import com.elbevik.android.helper.RoleInfo;

public class GameRoleInfo implements RoleInfo {
    /**
     * This field is public and mutable, so code can also replace or clear it directly; getInstance
     * creates an instance only when it is null.
     */
    public static GameRoleInfo instance;
    /**
     * The two name fields have no default and read as null until set, unlike every other field.
     */
    private String roleName;
    private String zoneName;
    private String roleId = "1";
    private int roleLevel = 1;
    private String zoneId = "1";
    private String balance = "0";
    private int vip = 1;
    private String partyName = "无帮派";
    private long roleCTime = 21322222;
    private long roleLevelMTime = 54456556;
    private String power = "0";

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * creating another instance.
     */
    public static GameRoleInfo getInstance() {
        if (instance == null) {
            synchronized (GameRoleInfo.class) {
                if (instance == null) {
                    instance = new GameRoleInfo();
                }
            }
        }
        return instance;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getPartyName() {
        return this.partyName;
    }

    public String getPower() {
        return this.power;
    }

    public long getRoleCTime() {
        return this.roleCTime;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public int getRoleLevel() {
        return this.roleLevel;
    }

    public long getRoleLevelMTime() {
        return this.roleLevelMTime;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public int getVip() {
        return this.vip;
    }

    public String getZoneId() {
        return this.zoneId;
    }

    public String getZoneName() {
        return this.zoneName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelMTime(long roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
