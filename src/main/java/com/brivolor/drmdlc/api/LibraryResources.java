/*
 * Resolves string resources by name and id, preferring the host app's Android resources and
 * falling back to a built-in English table. getStringIdentifier asks Resources.getIdentifier
 * first; on 0 it fills the table once and returns the table's small id. getString then tries
 * Context.getString with that id before the table. One instance is cached statically and keeps the
 * Context from the first Get, which is not synchronized.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

class LibraryResources {

    /**
     * Name to id, holding the id of the last addResource call for that name.
     */
    private Map<String, Integer> mStringIdsPerIntIds = new HashMap<String, Integer>();
    /**
     * Id to English text; placeholders use %1 for JavaI18n.EmbedStringArgs.
     */
    private Map<Integer, String> mValuesPerIntIds = new HashMap<Integer, String>();
    /**
     * The table is filled on the first name the app does not define, and never again.
     */
    private boolean internalResourcesWereRead = false;

    private static LibraryResources mInstance;
    private Context mContext;

    public static LibraryResources Get(Context context) {
        if (mInstance != null)
            return mInstance;

        // Later calls return this instance and ignore their context.
        return mInstance = new LibraryResources(context);
    }

    private LibraryResources(Context context) {
        mContext = context;
    }


    private void addResource(int id, String name, String value) {
        // A second put for the same name replaces its id: IDS_DX_SHOW_LICENSE_UNLIMITED_PERMISSION
        // resolves to 9, while id 6 keeps its text but can be reached only by id.
        mStringIdsPerIntIds.put(name, id);
        mValuesPerIntIds.put(id, value);
    }

    private void readResouces() {
        addResource(1, "IDS_DX_SHOW_LICENSE_USE", "Use");
        addResource(2, "IDS_DX_SHOW_LICENSE_PLAY", "Play");
        addResource(3, "IDS_DX_SHOW_LICENSE_DISPLAY", "Display");
        addResource(4, "IDS_DX_SHOW_LICENSE_PRINT", "Print");
        addResource(5, "IDS_DX_SHOW_LICENSE_EXECUTE", "Execute");
        addResource(6, "IDS_DX_SHOW_LICENSE_UNLIMITED_PERMISSION", "Unlimited %1");
        addResource(7, "IDS_DX_SHOW_LICENSE_FROM_TIME", "from %1");
        addResource(8, "IDS_DX_SHOW_LICENSE_UNTIL_TIME", "until %1");        
        addResource(9, "IDS_DX_SHOW_LICENSE_UNLIMITED_PERMISSION", "Unlimited %1");
        addResource(10, "IDS_DX_SHOW_LICENSE_FROM_FIRST_USE", "for %1 from first use");        
        addResource(11, "IDS_DX_SHOW_LICENSE_FOR_TOTAL_OF", "for a total of %1");
        addResource(12, "IDS_DX_SHOW_LICENSE_CANNOT_RINGTONE", "Cannot be used as ringtone");
        addResource(13, "IDS_DX_SHOW_LICENSE_CANNOT_WALLPAPER", "Cannot be used as wallpaper");
        addResource(14, "IDS_DX_SHOW_LICENSE_CAN_ONLY_RINGTONE", "Can be used only as ringtone");
        addResource(15, "IDS_DX_SHOW_LICENSE_CAN_ONLY_WALLPAPER", "Can be used only as wallpaper");
        addResource(16, "IDS_DX_SHOW_LICENSE_STATE_NOT_VALID", "Not Valid");
        addResource(17, "IDS_DX_SHOW_LICENSE_STATE_SIM_MISMATCH", "SIM Mismatch");
        addResource(18, "IDS_DX_SHOW_LICENSE_STATE_NOT_IN_DOMAIN", "Disabled");
        addResource(19, "IDS_DX_SHOW_LICENSE_STATE_FUTURE", "Future");
        addResource(20, "IDS_DX_ERROR_GENERAL_FAILURE", "Operation Failed");
        addResource(21, "IDS_DX_RIGHTS_RECEIVED_SUCCESSFULLY", "License installed successfully");
        addResource(22, "IDS_DX_FILE_DOWNLOADED_GET_USE_CONSENT", "Download complete.");
        addResource(23, "IDS_DX_OPERATION_PROCESSING", "Processing...");
        addResource(24, "IDS_DX_TIME", "%1 time");
        addResource(25, "IDS_DX_TIMES", "%1 times");
        addResource(26, "IDS_DX_SECONDS", "%1 seconds");
        addResource(27, "IDS_DX_MINUTE", "%1 minute");
        addResource(28, "IDS_DX_MINUTES", "%1 minutes");
        addResource(29, "IDS_DX_HOUR", "%1 hour");
        addResource(30, "IDS_DX_HOURS", "%1 hours");
        addResource(31, "IDS_DX_DAY", "%1 day");
        addResource(32, "IDS_DX_DAYS", "%1 days");
        addResource(33, "IDS_DX_MONTH", "%1 month");
        addResource(34, "IDS_DX_MONTHS", "%1 months");
        addResource(35, "IDS_DX_YEAR", "%1 year" );
        addResource(36, "IDS_DX_YEARS", "%1 years" );
        addResource(37, "IDS_DX_TITLE_RIGHTS_ARRIVED", "License Arrived" );
    }

    public String getString(int id) {
        // Context.getString throws for an unknown id rather than returning null. Because of that,
        // the fallback table is reached when the lookup throws or the string is null.
        String value = null;
        try {
            value = mContext.getString(id);
        } catch (Resources.NotFoundException e) {
            value = null;
        }
        // Returns null only when neither the app nor the table has the id.
        if (value == null) {
            value = mValuesPerIntIds.get(id);
        }

        return value;
    }

    public int getStringIdentifier(String name) {
        // getIdentifier returns 0 when the app has no string with this name.
        int retId = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());

        // Not defined by the app: use the built-in English strings
        if (retId == 0) {
            if (internalResourcesWereRead == false) {
                readResouces();
                internalResourcesWereRead = true;
            }

            // A name found in neither place yields a null Integer, and unboxing it throws
            // NullPointerException.
            retId = mStringIdsPerIntIds.get(name);
        }

        return retId;
    }
}
