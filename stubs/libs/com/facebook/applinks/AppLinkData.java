// Stand-in for AppLinkData of the Facebook SDK (facebook-applinks). The registry serves it, but
// the real fetch posts to Facebook's servers and needs a Facebook app id, so it cannot run here
// offline: this stand-in answers every fetch with "no deferred link" (null), later on the
// main thread.
package com.facebook.applinks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // Context unused; the real SDK reads its Facebook app id from it.
        new Handler(Looper.getMainLooper()).post(() -> completionHandler.onDeferredAppLinkDataFetched(null));
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
