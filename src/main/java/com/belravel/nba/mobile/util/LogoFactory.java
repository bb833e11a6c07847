/*
 * Builds team logo image URLs and looks up team colors by tri code or logo id, from league team
 * configs loaded through ConfigLoader. init must run first: it creates the color maps, fills them
 * from the app's league config, and sets the base URL and file prefix that assembleUrl joins with
 * a lowercased name, a background suffix and .png. In multi-league mode, set by multiLeagueInit
 * and filled by addLeague, tri-code URL and color lookups go through the league from
 * Config.getCurrentOverrideLeague. When that league is empty they fall back to the single-league
 * data. Missing colors come back as black.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LogoFactory {

    /**
     * Base URL that assembleUrl starts every single-league logo URL with; null until init.
     */
    private static String RESOURCE_URL;
    private static String FILE_PREFIX;
    private static final String NFL_RESOURCE_URL = "https://resources.example/nfl/logos/nfl_";
    private static final String ALF_RESOURCE_URL = "https://resources.example/afl/shared/logos/afl_";
    private static final String MLS_RESOURCE_URL = "https://resources.example/mls/shared/logos/mls_";
    private static final String NHL_RESOURCE_URL = "https://resources.example/nhl/shared/logos/nhl_";
    private static final String NBL_RESOURCE_URL = "https://resources.example/nbl/shared/logos/nbl_";
    private static final String WNBA_RESOURCE_URL = "https://resources.example/wnba/shared/logos/wnba_";
    private static final String NBA_RESOURCE_URL = "https://resources.example/nba/shared/logos/nba_";
    /**
     * init uses this base instead of the resource value when Config.isNBADLeagueApp() is true.
     */
    private static final String NBAD_RESOURCE_URL = "https://resources.example/nba/shared/logos/nbad_";
    private static final String CFL_RESOURCE_URL = "https://resources.example/cfl/logos/cfl_";
    private static final String NRL_RESOURCE_URL = "https://resources.example/nrl/shared/logos/nrl_";
    private static final String NRL_VODWAR_RESOURCE_URL = "https://resources.example/nrl/shared/logos/vod_";
    private static final String RU_RESOURCE_URL = "https://resources.example/ru/shared/logos/";
    private static final String FILE_EXTENSION = ".png";

    /**
     * Strips a three-letter NFL or NBA prefix from a team id, so NBAPHX gives PHX. Any other
     * prefix gives an empty string, and a null id throws.
     */
    public static String getTeamTricode(String teamID) {
        if (!teamID.startsWith("NFL") && !teamID.startsWith("NBA"))
            return "";
        return teamID.substring(3);
    }
    
    // Multi league
    private static class LeagueLogoConfig {
        /**
         * One added league's logo base URL, file prefix and tri-code color maps, kept in
         * leagueTeamMap under its league name.
         */
        public final String league;
        public final String configName;
        public final String resUrl;
        public final String filePrefix;
        
        public final HashMap<String,String> leaguePrimaryColors;
        public final HashMap<String,String> leagueSecondaryColors;
        
        public LeagueLogoConfig(String lg, String configName, String resUrl, String prefix) {
            this.league = lg;
            this.configName = configName;
            this.resUrl = resUrl;
            this.filePrefix = prefix;

            leaguePrimaryColors = new HashMap<String, String>();
            leagueSecondaryColors = new HashMap<String, String>();
        }

        /**
         * Fills this league's primary and secondary maps from its named config. It also writes
         * into the shared boxFieldColors and logo-id maps, so LogoFactory.init must have created
         * those first, or a config with any team throws.
         */
        public void init() {
            Node config = ConfigLoader.retrieveConfig(configName);
            LogoFactory.loadColorHashesFromNode(config, leaguePrimaryColors, leagueSecondaryColors, primaryColorsLogoId, secondaryColorsLogoId);
        }
    }
    
    /**
     * False until multiLeagueInit; the tri-code URL and color methods check it on every call to
     * choose the per-league path.
     */
    private static boolean isMultiLeague = false;
    /**
     * League name to its config. It stays null until multiLeagueInit, so addLeague and any lookup
     * with a non-empty league need that call first.
     */
    private static HashMap<String, LeagueLogoConfig> leagueTeamMap;
    
    /**
     * Switches to multi-league mode with an empty league map; calling it again drops leagues added
     * before.
     */
    public static void multiLeagueInit() {
        isMultiLeague = true;
        leagueTeamMap = new HashMap<String, LeagueLogoConfig>();
    }
    
    /**
     * Loads the league's colors at once through LeagueLogoConfig.init, then stores the config,
     * replacing any league of the same name.
     */
    public static void addLeague(String leage, String configName, String resUrl, String prefix) {
        LeagueLogoConfig lgCfg = new LeagueLogoConfig(leage, configName, resUrl, prefix);
        lgCfg.init();
        leagueTeamMap.put(leage, lgCfg);
    }
    
        
    public enum BackgroundType {
        LIGHT, DARK, FLAG, WORDMARK, ALT;
        /**
         * Gives the suffix placed before .png, e.g. DARK gives _dark.
         */
        public static String toFileNameString(BackgroundType bType) {
            switch (bType) {
                case ALT:
                    return "_alt";
                case LIGHT:
                    return "_light";
                case DARK:
                    return "_dark";
                case FLAG:
                    return "_flag";
                case WORDMARK:
                    return "_word";
                default:
                    return "_light";
            }
        }
    }

    //color strings with out the hash in front of them
    private static HashMap<String,String> primaryColors;
    private static HashMap<String,String> secondaryColors;
    /**
     * Tri code to ColorForBoxField color, shared by all leagues because every config load writes
     * here.
     */
    private static HashMap<String, String> boxFieldColors;

    /**
     * Colors keyed by uppercased LogoId instead of tri code; filled only from configs whose teams
     * are not grouped under Division nodes.
     */
    private static HashMap<String,String> primaryColorsLogoId;
    private static HashMap<String,String> secondaryColorsLogoId;
    
    /**
     * Reads Team nodes, either under each Division child or directly under the league node. Each
     * team's colors are stored under its uppercased TriCode with every '#' removed, and a repeated
     * tri code keeps the last team's colors. Only the direct layout also fills the two logo-id
     * maps.
     */
    private static void loadColorHashesFromNode(Node leagueNode, HashMap<String,String> primaryHash, HashMap<String,String> secondaryHash,
                                                    HashMap<String,String> primaryHashLogoId, HashMap<String,String> secondayrHashLogoId) {
        
        List<Node> teams = null;
        if(leagueNode.hasChildWithName("Division"))
        {
            List<Node> divisions =leagueNode.getChildrenWithName("Division");
            for(Node div: divisions)
            {
                teams = div.getChildrenWithName("Team");
                for (Node n : teams) {
                    primaryHash.put(n.getAttributeWithName("TriCode").toUpperCase(Locale.US), n.getAttributeWithName("PrimaryColor").replaceAll("#", ""));
                    secondaryHash.put(n.getAttributeWithName("TriCode").toUpperCase(Locale.US), n.getAttributeWithName("SecondaryColor").replaceAll("#", ""));
                    boxFieldColors.put(n.getAttributeWithName("TriCode").toUpperCase(Locale.US),n.getAttributeWithName("ColorForBoxField").replaceAll("#",""));
                }
            }

        }
        else
        {
            teams = leagueNode.getChildrenWithName("Team");
            for (Node n : teams) {
                primaryHash.put(n.getAttributeWithName("TriCode").toUpperCase(Locale.US), n.getAttributeWithName("PrimaryColor").replaceAll("#", ""));
                secondaryHash.put(n.getAttributeWithName("TriCode").toUpperCase(Locale.US), n.getAttributeWithName("SecondaryColor").replaceAll("#", ""));
                boxFieldColors.put(n.getAttributeWithName("TriCode").toUpperCase(Locale.US),n.getAttributeWithName("ColorForBoxField").replaceAll("#",""));
                // Colors are also keyed by logo id
                primaryHashLogoId.put(n.getAttributeWithName("LogoId").toUpperCase(Locale.US), n.getAttributeWithName("PrimaryColor").replace("#", ""));
                secondayrHashLogoId.put(n.getAttributeWithName("LogoId").toUpperCase(Locale.US), n.getAttributeWithName("SecondaryColor").replace("#", ""));
            }

        }

    }
    
    /**
     * Must run before the other lookups. It replaces all five maps, so a second call drops colors
     * loaded earlier, including entries addLeague put into the shared maps.
     */
    public static void init(Context context) {
        primaryColors = new HashMap<String, String>();
        secondaryColors = new HashMap<String, String>();
        boxFieldColors = new HashMap<String, String>();

        primaryColorsLogoId = new HashMap<String, String>();
        secondaryColorsLogoId = new HashMap<String, String>();

        String configName = context.getString(R.string.league_teams_config_name);
        Node config = ConfigLoader.retrieveConfig(configName);

        loadColorHashesFromNode(config, primaryColors, secondaryColors, primaryColorsLogoId, secondaryColorsLogoId);
        DLog.v(primaryColors.keySet().toString());
        // The base URL is chosen in order, each later step overriding the one before:
        // league_logo_directory, then a logo_base_url string resource when one exists (id not 0),
        // then the NBAD constant.
        RESOURCE_URL = context.getString(R.string.league_logo_directory);

        FILE_PREFIX = context.getString(R.string.league_logo_file_prefix);

        int logoBaseUrlId = ResourceCache.retrieveStringResourceId(context, "logo_base_url");
        if(logoBaseUrlId!=0) {
            RESOURCE_URL = context.getString(logoBaseUrlId);
        }

        if (Config.isNBADLeagueApp()) {
            RESOURCE_URL = NBAD_RESOURCE_URL;
        }

        // Lowercasing leaves %s intact, so in single-league mode the menu gets a pattern
        // RESOURCE_URL + FILE_PREFIX + %s_dark.png to fill with a team code.
        ExpandableNavigationMenu.teamIconUrlFormatString = LogoFactory.logoUrl("%s", BackgroundType.DARK);
    }

    /**
     * Joins base URL, prefix, name, suffix and .png with no separator added, e.g. lal with DARK
     * gives RESOURCE_URL + FILE_PREFIX + lal_dark.png.
     */
    private static String assembleUrl(String logoName, BackgroundType bgType) {
        StringBuilder urlBuilder = new StringBuilder(100);
        urlBuilder.append(RESOURCE_URL);
        urlBuilder.append(FILE_PREFIX).append(logoName).append(BackgroundType.toFileNameString(bgType)).append(FILE_EXTENSION);
        return urlBuilder.toString();
    }

    /**
     * On a ThumbnailCache hit, the listener is called at once on the calling thread. Otherwise the
     * cache fetches the image and reports back through the listener, using the given handler.
     */
    public static void logoForTriCode(String triCode, BackgroundType bgType, Handler currentHandler, ImageCache.ImageCacheListener listener, Object context) {
        String logoUrl;

        if (isMultiLeague) {
            logoUrl = leageLogoUrl(triCode.toLowerCase(Locale.US), bgType);
        } else {
            logoUrl = assembleUrl(triCode.toLowerCase(Locale.US), bgType);
        }

    	if (ThumbnailCache.containsImageForUrl(logoUrl)) {
			listener.onImageRetreived(logoUrl, ThumbnailCache.cachedImageForUrl(logoUrl), context);
		} else {
    		ThumbnailCache.retreiveImage(currentHandler, logoUrl, listener, context);
    	}
    }

    /**
     * In multi-league mode, returns an empty string when the current override league has not been
     * added; logoUrl(null, LIGHT) in single-league mode ends in blank_light.png.
     */
    public static String logoUrl(String triCode, BackgroundType bgType) {
    	// A null or empty tri code falls back to the "blank" logo
        String resultUrl = "";

        if (triCode == null) {
            triCode = "";
        }

        if (triCode!=null && (triCode.isEmpty() || triCode.equalsIgnoreCase(""))) {
            triCode = "blank";
        }

        if (isMultiLeague) {
            resultUrl = leageLogoUrl(triCode.toLowerCase(Locale.US), bgType);
        } else {
            if (triCode != null && !TextUtils.isEmpty(triCode))
                resultUrl = assembleUrl(triCode.toLowerCase(Locale.US), bgType);
        }

        return resultUrl;
    }

    /**
     * Expects the view's drawable to be a BitmapDrawable, since the cast throws otherwise; a view
     * with no drawable is left alone.
     */
    public static void antiAliasLogo(ImageView logo) {
    	Drawable d = logo.getDrawable();

        if(d==null)
            return;

    	BitmapDrawable bd = (BitmapDrawable) d;
    	if (bd != null) {
    		bd.setAntiAlias(true);
    	}
    }

    /**
     * Exact, case-sensitive key check: stored keys are uppercase, so lal returns false here
     * although primaryColorForTriCode, which uppercases, finds LAL.
     */
    public static boolean hasPrimaryColorForTriCode(String triCode) {
        if (isMultiLeague) {
            return hasLeaguePrimaryColorForTricode(triCode);
        } else {
            return primaryColors.containsKey(triCode);
        }
    }

    /**
     * Exact match against uppercased logo ids, unlike the color getters, which uppercase the
     * argument.
     */
    public static boolean hasPrimaryColorForLogoId(String logoId) {
        return primaryColorsLogoId.containsKey(logoId);
    }

    public static boolean hasSecondaryColorForLogoId(String logoId) {
        return secondaryColorsLogoId.containsKey(logoId);
    }
    
    public static String primaryColorForTriCode(String triCode) {
        if (isMultiLeague)
            return leaguePrimaryColorForTricode(triCode);
        else
            return colorForTriCodeInternal(triCode, primaryColors);
    }

    /**
     * Returns the ARGB int parsed from the stored hex, or opaque black 0xFF000000 when the code is
     * missing or the value will not parse.
     */
    public static int primaryColorIntForTriCode(String triCode) {
        if (isMultiLeague)
            return leaguePrimaryColorIntForTricode(triCode);
        else
            return colorIntForTricodeInternal(triCode, primaryColors);
    }

    /**
     * Reads the shared logo-id map in both modes; a missing id gives 000000.
     */
    public static String primaryColorForLogoId(String logoId){
        if (isMultiLeague)
            return colorForTriCodeInternal(logoId, primaryColorsLogoId);
        else
            return colorForTriCodeInternal(logoId, primaryColorsLogoId);
    }

    public static int primaryColorIntForLogoId(String logoId){
        if (isMultiLeague)
            return colorIntForTricodeInternal(logoId, primaryColorsLogoId);
        else
            return colorIntForTricodeInternal(logoId, primaryColorsLogoId);
    }
    public static String primarColorForLogoId(String logoId){
       if (isMultiLeague)
            return colorForTriCodeInternal(logoId, primaryColorsLogoId);
        else
            return colorForTriCodeInternal(logoId, primaryColorsLogoId);
    }

    public static String secondaryColorForLogoId(String logoId){
        if (isMultiLeague)
            return colorForTriCodeInternal(logoId, secondaryColorsLogoId);
        else
            return colorForTriCodeInternal(logoId, secondaryColorsLogoId);
    }

    /**
     * Same as primaryColorForTriCode but reads the secondary maps; missing codes give 000000.
     */
    public static String secondaryColorForTriCode(String triCode) {
        if (isMultiLeague)
            return leagueSecondaryColorForTricode(triCode);
        else
            return colorForTriCodeInternal(triCode, secondaryColors);
    }

    public static int secondaryColorIntForTriCode(String triCode) {
        if (isMultiLeague)
            return leagueSecondaryColorIntForTricode(triCode);
        else
            return colorIntForTricodeInternal(triCode, secondaryColors);
    }

    /**
     * Builds a logo URL for a named league without using the override league. An empty league uses
     * the single-league base, and an added league uses its own base and prefix. An empty name or
     * an unknown league gives an empty string, and a non-empty league needs multiLeagueInit first.
     */
    public static String logoUrlForLeague(String league, String logoName, BackgroundType bgType) {

        if (!TextUtils.isEmpty(logoName)) {
            logoName = logoName.toLowerCase(Locale.US);
            if (TextUtils.isEmpty(league)) {
                return assembleUrl(logoName, bgType);
            } else if (leagueTeamMap.containsKey(league)) {
                LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
                StringBuilder urlBuilder = new StringBuilder(100);
                urlBuilder.append(lgCfg.resUrl);
                urlBuilder.append(lgCfg.filePrefix).append(logoName).append(BackgroundType.toFileNameString(bgType)).append(FILE_EXTENSION);
                return urlBuilder.toString();
            }
        }

        return "";
    }

    // Multi league methods
    private static String leageLogoUrl(String triCode, BackgroundType bgType) {
        // Same rules as logoUrlForLeague, with the league read from
        // Config.getCurrentOverrideLeague on each call.
        String league = Config.getCurrentOverrideLeague();
        if (!TextUtils.isEmpty(triCode)) {
            if (TextUtils.isEmpty(league))
                return assembleUrl(triCode, bgType);
            else if (leagueTeamMap.containsKey(league)) {
                LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
                StringBuilder urlBuilder = new StringBuilder(100);
                urlBuilder.append(lgCfg.resUrl);
                urlBuilder.append(lgCfg.filePrefix).append(triCode).append(BackgroundType.toFileNameString(bgType)).append(FILE_EXTENSION);
                return urlBuilder.toString();
            }
        }

        return "";
    }

    /**
     * With a league set, checks that league's primary map by exact key; a league that was never
     * added gives false.
     */
    private static boolean hasLeaguePrimaryColorForTricode(String triCode) {
        String league = Config.getCurrentOverrideLeague();
        if (TextUtils.isEmpty(league))
            return secondaryColors.containsKey(triCode);
        else if (leagueTeamMap.containsKey(league)) {
            LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
            return lgCfg.leaguePrimaryColors.containsKey(triCode);
        }

        return false;
    }

    /**
     * Starts from 000000, so an override league that was not added gives black; an empty league
     * reads the single-league primary map.
     */
    private static String leaguePrimaryColorForTricode(String triCode) {
        String league = Config.getCurrentOverrideLeague();
        String color = "000000";
        if (TextUtils.isEmpty(league))
            color = colorForTriCodeInternal(triCode, primaryColors);
        else
        {
            if (leagueTeamMap.containsKey(league)) {
                LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
                color = colorForTriCodeInternal(triCode, lgCfg.leaguePrimaryColors);
            }

        }

        return color;
    }
    /**
     * Looks up the shared box-field map with the code uppercased, adds a leading '#' and parses,
     * so ff0000 becomes #FF0000 and 0xFFFF0000. A missing code, null code or bad hex gives opaque
     * black.
     */
    public static int boxFieldColorIntForTriCode(String triCode) {
        try {
            if (boxFieldColors.containsKey(triCode.toUpperCase(Locale.US))) {
                String colorHex = boxFieldColors.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US);
                if (!colorHex.startsWith("#")) colorHex = "#" + colorHex;
                return Color.parseColor(colorHex);
            } else {
                return 0xFF000000;//default to Black
            }
        } catch(Exception e) {
            DLog.e("Error looking up boxField color for tri: " + triCode, e);
            return 0xFF000000;//default to Black
        }
    }

    /**
     * Int form of leaguePrimaryColorForTricode, with opaque black 0xFF000000 as the fallback.
     */
    private static int leaguePrimaryColorIntForTricode(String triCode) {
        String league = Config.getCurrentOverrideLeague();
        int color =  0xFF000000;
        if (TextUtils.isEmpty(league))
            color = colorIntForTricodeInternal(triCode, primaryColors);
        else {
            if (leagueTeamMap.containsKey(league)) {
                LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
                color = colorIntForTricodeInternal(triCode, lgCfg.leaguePrimaryColors);
            }

        }

        return color;
    }

    /**
     * Secondary-map counterpart of leaguePrimaryColorForTricode, defaulting to 000000.
     */
    private static String leagueSecondaryColorForTricode(String triCode) {
        String league = Config.getCurrentOverrideLeague();
        String color = "000000";
        if (TextUtils.isEmpty(league))
            color = colorForTriCodeInternal(triCode, secondaryColors);
        else
        {
            if (leagueTeamMap.containsKey(league)) {
                LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
                color = colorForTriCodeInternal(triCode, lgCfg.leagueSecondaryColors);
            }

        }

        return color;
    }

    /**
     * Secondary-map int counterpart, defaulting to opaque black.
     */
    private static int leagueSecondaryColorIntForTricode(String triCode) {
        String league = Config.getCurrentOverrideLeague();
        int color = 0xFF000000;
        if (TextUtils.isEmpty(league))
            color = colorIntForTricodeInternal(triCode, secondaryColors);
        else
        {
            if (leagueTeamMap.containsKey(league)) {
                LeagueLogoConfig lgCfg = leagueTeamMap.get(league);
                color = colorIntForTricodeInternal(triCode, lgCfg.leagueSecondaryColors);
            }

        }

        return color;
    }
    // end of multi league methods

    private static String colorForTriCodeInternal(String triCode, HashMap<String,String> tricodeHash)
    {
    	// Keys are stored uppercase, so the code is uppercased before lookup. A null code or null
    	// map throws inside the try and is logged, returning 000000 as for a miss.
    	try {
    		if (tricodeHash.containsKey(triCode.toUpperCase(Locale.US))) {
    			return tricodeHash.get(triCode.toUpperCase(Locale.US));
    		} else {
    			return "000000";
    		}
    	} catch(Exception e) {
    		DLog.e("Error looking up primary color for tri: " + triCode, e);
    		return "000000";
    	}
    }

    /**
     * Adds '#' before Color.parseColor, so a stored 00FF00 gives #00FF00 and 0xFF00FF00. A missing
     * code, null input or hex that parseColor rejects gives opaque black.
     */
    private static int colorIntForTricodeInternal(String triCode, HashMap<String,String> tricodeHash)
    {
    	try {
    		if (tricodeHash.containsKey(triCode.toUpperCase(Locale.US))) {
    			String colorHex = tricodeHash.get(triCode.toUpperCase(Locale.US)).toUpperCase(Locale.US);
    			if (!colorHex.startsWith("#")) colorHex = "#" + colorHex;
    			return Color.parseColor(colorHex);
    		} else {
    			return 0xFF000000;//default to Black
    		}
    	} catch(Exception e) {
    		DLog.e("Error looking up primary color for tri: " + triCode, e);
    		return 0xFF000000;//default to Black
    	}
    }
    
    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and compares the sum with 186. White
     * gives 255, so DARK; gray 128,128,128 gives 128, so LIGHT; yellow 255,255,0 gives about
     * 225.9, so DARK. Alpha is ignored.
     */
    public static BackgroundType backgroundTypeForColor(int color) {
    	int red = Color.red(color);
    	int green = Color.green(color);
    	int blue = Color.blue(color);
    	double intensity = red * 0.299 + green * 0.587 + blue * 0.114;
    	return intensity > 186 ? BackgroundType.DARK : BackgroundType.LIGHT;
    }
}
