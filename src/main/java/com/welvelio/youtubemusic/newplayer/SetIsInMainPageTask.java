/*
 * Tells the remote player service whether the main page is in front, using a flag fixed at
 * construction, when run() is called. A null service means nothing is sent, and remote failures
 * are printed and swallowed.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class SetIsInMainPageTask extends IPlayerTask {
    final PlayerFeatureHelper helper;
    final boolean mainPage;

    SetIsInMainPageTask(PlayerFeatureHelper helper, boolean mainPage) {
        this.helper = helper;
        this.mainPage = mainPage;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务setIsInMainPage");
                helper.playerService.setIsInMainPage(mainPage);
            } catch (DeadObjectException e1) {
                e1.printStackTrace();
                // A dead binder sets 257, the same value the disconnect callback writes.
                helper.currentServiceState = 257;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
