/*
 * Shows the discover home grid and keeps it filled from two sources: a cached DiscoverBean read
 * from preferences at start-up, and the view model's data LiveData, whose loading, success and
 * error states drive the spinner, the state layout and a full rebuild of the list. A refresh is
 * started by posting to the view model's countryCode, at most once a day on start, on retry, or
 * when a UserCountryChangeEvent arrives over EventBus. initAdapterView builds a new GroupieAdapter
 * on every call: banner, navigation, then four titled sections of up to nine items in a 12-span
 * grid. EventBus registration follows the view lifecycle, from onCreateView to onDestroyView.
 */
package com.fennetro.ringthreestudio.home.discover

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.TopGenresListAct
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.DiscoverBean
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.databinding.FragmentDiscoverBinding
import com.fennetro.ringthreestudio.eventbus.UserCountryChangeEvent
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeBannerItem
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeGenreItem
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeNaviItem
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeTopTitleItem
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeVideoItem
import com.fennetro.ringthreestudio.home.discover.homeitems.InsetItemDecoration
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class DiscoverFrag : Hilt_DiscoverFrag<FragmentDiscoverBinding>(FragmentDiscoverBinding::inflate) {

    /**
     * Scoped to this fragment, so the same view model, and its LiveData, survives view recreation
     * while the fragment lives.
     */
    private val discoverViewModel: DiscoverViewModel by viewModels()
    /**
     * Last bean rendered, from cache or a successful load; every click handler below reads it with
     * !!, and the ERROR branch checks it for null to decide between keeping old content and
     * showing the error page.
     */
    var mDiscoverBeanData: DiscoverBean? = null
    var is_from_user_change_country: Boolean = false

    //国家变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: UserCountryChangeEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so touching binding here is allowed;
        // the spinner turns on at once, before the view model reports LOADING.
        is_from_user_change_country = true
        binding.apply {
            swipeRefresh.isRefreshing = true
        }
        refreshData()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while binding exists; EventBus rejects a second register of the same subscriber, so the
        // two calls must stay paired.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Starts a reload by posting a literal value to countryCode; postValue may be called from any
     * thread, reaches observers later on the main thread, and several posts made before delivery
     * collapse into the last one.
     */
    fun refreshData() {

        binding.apply {
            swipeRefresh.isRefreshing = true

            discoverViewModel.countryCode.postValue("Change")
        }
    }


    /**
     * Order matters: the observer is attached first, then the cache is drawn, then the daily
     * refresh is started, so a network result always lands after and replaces the cached view.
     */
    override fun initView() {
        binding.apply {
            // The retry button lives inside the ERROR layout; if that view or the id is absent,
            // the safe calls simply set no listener.
            stateLayout.getView(MultiStateView.ViewState.ERROR)?.findViewById<TextView>(
                R.id.retry
            )
                ?.setOnClickListener {
                    refreshData()

                }
            // Pull-to-refresh is turned off; the SwipeRefreshLayout is used only as a spinner
            // switched on and off in code.
            swipeRefresh.isEnabled = false
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // the current value for a new view.
        discoverViewModel.data.observe(viewLifecycleOwner) { resource: Resource<DiscoverBean> ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    mDiscoverBeanData = resource.data
                    binding.swipeRefresh.isRefreshing = false
                    binding.stateLayout.viewState = MultiStateView.ViewState.CONTENT
                    // Each success rebuilds the whole adapter from the new bean.
                    initAdapterView()
                }

                Resource.Status.ERROR -> {
                    binding.apply {
                        swipeRefresh.isRefreshing = false
                    }
                    // An error keeps whatever was shown before (cached or an earlier success) and
                    // shows the error page only when nothing has been rendered yet.
                    if (mDiscoverBeanData == null) {
                        binding.stateLayout.viewState = MultiStateView.ViewState.ERROR
                    }
                }

                Resource.Status.LOADING -> {
                    binding.apply {
                        swipeRefresh.isRefreshing = true
                    }
                }
            }

        }


        //初始化View
        val home_data_cache_json = SuperSp.homeCacheSp.getString("BASE_KEY2", "")
        // An empty or missing cache skips parsing; any exception from parsing or rendering is
        // swallowed, leaving the screen empty until the network result arrives.
        if (!TextUtils.isEmpty(home_data_cache_json)) {
            try {
                mDiscoverBeanData =
                    CommonUtils.getGson().fromJson(
                        home_data_cache_json,
                        DiscoverBean::class.java
                    )
                LogUtil.d("DiscoverFrag", " from cache data =${mDiscoverBeanData!!.bannerList.size}")
                initAdapterView()
            } catch (e: Exception) {

            }
        }


        // Refresh at most once a day
        if (System.currentTimeMillis() - SuperSp.sharedPreferences
                .getLong("BASE_KEY11", 0L) >= 1000 * 60 * 60 * 24
        ) {
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in Int. With no stored timestamp the
            // default 0 makes the difference the current time, so the first run always refreshes.
            refreshData()
        }
    }

    /**
     * Lifecycle hooks here only log.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d("DiscoverFrag", " onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("DiscoverFrag", " onPause")
    }


    /**
     * The isAdded check stops requireActivity() from throwing when this runs after the fragment is
     * detached.
     */
    fun initAdapterView() {
        if (isAdded) {
            LogUtil.d("DiscoverFrag", " adapter null init view")

            // Twelve columns; each item's width comes from Groupie's span lookup, wired in below.
            val spanCount = 12
            val adapter = GroupieAdapter().apply {
                this.spanCount = spanCount
                // Banner and navigation rows come first and receive the whole bean.
                add(HomeBannerItem(requireActivity(), mDiscoverBeanData!!))
                add(HomeNaviItem(requireActivity(), mDiscoverBeanData!!))
            }


            val mRecyclerView = binding.rootRecyclerview
            // Every rebuild adds a new InsetItemDecoration, so old ones are removed first;
            // otherwise the insets would stack.
            while (mRecyclerView.itemDecorationCount > 0) {
                mRecyclerView.removeItemDecorationAt(0)
            }

            //热门歌曲
            run {
                val item = HomeTopTitleItem(
                    requireActivity(),
                    requireActivity().getString(R.string.top_songs)
                ) {
                    // The title opens the full list, passing the number 18 and the whole
                    // hotSongsList.
                    TopVideoListAct.startActivityForHome(
                        requireActivity(),
                        18,
                        mDiscoverBeanData!!.hotSongsList
                    )
                }
                val section = Section(item)
                // The running index is handed to the item and comes back as pos on click; take
                // keeps the list order, so the third cell (index 2) plays hotSongsList[2].
                var music_view_index = 0
                // Only the first nine songs (indices 0..8) get cells. The click handler passes the
                // full list to the queue, so every song is queued, not only the nine shown.
                for (bean in mDiscoverBeanData!!.hotSongsList.take(9)) {
                    val mItem = HomeVideoItem(
                        requireActivity(),
                        bean,
                        music_view_index
                    ) { pos: Int ->
                        QueueSingleton.getInstance(QueueType.YT)
                            .setQueueList(mDiscoverBeanData!!.hotSongsList)
                        // The queue is replaced with this section's list before playback of the
                        // tapped song starts.
                        YTPlayerUtils.startAndPlayNew(
                            requireActivity(),
                            mDiscoverBeanData!!.hotSongsList[pos]
                        )
                    }
                    music_view_index += 1
                    section.add(mItem)
                }
                adapter.add(section)
            }


            //Top Trending
            run {
                val item = HomeTopTitleItem(
                    requireActivity(),
                    requireActivity().getString(R.string.top_trending)
                ) {
                    // Same pattern as the songs section, with 20 and trendingList.
                    TopVideoListAct.startActivityForHome(
                        requireActivity(),
                        20,
                        mDiscoverBeanData!!.trendingList
                    )
                }
                val section = Section(item)
                var music_view_index = 0
                for (bean in mDiscoverBeanData!!.trendingList.take(9)) {
                    val mItem = HomeVideoItem(
                        requireActivity(),
                        bean,
                        music_view_index
                    ) { pos: Int ->
                        QueueSingleton.getInstance(QueueType.YT)
                            .setQueueList(mDiscoverBeanData!!.trendingList)
                        YTPlayerUtils.startAndPlayNew(
                            requireActivity(),
                            mDiscoverBeanData!!.trendingList[pos]
                        )
                    }
                    music_view_index += 1
                    section.add(mItem)
                }
                adapter.add(section)
            }
            //热门MV
            run {
                val item = HomeTopTitleItem(
                    requireActivity(),
                    requireActivity().getString(R.string.top_music_videos)
                ) {
                    // Same pattern again, with 19 and hotMvList.
                    TopVideoListAct.startActivityForHome(
                        requireActivity(),
                        19,
                        mDiscoverBeanData!!.hotMvList
                    )
                }
                val section = Section(item)
                var mv_view_index = 0
                for (bean in mDiscoverBeanData!!.hotMvList.take(9)) {
                    val mItem = HomeVideoItem(
                        requireActivity(),
                        bean,
                        mv_view_index
                    ) { pos: Int ->
                        QueueSingleton.getInstance(QueueType.YT)
                            .setQueueList(mDiscoverBeanData!!.hotMvList)
                        YTPlayerUtils.startAndPlayNew(
                            requireActivity(),
                            mDiscoverBeanData!!.hotMvList[pos]
                        )
                    }
                    mv_view_index += 1
                    section.add(mItem)
                }
                adapter.add(section)
            }
            //热门GENRES
            run {
                val item = HomeTopTitleItem(
                    requireActivity(),
                    requireActivity().getString(R.string.hot_genres)
                ) {
                    // The genres title opens TopGenresListAct with no extras, unlike the other
                    // titles.
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(), TopGenresListAct::class.java
                        )
                    )
                }
                val section = Section(item)
                var genres_view_index = 0
                // Up to nine genres, the same as the song sections. pos indexes hotGenresList
                // directly.
                for (bean in mDiscoverBeanData!!.hotGenresList.take(9)) {
                    // A genre tap opens a playlist for the genre at pos rather than playing
                    // anything.
                    val mItem = HomeGenreItem(
                        requireActivity(), bean, genres_view_index
                    ) { pos: Int ->
                        TopVideoListAct.startActivityForPlaylistID(
                            requireActivity(),
                            mDiscoverBeanData!!.hotGenresList[pos]
                        )
                    }
                    genres_view_index += 1
                    section.add(mItem)
                }
                adapter.add(section)
            }
            val layoutManager = GridLayoutManager(requireActivity(), spanCount)
            // The adapter's lookup asks each Groupie item for its span out of the 12.
            layoutManager.spanSizeLookup = adapter.spanSizeLookup
            mRecyclerView.layoutManager = layoutManager
            // One decoration for the whole grid, using the background color and an 8dp size.
            mRecyclerView.addItemDecoration(
                InsetItemDecoration(
                    ContextCompat.getColor(
                        requireActivity(), R.color.background_color
                    ), requireActivity().resources.getDimensionPixelSize(R.dimen.dp_8)
                )
            )
            adapter.let {
                // A fresh adapter replaces the old one, so the list is redrawn in full rather than
                // updated item by item.
                mRecyclerView.adapter = adapter
            }

        }

    }

}
