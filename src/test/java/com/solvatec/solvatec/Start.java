/*
 * JUnitCore runs the nested Launch test under Robolectric from a plain main method; each failure's
 * stack trace goes to standard error, and the exit status is 0 on success and 1 otherwise. Launch
 * sets both client URL properties from the started server before it builds the activity. It then
 * walks the window's view tree and prints every visible, non-empty text.
 */
package com.solvatec.solvatec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatec.backend.BackendServer;
import com.solvatec.solvatec.network.HyperPayClient;
import com.solvatec.solvatec.network.WebServiceClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the backend replacement on a free localhost port, points the app at it,
 * launches the app's launcher activity under Robolectric and prints what its first screen shows.
 */
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launcher() throws Exception {
            BackendServer server = BackendServer.start(0);
            System.setProperty(WebServiceClient.URL_PROPERTY, server.apiUrl());
            System.setProperty(HyperPayClient.URL_PROPERTY, server.paymentUrl());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity the package manager resolves for the launcher intent; if
            // there is none, get(0) throws and the test fails.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views exist
            // before they are printed.
            Activity activity = Robolectric.buildActivity(cls, main).setup().get();
            System.out.println("Backend replacement: " + server.apiUrl());
            System.out.println("First screen: " + cls.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Reached only when nothing above threw; otherwise the exit in main ends the process
            // with the server still open.
            server.stop();
        }

        private static void print(View view) {
            // Returning here skips the whole subtree, so the children of a hidden group are never
            // printed.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
