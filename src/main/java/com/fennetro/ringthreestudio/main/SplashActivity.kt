/*
 * Runs the launch screen. It blurs the window content behind a panel, checks owned subscriptions
 * through the Play billing client, fades in the logo, and then picks how to leave for
 * MainActivity. A config object (AppUpdateBean) is reused from shared preferences when it was
 * cached less than six hours ago; otherwise it is downloaded from Firebase Storage. Both paths,
 * and any parse or download error, end in loadAdsNow. That method reads the config flags to skip
 * ads, show an AdMob native ad with a five-second countdown, or load an AppLovin MAX interstitial
 * with an eight-second fallback posted to mHandler. Each path to MainActivity goes through
 * enterMainActivity, which first cancels the countdown and any pending handler messages.
 */
package com.fennetro.ringthreestudio.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeSplash
import com.app.adscore.admob_ad.AdsManager
import com.app.adscore.bill.PremiumDialog
import com.app.adscore.bill.PremiumDialogListener
import com.app.adscore.utils.SuperAdSp
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.CustomWebAct
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.base.BaseViewModel
import com.fennetro.ringthreestudio.config.AppUpdateBean
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.databinding.ActivitySplashBinding
import com.fennetro.ringthreestudio.extensions.hide
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.widget.StatusBarUtil
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

@SuppressLint("CustomSplashScreen")
class SplashActivity: BaseVMActivity<ActivitySplashBinding>( ) {

    /**
     * Created only after a native ad loads; it stays nullable so enterMainActivity can cancel it
     * when it exists.
     */
    var mCountDownTimer: CountDownTimer? = null
    lateinit var logo: View
    lateinit var topLayout: ViewGroup
    lateinit var blurView: BlurView
    val TAG = "SplashActivity"

    /**
     * Runs on the main looper and reacts only to INTERSTITIAL_AD_TOKEN, which is posted DELAY_TIME
     * after the MAX load starts. onAdLoaded only logs, so this message is what actually shows the
     * interstitial or, if the ad is not ready by then, enters MainActivity.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == INTERSTITIAL_AD_TOKEN) {
                LogUtil.e(TAG, " mHandler handleMessage---->")
                // A null interstitial means the message is ignored and nothing moves the screen
                // on.
                if (null != mMaxInterstitial) {
                    if (mMaxInterstitial!!.isReady) {
                        mMaxInterstitial!!.showAd()
                        overridePendingTransition(
                            R.anim.slide_from_right,
                            R.anim.slide_out_right
                        )
                    } else {
                        enterMainActivity()
                    }
                }
            }
        }
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        topLayout = findViewById(R.id.top_layout)
        logo = findViewById(R.id.logo)
        blurView = findViewById(R.id.blurView)
        //模糊
        val decorView = window.decorView
        //设置模糊背景
        val rootView =
            decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = decorView.background
        // The content view is blurred with the window background used as the frame clear drawable,
        // at radius 25. Auto update keeps the blur redrawn while the views behind it change.
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm( RenderScriptBlur(this))
                .setBlurRadius(25f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(true);

        //query sub
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases().setListener { _, _ -> }.build()
        // The connection is asynchronous. Purchases are queried only when setup returns OK, and a
        // disconnect is ignored without retrying.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build()
                    // A bought, unacknowledged subscription is acknowledged and stored as premium.
                    billingClient.queryPurchasesAsync(queryPurchasesParams, PremiumDialogListener(PremiumDialog(this@SplashActivity)))
                }
            }
        })

        //判断一下是不是正在播放中
        if (YTMusicService.isServiceRunning){
            // While the music service runs, the logo fade, config load, ads and the enterLayout
            // and des3 click listeners are all skipped, because of the return below. The billing
            // connection has already been started at this point.
            enterMainActivity()
            return
        }

        // Fades the logo from 0 to 1 over 1500 ms at a constant rate. The end listener does
        // nothing, so later steps do not wait for the fade.
        logo.alpha = 0f
        logo.animate().alpha(1f).setDuration(1500).setInterpolator(LinearInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {

                }
            })

        // The second event is logged only when BASE_KEY3 is false or absent.
        if (AppUtils.isLoyalFansUser()){
            FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                .logEvent("user_loyal_fans", Bundle().apply { putString("user_loyal_fans", "ok") })
            if (!SuperSp.sharedPreferences.getBoolean("BASE_KEY3", false)){
                FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                    .logEvent("user_loyal_fans_not_fb", Bundle().apply { putString("user_loyal_fans_not_fb", "ok") })
            }
        }
        //超过6小时再次拉取配置文件
        val hour = 6
        // The cache is used only if the saved timestamp is nonzero, the saved JSON is non-empty,
        // and its age is under 6 * 3600 * 1000 = 21,600,000 ms. For example, JSON saved 2 h ago
        // (7,200,000 ms) is reused, while JSON saved 7 h ago is downloaded again.
        if ((0L != SuperSp.sharedPreferences.getLong("BASE_KEY10", 0L)) &&
            (!TextUtils.isEmpty(SuperSp.sharedPreferences.getString("BASE_KEY9", ""))) &&
            (System.currentTimeMillis() - SuperSp.sharedPreferences.getLong(
                "BASE_KEY10", 0L
            ) < hour * 3600 * 1000L)
        ) {
            try {
                // A parse failure goes to handleAppConfigError, which blanks BASE_KEY9 so the next
                // launch fails the cache check and downloads again.
                mAppUpdateBean = Gson().fromJson(
                    SuperSp.sharedPreferences.getString("BASE_KEY9", ""),
                    AppUpdateBean::class.java
                )
                loadAdsNow()
            } catch (e: Exception) {
                handleAppConfigError()
            }
        } else {
            // This event is logged when the download path is taken, before the download result is
            // known.
            FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                .logEvent("network_splash_success", Bundle().apply { putString("network_splash_success", "ok") })
            var storage = FirebaseStorage.getInstance()
            // Create a storage reference from our app
            val storageRef = storage.getReferenceFromUrl("gs://storage-bucket.example/lightapp.json")
            // The argument caps the download at 20480 * 20480 = 419,430,400 bytes. Exceeding the
            // cap or any other failure reaches the failure listener.
            storageRef.getBytes((20480 * 20480).toLong()).addOnSuccessListener { bytes ->
                try {
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                    val json = String(bytes)
                    // Time and JSON are stored before parsing. If parsing then throws,
                    // handleAppConfigError blanks BASE_KEY9, so bad JSON is never reused from the
                    // cache.
                    SuperSp.sharedPreferences.edit().putLong("BASE_KEY10", System.currentTimeMillis()).apply()
                    SuperSp.sharedPreferences.edit().putString("BASE_KEY9", json).apply()
                    mAppUpdateBean = Gson().fromJson(json, AppUpdateBean::class.java)
                    LogUtil.d(
                        TAG,
                        "firebase config = " + Gson().toJson(mAppUpdateBean)
                    )
                    loadAdsNow()
                } catch (e: Exception) {
                    handleAppConfigError()
                }
            }.addOnFailureListener {
                handleAppConfigError()
            }
        }

        //点击授权同意(这里直接放在专门的“按钮”)
        binding.enterLayout.setOnClickListener {
            enterMainActivity()
        }
        //点击隐私弹出隐私
            binding.des3.setOnClickListener {
                // Opens CustomWebAct with no extras.
                var userAgreementIntent = Intent(this@SplashActivity, CustomWebAct ::class.java)
                startActivity(userAgreementIntent)
            }


    }

    /**
     * A shared fallback for a download failure, a bad cached JSON or bad fresh JSON. The ad
     * decisions that follow use the default field values of a freshly constructed AppUpdateBean.
     */
    fun handleAppConfigError() {
        //报错了
        FirebaseAnalytics.getInstance(AdsManager.sContext!!)
            .logEvent("network_splash_error", Bundle().apply { putString("network_splash_error", "error") })
        SuperSp.sharedPreferences.edit().putString("BASE_KEY9", "").apply()
        mAppUpdateBean = AppUpdateBean()
        loadAdsNow()
    }

    /**
     * Assigned only in the interstitial branch of loadAdsNow, and read by mHandler.
     */
    var mMaxInterstitial: MaxInterstitialAd? = null
    val INTERSTITIAL_AD_TOKEN = 2184
    /**
     * Wait in milliseconds between starting the MAX load and the handler's show-or-enter decision.
     */
    val DELAY_TIME = 8000L
    /**
     * Must be set before loadAdsNow, which dereferences it with !!. Every caller shown here
     * assigns it first.
     */
    var mAppUpdateBean: AppUpdateBean? = null

    /**
     * The checks run in this order: the first-launch flag, then the disable flag, then a random
     * choice between a native ad and an interstitial.
     */
    fun loadAdsNow() {
        LogUtil.d(
            TAG,
            " loadSplashAdsNow!~~~~~~~mAppUpdateBean =  "
                    + Gson().toJson(mAppUpdateBean)
        )

        // BASE_KEY13 defaults to true and is cleared immediately. As a result,
        // first_launch_show_splash_ads is consulted only on the first call for this preferences
        // file. When it allows ads, the code falls through to the normal checks.
        if (SuperSp.sharedPreferences.getBoolean("BASE_KEY13", true)) {
            SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY13", false)
                .apply()
            if (!mAppUpdateBean!!.first_launch_show_splash_ads) {
                enterMainActivity()
                LogUtil.d(TAG, "首次进入关闭广告")
                return
            }
        }
        if (mAppUpdateBean!!.disable_splash_ads) {
            //关闭广告
            enterMainActivity()
            return
        }
        //展示广告
        val useNativeAd =
            if ((0..100).random() < mAppUpdateBean!!.ad_type_native_percent) 1 else 0
        if (useNativeAd != 0) {
            LogUtil.d(TAG, "loadNativeAds~~~~~~ ")
            //Native 加载
            if (SuperAdSp.isPremium()){
                enterMainActivity()
            } else {
                val nativeSplashLoader = AdmobNativeSplash()
                val splashContainer = binding.adContainer //你的原生容器view
                nativeSplashLoader.load(this@SplashActivity, splashContainer, object : AdmobListener {
                    override fun failed() {
                        // The isFinishing checks stop callbacks from acting after the activity has
                        // begun finishing.
                        if (!isFinishing) {
                            enterMainActivity()
                        }
                    }

                    override fun success() {
                        if (!isFinishing) {
                            mHandler.removeCallbacksAndMessages(null)
                            // Switches the screen to ad mode: the top bar and ad container are
                            // shown and the bottom view is hidden. The status bar is made white
                            // with dark icons.
                            showView(binding.topLayout)
                            showView(binding.arrow)
                            hide(binding.tvTimeCount)

                            showView(binding.adContainer)
                            hide(binding.rlBottomView)
                            val container = binding.adContainer
                            StatusBarUtil.setColor(this@SplashActivity, Color.WHITE)
                            StatusBarUtil.setDarkMode(this@SplashActivity)
                            //高度
                            val layoutParams = topLayout.layoutParams as ViewGroup.MarginLayoutParams
                            // Reads the system status bar height. If the resource is missing or
                            // resolves to 0, dp_30 is used as the top margin instead.
                            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                            val statusHeight: Int = if (resourceId > 0) {
                                resources.getDimensionPixelSize(resourceId)
                            } else {
                                0
                            }
                            var realHeight = if (statusHeight != 0) statusHeight else resources.getDimensionPixelOffset(R.dimen.dp_30)
                            layoutParams.setMargins(0, realHeight, 0, 0)
                            topLayout.layoutParams = layoutParams

                            // Played together, the container slides up from 1000 px to 0 over 800
                            // ms and fades from 0.7 to 1 over 500 ms.
                            val alpha = ObjectAnimator.ofFloat(
                                container, "alpha", 0.7f, 1f
                            ).setDuration(500)
                            val translationY = ObjectAnimator.ofFloat(
                                container, "translationY", 1000f, 0f
                            ).setDuration(800)
                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(alpha, translationY)
                            animatorSet.start()


                            // The arrow stays hidden while the countdown shows, so the user sees
                            // seconds until the timer finishes.
                            hide(binding.arrow)
                            showView(binding.tvTimeCount)
                            // Runs 5000 ms with 1000 ms ticks. The label shows whole seconds
                            // truncated, so 3600 ms remaining displays 3.
                            mCountDownTimer = object : CountDownTimer(5000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    if (!isFinishing) {
                                        val time = (millisUntilFinished / 1000).toInt()
                                        binding.tvTimeCount.text = time.toString()
                                    }
                                }

                                override fun onFinish() {
                                    if (!isFinishing) {
                                        // With sp_direct_enter set, a roll of 0 to 100 below
                                        // sp_percent_direct_enter enters MainActivity
                                        // automatically; for example, a percent of 50 gives
                                        // 50/101. Otherwise the arrow replaces the counter and the
                                        // user leaves by tapping or closing the ad.
                                        if (mAppUpdateBean!!.sp_direct_enter){
                                            val enterDirectly =
                                                if ((0..100).random() < mAppUpdateBean!!.sp_percent_direct_enter) 1 else 0
                                            if(enterDirectly != 0){
                                                enterMainActivity()
                                            }else{
                                                showView(binding.arrow)
                                                hide(binding.tvTimeCount)
                                            }
                                        }else{
                                            showView(binding.arrow)
                                            hide(binding.tvTimeCount)
                                        }
                                    }
                                }
                            }
                            mCountDownTimer!!.start()
                        }
                    }

                    override fun onAdClicked() { //点击了广告
                        // Increments a click counter stored under BASE_KEY1 in SuperAdSp, starting
                        // from 0 when absent.
                        SuperAdSp.sharedPreferences.edit().putInt("BASE_KEY1", SuperAdSp.sharedPreferences.getInt("BASE_KEY1", 0) + 1).apply()
                    }

                    override fun onAdClosed() {
                        enterMainActivity()
                    }
                })
            }
        } else {
            LogUtil.e(TAG, "loadMaxAdInter ")
            mMaxInterstitial =
                MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this)
            mMaxInterstitial!!.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    LogUtil.e(TAG, "loadMaxAdInter onAdLoaded")
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}
                // Closing the shown interstitial leads to MainActivity.
                override fun onAdHidden(maxAd: MaxAd) {
                    enterMainActivity()
                }

                override fun onAdClicked(maxAd: MaxAd) {}
                // A load failure only logs. The delayed handler message later finds isReady false
                // and enters MainActivity.
                override fun onAdLoadFailed(s: String, maxError: MaxError?) {
                    LogUtil.e(
                        TAG,
                        "loadMaxAdInter onAdLoadFailed error =" + maxError?.message
                    )
                }

                // If the ad cannot be displayed, MainActivity opens instead.
                override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                    enterMainActivity()
                }
            })
            // The load is started before the delayed message is posted. Because the ad is shown
            // only from mHandler, even an early load waits the full DELAY_TIME.
            mMaxInterstitial!!.loadAd()
            mHandler.sendEmptyMessageDelayed(INTERSTITIAL_AD_TOKEN, DELAY_TIME)
        }




    }

    /**
     * Cancelling the timer and clearing handler messages first stops a later countdown finish or
     * the 8 s fallback from starting MainActivity a second time.
     */
    fun enterMainActivity() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        mHandler.removeCallbacksAndMessages(null)
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        // The 8 s fallback must not start MainActivity from a screen the user already left.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Gives the splash a transparent window with dark status bar icons and a black navigation bar.
     * A native ad's success later switches the status bar to white.
     */
    override fun setStatusBarColor() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setTransparentForWindow(this)
        window.navigationBarColor = Color.parseColor("#000000")
    }

}
