/*
 * Connects the helper to the player service. On connect it sets the service state to 259 and
 * stores the binder, turned into an IPlayerService proxy. On disconnect it sets 257 and clears the
 * proxy, so tasks that check playerService log a message instead of calling it.
 */
package com.welvelio.youtubemusic.newplayer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welvelio.youtubemusic.IPlayerService;
import com.welvelio.youtubemusic.util.LogUtil;

//服务连接
class PlayerServiceConnection implements ServiceConnection {
    final PlayerFeatureHelper helper;

    PlayerServiceConnection(PlayerFeatureHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.currentServiceState = 259;
        // Stub.asInterface wraps the raw binder so that the tasks can call the service's methods
        // on it directly.
        helper.playerService = IPlayerService.Stub.asInterface(service);
        LogUtil.e(PlayerFeatureHelper.TAG, "连接播放器," + helper.playerService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.currentServiceState = 257;
        helper.playerService = null;
        LogUtil.e(PlayerFeatureHelper.TAG, "断开播放器");
    }
}
