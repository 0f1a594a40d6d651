/*
 * Forwards a loop-mode integer to the remote player service on run(). The value is passed through
 * unchecked. A missing connection only logs, and remote errors are printed and swallowed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class ChangeLoopModelTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int model;

    ChangeLoopModelTask(PlayerFeatureHelper helper, int model) {
        this.helper = helper;
        this.model = model;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务changeLoopModel");
                helper.playerService.changeLoopModel(model);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // Only a dead binder changes the helper's service state; other remote errors leave
                // it as it is.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
