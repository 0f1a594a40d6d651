/*
 * Shows the device's ringtones and all local songs as two groups of an ExpandableListView, and
 * lets the user play, set, trim or delete them. initData loads the ringtones into mRingtones and
 * then calls getSongs. getSongs loads all songs and rebuilds mList and the adapter, with
 * mRingtones as group 0. Both loads need READ_EXTERNAL_STORAGE and order their results by the
 * saved song_sortorder preference. Row taps and the popup menu open RingdroidEditActivity for a
 * result, and a reported save reloads both lists. After any delete, finish returns result code
 * 10086.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.helper.localmusic.MusicComparator;
import com.welvelio.youtubemusic.module.cutter.adapter.MyRingtoneAdapter;
import com.welvelio.youtubemusic.module.cutter.bean.RingtoneBean;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.PermissionUtils;
import com.welvelio.youtubemusic.util.RingUtils;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyRingtoneActivity extends BaseActivity{

    private static final String TAG = "MyRingtoneActivity";
    @BindView(R.id.iv_titlelayout)
    ImageView mIvTitlelayout;
    @BindView(R.id.tv_title)
    LatoTextView mTvTitle;
    @BindView(R.id.el)
    ExpandableListView mEl;
    /**
     * Backs the adapter. Index 0 is the Ringtones group and index 1 is the All songs group once
     * getSongs has loaded a non-empty song list. Group and child positions from the list view
     * index straight into it.
     */
    private List<RingtoneBean> mList = new ArrayList<>();
    private MyRingtoneAdapter mAdapter;
    private boolean isPlaying = false;
    /**
     * Set by initData's subscriber and read by getSongs and by the group 0 tap; it is null until
     * the first ringtone query delivers.
     */
    private List<LocalSongBean> mRingtones;
    @Inject
    GreenDAOHelper mGreenDAOHelper;
    /**
     * Becomes true on the first delete and is never reset, so finish reports 10086 for the rest of
     * this activity's life.
     */
    private boolean isExitDelete = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor launch from this screen (REQUEST_CODE) whose result intent sets
        // EXTRA_KEY_ISSAVE to true triggers a reload; a null intent or a result without that flag
        // leaves the lists as they are.
        if(requestCode == REQUEST_CODE && data!= null && data.getBooleanExtra(EXTRA_KEY_ISSAVE,false)) {
                initData();

        }
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(getString(R.string.My_ringtone));
        initRxBus();
        // Position 0 is the ringtone group because getSongs adds "Ringtones" to mList first.
        mEl.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (groupPosition == 0) {
                // Group 0 posts EVENT_PLAY_LOCAL_NOW with the whole ringtone list and the tapped index.
                // Other groups open the editor for a result, so a save comes back through
                // onActivityResult.
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_PLAY_LOCAL_NOW,  LocalMusicConvert.convert(mRingtones),childPosition));
                AnalysisUtils.logEvent("铃声界面", "点击", "点击铃声");
            } else {
                // Playback is paused before the editor starts, as the cut menu action also does.
                PlayerFeatureHelper.getInstance().pause(false);
                Intent intent = new Intent(MyRingtoneActivity.this, RingdroidEditActivity.class);
                intent.putExtra("Path", mAdapter.getChild(groupPosition,childPosition).data);
                startActivityForResult(intent, REQUEST_CODE);
                AnalysisUtils.logEvent("铃声界面", "点击", "点击歌曲");

            }
            // Returning false reports the click as not consumed, so ExpandableListView's own
            // child-click handling still runs.
            return false;
        });

        // initData chains into getSongs, so this one call loads both groups.
        initData();
        AnalysisUtils.logEvent("自定义活跃","铃声界面");
    }

    /**
     * Removes a song from the local library. It marks isExitDelete, asks LocalMusicScanManager to
     * delete by songId and posts a local-song refresh event. It then removes the favorite row
     * asynchronously. Removing the row from mList is left to the caller.
     */
    private void deleteFile(LocalSongBean song) {
        isExitDelete = true;
        LocalMusicScanManager.deleteSong(song.songId);
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG));
        mGreenDAOHelper.deleteLocalFavorite(song.songId).compose(RxUtil.rxSchedulerHelper()).subscribe(success -> {
            // The favorite cleanup and EVENT_CODE_DEL_FAVORITE_LOCAL_SONG happen only when the
            // database reports a removed row.
            if (success) {
                // 删除收藏歌曲
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG));
                PlayerFeatureHelper.getInstance().deleteLocal(song.getSongId());
            }
        });
    }
    /**
     * One request code is shared by row taps and the cut menu action, so onActivityResult treats
     * both editor launches the same way.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Boolean extra in the editor's result intent; a missing extra counts as false.
     */
    public static final String EXTRA_KEY_ISSAVE = "EXTRA_KEY_ISSAVE";

    @Override
    public void finish() {
        // Result 10086 is set only after a delete, which lets the caller tell a changed library
        // from a plain exit; otherwise this method sets no result.
        if (isExitDelete) {
            setResult(10086,new Intent());
        }
        super.finish();
    }
    /**
     * Re-read from preferences in both the map step and the subscriber of each load, with title
     * ASC as the default. SONG_RECENT_PLAY selects recent-first order and title ASC selects a
     * MusicComparator sort; any other value keeps the query order.
     */
    private String mDefaultSortOrder;

    /**
     * Loads every local song and rebuilds the two-group list. Without READ_EXTERNAL_STORAGE it
     * only requests the permission through GetSongsPermissionListener. An exception thrown while
     * setting up the query is printed and not rethrown.
     */
    private void getSongs() {
        try {
            if (PermissionUtils.getInstance().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                addSubscribe(LocalMusicScanManager.querySong(LocalMusicScanManager.MUSIC_TYPE_SONG)
                        .map(localSongBeenList ->
                          {
                              mDefaultSortOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "song_sortorder", "title ASC");
                              // Put recently played songs first, then the rest in their original order
                              if (mDefaultSortOrder.equals("SONG_RECENT_PLAY")){
                                  LogUtil.e(TAG,"开始处理数据");
                                  // recentIdList feeds the database query. map lets each recent id
                                  // find its song and, as entries are removed, shows which songs
                                  // are still unplaced. Null entries are left out of both.
                                  List<Long> recentIdList = new ArrayList<>();
                                  Map<Long,LocalSongBean> map = new HashMap<>();
                                  for (int i = 0; i < localSongBeenList.size(); i++) {
                                      LocalSongBean actualBean = localSongBeenList.get(i);
                                      if (actualBean != null) {
                                          recentIdList.add(actualBean.getSongId());
                                          map.put(actualBean.getSongId(),actualBean);
                                      }
                                  }
                                  // If the database returns null or an empty list, the songs keep
                                  // their query order, including any null entries.
                                  List<LocalRecentlyModel> dbList = mGreenDAOHelper.queryLocalRecently(recentIdList);
                                  if (dbList!=null && dbList.size() > 0) {
                                      LogUtil.e(TAG,"处理数据中，" + dbList.size());

                                      // Example: the query yields A(id 1), B(2), C(3) and the
                                      // database returns recents C then A. The first loop gives
                                      // [C, A] and removes ids 3 and 1 from map. The second loop
                                      // appends B, giving [C, A, B].
                                      List<LocalSongBean> resultList = new ArrayList<>(localSongBeenList.size());
                                      for (int i = 0; i < dbList.size(); i++) {
                                          LocalRecentlyModel recently = dbList.get(i);
                                          if (recently != null) {
                                              LocalSongBean actualBean = map.get(recently.getSongId());
                                              if (actualBean != null) {
                                                  resultList.add(actualBean);
                                                  map.remove(recently.getSongId());
                                              }
                                          }
                                      }

                                      for (int i = 0; i < localSongBeenList.size(); i++) {
                                          LocalSongBean actualBean = localSongBeenList.get(i);
                                          // map.get works as a membership test: ids removed by the
                                          // recent pass are skipped, so no song appears twice.
                                          // With duplicate ids, map keeps the last bean, so a
                                          // recent id is added once, while every entry of a
                                          // non-recent duplicate id is kept.
                                          if (actualBean != null && map.get(actualBean.getSongId())!=null) {
                                              resultList.add(actualBean);
                                          }
                                      }
                                      localSongBeenList =  resultList;
                                  }

                                  map.clear();
                                  recentIdList.clear();
                                  LogUtil.e(TAG,"处理数据，" + localSongBeenList.size());
                              }
                              return localSongBeenList;

                          }
                        )
                        .compose(RxUtil.rxSchedulerHelper()).subscribe(songBeanList -> {

                    // The title sort applies here, to the delivered list. It never combines with
                    // the recent-play order, because each needs a different preference value.
                    mDefaultSortOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "song_sortorder", "title ASC");
                    if (songBeanList != null && songBeanList.size() > 0) {
                        if (mDefaultSortOrder.equals("title ASC")) {
                            Collections.sort(songBeanList, new MusicComparator());
                        }
                        // Each successful load clears and refills mList and replaces the adapter,
                        // so both groups are redrawn. With a null or empty song list none of this
                        // runs, and the previous groups stay.
                        mList.clear();
                        // Group 0 uses mRingtones as initData last stored it, which may be null if
                        // that query delivered null.
                        mList.add(new RingtoneBean("Ringtones", mRingtones));
                        mList.add(new RingtoneBean("All songs", songBeanList));


                        mAdapter = new MyRingtoneAdapter(this,mList);
                       mEl.setAdapter(mAdapter);
                       // The more-button listener is set on each new adapter, because the old
                       // adapter is dropped.
                       mAdapter.setMoreClickListener(new MoreClickListener(this));
                    } else {
                        AnalysisUtils.logEvent("单曲页面_未扫描到扫描本地歌曲");
                    }
                }));
            } else {
                PermissionUtils.getInstance().requestPermissiion(this, new String[]{Manifest.permission
                        .READ_EXTERNAL_STORAGE}, 0, new GetSongsPermissionListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the popup action for one row. It returns true for the three handled item ids and false
     * for any other. Set reads the file path from mList, cut opens the editor for a result, and
     * delete removes the song through deleteFile, then drops the row and refreshes the adapter.
     */
    final boolean handleContextItemSelected(MenuItem item, int groupPosition, int childPosition) {
        int id = item.getItemId();
        if (id == R.id.audio_list_browser_set_song) {
            RingUtils.setRingtone(mList.get(groupPosition).getList().get(childPosition).data);
            AnalysisUtils.logEvent("铃声界面", "点击", "设置铃声");
            return true;
        }else if (id == R.id.audio_list_browser_cut_song) {
            PlayerFeatureHelper.getInstance().pause(false);
            Intent intent = new Intent(MyRingtoneActivity.this, RingdroidEditActivity.class);
            intent.putExtra("Path", mAdapter.getChild(groupPosition,childPosition).data);
            // Started for a result, as from a row tap, so a save reloads both groups.
            startActivityForResult(intent, REQUEST_CODE);
            AnalysisUtils.logEvent("铃声界面", "点击", "截取铃声");
            return true;
        }else if (id == R.id.audio_list_browser_delete) {
            // The bean is read before remove(childPosition) shifts later rows up; swapping these
            // two lines would delete the wrong song.
            deleteFile(mList.get(groupPosition).getList().get(childPosition));
            mList.get(groupPosition).getList().remove(childPosition);
            mAdapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    @Override
    public void initializeInjector() {
        // Fills mGreenDAOHelper, which both loads and deleteFile call.
        getActivityComponent().inject(this);
    }

    /**
     * Loads the ringtones with the same permission check and recent-play reordering as getSongs
     * and stores them in mRingtones. It then calls getSongs, so the All songs query starts only
     * after the ringtones arrive. Without the permission it requests it through
     * InitDataPermissionListener instead.
     */
    private void initData() {
        try {
            if (PermissionUtils.getInstance().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                addSubscribe(LocalMusicScanManager.querySong(LocalMusicScanManager.MUSIC_TYPE_RINGTONE)
                        .map(localSongBeenList ->
                          {
                              mDefaultSortOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "song_sortorder", "title ASC");
                              // Put recently played songs first, then the rest in their original order
                              if (mDefaultSortOrder.equals("SONG_RECENT_PLAY")){
                                  LogUtil.e(TAG,"开始处理数据");
                                  List<Long> recentIdList = new ArrayList<>();
                                  Map<Long,LocalSongBean> map = new HashMap<>();
                                  for (int i = 0; i < localSongBeenList.size(); i++) {
                                      LocalSongBean actualBean = localSongBeenList.get(i);
                                      if (actualBean != null) {
                                          recentIdList.add(actualBean.getSongId());
                                          map.put(actualBean.getSongId(),actualBean);
                                      }
                                  }
                                  List<LocalRecentlyModel> dbList = mGreenDAOHelper.queryLocalRecently(recentIdList);
                                  if (dbList!=null && dbList.size() > 0) {
                                      LogUtil.e(TAG,"处理数据中，" + dbList.size());

                                      List<LocalSongBean> resultList = new ArrayList<>(localSongBeenList.size());
                                      for (int i = 0; i < dbList.size(); i++) {
                                          LocalRecentlyModel recently = dbList.get(i);
                                          if (recently != null) {
                                              LocalSongBean actualBean = map.get(recently.getSongId());
                                              if (actualBean != null) {
                                                  resultList.add(actualBean);
                                                  map.remove(recently.getSongId());
                                              }
                                          }
                                      }

                                      for (int i = 0; i < localSongBeenList.size(); i++) {
                                          LocalSongBean actualBean = localSongBeenList.get(i);
                                          if (actualBean != null && map.get(actualBean.getSongId())!=null) {
                                              resultList.add(actualBean);
                                          }
                                      }
                                      localSongBeenList =  resultList;
                                  }

                                  map.clear();
                                  recentIdList.clear();
                                  LogUtil.e(TAG,"处理数据，" + localSongBeenList.size());
                              }
                              return localSongBeenList;

                          }
                        )
                        .compose(RxUtil.rxSchedulerHelper()).subscribe(songBeanList -> {

                    mDefaultSortOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "song_sortorder", "title ASC");
                    // mRingtones is assigned before getSongs is called, so the rebuilt group 0
                    // gets the new list.
                    mRingtones = songBeanList;
                    getSongs();
                    if (songBeanList != null && songBeanList.size() > 0) {
                        if (mDefaultSortOrder.equals("title ASC")) {
                            // The sort works in place on the same list object that mRingtones
                            // refers to, so it reorders the ringtone list as well.
                            Collections.sort(songBeanList, new MusicComparator());
                        }
                    } else {
                        AnalysisUtils.logEvent("单曲页面_未扫描到扫描本地歌曲");
                    }

                }));
            } else {
                PermissionUtils.getInstance().requestPermissiion(this, new String[]{Manifest.permission
                        .READ_EXTERNAL_STORAGE}, 0, new InitDataPermissionListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void inflateThemeView() {
        // Hands the bound title image to the inherited iv_titlelayout field.
        iv_titlelayout = mIvTitlelayout;

    }

    @Override
    public int getLayout() {
        return R.layout.activity_myringtone;
    }

    @OnClick(R.id.back_view)
    public void click(View view){
        switch (view.getId()) {
            case R.id.back_view:
                // Back goes through finish, so a delete made during this visit still sets result
                // 10086.
                finish();
                break;
            default:
                break;
        }
    }

}
