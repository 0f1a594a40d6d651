/*
 * Drives the local-music player screen: a ViewPager holding the cover layout and a lyric view, a
 * seek bar, time labels, name and artist text, and the transport, loop-mode, favorite, equalizer
 * and menu buttons. Playback state arrives as RxBus events in onRxBusAction. An
 * EVENT_SYN_PLAYER_INFO event carries a PlayerInfo that notify() applies to the views, and when
 * the song id changes it reloads the cover images, the lyric file and the favorite state. Button
 * presses go to the PlayerFeatureHelper singleton, which owns playback. onCreated builds one
 * PlayerCoverView per track in the local list, keyed by song id, and notify starts or stops their
 * rotation.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.adsplugin.utils.DensityUtils;
import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.BlurTransformation;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.PlayerManager;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.ViewPageAdapter;
import com.welvelio.youtubemusic.ui.dialog.LocalMusicMenuDialog;
import com.welvelio.youtubemusic.ui.dialog.PlayerMusicListDialog;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.ui.view.PlayerCoverView;
import com.welvelio.youtubemusic.ui.view.SeekBarProgress;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.ColorFilterTransformation;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;
import com.welvelio.youtubemusic.util.ad.AdFullControl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.graphics.drawable.Drawable;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.zhengken.lyricview.LyricView;

public class PlayerActivity extends BaseActivity implements LyricView.OnPlayerClickListener {
    static final String TAG = "PlayerActivity";
    public static final String EXTRA_FROM_CLOUDDIALOG_CONTENT = "from_firebase_clouddialog_content";
    public static final String EXTRA_FROM_NOTIFICATION_CONTENT = "from_firebase_notification_content";

    @BindView(R.id.seek_bar) SeekBarProgress mSeekBar;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_artists_name) LatoTextView mTvArtistsName;
    @BindView(R.id.tv_music_name) LatoTextView mTvMusicName;
    @BindView(R.id.iv_favorite) ImageView mIvFavorite;
    @BindView(R.id.iv_equalizer) ImageView mIvEqualizer;
    @BindView(R.id.tv_current_time) LatoTextView mTvCurrentTime;
    @BindView(R.id.tv_total_time) LatoTextView mTvTotalTime;
    @BindView(R.id.vp) ViewPager mViewPager;
    @BindView(R.id.iv_play_list) ImageView mIvPlayList;
    @BindView(R.id.iv_play_back) ImageView mIvPlayBack;
    @BindView(R.id.iv_play_next) ImageView mIvPlayNext;
    @BindView(R.id.iv_play_state) ImageView mIvPlayState;
    @BindView(R.id.cl_cover) ConstraintLayout mClCover;
    @BindView(R.id.lyric) LyricView mLyricView;
    @BindView(R.id.iv_origin_cover) ImageView mIvOriginCover;
    @BindView(R.id.blur_bg) ImageView mBlurBg;
    private ObjectAnimator mCoverAnimator;
    private ObjectAnimator mLoadingAnimator;
    private ViewPageAdapter mViewPageAdapter;
    private Disposable mLoadImgDisposable;
    private Disposable mLoadLyricDisposable;
    /**
     * Static flag shared across instances; it is reset to false on a RESULT_OK activity result and
     * again in onDestroy.
     */
    public static boolean isSkipRemovePlayer;
    private boolean mIsClickSwitchMusic = false;
    /**
     * Gates starting the per-song cover view rotation in notify while playing.
     */
    private boolean mIsCanRotation = true;
    /**
     * When set, the next same-song progress update is dropped once and the flag is cleared; a song
     * change writes progress regardless.
     */
    boolean mIsSkipUpdate;
    /**
     * Set when next or previous is pressed, and read together with a preference flag in
     * dispatchTouchEvent.
     */
    private boolean mIsClickNext;
    private boolean mIsClickBack;
    /**
     * All callbacks and messages posted to this handler are removed in onStop.
     */
    private Handler mHandler = new Handler();
    /**
     * When true, a RESULT_OK activity result also resumes playback through
     * PlayerFeatureHelper.play(true).
     */
    private boolean isShareFacebookBeforePlaying = false;
    /**
     * Track currently shown. notify compares its song id with the PlayerInfo's id to detect a
     * track change, and it is null until a current track exists.
     */
    LocalMusicModel mLocalMusicModel;
    private CoverPagerAdapter mCoverPagerAdapter;
    /**
     * Keys are song ids turned into decimal strings (id + ""), so every lookup in notify must
     * build the key the same way.
     */
    private Map<String, PlayerCoverView> mPlayerCoverViewMap;
    /**
     * Filled in the same order as getLocalMusicAll in onCreated.
     */
    private List<PlayerCoverView> mPlayerCoverViewList;
    @Inject GreenDAOHelper mGreenDAOHelper;
    /**
     * Last known favorite state of the shown track; the favorite click passes it to the DAO and
     * flips it only after the call emits a result.
     */
    private boolean mIsFav;
    /**
     * Copied from the latest PlayerInfo; the play-state button pauses when true and plays
     * otherwise, so before any update a press plays.
     */
    private boolean mIsPlaying;
    @BindView(R.id.iv_loop_model) ImageView mIvLoopModel;
    /**
     * 0, 1 and 2 match the list-play, single-loop and random-play toasts in showLoopModelMsg.
     */
    private int mCurrentLoopModel;
    /**
     * Total length of the local track in milliseconds, taken from PlayerInfo.
     */
    long mDuration;
    /**
     * While true, EVENT_SYN_PLAYER_INFO is ignored so progress updates don't move the seek bar
     * under the user's finger.
     */
    boolean mIsDragSeekBar;
    /**
     * Kept so the current song id can be pushed into the open list, a second dialog is not
     * stacked, and the dialog is dismissed in onDestroy.
     */
    PlayerMusicListDialog mPlayerMusicListDialog;
    /**
     * The listener is handed this activity and attached to the seek bar in onCreated.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBarChangeListener(this);

    @Override
    public int getLayout() {
        return R.layout.activity_player;
    }

    /**
     * 有当前正在播放的音乐，并且通知到进度信息给播放界面
     */
    private void notify(PlayerInfo playerInfo) {
        //更新歌词控件进度
        mLyricView.requestFocus();
        // PlayerInfo times are in milliseconds; the long is cast to int before reaching the lyric
        // view.
        mLyricView.setCurrentTimeMillis((int) playerInfo.getCurrentTime());
        mLyricView.requestFocus();

        // Set for every player type; the local branch below overwrites these fields with the
        // values from the model.
        mTvMusicName.setText(playerInfo.getMusicName());
        if (!TextUtils.isEmpty(playerInfo.getArtistsName())) {
            mTvArtistsName.setText(playerInfo.getArtistsName());
            mTvArtistsName.setVisibility(View.VISIBLE);
        } else {
            mTvArtistsName.setVisibility(View.GONE);
        }

        // Only a local player updates time, progress, cover and play state; for other player types
        // only the name and artist change.
        if (playerInfo.isLocalPlayer()) {
            //获取本地播放的信息
            mDuration = playerInfo.getTotalTime();
            // Milliseconds are turned into whole seconds first, e.g. 215000 ms becomes 215 before
            // formatting.
            mTvTotalTime.setText(TCommonUtils.formatVideoTime(playerInfo.getTotalTime() / 1000));

            // The seek bar max is in milliseconds, so progress, max and seek positions share one
            // unit.
            mSeekBar.setMax((int) playerInfo.getTotalTime());
            //歌曲切换了
            if (mLocalMusicModel == null || mLocalMusicModel.getSongId() != playerInfo.getSongId()) {
                // The model is re-read from the helper, not built from PlayerInfo. A null result
                // makes the name lookup below throw, and onRxBusAction's catch absorbs it.
                mLocalMusicModel = PlayerFeatureHelper.getInstance().getCurrentLocalMusic();
                mTvCurrentTime.setText(TCommonUtils.formatVideoTime(playerInfo.getCurrentTime() / 1000));
                mSeekBar.setProgress((int) playerInfo.getCurrentTime());
                if (mPlayerMusicListDialog != null) {
                    mPlayerMusicListDialog.setSongId(playerInfo.getSongId());
                }
                // updateCover reloads the lyric and images, the old cover animator is cancelled so
                // the state code below restarts it, and the favorite query runs asynchronously.
                updateCover();
                stopCoverRotation();
                queryLocalMusicFav();
                scrollPosition();
            } else {
                //没有跳过就去更新进度
                if (!mIsSkipUpdate) {
                    mTvCurrentTime.setText(TCommonUtils.formatVideoTime(playerInfo.getCurrentTime() / 1000));
                    mSeekBar.setProgress((int) playerInfo.getCurrentTime());
                } else {
                    mIsSkipUpdate = false;
                }
            }
            // The name and artist from the model override the PlayerInfo values set above. A
            // non-empty artist in the model shows the artist view even when PlayerInfo had none.
            mTvMusicName.setText("" + mLocalMusicModel.getSongName());
            if (!TextUtils.isEmpty(mLocalMusicModel.getArtistName())) {
                mTvArtistsName.setText("" + mLocalMusicModel.getArtistName());
                mTvArtistsName.setVisibility(View.VISIBLE);
            } else {
                mTvArtistsName.setVisibility(View.GONE);
            }
            // Stored before the buffering check so the play-state button acts on the latest state
            // even while buffering.
            mIsPlaying = playerInfo.isPlaying();
            // Buffering wins over playing: the play button is hidden and the track's cover view
            // stops turning.
            if (playerInfo.isBuffering()) {
                showPlayLoading();
                // The key is built as "" + id, matching the map keys created in onCreated; a
                // missing view is only logged.
                PlayerCoverView playerCoverView = mPlayerCoverViewMap.get("" + playerInfo.getSongId());
                if (playerCoverView != null) {
                    playerCoverView.stopRotation();
                } else {
                    LogUtil.e(TAG, "PlayerCoverView null1");
                }
            } else {
                if (playerInfo.isPlaying()) {
                    // Image level 1 marks the playing state and 0 the paused state; the favorite
                    // icon uses the same 1/0 convention.
                    mIvPlayState.setImageLevel(1);
                    // showCoverRotation returns early while its animator runs, so calling it on
                    // every progress tick does not restart the spin.
                    showCoverRotation();
                    if (mIsCanRotation) {
                        PlayerCoverView playerCoverView = mPlayerCoverViewMap.get("" + playerInfo.getSongId());
                        if (playerCoverView != null) {
                            playerCoverView.startRotation();
                        } else {
                            LogUtil.e(TAG, "PlayerCoverView null2");
                        }
                    }
                } else {
                    mIvPlayState.setImageLevel(0);
                    stopCoverRotation();
                    PlayerCoverView playerCoverView = mPlayerCoverViewMap.get("" + playerInfo.getSongId());
                    if (playerCoverView != null) {
                        playerCoverView.stopRotation();
                    } else {
                        LogUtil.e(TAG, "PlayerCoverView null3" + "    " + playerInfo.getSongId());
                    }
                }
            }
            // Runs on every local update, buffering included, and makes the play-state button
            // visible again unless the activity is destroyed.
            stopPlayLoading();
        }
    }

    private void scrollPosition() {
        int position = 0;
        try {
            LogUtil.e(TAG, "开始获取播放列表1");
            List<LocalMusicModel> localMusicAll = PlayerFeatureHelper.getInstance().getLocalMusicAll();
            LogUtil.e(TAG, "开始获取播放列表2");
            for (int i = 0; i < localMusicAll.size(); i++) {
                if (localMusicAll.get(i).getSongId() < mLocalMusicModel.getSongId()) {
                    position = position - 1;
                } else if (localMusicAll.get(i).getSongId() == mLocalMusicModel.getSongId()) {
                    position = position + 0;
                } else {
                    position = position + 1;
                }
            }
            LogUtil.e(TAG, "开始获取播放列表3");
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
    }


    private void setViewVisibility() {
        mIvFavorite.setVisibility(View.VISIBLE);
        mIvEqualizer.setVisibility(View.VISIBLE);
    }

    /**
     * 封面旋转动画
     */
    private void showCoverRotation() {
        // Returns while a spin is running, so repeated calls keep one animator.
        if (mCoverAnimator != null && mCoverAnimator.isRunning()) {
            return;
        }
        stopCoverRotation();
        // Rotation runs from the view's current angle to that angle plus 360. cancel leaves the
        // angle where it stopped, so a restart carries on from the paused angle, e.g. 90 to 450.
        mCoverAnimator = ObjectAnimator.ofFloat(mIvOriginCover, "rotation",
                mIvOriginCover.getRotation(),
                mIvOriginCover.getRotation() + 360);
        // One full turn every 8 seconds, repeated forever, with a linear interpolator for constant
        // speed.
        mCoverAnimator.setDuration(8 * 1000);
        mCoverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mCoverAnimator.setInterpolator(new LinearInterpolator());
        mCoverAnimator.start();
    }

    /**
     * 切换播放模式提示消息
     */
    private void showLoopModelMsg(int currentLoopModel) {
        // Any value other than 0, 1 or 2 shows no toast.
        if (currentLoopModel == 0) {
            Toast.makeText(this, R.string.model_list_play, Toast.LENGTH_SHORT).show();
        } else if (currentLoopModel == 1) {
            Toast.makeText(this, R.string.model_single_loop, Toast.LENGTH_SHORT).show();
        } else if (currentLoopModel == 2) {
            Toast.makeText(this, R.string.model_random_play, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放的时候loading动画
     */
    private void showPlayLoading() {
        LogUtil.e(TAG, "showPlayLoading.....");
        // Hides the play/pause button while loading; stopPlayLoading makes it visible again.
        mIvPlayState.setVisibility(View.GONE);

        if (mCoverAnimator != null && mCoverAnimator.isRunning()) {
            return;
        }

        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }

    /**
     * 显示歌曲图片信息
     */
    final void showSongImage() {
        // Drops any earlier image subscription so an old load cannot land after a newer one.
        if (mLoadImgDisposable != null) {
            removeSubscribe(mLoadImgDisposable);
        }
    }


    private void stopCoverRotation() {
        if (mCoverAnimator != null) {
            mCoverAnimator.cancel();
            mCoverAnimator = null;
        }
    }

    private void stopPlayLoading() {
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        // Views are left alone once the activity is destroyed; onDestroy calls this after
        // super.onDestroy.
        if (isDestroy()) {
            return;
        }

        mIvPlayState.setVisibility(View.VISIBLE);
    }

    private void updateCover() {
        // The lyric is reloaded on every call, even when the album images below are skipped.
        updateLyric();
        // The album key joins album and artist, e.g. album "A" and artist "B" give "A@B"; tracks
        // sharing both reuse the images already loaded.
        String albumId = mLocalMusicModel.albumName + "@" + mLocalMusicModel.artistName;
        // The first call finds no tag, equals returns false, and the load goes ahead; both image
        // views get the same key.
        if (albumId.equals(mBlurBg.getTag(R.id.albumId))) {
            return;
        }
        mBlurBg.setTag(R.id.albumId, albumId);
        mIvOriginCover.setTag(R.id.albumId, albumId);

        // Foreground cover: center-cropped with 93 dp rounded corners, falling back to the default
        // cover on placeholder and error.
        Glide.with(this).load(mLocalMusicModel.albumData)
                .placeholder(R.mipmap.music_player_default_cover)
                .error(R.mipmap.music_player_default_cover)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(93))))
                .into(mIvOriginCover);
        // Background: center crop plus BlurTransformation(23F, 2), then a color_4d000000 color
        // filter, cross-faded in, with float_player_bg as placeholder and error image.
        RequestBuilder<Drawable> normal = Glide.with(this).load(mLocalMusicModel.albumData)
                .placeholder(R.mipmap.float_player_bg)
                .error(R.mipmap.float_player_bg);
        // An ImageLoadListener holding this activity is attached to the background request.
        normal.listener(new ImageLoadListener(this));
        normal
                .transform(
                        new MultiTransformation<>(new CenterCrop(), new BlurTransformation(this, 23F, 2))
                        , new ColorFilterTransformation(getResources().getColor(R.color.color_4d000000))
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBlurBg);
    }

    /**
     * The lyric path swaps the last extension for ".lrc", e.g. "/music/a.mp3" gives
     * "/music/a.lrc". A file name with no dot gets ".lrc" appended, so "/my.dir/song" gives
     * "/my.dir/song.lrc". A null data path throws here.
     */
    private void updateLyric() {
        String filePath = mLocalMusicModel.data;
        filePath = filePath.lastIndexOf(".") > filePath.lastIndexOf("/") ? filePath.substring(0, filePath.lastIndexOf(".")) + ".lrc" : filePath + ".lrc";
        File file2lrc = new File(filePath);
        // The computed path is stored as a tag on the lyric view under R.id.filepath.
        mLyricView.setTag(R.id.filepath, filePath);
        mLyricView.setLyricFile(file2lrc);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN && !SharedPreferencesUtil.getBoolean(this, "上一首", false) && mIsClickBack) {
            return super.dispatchTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN && !SharedPreferencesUtil.getBoolean(this, "下一首", false) && mIsClickNext) {
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation applies to this close: no enter
        // animation, and the bottom exit resource for this screen.
        overridePendingTransition(0, R.anim.widget_dialog_exit_anim_bottom);
    }

    public boolean initView() {
        // Page 0 is the cover layout and page 1 the lyric view.
        List<View> viewList = new ArrayList<>();
        viewList.add(mClCover);
        viewList.add(mLyricView);
        mLyricView.setOnPlayerClickListener(this);
        mViewPageAdapter = new ViewPageAdapter(viewList);
        mViewPager.setAdapter(mViewPageAdapter);
        // A limit of 2 keeps both pages attached, so the lyric view keeps its state while the
        // cover page shows.
        mViewPager.setOffscreenPageLimit(2);
        // The loop mode is read from AppSetting and shown through the icon's image level.
        mCurrentLoopModel = AppSetting.canLoopModelFeature();
        mIvLoopModel.setImageLevel(mCurrentLoopModel);

        setViewVisibility();
        // May be null when nothing is loaded; then name, cover and favorite wait for the first
        // track change in notify.
        mLocalMusicModel = PlayerFeatureHelper.getInstance().getCurrentLocalMusic();
        if (mLocalMusicModel != null) {
            mTvMusicName.setText(mLocalMusicModel.getSongName());
            mTvMusicName.setSelected(true);
            mTvArtistsName.setSelected(true);
            if (!TextUtils.isEmpty(mLocalMusicModel.getArtistName())) {
                mTvArtistsName.setText(mLocalMusicModel.getArtistName());
            } else {
                // Hides the artist view when the model has no artist; the visible branch above
                // does not change visibility.
                mTvArtistsName.setVisibility(View.GONE);
            }
            updateCover();
            queryLocalMusicFav();
        }
        LogUtil.e(TAG, "当前是本地Music播放器");
        return true;
    }

    /**
     * Pages over a list of PlayerCoverView instances; each page object is the view itself, which
     * isViewFromObject compares by identity.
     */
    public class CoverPagerAdapter extends PagerAdapter {
        private List<PlayerCoverView> playerCoverViewList;

        public CoverPagerAdapter(List<PlayerCoverView> playerCoverViewList) {
            this.playerCoverViewList = playerCoverViewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return playerCoverViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo keeps the index inside the list; with getCount equal to the size it
            // leaves positions unchanged, and an empty list has no pages to create.
            position = position % playerCoverViewList.size();
            PlayerCoverView currentCoverView = playerCoverViewList.get(position);
            currentCoverView.reload();
            // The view is removed first because a view can have only one parent, so adding it
            // again without this would fail.
            container.removeView(currentCoverView);
            container.addView(currentCoverView);
            return currentCoverView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void initializeInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK clears the static flag and shows the player; other results change nothing
        // here.
        if (resultCode == RESULT_OK) {
            PlayerActivity.isSkipRemovePlayer = false;
            PlayerFeatureHelper.getInstance().showPlayer(true);
            if (isShareFacebookBeforePlaying) {
                PlayerFeatureHelper.getInstance().play(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the ad control calls back, and it finishes whatever the
        // success value.
        AdFullControl.PlayActivityExitFullAd.showFullAd(new AdFullControl.onShowFullListener() {
            @Override
            public void showFullSucceed(boolean success) {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_play_list, R.id.iv_play_back, R.id.iv_play_next, R.id.iv_play_state, R.id.iv_loop_model, R.id.iv_equalizer, R.id.iv_favorite, R.id.iv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_equalizer:
                startActivity(new Intent(this, EqualizerActivity.class));
                break;
            case R.id.iv_favorite:
                // Uses the helper's current track rather than mLocalMusicModel; with no current
                // track the click does nothing.
                LocalMusicModel localMusicModel = PlayerFeatureHelper.getInstance().getCurrentLocalMusic();
                if (localMusicModel == null) {
                    return;
                }
                LocalSongBean conver = LocalMusicConvert.convert(localMusicModel);
                // The pre-click state is captured for the DAO call; the icon and mIsFav change
                // only when the Rx call emits, so a call that emits nothing leaves them as they
                // were.
                boolean fav = mIsFav;
                addSubscribe(mGreenDAOHelper.addOrDeleteLocalFav(fav, conver).compose(RxUtil.rxSchedulerHelper()).subscribe(result -> {
                    mIsFav = !mIsFav;
                    if (mIsFav) {
                        mIvFavorite.setImageLevel(1);
                        // The new state is broadcast on RxBus as event 1003 when now a favorite
                        // and 1004 when not.
                        RxBus.getDefault().post(new ResultEvent(1003));
                    } else {
                        mIvFavorite.setImageLevel(0);
                        RxBus.getDefault().post(new ResultEvent(1004));
                    }
                }));
                AnalysisUtils.logEvent("播放界面_修改收藏状态");
                break;
            case R.id.iv_back:
                AnalysisUtils.logEvent("播放界面_返回");
                onBackPressed();
                break;
            case R.id.iv_loop_model:
                // Cycles 0 to 1 to 2 and back to 0; any other value is left as it is.
                if (mCurrentLoopModel == 0) {
                    mCurrentLoopModel = 1;
                } else if (mCurrentLoopModel == 1) {
                    mCurrentLoopModel = 2;
                } else if (mCurrentLoopModel == 2) {
                    mCurrentLoopModel = 0;
                }

                mIvLoopModel.setImageLevel(mCurrentLoopModel);

                // The new mode is saved, applied to the player, and announced with a toast.
                AppSetting.switchLoopModelFeature(mCurrentLoopModel);

                PlayerFeatureHelper.getInstance().changeLoopModel(mCurrentLoopModel);

                AnalysisUtils.logEvent("播放界面_切换循环模式");
                showLoopModelMsg(mCurrentLoopModel);
                break;
            case R.id.iv_play_back:
                // stopPlayLoading makes the play button visible again before the track change is
                // requested.
                mIsClickSwitchMusic = true;
                stopPlayLoading();
                PlayerFeatureHelper.getInstance().previous(false);
                AnalysisUtils.logEvent("播放界面_上一首");
                mIsClickBack = true;
                break;
            case R.id.iv_play_list:
                // Prevents stacking a second list dialog while one is attached.
                if (mPlayerMusicListDialog != null && mPlayerMusicListDialog.isAdded()) {
                    return;
                }
                // Passes the shown song id so the list can mark it, or -1 when no track is known.
                mPlayerMusicListDialog = PlayerMusicListDialog.showDialog(getSupportFragmentManager(),
                        PlayerManager.PLAYER_TYPE_LOCAL_MUSIC,
                        null,
                        mLocalMusicModel != null ? mLocalMusicModel.getSongId() : -1,
                        new MusicListCallback(this));
                break;
            case R.id.iv_play_next:
                mIsClickSwitchMusic = true;
                stopPlayLoading();
                PlayerFeatureHelper.getInstance().next(false);
                AnalysisUtils.logEvent("播放界面_下一首");
                mIsClickNext = true;
                break;
            case R.id.iv_play_state:
                // Relies on mIsPlaying from the latest notify, so the button reflects the most
                // recent state event.
                if (mIsPlaying) {
                    PlayerFeatureHelper.getInstance().pause(false);
                } else {
                    PlayerFeatureHelper.getInstance().play(false);
                }
                LogUtil.e(TAG, "操作；" + mIsPlaying);
                AnalysisUtils.logEvent("播放界面_切换播放状态");
                break;
            case R.id.iv_setting:
                LocalMusicModel currentMusic = PlayerFeatureHelper.getInstance().getCurrentLocalMusic();
                // Without a current track the menu is not shown.
                if (currentMusic == null) {
                    return;
                }
                LocalSongBean convert = LocalMusicConvert.convert(currentMusic);
                new LocalMusicMenuDialog.Builder(getSupportFragmentManager())
                        .isShowArtists(true)
                        .isShowCutRing(true)
                        .isShowDelete(true)
                        .isShowAlbum(true)
                        .isShowFindOnYoutube(true)
                        .isFindLyrics(true)
                        .isSearchAlbum(true)
                        .isSearchArtist(true)
                        .isSearchTitle(true)
                        .playMusicModel(convert)
                        .build()
                        .showDialog();
                AnalysisUtils.logEvent("播放界面_更多");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Flags are added before super.onCreate so the player can show over the lock screen, turn
        // the screen on and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreated(@Nullable Bundle bundle) {
        // Marks the play page as visible; onResume sets it again and onPause and onDestroy clear
        // it.
        MusicApplication.getInstance().setInPlayPage(true);
        // Bus subscription starts before the views are set up and before the cover view map is
        // built.
        initRxBus();
        if (!initView()) {
            finish();
            return;
        }
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        List<String> imgUrlList = new ArrayList<>();
        List<String> songIdList = new ArrayList<>();
        List<LocalMusicModel> datas = PlayerFeatureHelper.getInstance().getLocalMusicAll();
        // The null check in the loop condition lets a missing list yield no covers instead of
        // throwing.
        for (int i = 0; datas != null && i < datas.size(); i++) {
            int position = i + 0;
            if (mLocalMusicModel != null) {
                if (datas.get(i).getSongId() < mLocalMusicModel.getSongId()) {
                    position = position - 1;
                } else if (datas.get(i).getSongId() == mLocalMusicModel.getSongId()) {
                    position = position + 0;
                } else {
                    position = position + 1;
                }
            }
            // imgUrlList and songIdList are filled in step, so index i in both refers to the same
            // track.
            imgUrlList.add(datas.get(i).getAlbumData());
            songIdList.add(datas.get(i).getSongId() + "");
        }
        AnalysisUtils.logEvent("音乐播放界面", "本地音乐进入");
        mPlayerCoverViewList = new ArrayList<>();
        mPlayerCoverViewMap = new HashMap<>();
        // One cover view per track; two tracks with the same id both stay in the list, but the map
        // keeps only the later view.
        for (int i = 0; i < imgUrlList.size(); i++) {
            PlayerCoverView coverView = new PlayerCoverView(this);
            coverView.setImgUrl(imgUrlList.get(i));
            mPlayerCoverViewList.add(coverView);
            mPlayerCoverViewMap.put(songIdList.get(i), coverView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        // Clears the static flag and the in-play-page marker, and dismisses an attached list
        // dialog so it does not outlive the screen.
        PlayerActivity.isSkipRemovePlayer = false;
        MusicApplication.getInstance().setInPlayPage(false);
        if (mPlayerMusicListDialog != null && mPlayerMusicListDialog.isAdded()) {
            mPlayerMusicListDialog.dismiss();
            mPlayerMusicListDialog = null;
        }
        // Animator cleanup runs inside a try so a failure there is only printed.
        try {
            stopCoverRotation();
            stopPlayLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setViewVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicApplication.getInstance().setInPlayPage(false);
        // Makes the same fullScreen(3) call that EVENT_FULL_SCREEN_PORTRAIT triggers while paused.
        PlayerFeatureHelper.getInstance().fullScreen(3);
    }

    /**
     * 点击歌词某行时调用
     */
    @Override
    public void onPlayerClicked(long nSongPosition, String szText) {
        // The lyric line's position in milliseconds is cast to int and sent as a seek.
        PlayerFeatureHelper.getInstance().seekTo((int) nSongPosition);
    }

    @Override
    public void changePlayerPosition() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        MusicApplication.getInstance().setInPlayPage(true);
    }

    @Override
    public void onRxBusAction(ResultEvent resultEvent) {
        super.onRxBusAction(resultEvent);
        switch (resultEvent.event) {
            case ResultEvent.EVENT_FULL_SCREEN_PORTRAIT:
                LogUtil.e(TAG, "播放界面收到退出全屏的广播");
                // Acts only while this activity is paused.
                if (isActivityPause()) {
                    PlayerFeatureHelper.getInstance().fullScreen(3);
                }
                break;
            case ResultEvent.EVENT_SYN_LOOP_MODEL:
                // Loop mode changed elsewhere arrives in extraInt; the icon and toast follow it
                // without saving it again.
                mCurrentLoopModel = resultEvent.extraInt;
                mIvLoopModel.setImageLevel(mCurrentLoopModel);
                showLoopModelMsg(mCurrentLoopModel);
                break;
            case ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG:
                queryLocalMusicFav();
                break;
            case ResultEvent.EVENT_PLAY_LIST_CLICK_PLAYING:
                mIsClickSwitchMusic = true;
                break;
            case ResultEvent.EVENT_SYN_PLAYER_INFO:
                //拖动进度条时不更新
                if (mIsDragSeekBar) {
                    return;
                }
                PlayerInfo playbackState = (PlayerInfo) resultEvent.obj;
                if (playbackState == null) {
                    return;
                }
                // Any exception from notify is printed and swallowed, so one bad update does not
                // reach the bus.
                try {
                    notify(playbackState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ResultEvent.EVENT_CLOSE_PLAYER_PAGE:
                onBackPressed();
                break;
            case ResultEvent.EVENT_FIND_LYRIC:
                LogUtil.e(TAG, "搜索歌词");
                break;
            case ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG:
                if (PlayerFeatureHelper.getInstance().getCurrentLocalMusic() == null) {
                    return;
                }
                // When the refreshed local list holds exactly one song, the page closes through
                // the same ad-then-finish path as back.
                if (PlayerFeatureHelper.getInstance().getLocalMusicAll().size() == 1) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 本地音乐是否收藏
     */
    public void queryLocalMusicFav() {
        // With no shown track there is nothing to query.
        if (mLocalMusicModel == null) {
            return;
        }
        // The query runs asynchronously; its result sets both mIsFav and the icon level, 1 for
        // favorite and 0 otherwise.
        addSubscribe(mGreenDAOHelper.queryLocalSongFav(mLocalMusicModel.getSongId())
                .compose(RxUtil.rxSchedulerHelper()).subscribe(isLocalSongFav -> {
                    mIsFav = isLocalSongFav;
                    mIvFavorite.setImageLevel(isLocalSongFav ? 1 : 0);
                })
        );
    }

}
