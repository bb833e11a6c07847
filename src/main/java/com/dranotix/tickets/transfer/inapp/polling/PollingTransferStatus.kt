/*
 * Transfer states; only COMPLETED and FAILED end polling, and the others keep it going.
 */
package com.dranotix.tickets.transfer.inapp.polling

enum class PollingTransferStatus { ACCEPTED, PENDING, COMPLETED, FAILED }
