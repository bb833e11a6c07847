/*
 * The order of the RightsStatus constants is the native numbering that DxRightsInfo maps by
 * ordinal.
 */
package com.brivolor.drmdlc.api;

/** The rights that the client holds for one item of a content file. */
public interface IDxRightsInfo {
    enum RightsStatus {
        VALID,
        EXPIRED,
        SECURE_CLOCK_NOT_SET
    }

    RightsStatus getStatus();
}
