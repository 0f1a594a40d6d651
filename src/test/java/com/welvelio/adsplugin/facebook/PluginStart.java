/*
 * Test helper for the ad plugin. start resets the AdManager singleton, stores the given config,
 * and builds a fresh manager. open and openScreen launch Robolectric activities and keep their
 * controllers so closeScreens can close them in each test's @After. idle runs the tasks waiting on
 * the main looper. AdEventListenerLog turns listener calls into strings that tests compare with.
 */
package com.welvelio.adsplugin.facebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welvelio.adsplugin.facebook.config.WelcomeConfig;
import com.welvelio.youtubemusic.util.Firebase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the ad plugin as MusicApplication does in a fresh process, on the given config text.
 */
final class PluginStart {
    private PluginStart() {
    }

    static AdManager start(String config) {
        // Clearing the static instance makes getInstance build a new manager from the config
        // stored next, so no manager state carries over between tests.
        AdManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        AdManager.firebase = Firebase.getInstance(app);
        // Must come before getInstance so the new manager reads this config.
        AdManager.putConfig(AdPrefs.configKey, config);
        AdManager manager = AdManager.getInstance(app);
        manager.setWelcomeConfig(new WelcomeConfig());
        return manager;
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen, on which the plugin asks for its ads, and lets the answers come. */
    static Activity openScreen() {
        return open(Activity.class, null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through its start-up lifecycle until it is visible. A null
        // intent gives the activity a default one.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        // Runs the work posted during start-up, such as ad requests, before the activity is
        // returned.
        idle();
        return controller.get();
    }

    /** Closes every screen opened since the last call. */
    static void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        // Cleared after closing, so a later call does not close the same controllers again.
        screens.clear();
        idle();
    }

    static void idle() {
        // Runs only the tasks due now. Delayed tasks wait until a test advances the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An AdEventListener that writes each call as "method [args]". */
    static AdEventListenerLog events() {
        return new AdEventListenerLog();
    }

    static final class AdEventListenerLog {
        final List<String> calls = new ArrayList<>();
        /**
         * A dynamic proxy handles every AdEventListener method in one lambda, so no listener class
         * is needed. For example, a call with FB_BANNER and 0 is recorded as "onAdShown
         * [FB_BANNER, 0]", and a call with no arguments is recorded with "null" after its name.
         */
        final com.welvelio.adsplugin.facebook.listener.AdEventListener listener =
                (com.welvelio.adsplugin.facebook.listener.AdEventListener) Proxy.newProxyInstance(
                        PluginStart.class.getClassLoader(),
                        new Class<?>[]{com.welvelio.adsplugin.facebook.listener.AdEventListener.class},
                        (proxy, method, args) -> {
                            calls.add(method.getName() + " " + Arrays.toString(args));
                            return null;
                        });
    }
}
