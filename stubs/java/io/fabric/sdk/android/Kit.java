// Stand-in for the Fabric SDK kit base class; see Fabric.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    /** Called once by Fabric.with. */
    protected abstract void onStart(Context context);
}
