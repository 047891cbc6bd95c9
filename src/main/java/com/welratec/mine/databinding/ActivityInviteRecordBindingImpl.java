/*
 * Binds a layout whose root LinearLayout holds an inner LinearLayout with an EditText, ImageView
 * and TextView, a SmartRefreshLayout with a RecyclerView, and an included toolbar with its own
 * nested binding. The constructor maps eight slots through the include and ID tables and hands the
 * views to ActivityInviteRecordBinding. It then registers the toolbar as a contained binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * toolbar binding, so the two are invalidated, queried, given an owner and executed together.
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
 * Dirty-flag bits: 0x1 means the included toolbar binding changed and 0x2 means full
 * invalidation. No expression reads activity, so setting it only stores it.
 */
public class ActivityInviteRecordBindingImpl extends ActivityInviteRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include sits in the root (slot 0), and its binding occupies slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {com.welratec.common.R.layout.layout_common_toolbar});
        // Each id maps to its slot in the bindings array, so R.id.etSearch lands in slot 4 and
        // reaches the superclass as the EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.laySearchRoot, 2);
        sViewsWithIds.put(R.id.imgSeach, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.tvHint, 5);
        sViewsWithIds.put(R.id.smartRefreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInviteRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 8 covers the root in slot 0, the toolbar binding in slot 1 and the six id
        // views in slots 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInviteRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which is why onFieldChange checks local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.welratec.common.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Makes the toolbar binding defer its rebinds to this binding instead of scheduling its
        // own passes.
        setContainedBinding(this.toolbarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well means both bindings are refreshed on the next pass.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are clear.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted and every other id returns false. A value that is not an
        // InviteRecordActivity throws ClassCastException at the cast.
        if (BR.activity == variableId) {
            setActivity((com.welratec.mine.ui.invite.InviteRecordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.welratec.mine.ui.invite.InviteRecordActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner keeps the toolbar binding on this binding's lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change (BR._all) on local field 0 sets bit 0x1 and returns true. Any
        // other field id leaves the flags alone and returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right after the flags are cleared, because as a
        // contained binding it relies on this call.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
