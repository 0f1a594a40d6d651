/*
 * Drives MyRingtoneActivity the way a user reaches it, through MainActivity's overflow menu, over
 * a DeviceHost media store with three songs. Beta's file comes from RingdroidEditActivityTest.mp3
 * and sits at Music/b.mp3, Alpha is an empty file in the external Music folder, and Ring lies in
 * the app's ringtone save folder. The IO scheduler is swapped for trampoline so Rx work runs on
 * the calling thread, and the main looper is idled so posted updates reach the lists. The screen's
 * expandable list has a ringtones group, group 0, and an all-songs group, group 1. The tests cover
 * the song order in each group, what tapping a row does, the more-popup actions, and a cut made in
 * RingdroidEditActivity returning to the ringtone group.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvelio.youtubemusic.Constants;
import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.activity.MainActivity;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyRingtoneActivityTest {
    DeviceHost.MediaStoreProvider store;
    /**
     * Songs whose files lie under this folder are the ones listed in the ringtone group.
     */
    File ringtoneDir = new File(Environment.getExternalStorageDirectory(), Constants.PATH_SAVE_RINGTONE);
    /**
     * Media store ids returned by addSong, used to check play events, the ringtone setting and
     * deletion.
     */
    long alpha, beta, ring;
    /**
     * Every controller built here, kept so tearDown can destroy each one.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Work scheduled on Schedulers.io() runs at once on the calling thread, so results exist
        // when the test reads them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = DeviceHost.MediaStoreProvider.install();
        // Songs are added in the order Beta, Alpha, Ring, yet the all-songs group lists them by
        // name.
        beta = store.addSong("Beta", "album", "artist", RingdroidEditActivityTest.mp3("b", 2300), 60000);
        alpha = store.addSong("Alpha", "album", "artist", new File(Environment.getExternalStorageDirectory(), "Music/a.mp3"), 60000);
        ring = store.addSong("Ring", "album", "artist", new File(ringtoneDir, "r.mp3"), 5000);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        // Restores the default schedulers so other test classes in the JVM get the real IO
        // scheduler.
        RxJavaPlugins.reset();
    }

    /** The screen as the main screen's overflow menu opens it. */
    private MyRingtoneActivity open() {
        // The ringtone screen is built from the intent MainActivity actually starts for the menu
        // item, so it gets whatever extras MainActivity puts in it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.menu_ringtone);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<MyRingtoneActivity> activity = Robolectric.buildActivity(MyRingtoneActivity.class, intent).setup();
        opened.add(main);
        opened.add(activity);
        // Runs main-thread work posted during setup, so both groups are filled before the screen
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.get();
    }

    private static List<String> titles(ExpandableListAdapter adapter, int group) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            titles.add(((LocalSongBean) adapter.getChild(group, i)).songName);
        }
        return titles;
    }

    /**
     * The group must be expanded for the child to have a flat position; performItemClick with a
     * null view still calls the list's click listener.
     */
    private static void clickChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, 0);
    }

    @Test
    public void showsRingtonesThenAllSongsInTheChosenOrder() {
        MyRingtoneActivity activity = open();
        ExpandableListAdapter adapter = activity.mEl.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Group 0 holds only the song in the ringtone folder; group 1 holds every song, sorted by
        // name.
        assertEquals("[Ring]", titles(adapter, 0).toString());
        assertEquals("[Alpha, Beta, Ring]", titles(adapter, 1).toString());

        // "Recently played" order: songs played lately first, the rest after them.
        SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance(), "song_sortorder", "SONG_RECENT_PLAY");
        LocalRecentlyModel recent = new LocalRecentlyModel();
        recent.setSongId(ring);
        recent.setModifyTime(System.currentTimeMillis());
        // The row must be stored before the next open reads the recently played order.
        MusicApplication.getInstance().getApplicationComponent().greenDAOHelper().addLocalRecently(recent).subscribe();
        // A new screen is opened because the sort order is read when the lists are loaded.
        adapter = open().mEl.getExpandableListAdapter();
        // Ring, played just now, comes first, and the songs never played follow in name order.
        assertEquals("[Ring, Alpha, Beta]", titles(adapter, 1).toString());
    }

    @Test
    public void tappingARingtonePlaysItAndTappingASongCutsIt() {
        List<ResultEvent> events = new ArrayList<>();
        // Subscribed before the screen opens; only play-now events are kept.
        Disposable d = RxBus.getDefault().toObservable(ResultEvent.class)
                .filter(e -> e.event == ResultEvent.EVENT_PLAY_LOCAL_NOW).subscribe(events::add);
        MyRingtoneActivity activity = open();
        clickChild(activity.mEl, 0, 0);
        // Disposed before the next click so that later events are not recorded.
        d.dispose();
        assertEquals(1, events.size());
        assertEquals(ring, ((List<LocalMusicModel>) events.get(0).obj).get(0).songId);
        // The list's first song is Ring, and extraInt is 0 for this tap.
        assertEquals(0, events.get(0).extraInt);

        // Child 1 of group 1 is Beta, since the group reads Alpha, Beta, Ring.
        clickChild(activity.mEl, 1, 1);
        Intent cut = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RingdroidEditActivity.class.getName(), cut.getComponent().getClassName());
        String beta = new File(Environment.getExternalStorageDirectory(), "Music/b.mp3").getAbsolutePath();
        assertEquals(beta, cut.getStringExtra("Path"));

        // The editor is built from the very intent the ringtone screen started, so it gets Beta's
        // path.
        ActivityController<RingdroidEditActivity> controller = Robolectric.buildActivity(RingdroidEditActivity.class, cut).setup();
        opened.add(controller);
        RingdroidEditActivity editor = controller.get();
        RingdroidEditActivityTest.choose(editor, 0, 3000);
        editor.findViewById(R.id.bt_save).performClick();
        // The editor's result code and intent are handed back to the ringtone screen by hand, as
        // onActivityResult for the request.
        shadowOf(activity).receiveResult(cut, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ringtones = titles(activity.mEl.getExpandableListAdapter(), 0);
        assertEquals(2, ringtones.size());
        // After the result the ringtone group has 2 rows, and the new one comes first, named from
        // the source file b.mp3 with a "b_" prefix.
        assertTrue(ringtones.get(0), ringtones.get(0).startsWith("b_"));
    }

    /** Opens the row's "more" popup and picks the item. */
    private static void pickFromMore(MyRingtoneActivity activity, int group, int child, int item) {
        ExpandableListView list = activity.mEl;
        list.expandGroup(group);
        // Measuring and laying out at 480 by 1600 px creates the row views; without a layout
        // getChildAt finds no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Subtracting the first visible position turns the adapter's flat position into the index
        // of the row among the list's child views.
        list.getChildAt(flat - list.getFirstVisiblePosition()).findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's first ListView in a depth-first search is taken as its menu.
        ListView menu = findList(popup.getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The menu's adapter items are MenuItems, matched by id, not by position.
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                menu.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void moreMenuSetsCutsAndDeletes() {
        MyRingtoneActivity activity = open();
        // WRITE_SETTINGS is granted only now, before the set-as-ringtone action that writes system
        // settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        pickFromMore(activity, 1, 0, R.id.audio_list_browser_set_song);
        // The system ringtone becomes the content URI of Alpha's media store row, Alpha being
        // child 0 of group 1.
        assertEquals(android.content.ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, alpha).toString(),
                Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));

        pickFromMore(activity, 1, 1, R.id.audio_list_browser_cut_song);
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), cut.getComponent().getClassName());
        assertTrue(cut.getStringExtra("Path").endsWith("Music/b.mp3"));

        File ringFile = new File(ringtoneDir, "r.mp3");
        // Deleting Ring empties the ringtone group, removes its media store row and, through the
        // provider's delete, its file.
        pickFromMore(activity, 0, 0, R.id.audio_list_browser_delete);
        assertEquals(0, activity.mEl.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, store.count("_id=" + ring));
        assertFalse(ringFile.exists());
        activity.finish();
        // After a delete, finishing the screen sets the result code to 10086.
        assertEquals(10086, shadowOf(activity).getResultCode());
    }
}
