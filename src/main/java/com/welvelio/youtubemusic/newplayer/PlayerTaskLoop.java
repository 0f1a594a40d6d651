/*
 * Loop body that takes tasks from the helper's priorityBlockingQueue one at a time and runs each
 * on the calling thread. It sets currentThreadState to 515 on entry and to 513 on exit. isDestroy
 * is checked only between tasks, so the loop can stay blocked in take() until a task arrives or
 * the thread is interrupted.
 */
package com.welvelio.youtubemusic.newplayer;

import com.welvelio.youtubemusic.util.LogUtil;

class PlayerTaskLoop implements Runnable {
    final PlayerFeatureHelper helper;

    PlayerTaskLoop(PlayerFeatureHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.currentThreadState = 515;
        while (true) {
            if (helper.isDestroy) {
                break;
            }
            try {
                IPlayerTask task = helper.priorityBlockingQueue.take();
                if (task == null && helper.isDestroy) {
                    LogUtil.e(PlayerFeatureHelper.TAG, "任务为空或队列销毁");
                    break;
                }
                task.run();
                LogUtil.e(PlayerFeatureHelper.TAG, "执行");
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop goes back to its isDestroy check, so an
                // interrupt alone does not end the loop.
                e.printStackTrace();
            } catch (Exception ex) {
                // Any other exception from a task is printed and the loop goes on, so one failing
                // task does not stop the worker.
                ex.printStackTrace();
            }
        }
        helper.currentThreadState = 513;
    }
}
