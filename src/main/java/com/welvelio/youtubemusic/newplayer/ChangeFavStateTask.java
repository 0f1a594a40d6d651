/*
 * Sends a favourite on/off change for one item id to the remote player service when run() is
 * called. The id and flag are fixed at construction. A null service only produces a log line, and
 * remote failures are logged and swallowed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class ChangeFavStateTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final String id;
    final boolean fav;

    ChangeFavStateTask(PlayerFeatureHelper helper, String id, boolean fav) {
        this.helper = helper;
        this.id = id;
        this.fav = fav;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务changeFavState");
                helper.playerService.changeFavState(id, fav);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // DeadObjectException is a subclass of RemoteException, so it has to be caught
                // first for this state change to happen.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
