/*
 * Event object passed through RxBus. An int code says what happened, and optional obj, extra,
 * extraInt and extraBoolean fields carry the data. Subscribers filter on the ResultEvent class and
 * then compare the event field against these constants. Each constructor fills a different set of
 * fields.
 */
package com.welvelio.youtubemusic.rxbus;

public class ResultEvent {
    /**
     * Codes in the 1000s, named for likes, subscriptions, favorites, playlists, ads and sync.
     * Values skip 1018 to 1023 and 1032. A new code must not reuse any value below, or handlers
     * that compare event would confuse the two.
     */
    public static final int EVENT_CODE_CLICK_LIKE = 1000;
    public static final int EVENT_CODE_CLICK_UNLIKE = 1001;
    public static final int EVENT_CODE_MY_SUBSCRIPTION_DEL = 1002;
    public static final int EVENT_CODE_PLAYLIST_DETAILS_LIKE = 1003;
    public static final int EVENT_CODE_PLAYLIST_DETAILS_UNLIKE = 1004;
    public static final int EVENT_CODE_MY_FAVORITE_DEL = 1005;
    public static final int EVENT_CODE_MY_RECENTLY_LIKE = 1006;
    public static final int EVENT_CODE_MY_RECENTLY_UNLIKE = 1007;
    public static final int EVENT_CODE_GO_VIEWPAGER_TWO = 1008;
    public static final int EVENT_CODE_MY_RECENTLY_DELETE = 1009;
    public static final int EVENT_CODE_GO_VIEWPAGER_TWO_PLAY = 1010;
    public static final int EVENT_CODE_RELOAD_MY_MUSIC_RECENTLY = 1011;
    public static final int EVENT_CODE_SYN_MUSIC = 1012;
    public static final int EVENT_CODE_POP_UP_OPEN = 1013;
    public static final int EVENT_CODE_POP_UP_CLOSE = 1014;
    public static final int EVENT_CODE_UNLIKE_LIKE_CHANGE = 1015;
    public static final int EVENT_CODE_SLIDE_TOP_POSITION = 1016;
    public static final int EVENT_CODE_SLIDE_TOP_POSITION2 = 1017;
    public static final int EVENT_CODE_MY_FAVORITY_DELETE_ALL = 1024;
    public static final int EVENT_CODE_INIT_PLAY_LISTS = 1025;
    public static final int EVENT_CODE_INIT_RAN = 1026;
    public static final int EVENT_CODE_PLAYLIST_DETAILS2_LIKE = 1027;
    public static final int EVENT_CODE_PLAYLIST_DETAILS2_UNLIKE = 1028;
    public static final int EVENT_CODE_PLAYLIST_DETAILS3_LIKE = 1029;
    public static final int EVENT_CODE_PLAYLIST_DETAILS3_UNLIKE = 1030;
    public static final int EVENT_CODE_SYN_MUSIC_FAV_STATE = 1031;
    public static final int EVENT_CODE_OPEN_RECOGNIZE = 1033;
    public static final int ACTION_SYN_AD = 1034;
    public static final int EVENT_CODE_OPEN_ARTISTS = 1035;
    public static final int EVENT_CODE_OPEN_CHARTS = 1036;
    public static final int EVENT_CODE_OPEN_GENRES = 1037;
    public static final int ACTION_SEARH_RESULT_SYN_AD = 1038;
    public static final int EVENT_CREATE_PLAYLIST_SUCCESS = 1039;
    public static final int EVENT_PLAY_LIST_RENAME = 1040;
    public static final int EVENT_PLAY_LIST_DELETE_SONG = 1041;
    public static final int EVENT_DELETE_PLAYLIST = 1042;
    public static final int EVENT_PLAYLIST_GUIDE = 1043;
    public static final int ACTION_PLAYNEXT_RESULT_SYN_AD = 1044;
    public static final int EVENT_UPDATE_RADIO = 1045;
    public static final int EVENT_UPDATE_WATCH = 1046;
    public static final int EVENT_UPDATE_FAVORITE = 1047;
    public static final int EVENT_SUBSCRIPTION_CHANGE = 1048;
    public static final int EVENT_CODE_CHANGE_LIKE = 1049;
    public static final int ASYNC_BASS = 1050;
    public static final int ASYNC_VIRTUA = 1051;

    /**
     * Stands apart from the numbered blocks at 100.
     */
    public static final int EVENT_CODE_SEARCH = 100;
    /**
     * Codes in the 2000s for player, lyric and data events. Only the value matters, so 2016 listed
     * before 2011 is harmless.
     */
    public static final int EVENT_SYN_PLAYER_INFO = 2005;
    public static final int EVENT_CLOSE_PLAYER_PAGE = 2006;
    public static final int EVENT_SYN_LOOP_MODEL = 2007;
    public static final int EVENT_FIND_LYRIC = 2008;
    public static final int EVENT_FIND_MP3 = 2009;
    public static final int EVENT_LOAD_DATE_RESULT = 2010;
    public static final int EVENT_CODE_MY_COLLECTED_DELETE = 2016;
    public static final int EVENT_SYN_MUSIC_FAV = 2011;
    public static final int EVENT_PLAY_LIST_CLICK_PLAYING = 2012;
    public static final int EVENT_UPDATE_RECENTLY = 2013;
    public static final int EVENT_POWER_PLAYER_INFO = 2014;
    public static final int EVENT_UPDATE_EQUALIZER = 2015;
    /**
     * Codes 2101 to 2104, named for ways of playing local songs.
     */
    public static final int EVENT_PLAY_LOCAL_NOW = 2101;
    public static final int EVENT_PLAY_LOCAL_NEXT = 2102;
    public static final int EVENT_PLAY_LOCAL_ADD_QUEUE = 2103;
    public static final int EVENT_PLAY_LOCAL_ALL = 2104;
    /**
     * Codes in the 3000s, named for scanning, sorting, favoriting and refreshing local music. Each
     * sort order has its own code rather than a shared code with an extra.
     */
    public static final int EVENT_CODE_SCAN_LOCALMUSIC = 3001;
    public static final int EVENT_CODE_SORT_LOCALMUSIC = 3002;
    public static final int EVENT_CODE_SORT_SONG_BY_DATE = 3003;
    public static final int EVENT_CODE_SORT_SONG_BY_SONG = 3004;
    public static final int EVENT_CODE_SORT_SONG_BY_ALBUM = 3005;
    public static final int EVENT_CODE_SORT_SONG_BY_ARTISTS = 3006;
    public static final int EVENT_CODE_SORT_SONG_BY_SONGCOUNT = 3007;
    public static final int EVENT_CODE_SORT_ARTIST_BY_ARTIST_NAME = 3008;
    public static final int EVENT_CODE_SORT_ARTIST_BY_SONG_COUNT = 3009;
    public static final int EVENT_CODE_SORT_ARTIST_BY_ALBUM_COUNT = 3010;
    public static final int EVENT_CODE_SORT_ALBUM_BY_ALBUM_NAME = 3011;
    public static final int EVENT_CODE_SORT_ALBUM_BY_ALBUM_DATA = 3012;
    public static final int EVENT_CODE_SORT_ALBUM_BY_SONG_COUNT = 3013;
    public static final int EVENT_CODE_SORT_ALBUM_BY_ARTISTS_NAME = 3014;
    public static final int EVENT_CODE_ADD_FAVORITE_LOCAL_SONG = 3020;
    public static final int EVENT_CODE_DEL_FAVORITE_LOCAL_SONG = 3021;
    public static final int EVENT_CODE_REFRESH_LOCAL_SONG = 3030;
    public static final int EVENT_CODE_SORT_SONG_BY_RECENT = 3031;

    /**
     * Codes in the 8000s, named for recent-music sync and full-screen portrait.
     */
    public static final int EVENT_SYN_MUSIC_RECENT = 8001;
    public static final int EVENT_SYN_LOCAL_MUSIC_RECENT = 8002;
    public static final int EVENT_FULL_SCREEN_PORTRAIT = 8003;

    /**
     * Codes in the 4000s, named for lock screen, playlist update, visualizer and timed-close
     * events.
     */
    public static final int EVENT_LOCKSCREEN_CHANGE = 4001;
    public static final int EVENT_UPDATE_PLAYLIST_SUCCESS = 4002;
    public static final int EVENT_CODE_VISUALIZER_WAVE_CHANGE = 4003;
    public static final int EVENT_CODE_VISUALIZER_FFT_CHANGE = 4004;
    public static final int EVENT_CODE_TIMING_CLOSE_CHANGE = 4005;
    public static final int EVENT_CODE_CANCEL_TIMING_CLOSE = 4006;
    /**
     * The code subscribers switch on. Every constructor sets it.
     */
    public int event;
    /**
     * General payload. Fields a constructor does not set keep Java defaults, so obj is null, extra
     * is null, extraInt is 0 and extraBoolean is false.
     */
    public Object obj;
    public String extra;
    public int extraInt;
    public boolean extraBoolean;

    public ResultEvent(int event) {
        this.event = event;
    }

    public ResultEvent(int event, Object obj) {
        this.event = event;
        this.obj = obj;
    }

    public ResultEvent(int event, Object obj, String extra) {
        this.event = event;
        this.obj = obj;
        this.extra = extra;
    }

    /**
     * Also boxes extraInt into obj, so readers of either field see the number. For example, new
     * ResultEvent(code, 5) selects this overload over (int, Object), because int matches without
     * boxing. It yields extraInt 5 and obj Integer 5.
     */
    public ResultEvent(int event, int extraInt) {
        this.event = event;
        this.extraInt = extraInt;
        this.obj = extraInt;
    }

    /**
     * To reach this overload with a number in obj, pass a boxed Integer or cast to Object.
     */
    public ResultEvent(int event, Object obj, int extraInt) {
        this.event = event;
        this.obj = obj;
        this.extraInt = extraInt;
    }

    public ResultEvent(int event, Object obj, String extra, int extraInt) {
        this.event = event;
        this.obj = obj;
        this.extra = extra;
        this.extraInt = extraInt;
    }

    /**
     * Leaves obj null, so subscribers must read extra and extraBoolean instead.
     */
    public ResultEvent(int event, String extra, boolean extraBoolean) {
        this.event = event;
        this.extra = extra;
        this.extraBoolean = extraBoolean;
    }
}
