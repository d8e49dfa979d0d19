/*
 * Stand-in for DBFlow's FlowConfig (DBFlow is not served by any registry reached here): carries
 * the application context that FlowManager opens the databases with.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {

    final Context context;

    FlowConfig(Context context) {
        this.context = context;
    }

    public static final class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
