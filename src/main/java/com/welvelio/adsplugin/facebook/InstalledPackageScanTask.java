/*
 * Background job started by HomeRecommendManager.startAppScan on a new thread. It lists every
 * installed application through the PackageManager and records each package name as installed with
 * AdManager; a null list is skipped.
 */
package com.welvelio.adsplugin.facebook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

class InstalledPackageScanTask implements Runnable {
    final HomeRecommendManager manager;

    InstalledPackageScanTask(HomeRecommendManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<ApplicationInfo> packages = this.manager.context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                AdManager.getInstance(this.manager.context).recordPackage(packages.get(i).packageName, true);
            }
        }
    }
}
