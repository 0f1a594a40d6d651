// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK): a component Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
