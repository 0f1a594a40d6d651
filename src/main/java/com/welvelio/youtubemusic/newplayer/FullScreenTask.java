/*
 * Sends an int visibility value to the remote service's fullScreen call on run(). The
 * constructor's visibility argument is stored and passed on as it is. A missing connection and
 * remote failures are both only logged.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class FullScreenTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int visible;

    FullScreenTask(PlayerFeatureHelper helper, int visibility) {
        this.helper = helper;
        visible = visibility;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务fullScreen");
                helper.playerService.fullScreen(visible);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // As in the other tasks, a dead remote process is recorded as state 257.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
