/*
 * Single shared instance that publishes track metadata and play or pause state to a
 * MediaSessionCompat. init must be called first: it stores the context and creates an active
 * session, and until then both update methods return at once. Updates are pushed only on API 21
 * and above; on older versions the session exists but gets no metadata or state. release
 * deactivates the session and frees it.
 */
package com.welvelio.youtubemusic.newplayer;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.welvelio.youtubemusic.newplayer.model.SystemMusicData;
import com.welvelio.youtubemusic.newplayer.receiver.MediaButtonIntentReceiver;

public class SystemMusicDataHelper {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final SystemMusicDataHelper ourInstance = new SystemMusicDataHelper();

    public static SystemMusicDataHelper getInstance() {
        return ourInstance;
    }

    private SystemMusicDataHelper() {
    }

    private Context context;
    /**
     * Stays null until init runs; release and both update methods check it before using it.
     */
    private MediaSessionCompat mSession;

    private void initSession() {
        // On API 21 and above, button presses reach the session through MediaSessionCallback.
        // Below that, the session is tied to MediaButtonIntentReceiver and no callback is set.
        if (Build.VERSION.SDK_INT >= 21) {
            mSession = new MediaSessionCompat(context, "Imboi Music");
            mSession.setCallback(new MediaSessionCallback(this));
            mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
            mSession.setActive(true);
        } else {
            ComponentName eventReceiver = new ComponentName(context.getPackageName(),
                    MediaButtonIntentReceiver.class.getName());
            mSession = new MediaSessionCompat(context, "Imboi Music", eventReceiver, null);
            mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
            mSession.setActive(true);
        }
    }

    public void init(Context context) {
        // The context is kept for the life of the singleton because initSession needs it to build
        // the session.
        this.context = context;
        initSession();
    }

    public void release() {
        if (mSession != null) {
            mSession.setActive(false);
            mSession.release();
        }
    }

    //更新音乐信息
    public void updateMusicInfo(boolean playing, long currentTime, SystemMusicData musicData) {
        if (mSession == null) {
            return;
        }
        // Metadata and playback state are both set here, while updatePlayerTime leaves the
        // metadata as it is.
        if (Build.VERSION.SDK_INT >= 21) {
            // The track number is shifted by one, so a data value of 0 is published as 1. The
            // other fields pass through unchanged.
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicData.getArtist())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, musicData.getAlbumArtist())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicData.getAlbum())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicData.getTitle())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicData.getDuration())
                    .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, musicData.getTrackNumber() + 1)
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, musicData.getNumTracks())
                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, musicData.getGenre())
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, musicData.getAlbumArt());
            mSession.setMetadata(builder.build());
            int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            // The position is currentTime and the speed is 1, and the same five actions are
            // advertised whether playing or paused.
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(state, currentTime, 1)
                    .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                    .build();
            mSession.setPlaybackState(playbackState);
        }
    }

    //更新播放进度
    public void updatePlayerTime(boolean playing, long time) {
        if (mSession == null) {
            return;
        }
        // Uses the same state builder as updateMusicInfo, so the advertised actions match between
        // the two calls.
        if (Build.VERSION.SDK_INT >= 21) {
            int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(state, time, 1)
                    .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                    .build();
            mSession.setPlaybackState(playbackState);
        }
    }
}
