/*
 * Builds a message of the status, then the list, as in DX_ERROR_BAD_ARGUMENTS: missing permissions
 * [A, B]. A null array prints as null.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

import java.util.Arrays;

/** Thrown when the app lacks Android permissions that the DRM client needs; names the missing ones. */
public class DrmAndroidPermissionMissingException extends Exception {
    public DrmAndroidPermissionMissingException(EDxDrmStatus status, String[] missingPermissions) {
        super(status + ": missing permissions " + Arrays.toString(missingPermissions));
    }
}
