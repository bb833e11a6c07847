/*
 * Reads one item's status once, in the constructor, and keeps it.
 */
package com.brivolor.drmdlc.api;

/**
 * The rights of one item, read from the native rights-info context by its index while the context
 * is open (between RiPrepareForRightsInfo and RiTerminateRightsInfo).
 */
class DxRightsInfo implements IDxRightsInfo {
    private final RightsStatus status;

    DxRightsInfo(int index) {
        // The native value is used as an ordinal: 0 is VALID, 1 EXPIRED, 2 SECURE_CLOCK_NOT_SET.
        // Any other value throws ArrayIndexOutOfBoundsException.
        status = RightsStatus.values()[DxDrmDlcJniWrapper.RiGetRightsStatus(index)];
    }

    @Override
    public RightsStatus getStatus() {
        return status;
    }
}
