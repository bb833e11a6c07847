/*
 * Models an account-details JSON payload holding an Archtics member record under "archticsMember"
 * and a host member record under "hostMember", and converts it to and from JSON with a default
 * Gson. Gson binds each JSON key to a field through its @SerializedName string, so the Java field
 * names can change freely but the annotation strings must match the payload exactly. Unannotated
 * instance fields are still read and written by Gson under their Java names. The nested member
 * types implement Serializable, so they can also go through Java serialization.
 */
package com.dranotix.tickets.login;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer body has no public constructor or setters, so only code in this package can build or
 * change it.
 */
public final class TmxAccountDetailsResponseBody {
    private static final String TAG = TmxAccountDetailsResponseBody.class.getSimpleName();

    /**
     * Starts as an empty record, so getArchticsMemberInfo returns a non-null object for a body
     * built by hand or parsed from JSON without this key.
     */
    @SerializedName("archticsMember")
    private TmxArchticsMemberInfo mArchticsGetMemberInfo = new TmxArchticsMemberInfo();
    @SerializedName("hostMember")
    private TmxHostMemberInfo mHostGetMemberInfo = new TmxHostMemberInfo();

    /**
     * Gson can use this no-arg constructor, so the field initializers run first and only keys
     * present in the JSON overwrite them.
     */
    TmxAccountDetailsResponseBody(){

    }

    /**
     * Passing null here makes the getter return null and makes toJson leave the "archticsMember"
     * key out, because default Gson skips null fields.
     */
    void setArchticsGetMemberInfo(final TmxArchticsMemberInfo archticsGetMemberInfo) {
        this.mArchticsGetMemberInfo = archticsGetMemberInfo;
    }

    void setHostGetMemberInfo(final TmxHostMemberInfo hostGetMemberInfo) {
        this.mHostGetMemberInfo = hostGetMemberInfo;
    }

    /**
     * Builds a fresh default Gson on each call. Null or empty input yields null, and malformed
     * JSON throws JsonSyntaxException.
     */
    static TmxAccountDetailsResponseBody fromJson(final String json) {
        return new GsonBuilder()
                .create()
                .fromJson(json, TmxAccountDetailsResponseBody.class);
    }

    /**
     * Writes every non-static, non-transient field, including the unannotated hmac id fields under
     * their Java names.
     */
    static String toJson(final TmxAccountDetailsResponseBody accountDetails) {
        return new GsonBuilder()
                .create()
                .toJson(accountDetails);
    }

    TmxArchticsMemberInfo getArchticsMemberInfo(){
        return mArchticsGetMemberInfo;
    }

    TmxHostMemberInfo getHostMemberInfo(){
        return mHostGetMemberInfo;
    }

    /**
     * Holds only a nested Country whose JSON shape ("country_id" and "name" as strings) matches
     * the Archtics Country, not the host one.
     */
    public final static class TmxMfxMemberInfo implements Serializable {
        public final static class Country implements Serializable {

            @SerializedName("country_id")
            public String mCountryId;

            @SerializedName("name")
            public String mName;

            public Country(final String id, final String name) {
                this.mCountryId = id;
                this.mName = name;
            }

        }
    }

    /**
     * This class is a type containing fields which describe the archtics member info.
     */
    public final static class TmxArchticsMemberInfo implements Serializable {
        private final static String TAG = TmxArchticsMemberInfo.class.getSimpleName();
        /**
         * Fixes the Java serialization identity; changing it makes instances serialized with the
         * old value fail to deserialize.
         */
        private static final long serialVersionUID = -642851492884003467L;

        @SerializedName("global_user_id")
        public String mArchticsGlobalId;

        @SerializedName("can_edit")
        public boolean mCanEdit;

        @SerializedName("can_edit_password")
        public boolean mCanEditPassword;

        @SerializedName("can_render")
        public boolean mCanRender;

        @SerializedName("can_resale")
        public boolean mCanResale;

        @SerializedName("can_return_ticket_in_venue")
        public boolean mCanReturnTicketInVenue;

        @SerializedName("can_sit_with_friends_in_venue")
        public boolean mCanSitWithFriendsInVenue;

        @SerializedName("can_transfer")
        public boolean mCanTransfer;

        @SerializedName("can_upgrade_in_venue")
        public boolean mCanUpgradeInVenue;

        /**
         * "member_id" fills the local id while "global_user_id" fills the global id, so the field
         * names do not mirror the keys.
         */
        @SerializedName("member_id")
        public String mArchticsLocalId;

        @SerializedName("birth_date")
        public String mBirthDate;

        @SerializedName("company_name")
        public String mCompanyName;

        /**
         * Uses this class's own Country (string id), not the host Country, whose id is an int.
         */
        @SerializedName("country")
        public Country mCountry;

        @SerializedName("email")
        public String mEmail;

        @SerializedName("first_name")
        public String mFirstName;

        @SerializedName("gender")
        public String mGender;

        @SerializedName("has_inventory")
        public boolean mHasInventory;

        @SerializedName("is_terms_of_use_acceptance_required")
        public boolean mIsTouAcceptanceRequired;

        @SerializedName("is_using_temporary_password")
        public boolean mIsUsingTemporaryPassword;

        @SerializedName("last_name")
        public String mLastName;

        @SerializedName("member_type")
        public String mMemberType;

        @SerializedName("middle_name")
        public String mMiddleName;

        @SerializedName("phone")
        public String mPhone;

        @SerializedName("postal_code")
        public String mPostalCode;

        @SerializedName("terms_of_use")
        public String mTermsOfUse;

        @SerializedName("terms_of_use_version")
        public String mTermsOfUseVersion;

        @SerializedName("title")
        public String mTitle;

        /**
         * Defaults to an empty list, so a payload without this key leaves it empty rather than
         * null.
         */
        @SerializedName("member_related_accounts")
        public List<MemberRelatedAccount> mMemberRelatedAccounts = new ArrayList<>();

        /**
         * This key is camelCase, unlike the snake_case keys around it, and must stay spelled
         * exactly as the payload sends it.
         */
        @SerializedName("doNotSell")
        public boolean mDoNotSell;

        String mArchticsHmacId;

        void setDoNotSell(final boolean doNotSell) {
            this.mDoNotSell = doNotSell;

        }

        void setArchticsHmacId(final String archticsHmacId) {
            this.mArchticsHmacId = archticsHmacId;
        }

        static TmxArchticsMemberInfo fromJson(final String json) {
            return new GsonBuilder()
                    .create()
                    .fromJson(json, TmxArchticsMemberInfo.class);
        }

        /**
         * Declares only a two-argument constructor, so Gson must create it without running any
         * constructor, and its fields start at their Java defaults.
         */
        public final static class Country implements Serializable {

            private final static String TAG = Country.class.getSimpleName();

            @SerializedName("country_id")
            public String mCountryId;

            @SerializedName("name")
            public String mName;

            public Country(final String id, final String name) {
                this.mCountryId = id;
                this.mName = name;
            }

        }

        /**
         * The empty constructor lets Gson build entries of the related-accounts list, while the
         * four-argument one serves code that builds entries by hand.
         */
        public final static class MemberRelatedAccount implements Serializable {
            private final static String TAG = MemberRelatedAccount.class.getSimpleName();
            private static final long serialVersionUID = -534861324884003467L;

            @SerializedName("is_current")
            public boolean mIsCurrent;

            @SerializedName("is_default")
            public boolean mIsDefault;

            @SerializedName("member_id")
            public String mMemberId;

            @SerializedName("name")
            public String mName;

            public MemberRelatedAccount(final String memberId, final String name, final boolean current, final boolean aDefault) {

                mMemberId = memberId;
                mName = name;
                mIsCurrent = current;
                mIsDefault = aDefault;
            }

            public MemberRelatedAccount() {

            }
        }
    }

    public final static class TmxHostMemberInfo implements Serializable {
        private final static String TAG = TmxHostMemberInfo.class.getSimpleName();

        /**
         * Defaults to an empty Country, so mCountry is non-null when the payload omits "country".
         * Its JSON shape is {"id": int, "standard": string}.
         */
        @SerializedName("country")
        public Country mCountry = new Country();

        @SerializedName("global_user_id")
        public String mHostGlobalId;

        @SerializedName("email")
        public String mEmail;

        @SerializedName("first_name")
        public String mFirstName;

        @SerializedName("last_name")
        public String mLastName;

        @SerializedName("member_id")
        public String mHostLocalId;

        @SerializedName("postal_code")
        public String mPostalCode;

        @SerializedName("market")
        public String mMarket;

        @SerializedName("doNotSell")
        public boolean mDoNotSell;

        @SerializedName("preferred_lang")
        public String mPreferredLang;

        /**
         * Unannotated, so Gson reads and writes it under the key "mHmacId"; it is set only through
         * setHmacId here.
         */
        String mHmacId;

        void setHmacId(final String hmacId) {
            this.mHmacId = hmacId;
        }

        void setDoNotSell(final boolean doNotSell) {
            this.mDoNotSell = doNotSell;
        }

        public final static class Country implements Serializable {
            /**
             * Pins the Java serialization identity of the host Country, so changing it breaks
             * reading instances written with the old value.
             */
            private static final long serialVersionUID = -642921492884000607L;
            private final static String TAG = Country.class.getSimpleName();

            @SerializedName("id")
            public int mId;

            @SerializedName("standard")
            public String mStandard;

            public Country(final int id, final String standard) {
                this.mId = id;
                this.mStandard = standard;
            }

            public Country() {

            }
        }
    }
}
