/*
 * Keeps the root of activity_anchor_cose_video behind one dirty bit. The constructor maps the root
 * and invalidates, requesting a rebind; executeBindings clears the bit, and hasPendingBindings
 * reports pending work until then.
 */
package com.welratec.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_anchor_cose_video: its root only. No variables or expressions, so a rebind only
 * clears the dirty flag.
 */
public class ActivityAnchorCoseVideoBindingImpl extends ViewDataBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Only slot 0 is mapped; the null tables mean no included layouts and no views found by id.
     */
    public ActivityAnchorCoseVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivityAnchorCoseVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that identified the root during mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    /**
     * Constant true for every id; no variable is held.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at all ones and becomes 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
