/*
 * Asks the remote player service to change to a player position given as an int when run() is
 * called. The value is fixed at construction and passed on unchecked. If no service is connected,
 * nothing is sent.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class ChangePlayerPositionTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int position;

    ChangePlayerPositionTask(PlayerFeatureHelper helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                // The position is appended to the log text, so each call can be traced by its
                // value.
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务changePlayerPosition:" + position);
                helper.playerService.changePlayerPosition(position);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // Marks the connection with 257 when the remote process has died.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
