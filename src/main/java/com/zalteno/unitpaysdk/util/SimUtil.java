/*
 * Reads SIM and network details from the Android TelephonyManager and classifies the SIM by
 * comparing operator codes against fixed lists. Most lookups first call haveSimCard and return an
 * empty string when it reports no SIM. getSimOperatorCode prefers the SIM's operator code and
 * falls back to the first five characters of the subscriber ID from getSimOperator. isE2pSupported
 * and isMaDiCelSupported test that code for exact membership in the arrays below.
 */
package com.zalteno.unitpaysdk.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

public class SimUtil {

	/**
	 * Each entry is a complete five-character code, and isContainsOf matches by exact equality,
	 * not by prefix.
	 */
	public static final String[] AIS_MCC_MNC = {"52001","52003","52023"};
	public static final String[] DTAC_MCC_MNC = {"52005","52018"};
	public static final String[] TRUEMOVE_MCC_MNC = {"52000","52004","52099"};

	public static final String[] MAXIS_MCC_MNC = {"50212","50217"};
	public static final String[] DIGI_MCC_MNC = {"50210","50216"};
	public static final String[] CELCOM_MCC_MNC = {"50213","50219"};

	/**
	 * Matches the subscriber ID by prefix; with no SIM getSimOperator returns "", which fails all
	 * three prefixes, so the null check only guards a null from TelephonyManager.
	 */
	public static boolean isChinaMobile(Context ctx) {
		String operator = getSimOperator(ctx);
		if (operator != null && (operator.startsWith("46000")
				|| operator.startsWith("46002") || operator.startsWith("46007")))
			return true;
		return false;
	}

	public static boolean isChinaUnicom(Context ctx) {
		String operator = getSimOperator(ctx);
		if (operator == null)
			return false;
		return operator.startsWith("46001") ? true : false;
	}

	public static boolean isChinaTelecom(Context ctx) {
		String operator = getSimOperator(ctx);
		if (operator == null)
			return false;
		return operator.startsWith("46003") ? true : false;
	}

	/**
	 * The network-locked, PIN and PUK states share one locked message, and any other state, such
	 * as unknown, gives the fallback text.
	 */
	public static String getOperatorName(Context ctx) {
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String result = "";
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			result = telephonyManager.getNetworkOperatorName();
		} else if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			result = "HAVE NO SIM CARD";
		} else if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
			result = "SIM CARD HAVA BE LOCKED";
		} else if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
			result = "SIM CARD HAVA BE LOCKED";
		} else if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
			result = "SIM CARD HAVA BE LOCKED";
		} else {
			result = "UNKNOW REASON";
		}
		return result;
	}

	/**
	 *	获取SIM卡信息
	 */
	public static String getSimInfo(Context context) {
		// Builds "operator name=" and appends the SIM operator code only when the SIM is ready, so
		// any other state yields a string ending in "=".
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer sb = new StringBuffer();
		sb.append(telephonyManager.getNetworkOperatorName()).append("=");
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			sb.append(telephonyManager.getSimOperator());
		}
		return sb.toString();
	}

	/**
	 * Returns the subscriber ID from TelephonyManager, or "" when haveSimCard is false.
	 */
	public static String getSimOperator(Context context) {
		if (!haveSimCard(context)) {
			return "";
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	
	/**
	 * Keeps at most the first five characters, e.g. a subscriber ID starting "52001" gives
	 * "52001"; shorter, empty or null values pass through unchanged.
	 */
	public static String getSimOperatorFive(Context context) {
		String result = getSimOperator(context);
		if (!TextUtils.isEmpty(result)) {
			if (result.length() > 5) {
				result = result.substring(0, 5);
			}
		}
		
		return result;
	}



	public static String getSimOperatorCode(Context context) {
		if (!haveSimCard(context)) {
			return "";
		}

		TelephonyManager tmManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String result = tmManager.getSimOperator();
		// An empty operator code falls back to the subscriber-ID prefix, and a null from that path
		// becomes "", so this branch never returns null.
		if (TextUtils.isEmpty(result)) {
		    result = getSimOperatorFive(context);
		    return result == null ? "" : result;
		}

		return result;
	}

	public static String getPhoneNumbers(Context context) {
		if (!haveSimCard(context)) {
			return "";
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	/**
	 * Only the unknown and absent states count as no SIM, so locked or not-ready SIMs still pass
	 * and later calls go ahead.
	 */
	public static boolean haveSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int state = tm.getSimState();
		if (state == TelephonyManager.SIM_STATE_UNKNOWN
				|| state == TelephonyManager.SIM_STATE_ABSENT) {
			return false;
		}
		
		return true;
	}

	public static boolean getAirplaneMode(Context context) {
		int isAirplaneMode = Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0);
		return (isAirplaneMode == 1);
	}

	public static String getOperatorCode(Context context) {
		if (!haveSimCard(context)) {
			return "";
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperator();
	}

	/**
	 * Exact match of the operator code against the three arrays, e.g. "52005" matches DTAC_MCC_MNC
	 * and gives true, while the empty code from a missing SIM matches none.
	 */
	public static boolean isE2pSupported(Context context){
		String simCode = getSimOperatorCode(context);
		return isContainsOf(AIS_MCC_MNC, simCode) || isContainsOf(DTAC_MCC_MNC,simCode) || isContainsOf(TRUEMOVE_MCC_MNC,simCode);
	}

	public static boolean isMaDiCelSupported(Context context) {
		String simCode = getSimOperatorCode(context);
		return isContainsOf(MAXIS_MCC_MNC, simCode) || isContainsOf(DIGI_MCC_MNC, simCode) || isContainsOf(CELCOM_MCC_MNC, simCode);
	}
	
	/**
	 * Relies on List.contains, so comparison uses equals and a null target matches only a null
	 * element; the result is boxed.
	 */
	public static <T> Boolean isContainsOf(T[] arr,T targetValue) {
    return Arrays.asList(arr).contains(targetValue);
}
	
	public static  String getSimCountryIso(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimCountryIso();
	}

}
