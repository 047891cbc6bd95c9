/*
 * Implements the fragment_mine binding. The constructor maps four view slots: the root, the two
 * clickable TextViews, and tvTitle found by id. setFragment or invalidateAll then mark the binding
 * dirty and request a rebind. executeBindings takes and clears the flags under the lock, wraps the
 * current fragment in one reused OnClickListenerImpl, and installs it on tvInvite and tvAbout
 * through onSingleClick; the flag lock is the only state shared between callers and that pass.
 */
package com.welratec.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welratec.mine.BR;
import com.welratec.mine.R;

/**
 * Dirty-flag bits: 0x1 means fragment was set,
 * 0x2 means full invalidation.
 * Slots 1-2 are the views tagged binding_1..binding_2 in R.layout.fragment_mine; each gets
 * fragment.click(view) through onSingleClick.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle has no binding tag, so it is found by id and placed in slot 3, after the tagged
        // slots 0 to 2.
        sViewsWithIds.put(R.id.tvTitle, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentClickAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 2 to tvAbout, 1 to tvInvite and 3 to tvTitle, matching the order
        // of the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.tvInvite.setTag(null);
        this.tvAbout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which still passes the 0x3 checks in
                // executeBindings, so both listeners get rebuilt.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.welratec.mine.ui.MineFragment) variable);
        }
        else {
            // Callers get false for any id other than BR.fragment.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.welratec.mine.ui.MineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setFragment arriving during the
        // pass sets a bit that triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welratec.mine.ui.MineFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null fragment, the listener stays null and is passed as null to
                // onSingleClick for both views.
                if (fragment != null) {
                    // read fragment::click
                    fragmentClickAndroidViewViewOnClickListener = (((mFragmentClickAndroidViewViewOnClickListener == null) ? (mFragmentClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every clickable view shares one listener that calls fragment.click(view).
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvInvite, (Integer) null, (Boolean) null, fragmentClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvAbout, (Integer) null, (Boolean) null, fragmentClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welratec.mine.ui.MineFragment value;
        public OnClickListenerImpl setValue(com.welratec.mine.ui.MineFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller hands on null rather than a listener
            // with no fragment behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
