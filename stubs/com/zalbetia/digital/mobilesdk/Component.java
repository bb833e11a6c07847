// Stand-in for the Zalbetia feedback SDK (not served by any registry): one answered form
// component of a feedback payload.
package com.zalbetia.digital.mobilesdk;

class Component {
}
