/*
 * Checks that AppPreferences keeps its values in the private shared-preferences file
 * "AppStoreSharedPrefernce": empty defaults, values read back through a fresh getInstance call,
 * removal of a key set to null, and clearing of the whole file.
 */
package com.torvetor.torvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvetor.torvetor.appprefrence.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void valuesRoundTripThroughThePrivateFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is opened directly so the asserts see what was actually written, not only what
        // the getters return.
        SharedPreferences file = context.getSharedPreferences("AppStoreSharedPrefernce", Context.MODE_PRIVATE);
        AppPreferences preferences = AppPreferences.getInstance(context);
        assertEquals("", preferences.getcart_guid());
        assertFalse(preferences.getIsVerify());

        preferences.setcart_guid("c-17");
        preferences.setIsVerify(true);
        assertEquals("c-17", AppPreferences.getInstance(context).getcart_guid());
        assertTrue(AppPreferences.getInstance(context).getIsVerify());
        assertEquals("c-17", file.getString("cart_guid", null));

        // Setting null is expected to remove the key, not store a value, and the getter then falls
        // back to the empty string.
        preferences.setcart_guid(null);
        assertFalse(file.contains("cart_guid"));
        assertEquals("", preferences.getcart_guid());

        preferences.setUserName("asha");
        preferences.clearAppPreference();
        assertTrue(file.getAll().isEmpty());
    }
}
