/*
 * Defines the abstract components the app's injection runs through: SingletonC for the
 * application, then ActivityRetainedC, ViewModelC, ActivityC and FragmentC. Each one gathers, as
 * interfaces, the entry points needed to build or reach the next component, plus the injector of
 * every class it injects. A cast elsewhere, such as Hilt_App's cast to SingletonC or
 * Hilt_RadioHistoryFragment's cast to its injector, succeeds only because the matching interface
 * is listed here. A screen left out of these lists throws ClassCastException on its first
 * injection.
 */
package com.fennetro.ringthreestudio.main;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's component hierarchy: DaggerApp_HiltComponents_SingletonC implements these. Each
 * component implements the entry points Hilt's managers cast it to, and the injectors of the
 * classes it injects.
 */
public final class App_HiltComponents {
  /**
   * The private constructor means the class only groups the nested components and is never
   * instantiated.
   */
  private App_HiltComponents() {
  }

  /**
   * Root of the tree; through its builder entry point, the activity-retained manager reaches
   * ActivityRetainedC.
   */
  public abstract static class SingletonC implements GeneratedComponent, SingletonComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Called by Hilt_App.onCreate before super.onCreate to inject the application.
     */
    public abstract void injectApp();
  }

  /**
   * Holds state kept across activity re-creation; its entry points supply the ActivityC builder
   * and the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  }

  /**
   * Reached through HiltViewModelFactory's entry point to supply the view-model factories.
   */
  public abstract static class ViewModelC implements GeneratedComponent, ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  }

  /**
   * Injects every listed activity. ActivityEntryPoint backs getActivityFactory in
   * Hilt_MainActivity and Hilt_RadioPlayingAct, and the fragment builder entry point lets
   * FragmentComponentManager build FragmentC from it.
   */
  public abstract static class ActivityC implements GeneratedComponent, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      com.fennetro.ringthreestudio.main.MainActivity_GeneratedInjector,
      com.fennetro.ringthreestudio.act.ArtistDetailAct_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.FavoriteActivity_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.FolderPlaylistActivity_GeneratedInjector,
      com.fennetro.ringthreestudio.pro.HomeProAct_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.ManagePlaylistActivity_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.PlayHistoryActivity_GeneratedInjector,
      com.fennetro.ringthreestudio.pro.ProGenresPlaylistAct_GeneratedInjector,
      com.fennetro.ringthreestudio.pro.ProPlaylistAct_GeneratedInjector,
      com.fennetro.ringthreestudio.pro.ProTopChartsPlaylistAct_GeneratedInjector,
      com.fennetro.ringthreestudio.pro.ProVideoListAct_GeneratedInjector,
      com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct_GeneratedInjector,
      com.fennetro.ringthreestudio.search.ui.SearchBaseActivity_GeneratedInjector,
      com.fennetro.ringthreestudio.act.TopVideoListAct_GeneratedInjector,
      com.fennetro.ringthreestudio.ytplayer.ui.YTPlayerAct_GeneratedInjector {
  }

  /**
   * Injects the listed fragments and dialogs; its FragmentEntryPoint backs getFragmentFactory in
   * Hilt_RadioHistoryFragment.
   */
  public abstract static class FragmentC implements GeneratedComponent, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog_GeneratedInjector,
      com.fennetro.ringthreestudio.dialog.AddToPlaylistDialog_GeneratedInjector,
      com.fennetro.ringthreestudio.search.ui.VideoSearchFragment_GeneratedInjector,
      com.fennetro.ringthreestudio.search.ui.VideoListSearchFragment_GeneratedInjector,
      com.fennetro.ringthreestudio.search.ui.SearchDefaultFragment_GeneratedInjector,
      com.fennetro.ringthreestudio.home.discover.DiscoverFrag_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.MeFragment_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.FavCommonFragment_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.MusicHistoryFragment_GeneratedInjector,
      com.fennetro.ringthreestudio.home.me.ui.RadioHistoryFragment_GeneratedInjector {
  }
}
