/*
 * Data-binding class for the ads_layout_home native ad layout, exposing eight views as final
 * fields that the constructor sets once. The static inflate and bind overloads resolve the layout
 * through ViewDataBinding. The overloads without a component argument default to DataBindingUtil's
 * default component.
 */
package com.gartevia.invis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gartevia.invis.R;

public abstract class AdsLayoutHomeBinding extends ViewDataBinding {
  /**
   * In AdsLayoutHomeBindingImpl, adView comes from slot 0 of the bindings array, the one slot that
   * has no entry in its id table.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final CardView cardMediaView;

  @NonNull
  public final ImageView closeAds;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameters follow the alphabetical order of the fields, not the slot order in the layout,
   * so a subclass must pass each view in exactly this position; swapping des and headline would
   * still compile but would bind the wrong TextViews.
   */
  protected AdsLayoutHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, TextView btnActionText, CardView cardMediaView, ImageView closeAds,
      TextView des, TextView headline, MediaView mediaView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnActionText = btnActionText;
    this.cardMediaView = cardMediaView;
    this.closeAds = closeAds;
    this.des = des;
    this.headline = headline;
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so with attachToRoot true the inflated layout
    // is added to root.
    return ViewDataBinding.<AdsLayoutHomeBinding>inflateInternal(inflater, R.layout.ads_layout_home, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached from any parent.
    return ViewDataBinding.<AdsLayoutHomeBinding>inflateInternal(inflater, R.layout.ads_layout_home, null, false, component);
  }

  public static AdsLayoutHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast to this class.
    return (AdsLayoutHomeBinding)bind(component, view, R.layout.ads_layout_home);
  }
}
