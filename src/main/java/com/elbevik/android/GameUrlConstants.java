package com.elbevik.android;

public class GameUrlConstants {
    public static final String BASE_URL = "http://api.gameportal.example:8062/";
    public static final String GET_GAME_URL = "http://api.gameportal.example:8062/sdk/app/login/game/getGtoken.shtml";
    public static final String GET_YJ_ORDER_MSG = "http://api.gameportal.example:8062/app/pay/yijie/handleOrder.shtml";
    public static final String ITOYO_URL = "http://m.gameportal.example/";
    public static final String UP_ROLE_DATA = "http://api.gameportal.example:8062/sdk/app/login/game/updCpUserRole.shtml";
    public static final String YJLOGIN = "http://api.gameportal.example:8062/app/passport/yijie/loginYijie.shtml";
}
