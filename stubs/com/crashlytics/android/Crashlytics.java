// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics crash reporting kit for Fabric); no crash
// report server is reached.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
