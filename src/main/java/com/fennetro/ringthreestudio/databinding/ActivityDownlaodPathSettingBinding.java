/*
 * Typed holder for the download path settings screen: a title bar, plus a row container and a
 * TextView for each of the audio and video paths.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ActivityDownlaodPathSettingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CommonTitleBarLayoutBinding commonTitleBar;

    public final RelativeLayout rlAudioPath;

    public final RelativeLayout rlVideoPath;

    public final TextView tvAudioPath;

    public final TextView tvVideoPath;

    /**
     * Every reference is stored exactly as passed. The constructor neither checks for null nor
     * looks views up, and getRoot returns rootView.
     */
    public ActivityDownlaodPathSettingBinding(LinearLayout rootView, CommonTitleBarLayoutBinding commonTitleBar, RelativeLayout rlAudioPath, RelativeLayout rlVideoPath, TextView tvAudioPath, TextView tvVideoPath) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.rlAudioPath = rlAudioPath;
        this.rlVideoPath = rlVideoPath;
        this.tvAudioPath = tvAudioPath;
        this.tvVideoPath = tvVideoPath;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
