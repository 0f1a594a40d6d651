package com.welvelio.youtubemusic.newplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.welvelio.youtubemusic.newplayer.service.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * For screen tests in other packages: the host binds the player service to the helper, and lets
 * the queued player tasks run.
 */
public class PlayerHost {

    /**
     * Creates the service and hands its binder to the connection the application bound at start.
     */
    public static ServiceController<PlayerService> start(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class).create();
        IBinder binder = controller.get().onBind(new Intent(app, PlayerService.class));
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, PlayerService.class), binder);
        }
        return controller;
    }

    @SuppressWarnings("unchecked")
    public static void runTasks() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch latch = new CountDownLatch(1);
        PlayerFeatureHelper.getInstance().priorityBlockingQueue.add(new IPlayerTask() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
