package com.calbera.smileyface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Starts the app as its host does: Robolectric launches the manifest's launcher activity, and this
 * prints what each screen shows. -Dsteps=code,postbyn goes on as a user would: "code" enters the
 * secret code with real touches, any other word taps the view with that id. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = show(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calbera.smileyface"));
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.equals("code")) {
                MainActivityTest.enterCode(activity, Duration.ZERO);
            } else if (!step.isEmpty()) {
                activity.findViewById(activity.getResources()
                        .getIdentifier(step, "id", activity.getPackageName())).performClick();
            }
            services(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing()) {
                System.out.println("finished " + activity.getLocalClassName());
            }
            if (next != null) {
                activity = show(next);
            }
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Time for an answer from the network, such as the leaderboard's, to arrive.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getLocalClassName());
        print(activity.findViewById(android.R.id.content), "");
        services(activity);
        return activity;
    }

    /** Names the services that the activity started or stopped. */
    private static void services(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        for (Intent intent; (intent = shadow.getNextStartedService()) != null; ) {
            System.out.println("started " + intent.getComponent().getShortClassName());
        }
        for (Intent intent; (intent = shadow.getNextStoppedService()) != null; ) {
            System.out.println("stopped " + intent.getComponent().getShortClassName());
        }
    }

    private static void print(View view, String indent) {
        String shows = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof VideoView) {
            shows = shadowOf((VideoView) view).getVideoURIString() + (((VideoView) view).isPlaying() ? " playing" : "");
        }
        System.out.println(indent + view.getClass().getSimpleName() + " " + shows);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
