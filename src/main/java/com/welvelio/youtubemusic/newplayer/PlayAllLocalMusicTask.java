/*
 * Hands a whole list of local music to the remote player service so that all of it plays, when
 * run() is called. A missing connection only logs.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

import java.util.List;

class PlayAllLocalMusicTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    /**
     * A raw List is stored by reference, so any change to it before run() is called changes what
     * gets sent.
     */
    final List musicList;

    PlayAllLocalMusicTask(PlayerFeatureHelper helper, List list) {
        this.helper = helper;
        musicList = list;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务playAllLocalMusic");
                helper.playerService.playAllLocalMusic(musicList);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // State 257 marks a dead binder.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
