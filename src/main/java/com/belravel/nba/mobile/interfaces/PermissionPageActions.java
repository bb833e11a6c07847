package com.belravel.nba.mobile.interfaces;

/** Marks the host of the onboarding permissions page. */
public interface PermissionPageActions {
}
