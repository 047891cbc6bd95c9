/*
 * Builds the activity_chat binding by finding its views in the inflated tree. The static table
 * maps each view id to a slot in the array that mapBindings fills; slot 0 is the root FrameLayout.
 * The constructor passes the slots to ActivityChatBinding in its parameter order, tags the root
 * with this binding, then marks everything dirty. Because the layout has no variables, a rebind
 * only resets mDirtyFlags, always under the lock on this.
 */
package com.welratec.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welratec.message.R;

/**
 * Dirty-flag bits: 0x1 means full invalidation.
 * There are no variables or expressions, so a rebind only clears the dirty flag.
 */
public class ActivityChatBindingImpl extends ActivityChatBinding {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are array slots, not ids: 1 to 7 for these views and 0 for the root, so the
        // array has 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvCall, 3);
        sViewsWithIds.put(R.id.chatLayout, 4);
        sViewsWithIds.put(R.id.tvPicture, 5);
        sViewsWithIds.put(R.id.giftVideoView, 6);
        sViewsWithIds.put(R.id.tvGoOnSend, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array: the root in slot 0 and the seven ids of
        // sViewsWithIds in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parameters of ActivityChatBinding, for example slot 4 goes
        // to chatLayout; 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout) bindings[4]
            , (com.welratec.common.widget.giftPlayer.GiftVideoView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The layout's root must be a FrameLayout, or this cast throws.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind of the same view can return it.
        setRootTag(root);
        // The first rebind is requested here; it only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so the flag is never read half-set.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write into the views; clearing the flag makes hasPendingBindings return
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
