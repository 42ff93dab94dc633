/*
 * Launches the app as a launcher would, or with the activity named by the activity system
 * property, and prints its view tree. start() resolves the launch intent from the package manager,
 * sets up that activity with the intent and idles the main looper so that posted work has run.
 * print() then walks the content view depth first, two spaces deeper per level, adding each view's
 * id name, a web view's last loaded URL or a text view's text, and a mark on any view that is not
 * shown.
 */
package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a launcher would, and prints the screen and the app's log.
 * Not part of the test suite: mvn test -Dtest=Start [-Dactivity=MainActivityWebkit]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("activity") != null) {
            // The property is a simple class name taken in this test's package, for example
            // -Dactivity=MainActivityWebkit.
            intent.setClassName(app, Start.class.getPackage().getName() + "." + System.getProperty("activity"));
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("application " + app.getClass().getName() + ", activity " + activity.getName());
        View content = Robolectric.buildActivity(activity, intent).setup().get().findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        print(content, "");
    }

    static void print(View view, String indent) {
        String line = indent + view.getClass().getName();
        if (view.getId() != View.NO_ID) {
            // Gives the id's entry name without package or type; views without an id skip this
            // lookup.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof WebView) {
            line += " page " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line + (view.isShown() ? "" : " (not shown)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
