/*
 * Centered sort menu for local music whose visible rows depend on the page index given to the
 * Builder. Page 0 shows date, title and recent; page 1 artist and track count; page 2 album and
 * song count; page 3 date only. For pages 0 to 2 it reads the saved order from shared preferences
 * and shows the check mark beside the matching row. Picking a row closes the menu and posts a
 * ResultEvent on RxBus carrying the sort kind and the page index, leaving the actual sorting to
 * subscribers.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;

/**
 * 本地音乐的排序菜单
 */

public class LocalMenuSortDialog extends BaseTipDialogFragment {

    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.ll_sort_date)
    LinearLayout mLlSortDate;

    @BindView(R.id.iv_song)
    ImageView mIvSong;
    @BindView(R.id.ll_sort_song)
    LinearLayout mLlSortSong;

    @BindView(R.id.iv_recent)
    ImageView mIvRecent;
    @BindView(R.id.ll_sort_recent)
    LinearLayout mLlSortRecent;

    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.ll_sort_album)
    LinearLayout mLlSortAlbum;

    @BindView(R.id.iv_artists)
    ImageView mIvArtists;
    @BindView(R.id.ll_sort_artists)
    LinearLayout mLlSortArtists;

    @BindView(R.id.iv_count)
    ImageView mIvCount;
    @BindView(R.id.ll_sort_songcount)
    LinearLayout mLlSortSongcount;



    /**
     * Supplied by the Builder; showDialog adds this fragment through it and dismiss removes it.
     */
    private FragmentManager mFragmentManager;

    private Unbinder mUnbinder;
    private static final String TAG = LocalMenuSortDialog.class.getSimpleName();
    /**
     * Parallel arrays: mSongChecks[i] is the check mark for the order string mSongOrder[i]. Both
     * are set only for pages 0 to 2.
     */
    private ImageView[] mSongChecks;
    private String[] mSongOrder;
    /**
     * Saved order string for the current page, compared with each mSongOrder entry to choose the
     * visible check.
     */
    private String mDefaultOrder;
    /**
     * Page index from the Builder. It selects the rows in initUI and is sent with every posted
     * event.
     */
    private int mShowPage;

    public static class Builder {
        private FragmentManager fragmentManager;
        /**
         * Page 0 is used when showPage is never called.
         */
        private int showPage=0;

        public Builder(FragmentManager manager) {
            this.fragmentManager = manager;
        }

        public Builder showPage(int page){
            this.showPage=page;
            return this;
        }

        public LocalMenuSortDialog build() {
            return LocalMenuSortDialog.getMusicMenuDialog(this);
        }
    }

    private static LocalMenuSortDialog getMusicMenuDialog(Builder builder) {
        LocalMenuSortDialog dialog = new LocalMenuSortDialog();
        dialog.mFragmentManager = builder.fragmentManager;
        dialog.mShowPage=builder.showPage;
        return dialog;
    }



    /**
     * An index outside 0 to 3 matches no branch, so every row keeps its layout visibility and no
     * check state is set.
     */
    private void initUI() {
        if(mShowPage==0) {
            // 歌曲排序
            mLlSortSongcount.setVisibility(View.GONE);
            mLlSortArtists.setVisibility(View.GONE);
            mLlSortDate.setVisibility(View.VISIBLE);
            mLlSortSong.setVisibility(View.VISIBLE);
            mLlSortRecent.setVisibility(View.VISIBLE);
            mLlSortAlbum.setVisibility(View.GONE);
            // Two MediaStore order clauses plus a plain marker for recent play. With nothing
            // saved, the default "title ASC" matches index 1, so only mIvSong is shown.
            mSongOrder = new String[]{MediaStore.Audio.Media.DATE_ADDED + " DESC",
                    MediaStore.Audio.Media.TITLE + " ASC",
                    "SONG_RECENT_PLAY"};
            mSongChecks = new ImageView[]{mIvDate, mIvSong, mIvRecent};
            mDefaultOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(),
                    "song_sortorder", MediaStore.Audio.Media.TITLE + " ASC");
            // Shows exactly one check when the saved value matches an entry; a value that matches
            // none hides all three.
            for (int i = 0; i < mSongOrder.length; i++) {
                if (mSongOrder[i].equals(mDefaultOrder)) {
                    mSongChecks[i].setVisibility(View.VISIBLE);
                } else {
                    mSongChecks[i].setVisibility(View.GONE);
                }
            }
        }else if(mShowPage==1){
            mLlSortArtists.setVisibility(View.VISIBLE);
            mLlSortSongcount.setVisibility(View.VISIBLE);
            mLlSortSong.setVisibility(View.GONE);
            mLlSortAlbum.setVisibility(View.GONE);
            mLlSortDate.setVisibility(View.GONE);
            mLlSortRecent.setVisibility(View.GONE);
            mSongOrder = new String[]{MediaStore.Audio.Artists.ARTIST_KEY,
                    MediaStore.Audio.Artists.NUMBER_OF_TRACKS + " DESC"};
            mSongChecks = new ImageView[]{mIvArtists, mIvCount};
            mDefaultOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(),
                    "artists_sortorder", MediaStore.Audio.Artists.ARTIST_KEY);
            // A saved recent-play marker becomes the title order. That order is in neither artist
            // entry, so both checks hide.
            if(TextUtils.equals(mDefaultOrder, "SONG_RECENT_PLAY")){
                mDefaultOrder=MediaStore.Audio.Media.TITLE + " ASC";
            }
            for (int i = 0; i < mSongOrder.length; i++) {
                if (mSongOrder[i].equals(mDefaultOrder)) {
                    mSongChecks[i].setVisibility(View.VISIBLE);
                } else {
                    mSongChecks[i].setVisibility(View.GONE);
                }
            }
        }else if(mShowPage==2){
            mLlSortDate.setVisibility(View.GONE);
            mLlSortArtists.setVisibility(View.GONE);
            mLlSortSong.setVisibility(View.GONE);
            mLlSortRecent.setVisibility(View.GONE);

            mLlSortAlbum.setVisibility(View.VISIBLE);
            mLlSortSongcount.setVisibility(View.VISIBLE);

            mSongOrder = new String[]{MediaStore.Audio.Albums.ALBUM_KEY,
                    MediaStore.Audio.Albums.NUMBER_OF_SONGS + " DESC"};
            mSongChecks = new ImageView[]{mIvAlbum, mIvCount};
            // Has its own preference key; with nothing saved, the default ALBUM_KEY matches index
            // 0 and shows mIvAlbum.
            mDefaultOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(),
                    "albun_sortorder", MediaStore.Audio.Albums.ALBUM_KEY);

            // Same replacement as on the artist page; the title order matches neither album entry,
            // so both checks hide.
            if(TextUtils.equals(mDefaultOrder, "SONG_RECENT_PLAY")){
                mDefaultOrder=MediaStore.Audio.Media.TITLE + " ASC";
            }
            for (int i = 0; i < mSongOrder.length; i++) {
                if (mSongOrder[i].equals(mDefaultOrder)) {
                    mSongChecks[i].setVisibility(View.VISIBLE);
                } else {
                    mSongChecks[i].setVisibility(View.GONE);
                }
            }
        }else if(mShowPage==3){
            // Only the date row and its check are shown. The order arrays stay unset and no
            // preference is read.
            mLlSortSongcount.setVisibility(View.GONE);
            mLlSortArtists.setVisibility(View.GONE);
            mLlSortSong.setVisibility(View.GONE);
            mLlSortRecent.setVisibility(View.GONE);
            mLlSortAlbum.setVisibility(View.GONE);

            mLlSortDate.setVisibility(View.VISIBLE);
            mIvDate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Centers the window over the translucent color alpha_000_66 and applies local_sort_animation
     * for enter and exit.
     */
    private void setupDialog() {
        Window w = getDialog().getWindow();
        w.setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        w.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_000_66)));
        w.setWindowAnimations(R.style.local_sort_animation);
    }


    @Override
    public void dismiss() {
        try {
            if (mFragmentManager != null) {
                mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_sort_date, R.id.ll_sort_artists, R.id.ll_sort_album, R.id.ll_sort_song, R.id.ll_sort_songcount, R.id.ll_sort_recent})
    public void onClick(View v) {
        // Closes first, then posts the event for the clicked row with mShowPage as the second
        // argument, so the receiver knows which list to reorder.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_sort_date:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_SONG_BY_DATE,mShowPage));
                break;
            case R.id.ll_sort_song:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_SONG_BY_SONG,mShowPage));
                break;
            case R.id.ll_sort_album:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_SONG_BY_ALBUM,mShowPage));
                break;
            case R.id.ll_sort_artists:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_SONG_BY_ARTISTS,mShowPage));
                break;
            case R.id.ll_sort_songcount:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_SONG_BY_SONGCOUNT,mShowPage));
                break;
            case R.id.ll_sort_recent:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_SONG_BY_RECENT,mShowPage));
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the base class yields no dialog, dialog mode is switched off so the fragment is not
        // handled as a dialog.
        if (dialog == null) {
            super.setShowsDialog(false);
        }
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Requested before inflation, while the dialog has no content yet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_menu_local_sort, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding stored in onViewCreated.
        mUnbinder.unbind();

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept for onDestroyView. initUI runs after binding because it reads the
        // bound rows and check images.
        mUnbinder = ButterKnife.bind(this, view);
        setupDialog();
        initUI();
        LogUtil.e(TAG, TCommonUtils.getUniquePsuedoID());
    }

    public void showDialog() {
        try {
            // Adds the fragment under the tag "localsort", allowing state loss, then passes 1003
            // to changePlayerPosition. Any exception is printed and the menu may stay unshown.
            mFragmentManager.beginTransaction().add(this, "localsort").commitAllowingStateLoss();
            PlayerFeatureHelper.getInstance().changePlayerPosition(1003);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
