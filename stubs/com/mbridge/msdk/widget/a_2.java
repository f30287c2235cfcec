// Stand-in for the Mintegral SDK: a click listener that ignores a second click within half a
// second, for the committed PlayClickListener; not the real SDK.
package com.mbridge.msdk.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private long lastClick;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500L) return;
        lastClick = now;
        onNoDoubleClick(view);
    }

    protected abstract void onNoDoubleClick(View view);
}
