/*
 * Names the keys that setConfigurationParams pairs with a string value.
 */
package com.brivolor.drmdlc.api;

/** Settings of the DRM client: the network timeout of its operations and the VODRM head-end URL. */
public enum EDxConfigurationParams {
    DX_DRM_OPERATION_NETWORK_TIMEOUT,
    CSP_VODRM_HEAD_END_URL
}
