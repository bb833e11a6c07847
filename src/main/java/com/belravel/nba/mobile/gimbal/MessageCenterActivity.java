package com.belravel.nba.mobile.gimbal;

/**
 * The message centre as opened from Gimbal (venue proximity) notifications: the same list of
 * received messages, with the link's title and analytics extras.
 */
public class MessageCenterActivity extends com.belravel.nba.mobile.messagecentre.MessageCenterActivity {
}
