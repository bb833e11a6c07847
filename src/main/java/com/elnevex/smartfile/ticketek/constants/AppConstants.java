/*
 * Holds the SDK's shared constants: preference file names, default endpoints and a user agent that
 * the configuration builder overwrites at runtime, error and call type codes, a password pattern,
 * and intent extra keys.
 */
package com.elnevex.smartfile.ticketek.constants;

public class AppConstants {
    public final static String PREFS_NAME = "app_prefs";
    public final static String SETTINGS_PREFS_NAME = "app_settings_prefs";
    public final static String APP_ID_PREFS_NAME = "app_id_prefs";
    public final static float SEARCH_TEXT_SIZE = 15;

    /**
     * These statics are not final; they keep their defaults until a TicketekConfigurationBuilder
     * setter or loadTicketekWebview assigns them, and every reader then sees the new value.
     */
    public static String API_BASE_URL = "http://203.0.113.10:8091/api_dev_1/";
    public static String USER_SIGNUP_URL = "https://m.eventhost.example/Membership/JoinNow_Default.aspx";
    public static boolean IS_SHOW_ACCOUNT_OPTIONS = true;
    public static String FORGOT_PASSWORD_URL = "https://m.eventhost.example/membership/ForgotPassword.aspx";
    public static String DOMAIN_URL = ".eventhost.example";
    public static String USER_AGENT = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143";
    public static String app_sdk_logo = "asjdkjsa";

    public static String products_keyword = "RLA";

    /**
     * As an Android ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
     */
    public static final int COLOR_WHITE = -1;

    /**
     * The lookaheads require a digit, a lowercase letter, an uppercase letter, one of @#$%^&+= and
     * no whitespace, with at least 8 characters; for example "Abcdef1@" matches, while "abcdef1@"
     * fails because it has no uppercase letter.
     */
    public static final String PATTERN_PASSWORD = "(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}";

    public static final int ERROR_TYPE_EMPTY_LIST = 0;
    public static final int ERROR_TYPE_SERVER_ERROR = 1;
    public static final int ERROR_TYPE_NO_WEB_ACCESS = 2;

    public static final int NORMAL_CALL = 0;
    public static final int REFRESH_CALL = 1;

    public static final int DEFAULT_BARCODE_LENGTH = 9;

    /* Intent Parameters starts here */
    public static final String ENTER_BARCODE_INTENT_STRING = "entered_barcode_data";
    public static final String EXTRA_INETENT_EVENT_ID = "event_id";
    public static final String EXTRA_INETENT_PURCHASE = "purchase_event_tickets";
    public static final String SCAN_BARCODE_CODE = "barcode_scan_code";

    public static final String EXTRA_INETENT_REGISTRATION_URL = "registration_url";
    public static final String EXTRA_INETENT_TICKET_URL = "extra_ticket_url";
    /**
     * loadTicketekWebview sets this flag to true alongside EXTRA_INETENT_TICKET_URL.
     */
    public static final String EXTRA_INETENT_IS_TICKET_URL_PROVIDED = "is_show_url";
    /* Intent Parameters end here */

}
