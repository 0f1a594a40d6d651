/*
 * Runs one queued player command that asks the bound player service to delete the local song with
 * the given id, reaching the service through the helper's playerService reference. A dead binder
 * sets the helper's currentServiceState to 257. Other remote failures are only printed, and a null
 * service is only logged.
 */
package com.welvelio.youtubemusic.newplayer;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.welvelio.youtubemusic.util.LogUtil;

class DeleteLocalTask extends IPlayerTask {

    final PlayerFeatureHelper helper;
    final long songId;

    DeleteLocalTask(PlayerFeatureHelper helper, long songId) {
        this.helper = helper;
        this.songId = songId;
    }

    @Override
    public void run() {
        if (helper.playerService != null) {
            try {
                LogUtil.e(PlayerFeatureHelper.TAG, "执行跨进程任务deleteLocal");
                helper.playerService.deleteLocal(songId);
            } catch (DeadObjectException e) {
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
