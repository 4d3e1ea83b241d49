package com.fennetro.ringthreestudio.home.me.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennetro.ringthreestudio.databinding.FragmentFavCommonBinding;

import kotlin.jvm.functions.Function3;

/**
 * The binding inflater that Hilt_FavCommonFragment hands to its base class.
 */
final class FavCommonFragment$1 implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentFavCommonBinding> {
  public static final FavCommonFragment$1 INSTANCE = new FavCommonFragment$1();

  @Override
  public FragmentFavCommonBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
    return FragmentFavCommonBinding.inflate(inflater, parent, attachToParent);
  }
}
