/*
 * A single shared record of the logged-in user's profile, tokens and balances, all held as
 * strings. Callers obtain it through getInstance and fill it with setters, and readers then see
 * the same object. The two balance getters convert stored hundredths to whole units, and toString
 * prints only some of the fields.
 */
package com.elbevik.android.entity;

public class UserInfo {
    /**
     * This field is public and mutable; getInstance creates an instance only when it is null.
     */
    public static UserInfo instance;
    private String balanceCoin;
    private String balanceScore;
    private String cid;
    private String exp;
    private String gameCode;
    private String gopenid;
    private String headImgUrl;
    private String heartbeatInterval;
    private String level;
    private String nickname;
    private String no;
    private String phone;
    private String sex;
    /**
     * token and ty_ctoken, like cid and ty_cid, are separate fields with separate setters, so
     * setting one leaves the other unchanged.
     */
    private String token;
    private String ty_cid;
    private String ty_ctoken;
    private String vip;

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * creating another instance.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    // Stored in hundredths; returned as whole units.
    public String getBalanceCoin() {
        // Integer division drops the remainder, so "12345" returns "123" and "-150" returns "-1".
        // A null or empty value is returned as is, and text that is not an int throws
        // NumberFormatException.
        if (this.balanceCoin != null && !this.balanceCoin.equals("")) {
            int coin = Integer.parseInt(this.balanceCoin);
            return coin / 100 + "";
        }
        return this.balanceCoin;
    }

    /**
     * Uses the same conversion as getBalanceCoin, applied to the score balance, so "99" returns
     * "0".
     */
    public String getBalanceScore() {
        if (this.balanceScore != null && !this.balanceScore.equals("")) {
            int score = Integer.parseInt(this.balanceScore);
            return score / 100 + "";
        }
        return this.balanceScore;
    }

    public String getCid() {
        return this.cid;
    }

    public String getExp() {
        return this.exp;
    }

    public String getGameCode() {
        return this.gameCode;
    }

    public String getGopenid() {
        return this.gopenid;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public String getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    public String getLevel() {
        return this.level;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getNo() {
        return this.no;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSex() {
        return this.sex;
    }

    public String getToken() {
        return this.token;
    }

    public String getTy_cid() {
        return this.ty_cid;
    }

    public String getTy_ctoken() {
        return this.ty_ctoken;
    }

    public String getVip() {
        return this.vip;
    }

    public void setBalanceCoin(String balanceCoin) {
        this.balanceCoin = balanceCoin;
    }

    public void setBalanceScore(String balanceScore) {
        this.balanceScore = balanceScore;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHeartbeatInterval(String heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTy_cid(String ty_cid) {
        this.ty_cid = ty_cid;
    }

    public void setTy_ctoken(String ty_ctoken) {
        this.ty_ctoken = ty_ctoken;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Lists ten fields and leaves out the two balances, phone, game code, heartbeat interval,
        // ty_cid and ty_ctoken.
        return "UserInfo{cid='" + this.cid + "', token='" + this.token + "', gopenid='" + this.gopenid + "', sex='" + this.sex + "', nickname='" + this.nickname + "', exp='" + this.exp + "', level='" + this.level + "', no='" + this.no + "', vip='" + this.vip + "', headImgUrl='" + this.headImgUrl + "'}";
    }
}
