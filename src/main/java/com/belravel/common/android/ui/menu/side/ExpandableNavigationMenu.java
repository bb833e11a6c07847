package com.belravel.common.android.ui.menu.side;

/**
 * Settings of the app's side navigation menu, set while the app starts: whether the menu's top
 * entries are also shown as a bottom navigation bar, and the URL pattern of the team icons in it
 * (a format string taking the lower-case tri code).
 */
public class ExpandableNavigationMenu {

    /** Show the menu's main entries as a bottom navigation bar as well. */
    public static boolean enableBottomNavBar = false;

    /** Team icon URL with "%s" for the tri code, e.g. "https://.../afl_%s_dark.png". */
    public static String teamIconUrlFormatString = "";
}
