// Stand-in for RenderScriptBlur of eightbitlab BlurView (not served by the registry): the blur
// algorithm SplashActivity hands its BlurView. The stand-in BlurView draws no blur, so this holds
// nothing.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
