/*
 * Wires the app's object graph: a singleton component lazily builds network services, repositories
 * and the database, and nested components for the retained-activity, activity, fragment and
 * ViewModel scopes hand out objects on demand. In each scope, a SwitchingProvider maps an integer
 * id to one construction recipe. The singleton-level providers are wrapped in DoubleCheck, so each
 * is built once and then shared. Control runs from retainedComponentBuilder to
 * ActivityRetainedCImpl, then through ActivityCBuilder to ActivityCImpl, whose factory gives a
 * ViewModelCBuilder to the view-model machinery; fragments reuse their activity's factory.
 * ViewModelCImpl resolves a ViewModel by its class name and draws shared repositories from the
 * singleton component.
 */
package com.fennetro.ringthreestudio.main

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.fennetro.ringthreestudio.act.viewmodel.ArtistViewModel
import com.fennetro.ringthreestudio.act.viewmodel.TopPlaylistViewModel
import com.fennetro.ringthreestudio.data.remote.YTChartsRemoteDataSource
import com.fennetro.ringthreestudio.data.remote.YTChartsService
import com.fennetro.ringthreestudio.data.remote.YTPlaylistRemoteDataSource
import com.fennetro.ringthreestudio.data.remote.YTPlaylistService
import com.fennetro.ringthreestudio.data.repository.YTChartsRepo
import com.fennetro.ringthreestudio.data.repository.YTPlaylistRepo
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.db.DatabaseModule
import com.fennetro.ringthreestudio.db.dao.FavoriteRadioDao
import com.fennetro.ringthreestudio.db.dao.FavoriteSingerDao
import com.fennetro.ringthreestudio.db.dao.FolderDao
import com.fennetro.ringthreestudio.db.dao.FolderItemDao
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao
import com.fennetro.ringthreestudio.db.dao.SearchDao
import com.fennetro.ringthreestudio.di.PostHeaderInterceptor
import com.fennetro.ringthreestudio.di.PlaylistClientHeaderInterceptor
import com.fennetro.ringthreestudio.home.discover.DiscoverViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteRadioViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteSingerViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.PlayHistoryViewModel
import com.fennetro.ringthreestudio.home.me.data.FavoriteRadioRepository
import com.fennetro.ringthreestudio.home.me.data.FavoriteSingerRepository
import com.fennetro.ringthreestudio.home.me.data.FolderItemRepository
import com.fennetro.ringthreestudio.home.me.data.FolderRepository
import com.fennetro.ringthreestudio.home.me.data.PlayHistoryRepository
import com.fennetro.ringthreestudio.search.ViewModel.SearchDefaultViewModel
import com.fennetro.ringthreestudio.search.ViewModel.SearchViewModel
import com.fennetro.ringthreestudio.search.adapter.SearchListResultAdapter
import com.fennetro.ringthreestudio.search.adapter.SearchResultAdapter
import com.fennetro.ringthreestudio.search.api.SearchService
import com.fennetro.ringthreestudio.search.api.SearchServiceModule
import com.fennetro.ringthreestudio.search.data.SearchHisRepository
import com.fennetro.ringthreestudio.search.data.SearchRepository
import com.fennetro.ringthreestudio.search.ui.VideoListSearchFragment
import com.fennetro.ringthreestudio.search.ui.VideoSearchFragment
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import javax.inject.Provider

import okhttp3.Headers
import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The two modules are kept for later use: applicationContextModule is read whenever the database
 * or the Application object is needed.
 */
class DaggerApp_HiltComponents_SingletonC(
  val applicationContextModule: ApplicationContextModule,
  val databaseModule: DatabaseModule
) : App_HiltComponents.SingletonC() {
  /**
   * Declared before every provider field because property initializers run top to bottom. If it
   * were declared later, it would still be null when the SwitchingProvider constructors below
   * receive it, and Kotlin's null check on that non-null parameter would throw.
   */
  val singletonC: DaggerApp_HiltComponents_SingletonC = this

  /**
   * Id 2. DoubleCheck caches the first result, so every caller shares one service and its
   * OkHttpClient.
   */
  val provideYTChartsServiceProvider: Provider<YTChartsService> =
      DoubleCheck.provider(SwitchingProvider<YTChartsService>(singletonC, 2))

  /**
   * Id 1, the middle link of the chain in which the repository (id 0) pulls this data source,
   * which in turn pulls the service (id 2).
   */
  val provideYTChartsRemoteDataSourceProvider:
      Provider<YTChartsRemoteDataSource> =
      DoubleCheck.provider(SwitchingProvider<YTChartsRemoteDataSource>(singletonC, 1))

  /**
   * Id 0. Its first get() also builds ids 1 and 2 through their own cached providers, so asking
   * for the repository alone is enough to build the whole charts chain.
   */
  val provideRepositoryProvider: Provider<YTChartsRepo> =
      DoubleCheck.provider(SwitchingProvider<YTChartsRepo>(singletonC, 0))

  /**
   * Id 3: one shared database whose DAOs back the search history repository and the favourite,
   * folder and play-history view models.
   */
  val provideAppDatabaseProvider: Provider<AppDatabase> =
      DoubleCheck.provider(SwitchingProvider<AppDatabase>(singletonC, 3))

  /**
   * Id 4 is built from the cached database's SearchDao, so its first get() also opens the database
   * through id 3.
   */
  val searchHisRepositoryProvider: Provider<SearchHisRepository> =
      DoubleCheck.provider(SwitchingProvider<SearchHisRepository>(singletonC, 4))

  /**
   * Id 7, the end of the playlist chain 5 → 6 → 7, which mirrors the charts chain 0 → 1 → 2.
   */
  val providePlaylistServiceProvider: Provider<YTPlaylistService> =
      DoubleCheck.provider(SwitchingProvider<YTPlaylistService>(singletonC, 7))

  val provideYTPlaylistRemoteProvider: Provider<YTPlaylistRemoteDataSource> =
      DoubleCheck.provider(SwitchingProvider<YTPlaylistRemoteDataSource>(singletonC, 6))

  val provideYTPlaylistRepoProvider: Provider<YTPlaylistRepo> =
      DoubleCheck.provider(SwitchingProvider<YTPlaylistRepo>(singletonC, 5))

  override fun injectApp() {
  }

  /**
   * Each call returns a new builder, and each build() on it yields a new retained component with
   * its own SearchServiceModule.
   */
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
      ActivityRetainedCBuilder(singletonC)

  public class Builder {
    public var databaseModule: DatabaseModule? = null
  }

  // Creates the singleton binding selected by id.
  public class SwitchingProvider<T : Any>(
    public val singletonC: DaggerApp_HiltComponents_SingletonC,
    public val id: Int
  ) : Provider<T> {
    /**
     * The recipe runs on every call; caching comes only from the DoubleCheck wrapper around each
     * provider. An id outside 0–7 throws AssertionError carrying that id, so a new binding needs
     * both a branch here and a field that uses its id.
     */
    override fun `get`(): T {
      when (id) {
        0 -> return YTChartsRepo(singletonC.provideYTChartsRemoteDataSourceProvider.get()) as T

        1 -> return YTChartsRemoteDataSource(singletonC.provideYTChartsServiceProvider.get()) as T

        2 -> {
          // These headers are handed to PostHeaderInterceptor. Headers.Builder.add appends rather
          // than replaces, so adding the same name twice would produce two entries.
          val headers = Headers.Builder()
              .add("Host", "charts.youtube.com")
              .add("User-Agent",
                  "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:89.0) Gecko/20100101 Firefox/89.0")
              .add("Origin", "https://charts.youtube.com")
              .add("Content-Type", "application/json")
              .add("Cookie",
                  "YSC=YOUR_YSC; VISITOR_INFO1_LIVE=YOUR_VISITOR_INFO; _ga=YOUR_GA; _gid=YOUR_GID")
          // OkHttp runs application interceptors in the order they are added, so any interceptor
          // that withAppServer adds runs after this header interceptor.
          val client = OkHttpClient.Builder()
              .addInterceptor(PostHeaderInterceptor(headers))
              .withAppServer()
              .build()
          val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
          // Retrofit asks converter factories in the order they were added. String and primitive
          // bodies are therefore handled by the scalars converter, and every other type falls
          // through to Gson. Retrofit also requires the base URL to end with a slash, as it does
          // here.
          return Retrofit.Builder()
              .baseUrl("https://charts.youtube.com/")
              .client(client)
              .addConverterFactory(ScalarsConverterFactory.create())
              .addConverterFactory(GsonConverterFactory.create(gson))
              .build()
              .create(YTChartsService::class.java) as T
        }

        3 -> {
          // The context comes from ApplicationContextModule. Because of the DoubleCheck around id
          // 3, this component calls AppDatabase.getInstance at most once.
          val context: Context =
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
          return AppDatabase.getInstance(context) as T
        }

        4 -> {
          // checkNotNullFromProvides throws NullPointerException if SearchDao() returns null, so a
          // missing DAO fails here instead of later inside the repository.
          val dao: SearchDao =
              Preconditions.checkNotNullFromProvides(singletonC.provideAppDatabaseProvider.get().SearchDao())
          return SearchHisRepository(dao) as T
        }

        5 -> return YTPlaylistRepo(singletonC.provideYTPlaylistRemoteProvider.get()) as T

        6 -> return YTPlaylistRemoteDataSource(singletonC.providePlaylistServiceProvider.get()) as T

        7 -> {
          // Unlike the charts client, this one sets its headers through
          // PlaylistClientHeaderInterceptor and installs no Gson converter. Service methods can
          // therefore use only Retrofit's built-in body types and scalar types.
          val client = OkHttpClient.Builder()
              .addInterceptor(PlaylistClientHeaderInterceptor())
              .withAppServer()
              .build()
          return Retrofit.Builder()
              .baseUrl("https://www.youtube.com/")
              .client(client)
              .addConverterFactory(ScalarsConverterFactory.create())
              .build()
              .create(YTPlaylistService::class.java) as T
        }

        else -> throw AssertionError(id)
      }
    }
  }

  public class ActivityRetainedCBuilder(
    public val singletonC: DaggerApp_HiltComponents_SingletonC
  ) : ActivityRetainedComponentBuilder {
    /**
     * Each build() creates a new SearchServiceModule, so no two retained components share one.
     */
    override fun build(): ActivityRetainedComponent =
        ActivityRetainedCImpl(singletonC, SearchServiceModule())
  }

  /**
   * The scope that sits between the singleton and activities. It passes itself to ActivityCBuilder
   * so that every activity it builds, and each of their ViewModels, refers back to the same
   * retained component.
   */
  public class ActivityRetainedCImpl(
    public val singletonC: DaggerApp_HiltComponents_SingletonC,
    public val searchServiceModule: SearchServiceModule
  ) : App_HiltComponents.ActivityRetainedC() {
    public val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * Because of DoubleCheck, getActivityRetainedLifecycle returns the same lifecycle object for
     * the whole life of this retained component, however often it is asked.
     */
    public val lifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycleProvider.get()

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonC, activityRetainedCImpl)

    /**
     * This scope has a single binding, so no id is needed. Each get() makes a new lifecycle; the
     * DoubleCheck above is what limits it to one.
     */
    public class SwitchingProvider<T : Any> : Provider<T> {
      override fun `get`(): T = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
    }
  }

  /**
   * Created on each ViewModelCBuilder.build(). Its providers are not wrapped in DoubleCheck, so
   * each get() creates a new ViewModel, while the repositories drawn from singletonC stay shared.
   */
  public class ViewModelCImpl(
    public val singletonC: DaggerApp_HiltComponents_SingletonC,
    public val activityRetainedCImpl: ActivityRetainedCImpl
  ) : App_HiltComponents.ViewModelC() {
    /**
     * Ids 0 to 9 follow the same order as the entries of getHiltViewModelMap and the branches of
     * the SwitchingProvider below.
     */
    public val artistViewModelProvider: Provider<ArtistViewModel> =
        SwitchingProvider<ArtistViewModel>(singletonC, this, 0)

    public val discoverViewModelProvider: Provider<DiscoverViewModel> =
        SwitchingProvider<DiscoverViewModel>(singletonC, this, 1)

    public val favoriteRadioViewModelProvider: Provider<FavoriteRadioViewModel> =
        SwitchingProvider<FavoriteRadioViewModel>(singletonC, this,
            2)

    public val favoriteSingerViewModelProvider: Provider<FavoriteSingerViewModel> =
        SwitchingProvider<FavoriteSingerViewModel>(singletonC, this,
            3)

    public val folderItemViewModelProvider: Provider<FolderItemViewModel> =
        SwitchingProvider<FolderItemViewModel>(singletonC, this, 4)

    public val folderViewModelProvider: Provider<FolderViewModel> =
        SwitchingProvider<FolderViewModel>(singletonC, this, 5)

    public val playHistoryViewModelProvider: Provider<PlayHistoryViewModel> =
        SwitchingProvider<PlayHistoryViewModel>(singletonC, this, 6)

    public val searchDefaultViewModelProvider: Provider<SearchDefaultViewModel> =
        SwitchingProvider<SearchDefaultViewModel>(singletonC, this,
            7)

    public val searchViewModelProvider: Provider<SearchViewModel> =
        SwitchingProvider<SearchViewModel>(singletonC, this, 8)

    public val topPlaylistViewModelProvider: Provider<TopPlaylistViewModel> =
        SwitchingProvider<TopPlaylistViewModel>(singletonC, this, 9)

    /**
     * Keys are fully qualified class names and must equal the strings in ActivityCImpl's key set.
     * buildOrThrow throws IllegalArgumentException on a duplicate key, so a repeated name fails at
     * the first lookup instead of overwriting an entry. The expected size of 10 is only a capacity
     * hint.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        (ImmutableMap.builderWithExpectedSize<String, Provider<out ViewModel>>(10).put("com.fennetro.ringthreestudio.act.viewmodel.ArtistViewModel",
        artistViewModelProvider).put("com.fennetro.ringthreestudio.home.discover.DiscoverViewModel",
        discoverViewModelProvider).put("com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteRadioViewModel",
        favoriteRadioViewModelProvider).put("com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteSingerViewModel",
        favoriteSingerViewModelProvider).put("com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel",
        folderItemViewModelProvider).put("com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel",
        folderViewModelProvider).put("com.fennetro.ringthreestudio.home.me.ViewModel.PlayHistoryViewModel",
        playHistoryViewModelProvider).put("com.fennetro.ringthreestudio.search.ViewModel.SearchDefaultViewModel",
        searchDefaultViewModelProvider).put("com.fennetro.ringthreestudio.search.ViewModel.SearchViewModel",
        searchViewModelProvider).put("com.fennetro.ringthreestudio.act.viewmodel.TopPlaylistViewModel",
        topPlaylistViewModelProvider).buildOrThrow()) as Map<String, Provider<ViewModel>>

    public class SwitchingProvider<T : Any>(
      public val singletonC: DaggerApp_HiltComponents_SingletonC,
      public val viewModelCImpl: ViewModelCImpl,
      public val id: Int
    ) : Provider<T> {
      // The when branch builds a new instance on every call. Ids 0, 1, 7 and 9 reuse cached
      // singleton repositories; ids 2 to 6 build a new repository per ViewModel.
      override fun `get`(): T {
        when (id) {
          // Ids 0 and 1 both receive the one cached YTChartsRepo, so the artist and discover
          // screens share its state.
          0 -> return ArtistViewModel(singletonC.provideRepositoryProvider.get()) as T

          1 -> return DiscoverViewModel(singletonC.provideRepositoryProvider.get()) as T

          2 -> {
            // The repository is new for each ViewModel, but its DAO comes from the single cached
            // database.
            val dao: FavoriteRadioDao = Preconditions.checkNotNullFromProvides(
                viewModelCImpl.singletonC.provideAppDatabaseProvider.get().FavRadioDao())
            return FavoriteRadioViewModel(FavoriteRadioRepository(dao)) as T
          }

          3 -> {
            val dao: FavoriteSingerDao = Preconditions.checkNotNullFromProvides(
                viewModelCImpl.singletonC.provideAppDatabaseProvider.get().FavSingerDao())
            return FavoriteSingerViewModel(FavoriteSingerRepository(dao)) as T
          }

          4 -> {
            // Both database get() calls return the same cached instance, so the two DAOs come from
            // one database.
            val folderItemDao: FolderItemDao = Preconditions.checkNotNullFromProvides(
                viewModelCImpl.singletonC.provideAppDatabaseProvider.get().FolderItemDao())
            val folderDao: FolderDao = Preconditions.checkNotNullFromProvides(
                viewModelCImpl.singletonC.provideAppDatabaseProvider.get().FolderDao())
            return FolderItemViewModel(FolderItemRepository(folderItemDao, folderDao)) as T
          }

          5 -> {
            val dao: FolderDao = Preconditions.checkNotNullFromProvides(
                viewModelCImpl.singletonC.provideAppDatabaseProvider.get().FolderDao())
            return FolderViewModel(FolderRepository(dao)) as T
          }

          6 -> {
            val dao: PlayHistoryDao = Preconditions.checkNotNullFromProvides(
                viewModelCImpl.singletonC.provideAppDatabaseProvider.get().PlayHisDao())
            return PlayHistoryViewModel(PlayHistoryRepository(dao)) as T
          }

          7 -> return SearchDefaultViewModel(singletonC.searchHisRepositoryProvider.get()) as T

          8 -> {
            // Each SearchViewModel gets two new OkHttpClients and Retrofit instances of the same
            // SearchService interface, differing only in base URL. Relative paths therefore
            // resolve against the site root for service and against the youtubei/v1/ path for
            // innerTubeService. The RxJava3 adapter lets methods return Rx types.
            val service = Retrofit.Builder()
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl("https://www.youtube.com/")
                .client(OkHttpClient.Builder().withAppServer().build())
                .build()
                .create(SearchService::class.java)
            val innerTubeService = Retrofit.Builder()
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl("https://www.youtube.com/youtubei/v1/")
                .client(OkHttpClient.Builder().withAppServer().build())
                .build()
                .create(SearchService::class.java)
            return SearchViewModel(SearchRepository(service, innerTubeService)) as T
          }

          9 -> return TopPlaylistViewModel(singletonC.provideYTPlaylistRepoProvider.get()) as T

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Created per activity by ActivityCBuilder. It keeps a reference to itself so that
   * FragmentCBuilder can tie fragments to this activity.
   */
  public class ActivityCImpl(
    public val singletonC: DaggerApp_HiltComponents_SingletonC,
    public val activityRetainedCImpl: ActivityRetainedCImpl
  ) : App_HiltComponents.ActivityC() {
    public val activityCImpl: ActivityCImpl = this

    /**
     * Each call builds a new key set and a new ViewModelCBuilder. The cast to Application throws
     * ClassCastException if the context's applicationContext is not an Application.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      val application: Application = Preconditions.checkNotNullFromProvides(
          ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
              .applicationContext as Application)
      // These ten names must match the keys of getHiltViewModelMap. The set is passed to the
      // factory together with the builder that creates ViewModelCImpl.
      val keys = ImmutableSet.of(
          "com.fennetro.ringthreestudio.act.viewmodel.ArtistViewModel",
          "com.fennetro.ringthreestudio.home.discover.DiscoverViewModel",
          "com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteRadioViewModel",
          "com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteSingerViewModel",
          "com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel",
          "com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel",
          "com.fennetro.ringthreestudio.home.me.ViewModel.PlayHistoryViewModel",
          "com.fennetro.ringthreestudio.search.ViewModel.SearchDefaultViewModel",
          "com.fennetro.ringthreestudio.search.ViewModel.SearchViewModel",
          "com.fennetro.ringthreestudio.act.viewmodel.TopPlaylistViewModel")
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys,
          ViewModelCBuilder(singletonC, activityRetainedCImpl))
    }

    /**
     * activityCImpl is passed so fragments can reuse this activity's view-model factory.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl)

    /**
     * The activity inject methods have empty bodies, so this component sets no fields on those
     * activities.
     */
    override fun injectMainActivity() {
    }

    override fun injectArtistDetailAct() {
    }

    override fun injectFavoriteActivity() {
    }

    override fun injectFolderPlaylistActivity() {
    }

    override fun injectHomeProAct() {
    }

    override fun injectManagePlaylistActivity() {
    }

    override fun injectPlayHistoryActivity() {
    }

    override fun injectProGenresPlaylistAct() {
    }

    override fun injectProPlaylistAct() {
    }

    override fun injectProTopChartsPlaylistAct() {
    }

    override fun injectProVideoListAct() {
    }

    override fun injectRadioPlayingAct() {
    }

    override fun injectSearchBaseActivity() {
    }

    override fun injectTopVideoListAct() {
    }

    override fun injectYTPlayerAct() {
    }
  }

  /**
   * Fragment scope keeps only the activity component, which is all it needs for the factory
   * delegation and adapter injection below.
   */
  public class FragmentCImpl(
    public val activityCImpl: ActivityCImpl
  ) : App_HiltComponents.FragmentC() {
    override fun injectBottomVideoMoreDialog() {
    }

    override fun injectAddToPlaylistDialog() {
    }

    override fun injectVideoSearchFragment(videoSearchFragment: VideoSearchFragment) {
      // Every injection assigns a new SearchResultAdapter, so a fragment that is injected again
      // loses its previous adapter and any state it held.
      videoSearchFragment.adapter = SearchResultAdapter()
    }

    override fun injectVideoListSearchFragment(videoListSearchFragment: VideoListSearchFragment) {
      videoListSearchFragment.adapter = SearchListResultAdapter()
    }

    override fun injectSearchDefaultFragment() {
    }

    override fun injectDiscoverFrag() {
    }

    override fun injectMeFragment() {
    }

    override fun injectFavCommonFragment() {
    }

    override fun injectMusicHistoryFragment() {
    }

    override fun injectRadioHistoryFragment() {
    }

    /**
     * Delegating to the activity gives fragments the same ten ViewModel names and a
     * ViewModelCBuilder tied to the activity's retained component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()
  }

  public class ActivityCBuilder(
    public val singletonC: DaggerApp_HiltComponents_SingletonC,
    public val activityRetainedCImpl: ActivityRetainedCImpl
  ) : ActivityComponentBuilder {
    /**
     * Set through activity(). build() only requires that it be present; it is not passed on to
     * ActivityCImpl.
     */
    public var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    override fun build(): ActivityComponent {
      // checkBuilderRequirement throws IllegalStateException when activity() was never called
      // before build().
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonC, activityRetainedCImpl)
    }
  }

  public class FragmentCBuilder(
    singletonC: DaggerApp_HiltComponents_SingletonC,
    activityRetainedCImpl: ActivityRetainedCImpl,
    public val activityCImpl: ActivityCImpl
  ) : FragmentComponentBuilder {
    /**
     * Set through fragment(). Like the activity in ActivityCBuilder, it is required but not passed
     * to FragmentCImpl.
     */
    public var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    override fun build(): FragmentComponent {
      // build() throws IllegalStateException unless fragment() was called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return DaggerApp_HiltComponents_SingletonC.FragmentCImpl(activityCImpl)
    }
  }

  public class ViewModelCBuilder(
    public val singletonC: DaggerApp_HiltComponents_SingletonC,
    public val activityRetainedCImpl: ActivityRetainedCImpl
  ) : ViewModelComponentBuilder {
    public var savedStateHandle: SavedStateHandle? = null

    /**
     * apply returns this builder, so the call can be chained like activity() and fragment().
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
        apply {
      this.savedStateHandle = Preconditions.checkNotNull(handle)
    }

    override fun build(): ViewModelComponent {
      // The handle must have been set first. Each build() returns a new ViewModelCImpl with
      // freshly created providers.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      return DaggerApp_HiltComponents_SingletonC.ViewModelCImpl(singletonC, activityRetainedCImpl)
    }
  }
}
