/*
 * Produces user-facing strings: it looks up text by resource name through the shared
 * LibraryResources, fills %1, %2 placeholders, and formats counts, durations and dates. One
 * instance is kept in static state. The constructor is the only place g_resources is set, and it
 * skips that when the first Context is null. Later calls to getJavaI18n replace g_context but keep
 * the first instance and its resources.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;


class JavaI18n {
	public static enum StringId {
		IDS_DX_ERROR_GENERAL_FAILURE,
		IDS_DX_RIGHTS_RECEIVED_SUCCESSFULLY,
		IDS_DX_FILE_DOWNLOADED_GET_USE_CONSENT,
		IDS_DX_OPERATION_PROCESSING
	}
	
	private static Context g_context;
	private static LibraryResources g_resources;
	private static JavaI18n g_instance;
	
	/**
	 * Synchronized so concurrent first calls create a single instance.
	 */
	public static synchronized JavaI18n getJavaI18n(Context context) {
		g_context = context;
		if (g_instance == null)
			g_instance = new JavaI18n();

		return g_instance;
	}

	private JavaI18n() {
		if (g_context == null)
			return;
		g_resources = LibraryResources.Get(g_context);
	}

	public String CountToString(
			long ulCount) {
		// Only exactly 1 takes the singular form; 0 and 2 take the plural. For example, 3 gives
		// "%1 times", which becomes "3 times".
		final int resId = ulCount == 1 ? g_resources.getStringIdentifier("IDS_DX_TIME")
				                       : g_resources.getStringIdentifier("IDS_DX_TIMES");
		String fmt = GetString(resId);
		if (fmt == null) {
			throw new IllegalStateException();
		}
		return EmbedStringArgs(fmt,	new String[] { new Long(ulCount).toString() });
	}

	public String DurationToString(
			long ulSeconds ) {
		int		idsAbbr	= 0;
		long	ulArg	= 0;	
		
		// Thresholds are twice one unit, so values just above a unit stay in the smaller one: 90
		// gives "90 seconds", and a negative input also takes this branch.
		if(ulSeconds < 2 * DX_SECONDS_IN_MINUTE ) {
			ulArg	= ulSeconds ;
			idsAbbr	= g_resources.getStringIdentifier("IDS_DX_SECONDS");
		}
		else if (ulSeconds < 2 * DX_SECONDS_IN_HOUR ) {
			// Integer division truncates: 150 gives 2 minutes, and 7199 gives 119 minutes.
			ulArg	= ulSeconds / DX_SECONDS_IN_MINUTE ;
			idsAbbr	= ulArg == 1 ? g_resources.getStringIdentifier("IDS_DX_MINUTE")
					             : g_resources.getStringIdentifier("IDS_DX_MINUTES");
		}
		else if (ulSeconds < 2 * DX_SECONDS_IN_DAY ) {
			// Covers 7200 to 172799: 7200 gives 2 hours.
			ulArg	= ulSeconds / DX_SECONDS_IN_HOUR ;
			idsAbbr	= ulArg == 1 ? g_resources.getStringIdentifier("IDS_DX_HOUR")
					             : g_resources.getStringIdentifier("IDS_DX_HOURS");
			
		}
		else if (ulSeconds < 60 * DX_SECONDS_IN_DAY ) {
			// Covers 2 to 59 days: 200000 gives 2 days.
			ulArg	= ulSeconds / DX_SECONDS_IN_DAY ;
			idsAbbr	= ulArg == 1 ? g_resources.getStringIdentifier("IDS_DX_DAY")
			                     : g_resources.getStringIdentifier("IDS_DX_DAYS");
		}
		else if (ulSeconds < 2 * DX_SECONDS_IN_YEAR ) {
			// Uses 30-day months: 5184000 (60 days) gives 2 months, and 63071999 gives 24 months.
			ulArg	= ulSeconds / DX_SECONDS_IN_MONTH ;
			idsAbbr	= ulArg == 1 ? g_resources.getStringIdentifier("IDS_DX_MONTH")
					             : g_resources.getStringIdentifier("IDS_DX_MONTHS");
		}
		else {
			// Uses 365-day years: 63072000 gives 2 years.
			ulArg	= ulSeconds / DX_SECONDS_IN_YEAR ;
			idsAbbr	= ulArg == 1 ? g_resources.getStringIdentifier("IDS_DX_YEAR")
					             : g_resources.getStringIdentifier("IDS_DX_YEARS");
		}
	
		// Each branch sets ulArg to the count in its chosen unit.
		return EmbedStringArgs(idsAbbr, new String[] { new Long(ulArg).toString() });
	}


	public String EmbedStringArgs(int idsFormat,
			String ... pFmtArgs) {
		String		fmt			= g_resources.getString(idsFormat);

		// An id with no text, either from the app or from the built-in table, is an error here
		// rather than a null result.
		if (fmt == null) {
			throw new IllegalStateException();
		}
		
		if (pFmtArgs == null)
			return fmt;

		// Argument i replaces every literal "%(i+1)": "for %1 from first use" with "2 days" gives
		// "for 2 days from first use". Null arguments are skipped, so their placeholder stays in
		// the text.
		for (int i = 0; i < pFmtArgs.length; i++) {
			String formatNumber = null;
			if (pFmtArgs[i] != null) {
				formatNumber = "%" + (i + 1);
				fmt = fmt.replace(formatNumber, pFmtArgs[i]);
			}
		}

		return fmt;
	}

	/**
	 * The same substitution, applied to a caller-supplied format instead of a resource id.
	 */
	public String EmbedStringArgs(String format,
			String ... pFmtArgs) {
		String		fmt			= format;

		if (pFmtArgs == null)
			return fmt;

		for (int i = 0; i < pFmtArgs.length; i++) {
			String formatNumber = null;
			if (pFmtArgs[i] != null) {
				formatNumber = "%" + (i + 1);
				fmt = fmt.replace(formatNumber, pFmtArgs[i]);
			}
		}

		return fmt;
	}

	public static String GetString(Context context, StringId id) {
		// Makes sure the instance, and with it g_resources, exist before they are used below.
		JavaI18n g = getJavaI18n(context);
		int stringid = 0;
		switch (id) {
		case IDS_DX_ERROR_GENERAL_FAILURE:
			stringid = g_resources.getStringIdentifier("IDS_DX_ERROR_GENERAL_FAILURE");
			break;
			
		case IDS_DX_RIGHTS_RECEIVED_SUCCESSFULLY:
			stringid = g_resources.getStringIdentifier("IDS_DX_RIGHTS_RECEIVED_SUCCESSFULLY");
			break;

		case IDS_DX_FILE_DOWNLOADED_GET_USE_CONSENT:
			stringid = g_resources.getStringIdentifier("IDS_DX_FILE_DOWNLOADED_GET_USE_CONSENT");
			break;
			
		case IDS_DX_OPERATION_PROCESSING:
			stringid = g_resources.getStringIdentifier("IDS_DX_OPERATION_PROCESSING");
			break;
		default:
			stringid = 0;
			break;
		}

		// Names that the app does not define resolve to the built-in ids, so null comes only from
		// the default branch.
		return (stringid == 0) ? null : g.GetString(stringid);
	}

	public String GetString(int stringId) {
		return g_resources.getString(stringId);
	}

	public String DateTimeToString(Date date) {
		// Short date and short time in the default locale of the JVM.
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		return formatter.format(date);
	}

	public String GetRightsArrivedString() {
		return g_resources.getString(g_resources.getStringIdentifier("IDS_DX_TITLE_RIGHTS_ARRIVED"));
	}

	/**
	 * Always throws, so the single instance cannot be copied.
	 */
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	private static final long DX_SECONDS_IN_MINUTE = 60;
	private static final long DX_SECONDS_IN_HOUR = 3600;
	private static final long DX_SECONDS_IN_DAY = 86400;
	/**
	 * 30 days of 86400 seconds each.
	 */
	private static final long DX_SECONDS_IN_MONTH = 2592000;
	/**
	 * 365 days of 86400 seconds each.
	 */
	private static final long DX_SECONDS_IN_YEAR = 31536000;
}
