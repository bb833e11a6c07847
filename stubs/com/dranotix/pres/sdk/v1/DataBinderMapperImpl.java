// Stand-in for the data-binding mapper of the dranotix Presence SDK module (not served by any registry);
// the app's mapper lists it in collectDependencies. The SDK's layouts are not in this tree, so it binds none.
package com.dranotix.pres.sdk.v1;

/** Mapper with no layouts, as the custom tabs library's stand-in: every lookup answers "not mine". */
public class DataBinderMapperImpl extends com.belravel.customtabs.customtabtypes.DataBinderMapperImpl {
}
