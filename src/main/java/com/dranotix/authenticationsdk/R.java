package com.dranotix.authenticationsdk;

public final class R {

    public static final class color {
        public static int black = 2131099709;
        public static int tm_blue = 2131100916;
        public static int white = 2131100940;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_baseline_arrow_back_24 = 2131231388;
        public static int ic_baseline_signal_wifi_off_24 = 2131231390;
        public static int ic_info = 2131231442;
        public static int ic_tm_logo = 2131231605;
        public static int quick_login_background = 2131232540;
        public static int verified_logo_horizontal_black = 2131232847;

        private drawable() {
        }
    }

    public static final class id {
        public static int mfa_progress_bar = 2131430586;
        public static int mfa_webview = 2131430587;

        private id() {
        }
    }

    public static final class layout {
        public static int mfa_layout = 2131624928;
        public static int mfa_layout_error = 2131624929;

        private layout() {
        }
    }

    public static final class string {
        public static int create_new_account = 2132018331;
        public static int email = 2132018507;
        public static int error_non_chrome_browser = 2132018535;
        public static int forgot_password = 2132018713;
        public static int get_your_x_tickets = 2132018766;
        public static int hide_password = 2132018884;
        public static int important_account_update = 2132018916;
        public static int offline_error_message = 2132019430;
        public static int ok = 2132019442;
        public static int password = 2132019475;
        public static int powered_by_ticketmaster = 2132019569;
        public static int quick_login_body_text_1 = 2132019613;
        public static int quick_login_body_text_2 = 2132019614;
        public static int quick_login_body_text_3 = 2132019615;
        public static int quick_login_body_text_4 = 2132019616;
        public static int quick_login_body_text_5 = 2132019617;
        public static int quick_login_body_text_6 = 2132019618;
        public static int quick_login_body_url = 2132019619;
        public static int show_password = 2132019811;
        public static int sign_in = 2132019814;
        public static int sign_in_host_modern_accounts = 2132019815;
        public static int sign_in_team_modern_accounts = 2132019816;
        public static int sign_in_to_x = 2132019817;
        public static int sign_in_with_your_x_account = 2132019818;
        public static int terms_and_conditions = 2132019921;
        public static int version_x = 2132020657;

        private string() {
        }
    }

    public static final class style {
        public static int MyDialogTheme = 2132083132;

        private style() {
        }
    }

    private R() {
    }
}
