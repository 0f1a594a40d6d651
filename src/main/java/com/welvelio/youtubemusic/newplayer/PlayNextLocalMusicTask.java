/*
 * Sends a list of local music and an int position to the remote service's playNextLocalMusic call
 * when run() is called. Both values are fixed at construction, and the list is stored by reference
 * rather than copied here. With no connection the task only logs. Remote errors are printed and
 * swallowed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

import java.util.List;

class PlayNextLocalMusicTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final List musicList;
    final int position;

    PlayNextLocalMusicTask(PlayerFeatureHelper helper, List list, int position) {
        this.helper = helper;
        musicList = list;
        this.position = position;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务playNextLocalMusic");
                helper.playerService.playNextLocalMusic(musicList, position);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // A dead remote process is recorded as service state 257.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
