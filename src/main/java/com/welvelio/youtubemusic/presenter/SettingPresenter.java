/*
 * Reports and clears the app cache, made of the Glide photo cache plus an "http" folder under the
 * cache directory.
 */
package com.welvelio.youtubemusic.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welvelio.youtubemusic.presenter.contract.SettingContract;
import com.welvelio.youtubemusic.util.FileUtils;
import com.welvelio.youtubemusic.util.RxUtil;
import com.bumptech.glide.Glide;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.io.File;

public class SettingPresenter extends RxPresenter<SettingContract.MvpView> implements SettingContract.MvpPresenter {
    private static final String TAG = "SettingPresenter";

    private Context mContext;
    public SettingPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getCache() {
        try {
            // The two sizes are summed; for example 3 MB of images and 1 MB of http cache show as
            // one formatted total. A total of zero, or an exception, shows an empty string.
            long size = FileUtils.getFileSize(Glide.getPhotoCacheDir(mContext));
            long httpCacheSize = FileUtils.getFileSize(new File(mContext.getCacheDir(), "http"));
            size = size + httpCacheSize;
            if (size > 0)
                mMvpView.setSize("" + FileUtils.formatFileSize(size));
            else
                mMvpView.setSize("");
        } catch (Exception e) {
            e.printStackTrace();
            mMvpView.setSize("");
        }
    }

    @Override
    public void deleteCache() {
        // The clearing runs inside a Flowable so it follows the schedulers that RxUtil applies. An
        // exception goes to the error handler, which ends the progress and reports failure.
        addSubscrebe(Flowable.create(emitter -> {
            Glide.get(mContext).clearDiskCache();
            // false keeps the http folder itself and deletes only what is inside it.
            deleteFolderFile(new File(mContext.getCacheDir(), "http").getAbsolutePath(), false);
            if (emitter != null && !emitter.isCancelled()) {
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).compose(RxUtil.rxSchedulerHelper()).subscribe(aVoid -> mMvpView.deleteSuccess(), throwable -> {
            mMvpView.deleteEnd();
            mMvpView.deleteFail();
        }, () -> {
            mMvpView.deleteEnd();
        }));
    }

    @Override
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // Children are deleted first, depth first, so a directory is empty by the time its
                // own delete is tried. A directory that still holds something is kept.
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are printed and not passed on, so the caller still reports success.
                e.printStackTrace();
            }
        }
    }
}
