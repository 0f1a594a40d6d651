/*
 * Carries an auto-play flag, fixed at construction, to the remote player service when run() is
 * called, as PlayerTaskLoop does for each task it takes from the queue. If no service is connected
 * it only logs, and a failed remote call is logged and never reaches the caller.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class ChangeAutoPlayStateTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final boolean autoPlay;

    ChangeAutoPlayStateTask(PlayerFeatureHelper helper, boolean autoPlay) {
        this.helper = helper;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务changeAutoPlayState");
                helper.playerService.changeAutoPlayState(autoPlay);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // A dead binder sets the state to 257, the same value PlayerServiceConnection
                // writes on disconnect.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
