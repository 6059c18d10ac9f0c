/*
 * Checks that the Web activity loads the address stored under AccessGate.activationKey in the
 * preferences named after the package, and loads nothing while that key is absent.
 */
package ar.welnorix.plax.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private String loadedUrl() {
        // Builds a new activity on each call, so it reads the preferences as they are at that
        // moment; returns the last URL given to its WebView, or null if there was none.
        Web web = Robolectric.buildActivity(Web.class).setup().get();
        return shadowOf(web.getMainWebView()).getLastLoadedUrl();
    }

    @Test
    public void loadsTheStoredAddressOrNothing() {
        assertNull(loadedUrl());

        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is in place before the second activity reads
        // it.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(AccessGate.activationKey, "https://start.test/page").commit();
        assertEquals("https://start.test/page", loadedUrl());
    }
}
