/*
 * getCarrier asks TelephonyManager for the SIM operator name and, if that matches no listed
 * carrier, for the network operator name. Matching lower-cases the name and returns the first
 * carrier, in declaration order, any of whose operator names occurs in it. A missing application
 * instance or telephony service gives UNKNOWN. fullCarrierName goes the other way, from a
 * constant's name such as "VZW" to its display name.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.belravel.common.android.application.BaseApplication;

import java.util.Locale;

/**
 * The wireless carrier of the device's SIM (or network), for content that only one carrier's
 * customers may watch.
 */
public class CarrierData {

    /** Carriers with exclusive content deals; UNKNOWN for any other or no carrier. */
    public enum WirelessCarrier {
        VZW("Verizon Wireless", "verizon"),
        ATT("AT&T", "at&t", "att"),
        TMO("T-Mobile", "t-mobile", "tmobile"),
        SPRINT("Sprint", "sprint"),
        U("U.S. Cellular", "u.s. cellular", "us cellular", "uscc"),
        UNKNOWN("your carrier");

        private final String fullName;
        private final String[] operatorNames;

        WirelessCarrier(String fullName, String... operatorNames) {
            this.fullName = fullName;
            this.operatorNames = operatorNames;
        }

        /** The carrier's full name for a carrier code such as "VZW"; an unknown code is returned as is. */
        public static String fullCarrierName(String code) {
            if (code == null) {
                return "";
            }
            for (WirelessCarrier carrier : values()) {
                // UNKNOWN is skipped so the code "UNKNOWN" comes back as is; the code is trimmed
                // and compared case-insensitively, so " vzw " gives "Verizon Wireless".
                if (carrier != UNKNOWN && carrier.name().equalsIgnoreCase(code.trim())) {
                    return carrier.fullName;
                }
            }
            return code;
        }

        static WirelessCarrier fromOperatorName(String operatorName) {
            if (operatorName == null || operatorName.trim().isEmpty()) {
                return UNKNOWN;
            }
            // Locale.US keeps lower-casing independent of the device language.
            String name = operatorName.toLowerCase(Locale.US);
            for (WirelessCarrier carrier : values()) {
                for (String operator : carrier.operatorNames) {
                    // This is a substring match, so "Sprint PCS" gives SPRINT and "AT&T Mobility"
                    // gives ATT.
                    if (name.contains(operator)) {
                        return carrier;
                    }
                }
            }
            // UNKNOWN has no operator names, so it is reached only here, never by a match.
            return UNKNOWN;
        }
    }

    /** The carrier of the SIM, else of the network the device is on. */
    public static WirelessCarrier getCarrier() {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return WirelessCarrier.UNKNOWN;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return WirelessCarrier.UNKNOWN;
        }
        WirelessCarrier carrier = WirelessCarrier.fromOperatorName(telephony.getSimOperatorName());
        // E.g. an empty SIM name falls through to the network operator.
        if (carrier == WirelessCarrier.UNKNOWN) {
            carrier = WirelessCarrier.fromOperatorName(telephony.getNetworkOperatorName());
        }
        return carrier;
    }
}
