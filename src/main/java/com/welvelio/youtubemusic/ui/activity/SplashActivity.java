package com.welvelio.youtubemusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.yanzhenjie.permission.AndPermission;

import javax.inject.Inject;

/**
 * Launcher screen: opens the main screen (marked as coming from the splash) once the storage
 * permission is there, asking for it first when it is not (a grant arrives as 3030).
 */
public class SplashActivity extends BaseActivity {
    @Inject
    GreenDAOHelper mGreenDAOHelper;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initializeInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        if (AndPermission.hasPermissions(this, STORAGE)) {
            toMain();
            return;
        }
        initRxBus();
        applyPermissionAndWifi();
    }

    @Override
    public void onRxBusAction(ResultEvent resultEvent) {
        if (resultEvent.event == ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG) {
            toMain();
        }
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("source", "splash");
        startActivity(intent);
        finish();
    }
}
