package com.fennetro.ringthreestudio.home.me.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennetro.ringthreestudio.databinding.FragmentMeBinding;

import kotlin.jvm.functions.Function3;

/**
 * The binding inflater that Hilt_MeFragment hands to its base class.
 */
final class MeFragment$1 implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentMeBinding> {
  public static final MeFragment$1 INSTANCE = new MeFragment$1();

  @Override
  public FragmentMeBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
    return FragmentMeBinding.inflate(inflater, parent, attachToParent);
  }
}
