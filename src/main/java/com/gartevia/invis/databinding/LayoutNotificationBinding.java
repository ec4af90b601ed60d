/*
 * Gives typed access to the views of the layout_notification layout, whose root must be a
 * FrameLayout. Both inflate overloads create that layout without attaching it during inflation,
 * optionally add it to a parent afterwards, and pass the new root to bind. bind looks up
 * twenty-three required children in a fixed order: avatars, badges, icons, items, then itemMore,
 * layoutApps and layoutEmpty. It throws on the first one missing, and only then casts the root and
 * constructs the immutable binding.
 */
package com.gartevia.invis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.invis.R;

public final class LayoutNotificationBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; the cast happens once, in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields ending in 1 to 5 each bind the id with an underscore before the digit, so avatar1 comes
   * from R.id.avatar_1 and item5 from R.id.item_5.
   */
  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final TextView badge1;

  @NonNull
  public final TextView badge2;

  @NonNull
  public final TextView badge3;

  @NonNull
  public final TextView badge4;

  @NonNull
  public final TextView badge5;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final FrameLayout item4;

  @NonNull
  public final FrameLayout item5;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final LinearLayout layoutApps;

  @NonNull
  public final LinearLayout layoutEmpty;

  private LayoutNotificationBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull TextView badge1, @NonNull TextView badge2,
      @NonNull TextView badge3, @NonNull TextView badge4, @NonNull TextView badge5,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull FrameLayout item1,
      @NonNull FrameLayout item2, @NonNull FrameLayout item3, @NonNull FrameLayout item4,
      @NonNull FrameLayout item5, @NonNull ImageView itemMore, @NonNull LinearLayout layoutApps,
      @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.badge3 = badge3;
    this.badge4 = badge4;
    this.badge5 = badge5;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.itemMore = itemMore;
    this.layoutApps = layoutApps;
    this.layoutEmpty = layoutEmpty;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build layout params for the root
    // without adding it, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the view inflated from the layout, so getRoot on the result returns it even when it
    // was also added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves it holding the id whose view was not
    // found.
    int id;
    missingId: {
      id = R.id.avatar_1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar_5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      // Badges are checked only after all five avatars were found; if avatar_2 and badge_1 were
      // both missing, the message would name avatar_2.
      id = R.id.badge_1;
      TextView badge1 = ViewBindings.findChildViewById(rootView, id);
      if (badge1 == null) {
        break missingId;
      }

      id = R.id.badge_2;
      TextView badge2 = ViewBindings.findChildViewById(rootView, id);
      if (badge2 == null) {
        break missingId;
      }

      id = R.id.badge_3;
      TextView badge3 = ViewBindings.findChildViewById(rootView, id);
      if (badge3 == null) {
        break missingId;
      }

      id = R.id.badge_4;
      TextView badge4 = ViewBindings.findChildViewById(rootView, id);
      if (badge4 == null) {
        break missingId;
      }

      id = R.id.badge_5;
      TextView badge5 = ViewBindings.findChildViewById(rootView, id);
      if (badge5 == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.item_1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      FrameLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      FrameLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      // itemMore is the only required view outside the numbered groups and the two LinearLayouts,
      // and it is checked right after item_5.
      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.layout_apps;
      LinearLayout layoutApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutApps == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The cast comes after every child lookup, so a root that is not a FrameLayout but has all
      // twenty-three children throws ClassCastException here instead of the missing-view
      // NullPointerException.
      return new LayoutNotificationBinding((FrameLayout) rootView, avatar1, avatar2, avatar3,
          avatar4, avatar5, badge1, badge2, badge3, badge4, badge5, icon1, icon2, icon3, icon4,
          icon5, item1, item2, item3, item4, item5, itemMore, layoutApps, layoutEmpty);
    }
    // getResourceName turns the stored id into a full resource name for the message, for example
    // one ending in id/layout_empty when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
