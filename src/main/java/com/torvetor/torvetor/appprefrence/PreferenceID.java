/*
 * Holds the name of the SharedPreferences file that AppPreferences opens.
 */
package com.torvetor.torvetor.appprefrence;

public class PreferenceID {

	public static final String SHARED_PREFERENCE_NAME = "AppStoreSharedPrefernce";
}
