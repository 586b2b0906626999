/*
 * Holds a server reply: an integer result code and a nested data object with a token, a platform
 * code and a URL. It has only getters and setters, with no checks or defaults, so ret is 0 and
 * every string is null until set.
 */
package com.elbevik.android.entity;

public class GameInfo {
    private DataBean data;
    private int ret;

    public DataBean getData() {
        return this.data;
    }

    public int getRet() {
        return this.ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class DataBean {
        private String gToken;
        private String pfCode;
        private String url;

        public String getGToken() {
            return this.gToken;
        }

        public String getPfCode() {
            return this.pfCode;
        }

        public String getUrl() {
            return this.url;
        }

        public void setGToken(String gToken) {
            this.gToken = gToken;
        }

        public void setPfCode(String pfCode) {
            this.pfCode = pfCode;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
