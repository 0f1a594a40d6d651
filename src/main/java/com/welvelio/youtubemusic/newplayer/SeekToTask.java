/*
 * Asks the remote player service to seek to an int position fixed at construction, when run() is
 * called. The value is not clamped or checked here. A missing connection only logs.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class SeekToTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int position;

    SeekToTask(PlayerFeatureHelper helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务seekTo");
                helper.playerService.seekTo(position);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // DeadObjectException must come before RemoteException so that a dead binder sets
                // state 257.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
