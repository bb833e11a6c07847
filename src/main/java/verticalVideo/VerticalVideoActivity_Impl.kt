/*
 * Supplies the app-specific hooks for the vertical-video activity, namely turning links into
 * Intents and creating Brightcove-capable page fragments. Links that are not yc links are wrapped
 * in a yc WEB feature link carrying the original text, then resolved without launching. The
 * companion offers a fixed yc STORIES link and a helper that resolves it for launching.
 */
package verticalVideo

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.verticalVideo.BrightcoveVerticalVideoFragment

open class VerticalVideoActivity_Impl : VerticalVideoActivity() {

    companion object {
        private val url = "https://app-test.example/V1/Media/Story?uuid=all&os=iOS&version=15.0&ycurl_version=2&mcc=310&app_version=3.1.1&width=1080&application=YOUR_APPLICATION&appId=YOUR_APP_ID&mnc=260&networkType=wifi&height=1920&os_version=14.7.1&ff=mobile&carrier=Carrier"

        /**
         * A new YCUrl is built on every read.
         */
        val testYcUrl: YCUrl
            get() {
                val testYcUrlString = "yc://feature/STORIES?uuid=fadd7dce-fd98-477e-a512-3d1fa35c97e3"
                return YCUrl(testYcUrlString)
            }

        fun launchTestActivity(context: Context): Intent? {
            // The signature allows this to return null.
            return YCUrlResolver.get().resolveUrl(testYcUrl, context)
        }
    }

    override fun getIntent(url: String): Intent {
        var testYcUrl = YCUrl(url)
        if (!testYcUrl.isYCLink) {
            // appendQueryParameter percent-encodes the original link, so its own query characters
            // survive as a single url parameter.
            val builder = Uri.parse("yc://feature/WEB").buildUpon()
            builder.appendQueryParameter("url", url)
            testYcUrl = YCUrl(builder.build().toString())
        }

        // DO_NOT_LAUNCH hands the Intent back so the caller decides when to start it.
        var intent = YCUrlResolver.get().resolveUrl(testYcUrl, this, URLResolver.LaunchType.DO_NOT_LAUNCH)
        return intent
    }

    override fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (String) -> Unit
    ): BrightcoveVerticalVideoFragment {
        return BrightcoveVerticalVideoFragment(page, selectedPageData, openCallback)
    }

}
