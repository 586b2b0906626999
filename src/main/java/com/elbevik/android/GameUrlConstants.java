/*
 * Fixed endpoint strings for the game portal: one base address, full URLs for fetching a game
 * token, handling an order, uploading role data and logging in, plus a separate mobile site
 * address.
 */
package com.elbevik.android;

public class GameUrlConstants {
    public static final String BASE_URL = "https://api.gameportal.example:8062/";
    public static final String GET_GAME_URL = "https://api.gameportal.example:8062/sdk/app/login/game/getGtoken.shtml";
    public static final String GET_YJ_ORDER_MSG = "https://api.gameportal.example:8062/app/pay/yijie/handleOrder.shtml";
    public static final String ITOYO_URL = "https://m.gameportal.example/";
    public static final String UP_ROLE_DATA = "https://api.gameportal.example:8062/sdk/app/login/game/updCpUserRole.shtml";
    public static final String YJLOGIN = "https://api.gameportal.example:8062/app/passport/yijie/loginYijie.shtml";
}
