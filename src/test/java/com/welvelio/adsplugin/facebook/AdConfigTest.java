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

    private static HashMap<String, String> parse(String stored) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("ourdefault_game_config", 0).edit().putString("k", stored).commit();
        return AdConfig.getMap(context, "k");
    }

    @Test
    public void storedEntriesParseIntoAMap() {
        HashMap<String, String> map = parse(" {a = 1}{b=x=y}{=skip}{noequals}{a=2}");
        assertEquals("2", map.get("a"));
        assertEquals("x=y", map.get("b"));
        assertEquals(2, map.size());
    }

    @Test
    public void missingOrUnclosedTextGivesWhatWasClosed() {
        assertTrue(parse("").isEmpty());
        assertTrue(AdConfig.getMap(RuntimeEnvironment.getApplication(), "absent").isEmpty());
        assertEquals(1, parse("{a=1}{b=2").size());
    }
}
