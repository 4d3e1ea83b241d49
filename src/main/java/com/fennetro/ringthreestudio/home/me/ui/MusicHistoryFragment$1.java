package com.fennetro.ringthreestudio.home.me.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennetro.ringthreestudio.databinding.FragmentUIHistoryBinding;

import kotlin.jvm.functions.Function3;

/**
 * The binding inflater that Hilt_MusicHistoryFragment hands to its base class.
 */
final class MusicHistoryFragment$1 implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentUIHistoryBinding> {
  public static final MusicHistoryFragment$1 INSTANCE = new MusicHistoryFragment$1();

  @Override
  public FragmentUIHistoryBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
    return FragmentUIHistoryBinding.inflate(inflater, parent, attachToParent);
  }
}
