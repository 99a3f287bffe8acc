package com.vellelia.truelifelogin;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

    public static final class attr {
        public static final int font_true_custom = 0x7f0400ec;
    }
    public static final class color {
        public static final int bg = 0x7f060020;
        public static final int botton_login = 0x7f060022;
    }
    public static final class drawable {
        public static final int ic_icn_back = 0x7f0801d2;
        public static final int ic_icn_close = 0x7f0801d3;
        public static final int ic_launcher = 0x7f0801d4;
        public static final int round_red_10dp = 0x7f080399;
        public static final int round_white_10dp = 0x7f08039a;
    }
    public static final class id {
        public static final int btnBack = 0x7f090068;
        public static final int btnClose = 0x7f090076;
        public static final int btnLogin = 0x7f090094;
        public static final int editPass = 0x7f09013f;
        public static final int editUser = 0x7f090140;
        public static final int progressBar = 0x7f0902e4;
        public static final int txtErrorCenter = 0x7f0904a7;
        public static final int txtErrorPass = 0x7f0904a8;
        public static final int txtErrorUser = 0x7f0904a9;
        public static final int txtHeader = 0x7f0904aa;
        public static final int txtPass = 0x7f0904ab;
        public static final int txtUser = 0x7f0904ad;
        public static final int webView = 0x7f0904fa;
        public static final int trueidsdk_button_close = 0x7f090402;
        public static final int trueidsdk_Login_txt = 0x7f090401;
        public static final int trueidsdk_webView = 0x7f09040b;
        public static final int trueidsdk_user_txt = 0x7f09040a;
        public static final int trueidsdk_user_edt = 0x7f090409;
        public static final int trueidsdk_pass_txt = 0x7f090408;
        public static final int trueidsdk_pass_edt = 0x7f090407;
        public static final int trueidsdk_login_btn = 0x7f090406;
        public static final int trueidsdk_error_pass = 0x7f090404;
        public static final int trueidsdk_error_user = 0x7f090405;
        public static final int trueidsdk_error_bottom_txt = 0x7f090403;
    }
    public static final class layout {
        public static final int activity_trueidsdk__loginnative = 0x7f0c003d;
        public static final int activity_trueidsdk_webview = 0x7f0c003e;
        public static final int dialog_verification_native = 0x7f0c0083;
        public static final int webview_term_and_condition = 0x7f0c0186;
        public static final int webview_verification = 0x7f0c0187;
    }
    public static final class string {
        public static final int sdk_version = 0x7f10017a;
        public static final int error_internet_access = 0x7f1000a2;
        public static final int error_msg = 0x7f1000a3;
        public static final int error_msg_th = 0x7f1000a4;
        public static final int error_pass = 0x7f1000a5;
        public static final int error_pass_th = 0x7f1000a6;
        public static final int error_server_wrong_id_1 = 0x7f1000a7;
        public static final int error_server_wrong_id_1_th = 0x7f1000a8;
        public static final int error_server_wrong_id_2 = 0x7f1000a9;
        public static final int error_server_wrong_id_2_th = 0x7f1000aa;
        public static final int error_server_wrong_id_3 = 0x7f1000ab;
        public static final int error_server_wrong_id_3_th = 0x7f1000ac;
        public static final int error_server_wrong_id_4 = 0x7f1000ad;
        public static final int error_server_wrong_id_4_th = 0x7f1000ae;
        public static final int error_user = 0x7f1000af;
        public static final int error_user_th = 0x7f1000b0;
        public static final int error_wrong_user = 0x7f1000b1;
        public static final int error_wrong_user_th = 0x7f1000b2;
        public static final int login = 0x7f10011c;
        public static final int login_th = 0x7f10011d;
        public static final int password = 0x7f100165;
        public static final int password_hint = 0x7f100166;
        public static final int password_hint_th = 0x7f100167;
        public static final int password_th = 0x7f100168;
        public static final int trueid_client_scheme_for_sdk = 0x7f1001b8;
        public static final int trueid_error_implement = 0x7f1001ba;
        public static final int trueid_install_app = 0x7f1001bb;
        public static final int true_bold = 0x7f1001b1;
        public static final int true_id = 0x7f1001b2;
        public static final int true_light = 0x7f1001b3;
        public static final int true_medium = 0x7f1001b4;
        public static final int user = 0x7f100375;
        public static final int user_hint = 0x7f10037c;
        public static final int user_hint_th = 0x7f10037d;
        public static final int user_th = 0x7f10037e;
    }    
    public static final class styleable {
        public static final int[] CustomText = {
            0x7f0400ec
        };
        public static final int CustomText_font_true_custom = 0;
    };
    public static final class xml {
        public static final int authenticator = 0x7f130000;
    }
    public static final class style {
        public static final int NewDialog = 0x7f1100cb;
    }
}
