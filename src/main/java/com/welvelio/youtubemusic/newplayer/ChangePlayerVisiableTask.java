/*
 * Passes an int visibility value for the player to the remote service on run(). The value goes
 * across unchanged. With no connected service the task only logs, and remote failures are
 * swallowed after their stack trace is printed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class ChangePlayerVisiableTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final int visible;

    ChangePlayerVisiableTask(PlayerFeatureHelper helper, int visible) {
        this.helper = helper;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务changePlayerVisiable:" + visible);
                helper.playerService.changePlayerVisiable(visible);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // After a dead binder the state becomes 257, matching what the disconnect callback
                // sets.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
