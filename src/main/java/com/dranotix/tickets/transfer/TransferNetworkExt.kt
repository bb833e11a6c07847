package com.dranotix.tickets.transfer

import com.dranotix.tickets.network.TmxNetworkUtil

/** Whether the device is online, for the transfer screens that ask it as a call. */
internal fun TmxNetworkUtil.isDeviceConnected(): Boolean = isDeviceConnected
