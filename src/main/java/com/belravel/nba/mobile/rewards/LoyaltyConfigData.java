/*
 * Plain serializable holder of a single title field.
 */
package com.belravel.nba.mobile.rewards;

import java.io.Serializable;

/** Settings of the club's rewards (loyalty) programme that its screens show: the programme's title. */
public class LoyaltyConfigData implements Serializable {
    /**
     * Fixed version, so serialized copies read back while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public String title;
}
