package com.elbevik.android;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int colorAccent = 2131099648;
        public static final int colorPrimary = 2131099649;
        public static final int colorPrimaryDark = 2131099650;
    }

    public static final class drawable {
        public static final int dialog_custom_bg = 2130837504;
        public static final int game_loading = 2130837505;
    }

    public static final class id {
        public static final int loading = 2131296258;
        public static final int progressBar2 = 2131296259;
        public static final int title_text = 2131296260;
        public static final int view_loading = 2131296257;
        public static final int x5_webView = 2131296256;
    }

    public static final class layout {
        public static final int ty_activity_main = 2130968576;
        public static final int ty_dialog_loading = 2130968577;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class raw {
        public static final int pager_loading = 2131034112;
    }

    public static final class string {
        public static final int JS_error_message = 2131165184;
        public static final int TY_platform = 2131165185;
        public static final int YJ_platform = 2131165186;
        public static final int app_name = 2131165187;
        public static final int exit_game = 2131165188;
        public static final int game_init = 2131165189;
        public static final int game_loading = 2131165190;
        public static final int game_party_name = 2131165191;
        public static final int game_perms = 2131165192;
        public static final int login_cancel = 2131165193;
        public static final int pay_fail = 2131165194;
        public static final int pay_success = 2131165195;
        public static final int perms_title = 2131165196;
        public static final int request_perms = 2131165197;
        public static final int setting_request = 2131165198;
        public static final int string_one = 2131165199;
        public static final int string_zero = 2131165200;
    }

    public static final class style {
        public static final int ty_alert_dialog = 2131230720;
    }
}
