/*
 * Binds the about-us layout to an AboutUsActivity and to a nested common toolbar binding.
 * setActivity and invalidateAll set dirty bits and request a rebind. executeBindings later takes
 * and clears those bits, builds one shared click listener when the activity or a full invalidation
 * is pending, attaches it to four text views, and then runs the toolbar's own bindings. The
 * dirty-flag long is read and written only while synchronized on this binding.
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
 * Dirty-flag bits: 0x1 means the included toolbar binding changed,
 * 0x2 means activity was set,
 * 0x4 means full invalidation.
 * Slots 1-4 are the views tagged binding_1..binding_4 in R.layout.activity_about_us; each gets
 * activity.click(view) through onSingleClick.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    /**
     * Include table for mapBindings, so the toolbar comes back as a LayoutCommonToolbarBinding and
     * not a bare View; the cast of bindings[5] relies on this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag. tvVersionValue goes to slot 6, so the array
     * needs 7 slots, numbered 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include sits in the root (slot 0), and its binding occupies slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_common_toolbar"},
            new int[] {5},
            new int[] {com.welratec.common.R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVersionValue, 6);
    }
    /**
     * Root LinearLayout from slot 0; only its tag is cleared, and nothing is bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root once and returns a 7-entry array indexed by slot, which the private
     * constructor unpacks and casts.
     */
    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the toolbar binding is local field 0, which
        // is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (com.welratec.common.databinding.LayoutCommonToolbarBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings matched on these views; tvVersionValue was
        // found by id and is left alone.
        this.tvVersion.setTag(null);
        this.tvXy1.setTag(null);
        this.tvXy2.setTag(null);
        this.tvXy3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests are routed
        // here and then run by executeBindingsOn.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x4 and schedules the first pass, so the
        // listeners get attached on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.welratec.mine.ui.settings.AboutUsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity and sets bit 0x2; the listener is built in the next
     * executeBindings, not here.
     */
    public void setActivity(@Nullable com.welratec.mine.ui.settings.AboutUsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.welratec.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) counts; it sets bit 0x1 and returns true, and any
     * other field id returns false.
     */
    private boolean onChangeToolbarLayout(com.welratec.common.databinding.LayoutCommonToolbarBinding ToolbarLayout, int fieldId) {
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
        // Copying and clearing inside one lock means a setActivity arriving during this pass sets
        // a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welratec.mine.ui.settings.AboutUsActivity activity = mActivity;
        android.view.View.OnClickListener activityClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 joins the activity bit and the full-invalidation bit. After setActivity the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so the listener is rebuilt. After a toolbar-only
        // change the flags are 0x1, and 0x1 & 0x6 = 0, so the views keep their listeners.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity the listener stays null. Otherwise the one cached
                // OnClickListenerImpl is created on first use and afterwards only retargeted.
                if (activity != null) {
                    // read activity::click
                    activityClickAndroidViewViewOnClickListener = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Every clickable view shares one listener that calls activity.click(view).
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvVersion, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvXy1, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvXy2, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvXy3, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's pending bindings after this binding's own, so both are current when
        // the pass returns.
        executeBindingsOn(toolbarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click; setValue replaces it, so one listener instance serves
         * whichever activity was bound last.
         */
        private com.welratec.mine.ui.settings.AboutUsActivity value;
        /**
         * Returns null for a null value; executeBindings calls it only with a non-null activity,
         * so there it always returns this.
         */
        public OnClickListenerImpl setValue(com.welratec.mine.ui.settings.AboutUsActivity value) {
            this.value = value;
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
