/*
 * Starts or resumes playback in the remote player service when run() is called. It has no
 * arguments. Without a connected service it only logs, and remote exceptions are printed and
 * swallowed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class PlayTask extends IPlayerTask {
    final PlayerFeatureHelper helper;

    PlayTask(PlayerFeatureHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务play");
                helper.playerService.play();
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // A dead binder sets state 257, the same value the disconnect callback uses.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
