/*
 * Runs one queued player command: it hands a list and an index to the bound player service's
 * addToPlayQueueLocalMusic call, reaching the service through the PlayerFeatureHelper it was built
 * with. If the binder is dead, the helper's currentServiceState is set to 257. Other remote
 * failures are only printed, and a null service is only logged.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

import java.util.List;

class AddToPlayQueueTask extends IPlayerTask {

    final PlayerFeatureHelper helper;
    final List list;
    final int index;

    AddToPlayQueueTask(PlayerFeatureHelper helper, List list, int index) {
        this.helper = helper;
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务addToPlayQueueLocalMusic");
                helper.playerService.addToPlayQueueLocalMusic(list, index);
            } catch (DeadObjectException e) {
                // Only a dead binder changes the helper's currentServiceState. Any other
                // RemoteException leaves it as it was.
                e.printStackTrace();
                // 远程服务已断开
                helper.currentServiceState = 257;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(PlayerFeatureHelper.TAG, "playerService is null");
        }
    }
}
