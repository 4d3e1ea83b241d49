/*
 * Exposes a layout whose root is a Banner holding MusicBean items, typed so callers can hand it
 * MusicBean data and an adapter without casting. The adapter's second type argument is left as a
 * wildcard, so any adapter over MusicBean fits. There is no inflate or bind; the creator supplies
 * both references.
 */
package com.fennetro.ringthreestudio.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.fennetro.ringthreestudio.bean.MusicBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/** The banner is the layout's root, so both fields hold the same view. */
public final class DisBannerLayoutBinding implements ViewBinding {
    public final Banner<MusicBean, BannerAdapter<MusicBean, ?>> rootView;

    public final Banner<MusicBean, BannerAdapter<MusicBean, ?>> banner;

    /**
     * Takes the two references separately and does not check that they are the same view.
     */
    public DisBannerLayoutBinding(Banner<MusicBean, BannerAdapter<MusicBean, ?>> rootView,
            Banner<MusicBean, BannerAdapter<MusicBean, ?>> banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    public Banner<MusicBean, BannerAdapter<MusicBean, ?>> getRoot() {
        return rootView;
    }
}
