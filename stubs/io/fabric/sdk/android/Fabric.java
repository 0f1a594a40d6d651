// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK): holds the kits the app starts; no server is reached.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    final Context context;
    final boolean debuggable;
    final Kit[] kits;

    private Fabric(Builder builder) {
        this.context = builder.context;
        this.debuggable = builder.debuggable;
        this.kits = builder.kits;
    }

    public static synchronized Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
        }
        return singleton;
    }

    public static class Builder {
        private final Context context;
        private boolean debuggable;
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Fabric build() {
            return new Fabric(this);
        }
    }
}
