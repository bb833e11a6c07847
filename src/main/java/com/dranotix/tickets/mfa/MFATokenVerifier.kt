/*
 * Keeps device tokens in a process-wide map keyed by member id. storeDVT fills the map and getDVT
 * reads it. verify reports whether a member has a non-empty token: on the lifecycle scope when one
 * is given, otherwise at once on the caller's thread. Entries live only in memory until the
 * process ends.
 */
package com.dranotix.tickets.mfa

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

/**
 * The device tokens (DVT) the multi-factor check gave each member in this session. A member with
 * a token counts as verified; the token goes with the member's transfers.
 */
class MFATokenVerifier {

    fun verify(lifecycleScope: LifecycleCoroutineScope?, memberId: String?, onVerified: (Boolean) -> Unit) {
        val verified = !getDVT(memberId.orEmpty()).isEmpty()
        if (lifecycleScope != null) {
            // A LifecycleCoroutineScope launches on the main dispatcher, and the callback does not
            // run if the scope is already cancelled.
            lifecycleScope.launch { onVerified(verified) }
        } else {
            onVerified(verified)
        }
    }

    fun getDVT(memberId: String): String = tokens[memberId].orEmpty()

    companion object {
        // Shared by every instance through the companion; a null member id uses the same key as an
        // empty one.
        private val tokens = mutableMapOf<String, String>()

        @JvmStatic
        fun storeDVT(memberId: String?, dvt: String) {
            tokens[memberId.orEmpty()] = dvt
        }
    }
}
