/*
 * Asks the remote player service to delete the entry at an index fixed at construction. The index
 * is not checked on this side. The call is skipped with a log line when no service is connected.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class DeleteTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int index;

    DeleteTask(PlayerFeatureHelper helper, int position) {
        this.helper = helper;
        index = position;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务delete");
                helper.playerService.delete(index);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // A dead binder sets the service state to 257; any other RemoteException leaves it
                // unchanged.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
