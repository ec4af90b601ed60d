/*
 * Data-binding class for the ads_layout_compose_home layout, holding its single HomeAdsView.
 * Callers get an instance either by inflating the layout or by binding a view that has already
 * been inflated. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the layout id on to
 * ViewDataBinding.
 */
package com.gartevia.invis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.invis.R;
import com.gartevia.invis.widget.ads.HomeAdsView;

public abstract class AdsLayoutComposeHomeBinding extends ViewDataBinding {
  @NonNull
  public final HomeAdsView homeAdsView;

  /**
   * A subclass supplies the HomeAdsView found in the layout, and _localFieldCount is passed
   * through to ViewDataBinding unchanged.
   */
  protected AdsLayoutComposeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeAdsView homeAdsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAdsView = homeAdsView;
  }

  @NonNull
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so when attachToRoot is true the inflated
    // view is added to root.
    return ViewDataBinding.<AdsLayoutComposeHomeBinding>inflateInternal(inflater, R.layout.ads_layout_compose_home, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is left detached and its XML
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<AdsLayoutComposeHomeBinding>inflateInternal(inflater, R.layout.ads_layout_compose_home, null, false, component);
  }

  public static AdsLayoutComposeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutComposeHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the given
    // layout id.
    return (AdsLayoutComposeHomeBinding)bind(component, view, R.layout.ads_layout_compose_home);
  }
}
