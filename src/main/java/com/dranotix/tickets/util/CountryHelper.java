/*
 * Decides whether the logged-in user's stored country matches a given country code for an event
 * source. isCountryMatches asks decodeUserInfoCountry for the user's country string, which reads
 * per-backend member info from UserInfoManager. For HOST, the numeric country id is looked up in a
 * list parsed from a raw JSON resource to get an abbreviation; the other listed sources return a
 * stored country id string directly. An empty string is reported as COUNTRY_ERROR; otherwise a
 * substring test decides match or no-match.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.resale.TmxCreatePaymentRequestBody.Address;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class CountryHelper {

    /**
     * Possible results of isCountryMatches: error when no user country could be found, no match,
     * or match.
     */
    public static final int COUNTRY_ERROR = -1;
    public static final int COUNTRY_NOMATCH = 0;
    public static final int COUNTRY_MATCH = 1;

    private static final String TAG = CountryHelper.class.getSimpleName();

    /**
     * Resolves the raw resource by name at run time, parses the whole file as a JSON object and
     * converts its "regions" array into Country objects. The TypeToken keeps the generic element
     * type, which Gson needs to build typed list elements. The name is given without an extension,
     * as in "presence_sdk_countries".
     */
    public static List<Address.Country> getCountriesFromRawFile(Context ctx, String file) {
        int resourceId = ctx.getResources().getIdentifier(
                file, "raw", ctx.getPackageName());
        InputStream in = ctx.getResources().openRawResource(resourceId);
        InputStreamReader reader = new InputStreamReader(in);

        Gson gson = new Gson();
        JsonObject jsonCountriesObj = gson.fromJson(reader, JsonObject.class);
        JsonArray jsonArray = jsonCountriesObj.getAsJsonArray("regions");

        Type listType = new TypeToken<List<Address.Country>>() {}.getType();
        return gson.fromJson(jsonArray, listType);
    }

    /**
     * Parses the same way as the country loader but into Region objects. A name that does not
     * resolve gives id 0, which openRawResource rejects with the declared
     * Resources.NotFoundException.
     */
    public static List<Address.Region> getRegionsFromRawFile(Context ctx, String file) throws Resources.NotFoundException {
        int resourceId = ctx.getResources().getIdentifier(
                file, "raw", ctx.getPackageName());
        InputStream in = ctx.getResources().openRawResource(resourceId);
        InputStreamReader reader = new InputStreamReader(in);

        Gson gson = new Gson();
        JsonObject jsonRegionsObj = gson.fromJson(reader, JsonObject.class);
        JsonArray jsonArray = jsonRegionsObj.getAsJsonArray("regions");

        Type listType = new TypeToken<List<Address.Region>>() {}.getType();
        return gson.fromJson(jsonArray, listType);
    }

    /**
     * Returns the user's country for the source, or "" when it cannot be determined.
     */
    private static String decodeUserInfoCountry(Context ctx, EventSource source) {
        switch (source) {
            case HOST:
                int hostCountryCode = getHostCountryCode(
                        UserInfoManager.getInstance(ctx).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
                );
                // A code of 0 means getHostCountryCode found no member info or no country.
                if (hostCountryCode != 0) {
                    List<Address.Country> countryList = getCountriesFromRawFile(ctx, "presence_sdk_countries");
                    Address.Country country = null;
                    for (Address.Country aCountryList : countryList) {
                        // An entry matches if either its mCC or its mId equals the stored code,
                        // and the first match wins. For example, a stored code of 5 matches an
                        // entry with mId 5 even if its mCC differs.
                        if (aCountryList.mCC == hostCountryCode || aCountryList.mId == hostCountryCode) {
                            country = aCountryList;
                            break;
                        }
                    }
                    // An entry without an abbreviation falls through to the same error log as no
                    // match at all.
                    if (country != null && country.mCountryAbbrev != null) {
                        return country.mCountryAbbrev;
                    }
                    Log.e(TAG, "Country (" + hostCountryCode + ") is not found in the dictionary list");
                } else {
                    Log.e(TAG, "Country code is not specified in UserInfo (HOST)");
                }
                // Every host failure breaks out of the switch to the empty-string return.
                break;
            case ARCHTICS:
                return getArchticsCountryCode(
                        UserInfoManager.getInstance(ctx).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
                );
            case MICROFLEX:
                return getArchticsCountryCode(
                        UserInfoManager.getInstance(ctx).getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
                );
        }
        // Reached after host failures and for any source not named in the switch.
        return "";
    }

    /**
     * Yields the host country's mId, or 0 when the member info or its country is null.
     */
    private static int getHostCountryCode(UserInfoManager.MemberInfo hostInfo) {
        int code = 0;
        TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country country =
                (hostInfo != null) ? hostInfo.getHostCountry() : null;
        if (country != null) {
            code = country.mId;
        }
        Log.d(TAG, "Country code from UserInfo(HOST)=" + code);
        return code;
    }

    /**
     * Returns the Archtics country id string, or "" when the member info, its country or the id is
     * null. The log records whether the country object itself was present.
     */
    private static String getArchticsCountryCode(UserInfoManager.MemberInfo archticsInfo) {
        String code = "";
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country country =
                (archticsInfo != null) ? archticsInfo.getArchticsCountry() : null;
        if (country != null && country.mCountryId != null) {
            code = country.mCountryId;
            Log.d(TAG, "Country code from UserInfo(ARCHTICS)=" + code);
        } else {
            Log.e(TAG, "Country code from Archtics UserInfo is null. " +
                    "  Country=" + (country != null ? "OK" : "NULL"));
        }
        return code;
    }

    /**
     * Applies the same null handling to MFX member info, without logging.
     */
    private static String getMfxCountryCode(UserInfoManager.MemberInfo mfxInfo) {
        String code = "";
        TmxAccountDetailsResponseBody.TmxMfxMemberInfo.Country country =
                (mfxInfo != null) ? mfxInfo.getMfxCountry() : null;
        if (country != null && country.mCountryId != null) {
            code = country.mCountryId;
        }
        return code;
    }

    // Country source checkers
    public static int isCountryMatches(Context ctx, String sourceCountryCode, EventSource source) {
        // The empty check runs first, so a missing user country gives COUNTRY_ERROR rather than a
        // no-match.
        int result;
        String userInfoCountry = decodeUserInfoCountry(ctx, source);
        if (TextUtils.isEmpty(userInfoCountry)) {
            result = COUNTRY_ERROR;
        } else {
            // This is a case-sensitive substring test. With a user country of "AU", a source code
            // of "AU" gives COUNTRY_MATCH and "NZ" gives COUNTRY_NOMATCH.
            result = userInfoCountry.contains(sourceCountryCode) ? COUNTRY_MATCH : COUNTRY_NOMATCH;
        }
        return result;
    }
}
