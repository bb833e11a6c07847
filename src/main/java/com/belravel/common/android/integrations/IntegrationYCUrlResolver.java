package com.belravel.common.android.integrations;

import com.belravel.common.android.util.AbstractYcUrlResolver;

/** A feature resolver that an integration (a partner module) registers with the app's router. */
public abstract class IntegrationYCUrlResolver extends AbstractYcUrlResolver {
}
