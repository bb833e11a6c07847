/*
 * Turns a link with either feature name into an intent for the app's stories activity. The full
 * link and its uuid go in as extras under VerticalVideoActivity's keys.
 */
package verticalVideo

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

/**
 * Resolves STORIES links (`yc://feature/STORIES?uuid=...`) to the app's vertical stories screen
 * (the activity class given by the app), which loads the stories of that uuid.
 */
class VerticalVideoResolver(private val activityClass: Class<out Activity>) : AbstractYcUrlResolver() {

    /**
     * Both feature names lead to the same screen.
     */
    override fun getFeatures(): Array<String> = arrayOf("STORIES", "VERTICAL_VIDEO")

    override fun resolve(url: YCUrl, context: Context): Intent {
        parseYCUrl(url)
        val intent = Intent(context, activityClass)
        intent.putExtra(VerticalVideoActivity.EXTRA_YC_URL, url.toStringUrl())
        // A link without a uuid gets "all", matching the activity's own default.
        intent.putExtra(VerticalVideoActivity.EXTRA_UUID, url.getQueryParameter("uuid") ?: "all")
        addDefaultIntentExtras(intent, url)
        return intent
    }
}
