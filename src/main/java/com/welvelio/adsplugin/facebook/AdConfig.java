/*
 * Holds the ad settings as public, mutable fields grouped into nested config types, and offers
 * static helpers that read settings from the private preferences file named
 * ourdefault_game_config. getMap reads one preference string and hands it to parseMap, which turns
 * text such as {a=1}{b=2} into a map of trimmed keys and values. getInt and getString then pull
 * single entries from such a map, and parseInt converts loose text. Each of these parsing and
 * lookup helpers returns the caller's default instead of throwing, so a missing or malformed entry
 * becomes that default.
 */
package com.welvelio.adsplugin.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every field below starts as a new empty list or a new config object, so a fresh AdConfig has no
 * null field of its own. Nested fields such as ConfigGroup.rules, PlacementConfig.list1 and list2,
 * SlotConfig.list1 and the RecommendSwitchConfig arrays have no initializer and stay null until
 * assigned.
 */
public class AdConfig {
    /**
     * entries1 to entries20 are twenty independent lists of ConfigEntry, each empty at
     * construction, so adding to one never touches the others.
     */
    public ArrayList<ConfigEntry> entries1 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries2 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries3 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries4 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries5 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries6 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries7 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries8 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries9 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries10 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries11 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries12 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries13 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries14 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries15 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries16 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries17 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries18 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries19 = new ArrayList<>();
    public ArrayList<ConfigEntry> entries20 = new ArrayList<>();
    /**
     * The ConfigGroup object exists from the start, but its rules list is still null and enabled
     * is 0.
     */
    public ConfigGroup clickRuleConfig = new ConfigGroup();
    public ExtraConfig extraConfig = new ExtraConfig();
    public LimitConfig limitConfig = new LimitConfig();
    public RetryConfig retryConfig = new RetryConfig();
    public FrequencyConfig frequencyConfig = new FrequencyConfig();
    public AdConfigValues values = new AdConfigValues();
    public SwitchConfig switchConfig = new SwitchConfig();
    public RecommendSwitchConfig recommendSwitchConfig = new RecommendSwitchConfig();
    public ReloadConfig reloadConfig = new ReloadConfig();
    public ConfigMap configMap = new ConfigMap();
    public SlotConfig slotConfig1 = new SlotConfig();
    public SlotConfig slotConfig2 = new SlotConfig();
    public SlotConfig slotConfig3 = new SlotConfig();
    public SlotConfig slotConfig4 = new SlotConfig();
    public StyleConfig styleConfig = new StyleConfig();
    public TimingConfig timingConfig = new TimingConfig();
    public ArrayList<AdPosition> positions = new ArrayList<>();
    public DisplayConfig displayConfig = new DisplayConfig();
    public ClickConfig clickConfig = new ClickConfig();
    public PlacementConfig placementConfig = new PlacementConfig();
    public ChannelConfig channelConfig = new ChannelConfig();
    public ValueConfig valueConfig = new ValueConfig();
    public EmptyConfig emptyConfig = new EmptyConfig();
    public SlotListConfig slotListConfig = new SlotListConfig();
    public CountConfig countConfig = new CountConfig();
    public PairConfig pairConfig = new PairConfig();
    /**
     * Ad id groups, one list per ad kind: each entry holds the ids of one position, in show
     * order. Facebook positions, AdMob groups, then Unity groups.
     */
    public ArrayList<ConfigEntry> bannerPositions = new ArrayList<>();
    public ArrayList<ConfigEntry> fullPositions = new ArrayList<>();
    public ArrayList<ConfigEntry> nativePositions = new ArrayList<>();
    public ArrayList<ConfigEntry> nativeFullPositions = new ArrayList<>();
    public ArrayList<ConfigEntry> videoPositions = new ArrayList<>();
    public ArrayList<ConfigEntry> nativeBannerPositions = new ArrayList<>();
    public ArrayList<ConfigEntry> nativeBanner50Positions = new ArrayList<>();
    public ArrayList<ConfigEntry> bannerGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> bannerNativeGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> nativeBannerGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> fullGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> nativeGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> nativeFullGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> videoGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> interstitialGroups = new ArrayList<>();
    public ArrayList<ConfigEntry> rewardGroups = new ArrayList<>();
    public LoadingScreenConfig loadingScreen = new LoadingScreenConfig();
    public UnityConfig unityConfig = new UnityConfig();
    /**
     * interstitialConfig and rewardedConfig are separate FormatConfig objects, each starting with
     * enabled and count at 0.
     */
    public FormatConfig interstitialConfig = new FormatConfig();
    public FormatConfig rewardedConfig = new FormatConfig();

    /**
     * All flags start false, loadStartTime starts at 0 and every String, imageUrl included, starts
     * null, so a new BannerConfig reads as not enabled, not loading and not loaded.
     */
    public static class BannerConfig {
        public boolean flag1;
        public boolean flag2;
        public boolean flag3;
        public long loadStartTime;
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public String text5;
        public String text6;
        public String text7;
        public boolean flag4;
        public boolean flag5;
        public boolean enabled;
        public boolean loading;
        public boolean loaded;
        public String imageUrl;
    }

    public static class ClickConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
        public int value8;
        public int value9;
        public int value10;
    }

    /**
     * ids has no initializer and stays null until something assigns it.
     */
    public static class ConfigEntry {
        public String text1;
        public ArrayList<String> ids;
    }

    /**
     * enabled is an int rather than a boolean, so any test on it is a numeric comparison. rules
     * has no initializer, so code that walks it must handle null.
     */
    public static class ConfigGroup {
        public int enabled;
        public ArrayList<ConfigItem> rules;
    }

    /**
     * text1 and text2 start as empty strings, while adId starts null and percent starts at 0. A
     * new item's text can be read without a null check, but its adId cannot.
     */
    public static class ConfigItem {
        public int percent;
        public String text1 = "";
        public String text2 = "";
        public String adId;
    }

    public static class ChannelConfig {
        public int value1;
        public String text1;
    }

    public static class CountConfig {
        public int value1;
        public int value2;
        public int value3;
    }

    public static class DisplayConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
        public int value8;
        public int value9;
        public int value10;
        public int value11;
        public int value12;
        public int value13;
        public int value14;
        public int value15;
    }

    /**
     * Has no members, so AdConfig.emptyConfig carries no data.
     */
    public static class EmptyConfig {
    }

    public static class ExtraConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
    }

    public static class FrequencyConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
        public int value8;
        public int value9;
        public int value10;
        public int value11;
        public int value12;
        public int value13;
        public int value14;
    }

    public static class LimitConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
    }

    public static class PairConfig {
        public String text1;
        public String text2;
    }

    /**
     * value1 starts at 0 and both lists stay null until assigned, unlike
     * LoadingScreenConfig.placements, which starts as an empty list.
     */
    public static class PlacementConfig {
        public int value1;
        public ArrayList<String> list1;
        public ArrayList<String> list2;
    }

    public static class RecommendAdConfig {
        public boolean flag1;
        public boolean flag2;
        public boolean flag3;
        public long loadStartTime;
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public String text5;
        public String text6;
        public String text7;
        public String text8;
        public boolean flag4;
        public boolean flag5;
        public boolean enabled;
        public boolean loading;
        public boolean loaded;
        public boolean installed;
        public String packageName;
        public String title;
        public String imageUrl;
    }

    public static class RecommendSlotConfig {
        public boolean flag1;
        public String text1;
        public boolean flag2;
        public boolean flag3;
        public String text2;
        public String text3;
        public String text4;
        public boolean flag4;
        public boolean flag5;
        public int value1;
        public int value2;
        public int value3;
        public boolean enabled;
        public boolean bigImageLoaded;
        public boolean bannerImageLoaded;
        public String bigImageUrl;
        public String bannerImageUrl;
    }

    /**
     * The int fields start at 0. The three arrays have no access modifier, so only classes in this
     * package can reach them, and they stay null until assigned. recommendCount, slotCount and
     * bannerCount are separate ints that this class does not tie to the array lengths.
     */
    public static class RecommendSwitchConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
        public int enabled;
        public int recommendCount;
        public int slotCount;
        public int bannerCount;
        public int displayMode;
        RecommendAdConfig[] recommendAdConfigs;
        BannerConfig[] bannerConfigs;
        RecommendSlotConfig[] recommendSlotConfigs;
    }

    public static class ReloadConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
    }

    public static class RetryConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
    }

    /**
     * list1 starts null here, whereas SlotListConfig.list1 starts as an empty list. Each SlotEntry
     * holds three ints starting at 0.
     */
    public static class SlotConfig {
        public int value1;
        public ArrayList<SlotEntry> list1;

        public static class SlotEntry {
            public int value1;
            public int value2;
            public int value3;
        }
    }

    /**
     * list1 starts as an empty list owned by this object, so items can be added without first
     * creating it. Each SlotItem holds two ints starting at 0.
     */
    public static class SlotListConfig {
        public int value1;
        public ArrayList<SlotItem> list1 = new ArrayList<>();

        public static class SlotItem {
            public int value1;
            public int value2;
        }
    }

    public static class StyleConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
    }

    public static class SwitchConfig {
        public int value1;
    }

    public static class TimingConfig {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
    }

    public static class ValueConfig {
        public int value1;
        public String text1;
    }

    /**
     * Every int starts at 0 and text1 starts null, so a value never set behaves as 0. For example,
     * a new AdConfigValues has displayMode 0 and therefore does not let AdScheduler load beyond
     * the caps.
     */
    public static class AdConfigValues {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
        public int value8;
        public String text1;
        public int value9;
        public int value10;
        public int value11;
        public int value12;
        public int value13;
        public int value14;
        public int value15;
        public int value16;
        public int value17;
        public int value18;
        public int value19;
        public int value20;
        public int value21;
        public int value22;
        public int value23;
        public int value24;
        public int value25;
        public int value26;
        public int value27;
        public int value28;
        public int value29;
        public int value30;
        public int value31;
        public int value32;
        public int value33;
        public int value34;
        public int value35;
        public int value36;
        public int value37;
        public int value38;
        public int value39;
        public int value40;
        public int value41;
        public int value42;
        public int value43;
        public int value44;
        public int value45;
        public int value46;
        public int value47;
        public int value48;
        /**
         * clickLoadingRate is a percent. AdMobNativeFullListener.onAdClicked draws nextInt(100),
         * from 0 to 99, and opens the click loading screen when the draw is below this value and
         * clickLoadingType is 1. At 25, the draws 0 to 24 qualify, about one click in four; at 0
         * or less, no draw does.
         */
        public int clickLoadingRate;
        public int value49;
        public int clickLoadingType;
        public int value50;
        public int value51;
        public int value52;
        public int value53;
        public int value54;
        public int value55;
        public int value56;
        public int value57;
        public int value58;
        public int value59;
        public int value60;
        public int value61;
        public int value62;
        public int value63;
        public int value64;
        public int value65;
        public int value66;
        public int value67;
        public int value68;
        public int value69;
        public int value70;
        public int value71;
        public int value72;
        public int value73;
        public int value74;
        public int value75;
        public int value76;
        public int value77;
        public int value78;
        public int value79;
        public int value80;
        public int value81;
        public int value82;
        public int value83;
        public int value84;
        public int value85;
        public int value86;
        public int value87;
        public int value88;
        public int value89;
        public int value90;
        public int value91;
        /**
         * 1 turns every ad off.
         */
        public int adsDisabled;
        /**
         * Round-robin loading, shared by the Facebook and AdMob managers: the wait after a round
         * before the next, the time a request may take, how many failed rounds stop a kind, and how
         * many loaded ads of a kind may wait unshown.
         */
        public int roundIntervalSec;
        public int requestTimeoutSec;
        public int maxFailTimes;
        public int bannerLimit;
        public int bannerNativeLimit;
        public int fullLimit;
        public int videoLimit;
        public int maxNativeLoads;
        /**
         * How long a shown native ad may still be handed out again.
         */
        public int cacheTimeMs;
        /**
         * The wait before an id that failed with "too frequent" is asked again.
         */
        public int reloadIntervalSeconds;
        public int bannerRefreshIntervalSec;
        public int reloadDelaySec;
        public int mediaViewPercent;
        public int clickablePercent;
        public int clickAreaMode;
        /**
         * Interstitials whose ad stats value is above priceThreshold are shown in loadingMode.
         */
        public int priceThreshold;
        public int highValueMode;
        public int highValuePercent;
        public int loadingMode;
        public int directShowPercent;
        /**
         * Only 1 lets AdScheduler load placements beyond the caps.
         */
        public int displayMode;
        /**
         * Two distinct SlotRange objects, so changing slotRange1 never affects slotRange2. Their
         * first, second and third fields start at 0.
         */
        public SlotRange slotRange1 = new SlotRange();
        public SlotRange slotRange2 = new SlotRange();

        public static class SlotRange {
            public int first;
            public int second;
            public int third;
        }
    }

    /**
     * Integer.parseInt does not trim, so " 12" falls back to defaultValue, as do null, "abc" and
     * "3000000000", which overflows int. "12" and "-5" parse normally. The catch takes every
     * Exception, so no input makes this throw.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The map is raw, so get returns an Object that is cast to String. A missing key yields null
     * and parseInt(null) throws, a non-String value throws ClassCastException, and a null map
     * throws NullPointerException; each is caught and turned into defaultValue. Example: with
     * {level=3}, key level gives 3 and key size gives defaultValue.
     */
    public static int getInt(HashMap map, String key, int defaultValue) {
        try {
            return Integer.parseInt((String) map.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only a missing key, a null value, a non-String value or a null map gives defaultValue. An
     * empty string stored under the key is returned as it is.
     */
    public static String getString(HashMap map, String key, String defaultValue) {
        try {
            String value = (String) map.get(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // Parses a sequence of "{key=value}" entries into a map
    private static HashMap parseMap(String raw) {
        HashMap map = new HashMap();
        if (raw == null || "".equals(raw.trim())) {
            return map;
        }
        String content = raw.trim();
        // Each pass takes the text between the first '{' and the first '}', then drops everything
        // up to and including that '}'. For {a=1}{ b = 2 }, the first pass stores a with 1, the
        // second stores b with 2 after trimming, and the third finds no '{' and stops.
        while (true) {
            int start = content.indexOf('{');
            if (start < 0) {
                break;
            }
            // end is searched from the start of content, not after start. The loop stops when no
            // '}' exists or when the first character is '}', so "}{a=1}" gives an empty map.
            int end = content.indexOf('}');
            if (end <= 0) {
                break;
            }
            String pair = content.substring(start + 1, end);
            // The check needs '=' after at least one character, so {=x} and {x} are skipped, while
            // { =x} stores an empty key after trimming. The split is at the first '=', so {a=b=c}
            // stores key a with value b=c, and a repeated key keeps the last value put.
            if (pair != null && pair.indexOf("=") > 0) {
                int equalsIndex = pair.indexOf("=");
                map.put(pair.substring(0, equalsIndex).trim(), pair.substring(equalsIndex + 1).trim());
            }
            content = content.substring(end + 1);
        }
        return map;
    }

    /**
     * Each call reads the preference again and builds a new HashMap, so changes to the returned
     * map are not written back to the preferences.
     */
    public static HashMap<String, String> getMap(Context context, String key) {
        // A missing preference key reads as "" and so parses to an empty map.
        return parseMap(context.getSharedPreferences("ourdefault_game_config", Context.MODE_PRIVATE).getString(key, ""));
    }

    /**
     * Reads the same ourdefault_game_config file as getMap. defaultValue is returned only when the
     * key is absent, and SharedPreferences throws ClassCastException if the stored value is not a
     * String.
     */
    public static String getPrefString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("ourdefault_game_config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * map1 starts as an empty HashMap owned by this object; nothing in this class fills it.
     */
    public static class ConfigMap {
        public HashMap<String, String> map1 = new HashMap<>();
    }

    /**
     * mode 1 opens the loading screen before a full-screen ad shown for one of the placements.
     */
    public static class LoadingScreenConfig {
        public int mode;
        public ArrayList<String> placements = new ArrayList<>();
    }

    /**
     * enabled is an int starting at 0, and gameId starts null.
     */
    public static class UnityConfig {
        public int enabled;
        public String gameId;
    }

    /**
     * count is the number of ids the format has.
     */
    public static class FormatConfig {
        public int enabled;
        public int count;
    }

    /**
     * When an update notification may be shown; see UpdateNotifyHelper.
     */
    public static class UpdateConfig {
        public int enabled;
        public int startHour;
        public int maxDailyCount;
        public int intervalSeconds;
        public int validDays;
        public int threshold;
        public int updateId;
    }
}
