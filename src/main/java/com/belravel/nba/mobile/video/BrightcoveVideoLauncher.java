/*
 * Starts the Brightcove player screen for one media item: launchVideo forwards to playVideo, which
 * copies the item's ids, keys, title, flags and analytics values into string-keyed Intent extras
 * and starts BrightcovePlayerActivity. Further extras depend on the app flavour Config reports,
 * and each key string must match exactly what the receiver reads.
 */
package com.belravel.nba.mobile.video;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.BrightcoveLauncherInterface;
import com.belravel.nba.mobile.util.config.Config;

public class BrightcoveVideoLauncher implements BrightcoveLauncherInterface {
    @Override
    public void launchVideo(Context context, MediaItem item, String analyticsMajorRes){
        playVideo(context,item, analyticsMajorRes);
    }

    private void playVideo(Context context, MediaItem item, String analyticsMajorRes){
        Intent intent = new Intent(context, BrightcovePlayerActivity.class);
        intent.putExtra("Velmenix player activity extra url", item.url);
        intent.putExtra("Brightcove video id",item.video_id);
        intent.putExtra("Brihgtcove account id",item.getAccountId());
        intent.putExtra("brightcove policy key",item.getPolicyKey());
        intent.putExtra("Velmenix player activity extra analytics major res", analyticsMajorRes);
        // The item's id goes in as the minor analytics value, paired with the major value the
        // caller supplies.
        intent.putExtra("Velmenix player activity extra analytics minor res", item.id);
        intent.putExtra("Velmenix player activity extra title", item.title);
        intent.putExtra("Velmenix player activity extra is live", item.live_event);
        intent.putExtra("brightcove media token", item.urlSigningHeader);
        // The whole item is also attached, which relies on MediaItem being a type putExtra
        // accepts, such as Parcelable or Serializable.
        intent.putExtra("brightcove media item", item);
        intent.putExtra("Velmenix player activity extra is exclusive", item.exclusive);

        if (Config.isNetballApp()){
            intent.putExtra("Velmenix player activity extra second screen disabled", item.isDisableSecondScreen());
            intent.putExtra("Velmenix player activity extra free preview enabled", item.isFreePreviewEnabled());
            intent.putExtra("Velmenix player activity extra free preview duration", item.getFreePreviewDuration());
            intent.putExtra("brightcove Url signing", Boolean.toString(item.enableUrlSigning));
        }

        // A netball build enters both this block and the one above, while an AFLW build gets only
        // the signing flag and the CONVIVA metadata.
        if (Config.isNetballApp() || Config.isAFLWApp()){
            intent.putExtra("brightcove Url signing", Boolean.toString(item.enableUrlSigning));
            intent.putExtra("Velmenix player activity extra metadata", item.metaData.get("CONVIVA"));
        }

        context.startActivity(intent);
    }

}
