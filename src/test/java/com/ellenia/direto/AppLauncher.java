/*
 * Boots the app under Robolectric as a device launch would and dumps the resulting screen as text.
 * A StubServer on a free port becomes both the tracking endpoint and the base URL before
 * DeliveryActivity is built. The main looper is then pumped so asynchronous loads land, the
 * visible view tree is printed and the activity is torn down. The server is stopped in finally, so
 * it also stops if any step throws.
 */
package com.ellenia.direto;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellenia.direto.base.AppPreferences;
import com.ellenia.direto.base.DeliveryActivity;
import com.ellenia.direto.base.DeliveryApplication;
import com.ellenia.direto.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as Android does: the launcher DeliveryActivity against the stand-in server on loopback,
 * then prints what the screen shows. Run with {@code mvn -B -ntp test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            // Both are set before setup() so that the requests made while the activity starts
            // already go to the server.
            AppPreferences.Companion.getInstance().put("TrackUrlEndpoint", server.baseUrl());
            DeliveryApplication.getInstance().setBaseUrl(server.baseUrl());
            ActivityController<DeliveryActivity> controller = Robolectric.buildActivity(DeliveryActivity.class).setup();
            // Thirty rounds of a 100 ms sleep followed by idle() give background work about three
            // seconds of real time, and idle() runs whatever it posted on the main thread.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("=== " + controller.get().getClass().getSimpleName() + " shows:");
            print(controller.get().getWindow().getDecorView(), "");
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * Skips an invisible view together with its whole subtree. It prints a TextView with non-empty
     * text, or any view that has a resource name. Children are indented one step only beneath a
     * named view, so unnamed wrappers add no depth.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() != View.NO_ID && view.getId() > 0 ? resourceName(view) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + name + ": " + ((TextView) view).getText());
        } else if (!name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), name.isEmpty() ? indent : indent + "  ");
            }
        }
    }

    /**
     * An id missing from the resource table makes getResourceEntryName throw, so that view counts
     * as unnamed.
     */
    private static String resourceName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
