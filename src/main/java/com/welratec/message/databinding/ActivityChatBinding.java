/*
 * Declares the views of activity_chat as typed public fields, for code that must reach them
 * without looking up ids. The concrete ActivityChatBindingImpl finds the views and passes them up
 * through the protected constructor. Every static inflate and bind entry ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with the layout id
 * R.layout.activity_chat and the default binding component from DataBindingUtil.
 */
package com.welratec.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.welratec.common.widget.giftPlayer.GiftVideoView;
import com.welratec.message.R;

/**
 * Binding for R.layout.activity_chat. Each public field holds the view with the matching id in that
 * layout and is assigned once, in the constructor.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final GiftVideoView giftVideoView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvGoOnSend;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already found in the root; _localFieldCount tells ViewDataBinding how many
   * observable fields to watch, and ActivityChatBindingImpl passes 0.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatLayout chatLayout,
      GiftVideoView giftVideoView,
      ImageView ivBack,
      TextView tvCall,
      TextView tvGoOnSend,
      TextView tvPicture,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLayout = chatLayout;
    this.giftVideoView = giftVideoView;
    this.ivBack = ivBack;
    this.tvCall = tvCall;
    this.tvGoOnSend = tvGoOnSend;
    this.tvPicture = tvPicture;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated with root as parent for its layout params, and is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller places the returned root view itself.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_chat; the layout id chooses which binding is built for
    // it.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
