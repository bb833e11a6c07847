/*
 * Defines plain constants, one per backend, with no data of their own.
 */
package com.dranotix.authenticationsdk

/** The backends a member signs in to. */
enum class AuthSource {
    HOST, ARCHTICS, MFX, SPORTXR
}
