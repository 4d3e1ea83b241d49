package com.fennetro.ringthreestudio.main

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.bill.PremiumDialog
import com.app.adscore.utils.SuperAdSp
import com.facebook.applinks.AppLinkData
import com.lanlevan.downlib.core.ui.DownloadMissionAct
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.SettingAct
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityMainBinding
import com.fennetro.ringthreestudio.dialog.utils.DialogUtils
import com.fennetro.ringthreestudio.eventbus.MusicPlayingEvent
import com.fennetro.ringthreestudio.extensions.hide
import com.fennetro.ringthreestudio.rate.RateHelper
import com.fennetro.ringthreestudio.search.ui.SearchBaseActivity
import com.fennetro.ringthreestudio.utils.ActLauncherUtils
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.widget.StatusBarUtil
import com.google.android.material.navigation.NavigationView

import dagger.hilt.android.AndroidEntryPoint

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(),NavigationView.OnNavigationItemSelectedListener {

    lateinit var mViewPager: ViewPager2
    lateinit var navView: NavigationView
    var mMainAdapter: MainViewpagerAdapter? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePlaying(event: MusicPlayingEvent) {
        val isPlaying = event.isPlaying
        val playingView = binding.topSearch.ivPlaying
        val animationDrawable = playingView.drawable as AnimationDrawable
        if (isPlaying) {
            animationDrawable.start()
        } else {
            animationDrawable.stop()
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        AdmobInterstitialAdSingle.init(this)

        mViewPager = binding.viewPager
        navView = binding.navView
        val baseURL = "https://www.youtube.com/"
        val builder = OkHttpClient.Builder()
        builder.withAppServer()
        val okHttpClient = builder.build()
        // 创建Builder
        val retrofitBuilder = Retrofit.Builder()
        // 添加Rx适配器
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // 添加Scalars转换器
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        retrofitBuilder.baseUrl(baseURL)
        retrofitBuilder.callFactory(okHttpClient)
        val retrofit = retrofitBuilder.build()
        val searchKeyService = retrofit.create(
            SearchKeyService::class.java
        )
        val call = searchKeyService.getSearchKey("bad")
        call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(json: Any) {
                    val jsonStr = json as String?
                    if (jsonStr == null) {
                        return
                    }
                    // Pull the INNERTUBE_API_KEY value out of the page and store it
                    try {
                        val keyField = "\"INNERTUBE_API_KEY\""
                        var index = jsonStr.indexOf(keyField, 0)
                        var apiKey = jsonStr.substring(index, index + 200)
                        index = apiKey.indexOf(":\"", 0)
                        apiKey = apiKey.substring(index + 2, apiKey.indexOf("\",", 0))
                        val sp = SuperSp.sharedPreferences
                        sp.edit().putString("BASE_KEY2", apiKey).apply()
                    } catch (e: Exception) {
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })


        binding.topSearch.ivNavi.setOnClickListener {
            binding.drawerLayout.openDrawer(navView)
        }

        binding.topSearch.ivPlaying.setOnClickListener {
            ActLauncherUtils.openVideoPlayingAct(this)
        }
        binding.topSearch.rlSearch.setOnClickListener {
            startActivity(Intent(this, SearchBaseActivity::class.java))
        }

        mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mViewPager.isUserInputEnabled = false
        mViewPager.offscreenPageLimit = 1

        mMainAdapter = MainViewpagerAdapter(this)
        mViewPager.adapter = mMainAdapter

        //底部Tab栏点击事件的监听
        binding.naviBottom.setOnItemSelectedListener {
            val itemId = it.itemId
            val pagePosition = if (mMainAdapter != null) {
                when (itemId) {
                    R.id.home_local -> 1
                    R.id.home_fm -> 2
                    R.id.home_me -> 3
                    else -> 0
                }
            } else {
                0
            }
            //这里将点击的position传入 切换到这个fragment
            mViewPager.currentItem = pagePosition
            true
        }

        val menuNav = binding.navView.menu
        val menuItem: MenuItem = menuNav.findItem(R.id.premium)
        val premiumIcon = menuItem.icon!!
        premiumIcon.mutate()
        premiumIcon.setColorFilter(
            resources.getColor(R.color.amber_500),
            PorterDuff.Mode.SRC_ATOP
        )
        if (SuperAdSp.isPremium()) {
            val premiumTitle = SpannableString(getString(R.string.premiumer))
            premiumTitle.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.amber_500)),
                0,
                premiumTitle.length,
                0
            )
            menuItem.isEnabled = true;
            menuItem.title = premiumTitle
        } else {
            menuItem.isEnabled = true;
            menuItem.title = getString(R.string.premium)
        }

        binding.navView.setNavigationItemSelectedListener(this)

        if (SuperSp.sharedPreferences.getBoolean("BASE_KEY3", false)) {
            binding.mainLoading.root.hide()
        } else {
            // The deferred app link result decides which start-up flow runs
            AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                if (appLinkData != null) {
                    runOnUiThread(MainActivityRunnable(this, 0))
                } else {
                    runOnUiThread(MainActivityRunnable(this, 1))
                }
            }
        }
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        if (binding.root.isDrawerOpen(navView)) {
            binding.root.closeDrawer(navView)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setStatusBarColor() {
        // 应用内的状态栏主题色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white))
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black_20))
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_item -> {
                startActivity(Intent(this, DownloadMissionAct::class.java))
            }
            R.id.local_music -> {
                ActLauncherUtils.openLocalMusicAct(this)
            }
            R.id.playing_queue -> {
                ActLauncherUtils.openVideoPlayingAct(this)
            }
            R.id.setting -> {
                startActivity(Intent(this, SettingAct::class.java))
            }
            R.id.premium -> {
                val premiumDialog = PremiumDialog(this)
                premiumDialog.show(supportFragmentManager, "premium")
            }
            R.id.rate_us -> {
                RateHelper.showRateDialog(this,true)
            }
        }
        binding.root.closeDrawer(navView)
        return true
    }

    fun setFbUserUI() {
        SuperSp.sharedPreferences
            .edit()
            .putBoolean("BASE_KEY3", true)
            .apply()
        binding.mainLoading.root.hide()
        try {
            if (!SuperSp.sharedPreferences
                    .getBoolean("BASE_KEY12", false)&& !isFinishing) {
                val titleStr = resources.getString(R.string.select_your_country)
                val contentStr = resources.getString(R.string.select_your_country_des)
                DialogUtils.showSimpleDialog(this, titleStr, contentStr) {
                    DialogUtils.showCountryDialog(this) {}
                }
            }
        } catch (ignore: Exception) {
        }
    }


}
