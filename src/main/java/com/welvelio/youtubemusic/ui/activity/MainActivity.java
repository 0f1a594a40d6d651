/*
 * Runs the home screen: a four-tab pager of local playlist, songs, artists and album fragments,
 * plus a bottom mini-player panel. onCreated handles the launch extras ("toPage",
 * "currentPagerItem", "source"), builds the pager, attaches the page listener and calls initRxBus
 * before initializing PlayerFeatureHelper. Player state arrives as ResultEvents in onRxBusAction,
 * which hands a PlayerInfo to notify. notify stores it in mPlayerInfo and redraws the panel, and
 * the click handler reads mPlayerInfo to choose between play, pause and skip. Panel controls react
 * only while the player type is 2049 or PLAYER_TYPE_LOCAL_MUSIC.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.module.cutter.activity.MyRingtoneActivity;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.PlayerManager;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.BaseFragmentPagerAdapter;
import com.welvelio.youtubemusic.ui.fragment.LocalAlbumFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalArtistsFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalPlaylistFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalSongsFragment;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.CircleProgressView;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;
import com.welvelio.youtubemusic.util.ToolbarUtils;
import com.welvelio.youtubemusic.util.skin.ThemePrefs;
import com.welvelio.youtubemusic.util.skin.ThemeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.iv_play_state)
    ImageView mIvPlayState;
    @BindView(R.id.ltv_music_name)
    LatoTextView mLtvMusicName;
    @BindView(R.id.ltv_artist_name)
    LatoTextView mLtvArtistName;

    @BindView(R.id.rl_bottom_player_panel)
    RelativeLayout mRlBottomPlayerPanel;

    @BindView(R.id.iv_music_cover_local)
    ImageView mIvMusicCoverLocal;


    /**
     * Tab titles in pager order. They must stay index-aligned with mFramgments, because the
     * adapter pairs them by position: 0 playlist, 1 songs, 2 artists, 3 album.
     */
    private int[] mTitles = {R.string.playlist, R.string.songs2, R.string.artists, R.string.album};
    /**
     * The index in this list equals the pager position, and the float_bt handler relies on that
     * when it looks up the fragment with mVp.getCurrentItem().
     */
    private List<BaseFragment> mFramgments;
    @BindView(R.id.float_bt)
    FloatingActionButton mFloatBt;
    private static final String TAG = "MainActivity";
    public static final String KEY_SHOWFULL_AD = "key_showfull_ad";
    /**
     * Package-visible rather than private so that MainActivity_MembersInjector can assign it. It
     * is filled when initializeInjector runs.
     */
    @Inject
    GreenDAOHelper mGreenDAOHelper;
    /**
     * Last state passed to notify. It is null when no state has arrived, after a close event, or
     * when the player type is neither 2049 nor local music. The back, play and next buttons use it
     * to choose their action.
     */
    private PlayerInfo mPlayerInfo;
    @BindView(R.id.iv_music_cover_youtube)
    ImageView mIvMusicCoverYoutube;
    @BindView(R.id.rl_play_panel)
    RelativeLayout mRlPlayPanel;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.play_progress)
    CircleProgressView mPlayProgress;

    @Override
    public void initializeInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Built in a field initializer, so `this` is handed over during construction, before any view
     * is bound. It only starts receiving callbacks once intListener adds it.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new MainPageChangeListener(this);

    @Override
    public void inflateThemeView() {

    }


    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Handles the "toPage" extra first, so a search or ringtone screen opens on top while this
        // activity goes on building its pager underneath.
        toOtherPage(intent);
        initViewPager();
        intListener();
        initRxBus();
        PlayerFeatureHelper.getInstance().init(MainActivity.this);
        // The entry source is logged only on creation; onNewIntent does not call this.
        checkToMainStyle(intent);
        //用户习惯
        AnalysisUtils.logEvent("自定义活跃", "主界面");
    }

    private void intListener() {
        mVp.addOnPageChangeListener(mPageChangeListener);
    }


    private void initViewPager() {
        ToolbarUtils.setToolbarTitle(R.string.mini_music, mToolbar, this);
        // A TextView must be selected for marquee scrolling to run, so long song and artist names
        // can scroll if the layout enables marquee.
        mLtvMusicName.setSelected(true);
        mLtvArtistName.setSelected(true);
        mFramgments = new ArrayList<>();
        mFramgments.add(new LocalPlaylistFragment());
        mFramgments.add(new LocalSongsFragment());
        mFramgments.add(new LocalArtistsFragment());
        mFramgments.add(new LocalAlbumFragment());
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFramgments, this);
        mVp.setAdapter(baseFragmentPagerAdapter);
        // With four pages, a limit of 4 keeps every fragment alive once it is created, so
        // switching tabs does not rebuild their lists.
        mVp.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mVp);

        // A value of -1 means the extra is absent. In that case the saved "last_position" is used,
        // falling back to 1 (songs). A present value is treated as an entry from a notification
        // and is logged.
        int currentPagerItem = getIntent().getIntExtra("currentPagerItem", -1);
        if (currentPagerItem == -1) {
            //默认显示歌曲界面
            currentPagerItem = SharedPreferencesUtil.getUserDefaultInteger(this, "last_position", 1);
        } else {
            checkNotificationEnterEvent(currentPagerItem);
        }
        setCurrentTab(currentPagerItem);
    }

    /**
     * Any value other than 0, 1 or 2, including negative or out-of-range ones, selects the album
     * tab (3). The button and its word are visible only on the songs tab, because the float_bt
     * handler acts only on LocalSongsFragment.
     */
    private void setCurrentTab(int currentPagerItem) {
        // Shown first so that every branch below starts from a known state. Only the songs branch
        // leaves it visible.
        mFloatBt.show();
        if (currentPagerItem == 0) {
            //播放列表
            mFloatBt.hide();
            mTabLayout.setCurrentTab(0);
        } else if (currentPagerItem == 1) {
            //歌曲
            mFloatBt.show();
            mTabLayout.setCurrentTab(1);
        } else if (currentPagerItem == 2) {
            //艺人
            mFloatBt.hide();
            mTabLayout.setCurrentTab(2);
        } else {
            //专辑
            mFloatBt.hide();
            mTabLayout.setCurrentTab(3);
        }
        // The shuffle label follows the same rule as the button, using the raw value. For example,
        // 7 selects the album tab and hides the label.
        findViewById(R.id.tv_shuffle).setVisibility(currentPagerItem == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Logs a notification-entry event for 0, 1 or 2 only. Any other value, including 3, logs
     * nothing.
     */
    private void checkNotificationEnterEvent(int currentPagerItem) {
        //来源于通知栏点击
        switch (currentPagerItem) {
            case 0:
                AnalysisUtils.logEvent("通知栏点击本地音乐");
                break;
            case 1:
                AnalysisUtils.logEvent("通知栏点击在线音乐");
                break;
            case 2:
                AnalysisUtils.logEvent("通知栏点击MV");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores -1 as the timing-close type every time this activity is destroyed, which also
        // happens when Android recreates it after a configuration change.
        AppSetting.saveTimingCloseTypeFeature(-1);
    }

    /**
     * Compares the "source" extra against fixed keys and logs one entry label. A null source or an
     * unknown key falls through to the final else branch, so every created activity with an intent
     * logs exactly one entry event.
     */
    private void checkToMainStyle(Intent intent) {
        if (intent != null) {
            String entrance = intent.getStringExtra("source");
            if (TextUtils.equals(entrance, "splash")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "闪屏界面");
            } else if (TextUtils.equals(entrance, "bottom_tool")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "底部工具栏");
            } else if (TextUtils.equals(entrance, "widget")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "Widget");
            } else if (TextUtils.equals(entrance, "notification")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "播放通知栏");
            } else if (TextUtils.equals(entrance, "small_to_vertical")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "小播放窗口切换竖屏");
            } else if (TextUtils.equals(entrance, "local_push_message")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "本地推送");
            } else if (TextUtils.equals(entrance, "ad_back_message")) {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "广告跳走返回");
            } else {
                AnalysisUtils.logEvent("进入主App入口", "入口名称", "其它");
            }
        }
    }

    @OnClick({R.id.rl_bottom_player_panel, R.id.iv_play_next, R.id.iv_play_state, R.id.iv_play_back, R.id.float_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_back:
                int playerType = PlayerFeatureHelper.getInstance().getPlayerType();
                // Each player control returns early unless the player type is 2049 or local music,
                // so taps are ignored for every other player type.
                if (playerType != 2049 &&
                        playerType != PlayerManager.PLAYER_TYPE_LOCAL_MUSIC) {
                    return;
                }
                // previous is requested in both branches. The only difference is that, with no
                // known state and player type 2049, PlayerActivity is opened first.
                if (mPlayerInfo != null) {
                    PlayerFeatureHelper.getInstance().previous(false);
                } else {
                    if (playerType == 2049) {
                        Intent intent = new Intent(this, PlayerActivity.class);
                        startActivity(intent);
                    }
                    PlayerFeatureHelper.getInstance().previous(false);
                }
                break;
            case R.id.iv_play_state:
                int playerType1 = PlayerFeatureHelper.getInstance().getPlayerType();
                if (playerType1 != 2049 &&
                        playerType1 != PlayerManager.PLAYER_TYPE_LOCAL_MUSIC) {
                    return;
                }
                // Pauses only when a state is known and it says playing. A null state or a paused
                // state leads to play, and for player type 2049 PlayerActivity is opened before
                // playing.
                if (mPlayerInfo != null && mPlayerInfo.isPlaying()) {
                    PlayerFeatureHelper.getInstance().pause(false);
                } else {
                    if (playerType1 == 2049) {
                        Intent intent = new Intent(this, PlayerActivity.class);
                        startActivity(intent);
                    }
                    PlayerFeatureHelper.getInstance().play(false);
                }
                break;
            case R.id.iv_play_next:
                int playerType2 = PlayerFeatureHelper.getInstance().getPlayerType();
                if (playerType2 != 2049 &&
                        playerType2 != PlayerManager.PLAYER_TYPE_LOCAL_MUSIC) {
                    return;
                }
                // next is requested in both branches. PlayerActivity is opened first only when
                // nothing is known to be playing and the player type is 2049.
                if (mPlayerInfo != null && mPlayerInfo.isPlaying()) {
                    PlayerFeatureHelper.getInstance().next(false);
                } else {
                    if (playerType2 == 2049) {
                        Intent intent = new Intent(this, PlayerActivity.class);
                        startActivity(intent);
                    }
                    PlayerFeatureHelper.getInstance().next(false);
                }
                break;
            case R.id.rl_bottom_player_panel:
                int playerType3 = PlayerFeatureHelper.getInstance().getPlayerType();
                if (playerType3 != 2049 &&
                        playerType3 != PlayerManager.PLAYER_TYPE_LOCAL_MUSIC) {
                    return;
                }
                Intent intent = new Intent(this, PlayerActivity.class);
                startActivity(intent);
                // The 0 exit animation means this activity leaves with no transition while the
                // player screen slides in.
                overridePendingTransition(R.anim.widget_dialog_enter_anim, 0);
                AnalysisUtils.logEvent("播放条_点击进入播放界面");
                break;
            case R.id.float_bt:
                // Only the songs fragment offers shuffle. This check depends on mFramgments
                // matching the pager order.
                if (!(mFramgments.get(mVp.getCurrentItem()) instanceof LocalSongsFragment)){
                    return;
                }

                // A false result from playSongShuffle is reported to the user as "no music found".
                if (!((LocalSongsFragment) mFramgments.get(mVp.getCurrentItem())).playSongShuffle()) {
                    Toast.makeText(MainActivity.this, R.string.not_found_music, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e(TAG, "onNewIntent跳转");
        boolean isShowFullAD = intent.getBooleanExtra(KEY_SHOWFULL_AD, false);
        toOtherPage(intent);
        // Unlike onCreated, a missing extra leaves the current tab as it is, and there is no
        // fallback to the saved position.
        int currentPagerItem = intent.getIntExtra("currentPagerItem", -1);
        if (currentPagerItem != -1) {
            setCurrentTab(currentPagerItem);
            checkNotificationEnterEvent(currentPagerItem);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored and true is always returned, so every item counts as
        // handled, including items not matched below.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.menu_search:
                Intent intent = new Intent(this, LocalSearchMusicActivity.class);
                startActivity(intent);
                AnalysisUtils.logEvent("首页_搜索");
                break;
            case R.id.menu_rescan:
                // Scanning is not done here: a refresh code is posted on the default RxBus for
                // whatever subscribes to it.
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG));
                break;
            case R.id.menu_ringtone:
                // Builds an intent with only "toPage" so that the menu item and the launch extra
                // share the same ringtone path.
                toOtherPage(new Intent().putExtra("toPage", "ringtone"));
                break;
            case R.id.menu_setting:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the player state on every resume. The panel itself is redrawn only when a state
        // event reaches onRxBusAction.
        PlayerFeatureHelper.getInstance().requestPlayerState();
        setActivityTheme();
        // A null result means no gradient theme is set, and the current backgrounds are left
        // unchanged.
        int[] colors = ThemePrefs.getTitleLayoutGradientColor(this);
        if (colors != null) {
            // setBackground exists from API 16 (JELLY_BEAN). Older versions need the deprecated
            // setBackgroundDrawable. Each view gets its own call because a Drawable keeps its own
            // bounds and state.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                mTabLayout.setBackground(ThemeUtils.setGradientColors(colors, false));
                mToolbar.setBackground(ThemeUtils.setGradientColors(colors, false));
                mAppBarLayout.setBackground(ThemeUtils.setGradientColors(colors, false));
                mFloatBt.setBackground(ThemeUtils.setGradientColors(colors, false));

            }else {
                mTabLayout.setBackgroundDrawable(ThemeUtils.setGradientColors(colors, false));
                mToolbar.setBackgroundDrawable(ThemeUtils.setGradientColors(colors, false));
                mAppBarLayout.setBackgroundDrawable(ThemeUtils.setGradientColors(colors, false));
                mFloatBt.setBackgroundDrawable(ThemeUtils.setGradientColors(colors, false));
            }
        }
    }

    /**
     * Acts only on "search" and "ringtone". A null intent or any other "toPage" value does
     * nothing. The new screen is started on top, and this activity stays in the back stack.
     */
    private void toOtherPage(Intent intent) {
        if (intent != null) {
            String toPage = intent.getStringExtra("toPage");
            if (TextUtils.equals("search", toPage)) {
                Intent searchIntent = new Intent(this, LocalSearchMusicActivity.class);
                startActivity(searchIntent);
                LogUtil.e(TAG, "onCreated跳转");

            } else if (TextUtils.equals("ringtone", toPage)) {
                Intent ringtoneIntent = new Intent(this, MyRingtoneActivity.class);
                startActivity(ringtoneIntent);
                LogUtil.e(TAG, "onCreated跳转");
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, including when a screen opened from here covers this one.
        PlayerFeatureHelper.getInstance().setIsInMainPage(false);
    }

    @Override
    public void changePlayerPosition() {
    }

    @Override
    public void onRxBusAction(ResultEvent resultEvent) {
        switch (resultEvent.event) {
            case ResultEvent.EVENT_SYN_PLAYER_INFO: {
                // The cast trusts the event to carry a PlayerInfo. A null obj goes to notify,
                // which resets the panel.
                PlayerInfo playerInfo = (PlayerInfo) resultEvent.obj;
                notify(playerInfo);
                break;
            }
            case ResultEvent.EVENT_LOAD_DATE_RESULT: {
                // Any result other than LOADING_CACHE_SUCCESS only changes the two text views. The
                // cover, progress and mPlayerInfo keep their previous values.
                if (resultEvent.extraInt == PlayerManager.LOADING_CACHE_SUCCESS) {
                    PlayerInfo playerInfo = (PlayerInfo) resultEvent.obj;
                    notify(playerInfo);
                } else {
                    mLtvMusicName.setText(R.string.welcome_to_freemusic_tube_enjoy_your_music);
                    mLtvArtistName.setVisibility(View.GONE);
                }
                break;
            }
            case ResultEvent.EVENT_CLOSE_PLAYER_PAGE: {
                notify(null);
                break;
            }
            case ResultEvent.EVENT_CODE_POP_UP_CLOSE:
            case ResultEvent.ACTION_SEARH_RESULT_SYN_AD:
            case ResultEvent.ACTION_PLAYNEXT_RESULT_SYN_AD:
                TCommonUtils.isAppOnForeGround();
                break;
            case ResultEvent.EVENT_CODE_GO_VIEWPAGER_TWO:
                // Jumps straight to the songs page (index 1) without smooth scrolling, through the
                // pager rather than setCurrentTab.
                mVp.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * Single place where the mini-player panel is redrawn from a state. Each branch sets name,
     * artist, play level, which cover view is shown, and progress.
     */
    private void notify(PlayerInfo playerInfo) {
        this.mPlayerInfo = playerInfo;
        int playerType = PlayerFeatureHelper.getInstance().getPlayerType();
        // Other player types are turned into the empty state. For example, a type that is neither
        // 2049 nor local music shows the welcome text with zero progress.
        if (playerType != 2049 &&
                playerType != PlayerManager.PLAYER_TYPE_LOCAL_MUSIC){
            this.mPlayerInfo = null;
            playerInfo = null;
        }
        if (playerInfo != null) {
            if (playerInfo.isYoutubePlayer()) {
                //更新播放UI
                mLtvMusicName.setText("" + playerInfo.getMusicName());
                if (!Check.isEmpty(playerInfo.getArtistsName())) {
                    mLtvArtistName.setText("" + playerInfo.getArtistsName());
                    mLtvArtistName.setVisibility(View.VISIBLE);
                } else {
                    mLtvArtistName.setVisibility(View.GONE);
                }
                // Image level 1 is used while playing and level 0 while paused. INVISIBLE hides
                // the network cover but keeps its layout space while playing.
                if (playerInfo.isPlaying()) {
                    mIvPlayState.setImageLevel(1);
                    mIvMusicCoverYoutube.setVisibility(View.INVISIBLE);
                } else {
                    mIvPlayState.setImageLevel(0);
                    mIvMusicCoverYoutube.setVisibility(View.VISIBLE);
                }
                mIvMusicCoverLocal.setVisibility(View.GONE);
                Glide.with(this).load(playerInfo.getCoverImg())
                        .placeholder(R.mipmap.pic_recently)
                        .error(R.mipmap.pic_recently)
                        .into(mIvMusicCoverYoutube);
                mPlayProgress.setTotalProgress(playerInfo.getTotalTime());
                mPlayProgress.setCurrentProgress(playerInfo.getCurrentTime());
            } else if (playerInfo.isLocalPlayer()) {
                //更新播放UI
                mLtvMusicName.setText("" + playerInfo.getMusicName());
                if (!Check.isEmpty(playerInfo.getArtistsName())) {
                    mLtvArtistName.setText("" + playerInfo.getArtistsName());
                    mLtvArtistName.setVisibility(View.VISIBLE);
                } else {
                    mLtvArtistName.setVisibility(View.GONE);
                }
                if (playerInfo.isPlaying()) {
                    mIvPlayState.setImageLevel(1);
                } else {
                    mIvPlayState.setImageLevel(0);
                }
                mIvMusicCoverYoutube.setVisibility(View.GONE);

                mIvMusicCoverLocal.setVisibility(View.VISIBLE);

                // 专辑和艺人未变时不重新加载封面
                String tag = playerInfo.getAlbumName() + "@" + playerInfo.getArtistsName();
                if (!tag.equals(mIvMusicCoverLocal.getTag(R.id.albumId))) {
                    mIvMusicCoverLocal.setTag(R.id.albumId, tag);
                    RequestBuilder<Drawable> request = Glide.with(this).load(playerInfo.getCoverImg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.icon_playlist_default);
                    // The listener is given this activity and the track state for the load that
                    // follows.
                    request.listener(new CoverLoadListener(this, playerInfo));
                    request.into(mIvMusicCoverLocal);
                }
                mPlayProgress.setTotalProgress(playerInfo.getTotalTime());
                mPlayProgress.setCurrentProgress(playerInfo.getCurrentTime());
            } else if (playerInfo.isRadioPlayer()){
                //更新播放UI
                mLtvMusicName.setText("" + playerInfo.getMusicName());
                if (Check.isEmpty(playerInfo.getArtistsName())) {
                    mLtvArtistName.setVisibility(View.GONE);
                } else {
                    mLtvArtistName.setText("" + playerInfo.getArtistsName());
                    mLtvArtistName.setVisibility(View.VISIBLE);
                }
                // Unlike the first branch, radio keeps the network cover visible whether or not it
                // is playing.
                mIvMusicCoverYoutube.setVisibility(View.VISIBLE);
                mIvMusicCoverLocal.setVisibility(View.GONE);
                Glide.with(this).load(playerInfo.getCoverImg())
                        .placeholder(R.mipmap.icon_bigplaylistdefault)
                        .error(R.mipmap.icon_bigplaylistdefault)
                        .into(mIvMusicCoverYoutube);
                if (playerInfo.isPlaying()) {
                    mIvPlayState.setImageLevel(1);
                } else {
                    mIvPlayState.setImageLevel(0);
                }
                // The error toast appears on every notify whose state has the error flag, so
                // repeated syncs of one failure repeat the toast.
                if (playerInfo.isError()){
                    Toast.makeText(this, R.string.error_player_msg, Toast.LENGTH_SHORT).show();
                }
                mPlayProgress.setTotalProgress(playerInfo.getTotalTime());
                mPlayProgress.setCurrentProgress(playerInfo.getCurrentTime());

            } else {
                LogUtil.e(TAG, "未实现此类播放器，" + playerInfo.getPlayerType());
            }

        } else {
            //状态恢复
            LogUtil.e(TAG, "接收到一个空状态消息.....");
            mLtvMusicName.setText(R.string.welcome_to_freemusic_tube_enjoy_your_music);
            mLtvArtistName.setVisibility(View.GONE);
            mIvPlayState.setImageLevel(0);
            mIvMusicCoverYoutube.setVisibility(View.GONE);
            mIvMusicCoverLocal.setVisibility(View.VISIBLE);
            mIvMusicCoverLocal.setImageResource(R.mipmap.icon_bigplaylistdefault);
            // Clearing the cache key makes the next local track reload its cover even when it has
            // the same album and artist as before.
            mIvMusicCoverLocal.setTag(R.id.albumId, null);
            mPlayProgress.setTotalProgress(0);
            mPlayProgress.setCurrentProgress(0);
        }
    }


}
