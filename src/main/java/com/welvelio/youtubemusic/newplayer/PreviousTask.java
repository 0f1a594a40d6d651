/*
 * Asks the remote player service to go back to the previous track when run() is called. If no
 * service is connected it only logs. Remote exceptions are printed and swallowed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class PreviousTask extends IPlayerTask {
    final PlayerFeatureHelper helper;

    PreviousTask(PlayerFeatureHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务previous");
                helper.playerService.previous();
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // Only a dead binder changes the service state, setting it to 257.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
