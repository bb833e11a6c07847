/*
 * Names the four event backends and maps each one to the login API's backend of the same name, so
 * login state and tokens can be looked up per event.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TMLoginApi

/** The backend an event (and its tickets) comes from. */
enum class EventSource { HOST, ARCHTICS, MICROFLEX, SPORTXR }

/**
 * The when is exhaustive, so a new source won't compile until it gets a backend here.
 */
fun EventSource.toBackendName(): TMLoginApi.BackendName = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
}
