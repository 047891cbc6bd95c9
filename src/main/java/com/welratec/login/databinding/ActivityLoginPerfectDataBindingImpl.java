/*
 * Connects the layout's views to a PerfectDataActivity. The constructor collects the inflated
 * views into a slot array, passes them to the base class and marks everything dirty. setActivity,
 * or setVariable with BR.activity, stores the activity and raises a dirty bit. executeBindings
 * later takes and clears the bits under the lock, builds or reuses one click listener around the
 * activity, and attaches it to six views through onSingleClick. The included toolbar binding is
 * observed as local field 0, so its changes, invalidation, pending state and lifecycle owner are
 * forwarded along with this binding's own.
 */
package com.welratec.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welratec.login.BR;
import com.welratec.login.R;

/**
 * Dirty-flag bits: 0x1 means the included toolbar binding changed,
 * 0x2 means activity was set,
 * 0x4 means full invalidation.
 * Slots 1-6 are the views tagged binding_1..binding_6 in R.layout.activity_login_perfect_data; each gets
 * activity.click(view) through onSingleClick.
 */
public class ActivityLoginPerfectDataBindingImpl extends ActivityLoginPerfectDataBinding {

    /**
     * The 16 is the slot count used by mapBindings; setIncludes(0, ...) says the toolbar include
     * is a child of the root in slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include sits in the root (slot 0), and its binding occupies slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"layout_common_toolbar"},
            new int[] {7},
            new int[] {com.welratec.common.R.layout.layout_common_toolbar});
        // Views found by id rather than by binding tag fill slots 8 to 15, the indices the
        // constructor reads back from the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etName, 8);
        sViewsWithIds.put(R.id.ivBoy, 9);
        sViewsWithIds.put(R.id.ivBoySelect, 10);
        sViewsWithIds.put(R.id.tvBoy, 11);
        sViewsWithIds.put(R.id.ivGirl, 12);
        sViewsWithIds.put(R.id.ivGirlSelect, 13);
        sViewsWithIds.put(R.id.tvGirl, 14);
        sViewsWithIds.put(R.id.etCode, 15);
    }
    /**
     * The root view from slot 0; it has no public field in the base class, so it is kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    public ActivityLoginPerfectDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout of the 16 entries: 0 root, 1 to 6 tagged views, 7 toolbar binding, 8 to 15
        // views by id; an index of 16 or more would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPerfectDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning only the toolbar binding (field 0) is observed;
        // the casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (com.welratec.common.databinding.LayoutCommonToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        // Once the views are in the array their binding tags are cleared, leaving getTag free for
        // other use; the root gets its own tag from setRootTag below.
        this.ivAnim.setTag(null);
        this.svgaRefresh.setTag(null);
        this.tvAge.setTag(null);
        this.clBoy.setTag(null);
        this.clGirl.setTag(null);
        this.tvComplete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Schedules the first rebind with only bit 0x4 set; a later setActivity adds 0x2 on top.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already passes the 0x6 test in
                // executeBindings and covers every other bit.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is refreshed as well, so a full invalidation also reaches the included
        // layout.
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
        // Pending work in the toolbar counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted. Any other id returns false and changes nothing, and a
        // value that is not a PerfectDataActivity throws ClassCastException on the cast.
        if (BR.activity == variableId) {
            setActivity((com.welratec.login.ui.PerfectDataActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.welratec.login.ui.PerfectDataActivity Activity) {
        // Stored before the bit is raised, and executeBindings reads mActivity after taking the
        // bits, so a rebind triggered by this bit sees the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that BR.activity changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding has the same lifecycle owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar binding, the only one counted by the 1 in the constructor's super
        // call; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.welratec.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.welratec.common.databinding.LayoutCommonToolbarBinding ToolbarLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets 0x1; other property ids return false. Since
        // 0x1 & 0x6 is 0, that rebind skips the listener work and only runs the toolbar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setActivity arriving during
            // this pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welratec.login.ui.PerfectDataActivity activity = mActivity;
        android.view.View.OnClickListener activityClickAndroidViewViewOnClickListener = null;

        // 0x6 means activity set (0x2) or full invalidation (0x4); for example flags 0x1 give 0
        // and skip both blocks.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity the listener stays null, and null is what the six views
                // receive below.
                if (activity != null) {
                    // read activity::click
                    activityClickAndroidViewViewOnClickListener = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Runs even with a null listener, so clearing the activity also replaces the views'
        // listeners with null.
        if ((dirtyFlags & 0x6L) != 0) {
            // Every clickable view shares one listener that calls activity.click(view).
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.ivAnim, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.svgaRefresh, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvAge, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.clBoy, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.clGirl, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvComplete, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
        }
        // Always runs, so the toolbar's own changes are applied even when this binding's bits are
        // clear.
        executeBindingsOn(toolbarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welratec.login.ui.PerfectDataActivity value;
        public OnClickListenerImpl setValue(com.welratec.login.ui.PerfectDataActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller gets no listener instead of one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on, so click can tell the six views apart.
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
