/*
 * Defines two plain constants with no data or behaviour of their own.
 */
package com.dranotix.authenticationsdk

/**
 * Why the multi-factor check before a transfer did not pass.
 */
enum class MFAErrorType {
    Generic,
    Cancelled
}
