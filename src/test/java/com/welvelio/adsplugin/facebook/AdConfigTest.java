/*
 * Checks that AdConfig.getMap turns a stored run of braced key=value entries into a map and that
 * an absent key gives an empty map. Entries with no key, no '=', or no closing brace must be left
 * out.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void storedEntriesParseIntoAMapUpToTheLastClosedOne() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("ourdefault_game_config", 0).edit()
                .putString("k", " {a = 1}{b=x=y}{=skip}{noequals}{a=2}{c=3").commit();
        HashMap<String, String> map = AdConfig.getMap(context, "k");

        assertEquals("2", map.get("a"));
        assertEquals("x=y", map.get("b"));
        assertEquals(2, map.size());
        // The isEmpty call also requires a non-null map for a key that was never stored.
        assertTrue(AdConfig.getMap(context, "absent").isEmpty());
    }
}
