/*
 * Requests playback of the item at a given index from the remote player service when run() is
 * called. The index comes from the constructor's position argument and is not range-checked here.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class ClickPlayTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int index;

    ClickPlayTask(PlayerFeatureHelper helper, int position) {
        this.helper = helper;
        // The index is kept as it was given, so validating it is left to the remote side.
        this.index = position;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务clickPlay");
                helper.playerService.clickPlay(index);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // Sets state 257 if the remote process has died.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
