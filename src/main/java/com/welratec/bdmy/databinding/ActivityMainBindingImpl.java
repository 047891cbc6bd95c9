/*
 * Binds the main activity's layout to a MainActivity so that six views forward their clicks to the
 * activity's click method. The constructor resolves the layout's views into a 16-slot array,
 * passes them to the superclass and marks everything dirty. setActivity stores the activity and
 * sets its own dirty bit. executeBindings later takes a snapshot of the dirty bits, clears them
 * and, if either bit was set, attaches one shared listener to the six views. The dirty-flag word
 * is the only state these calls share, and it is guarded by the object's lock.
 */
package com.welratec.bdmy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welratec.bdmy.MainActivity;
import com.welratec.bdmy.R;
import com.welratec.common.utils.singleclick.ViewKt;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array; slots 7 to 15 are found by id, while
     * slots 0 to 6 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager2, 7);
        sViewsWithIds.put(R.id.navView, 8);
        sViewsWithIds.put(R.id.tv_videochat, 9);
        sViewsWithIds.put(R.id.lay_user_alert, 10);
        sViewsWithIds.put(R.id.img_user_alert, 11);
        sViewsWithIds.put(R.id.banner, 12);
        sViewsWithIds.put(R.id.indicator, 13);
        sViewsWithIds.put(R.id.img_bg_speeddating, 14);
        sViewsWithIds.put(R.id.img_speedDating, 15);
    }
    /**
     * Created on the first rebind that has a non-null activity and reused afterwards; later
     * rebinds only replace its target activity.
     */
    private com.welratec.bdmy.databinding.ActivityMainBindingImpl.OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 16 must be one more than the highest index used, 15, or the lookups into
        // bindings would run past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view in that slot has this type, and a mismatch throws
        // ClassCastException while the binding is built. The 0 is the number of observed local
        // fields, which fits onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[12]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (com.youth.banner.indicator.CircleIndicator) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these seven views, so no marker tag is
        // left on them.
        this.btn.setTag(null);
        this.btn1.setTag(null);
        this.btn2.setTag(null);
        this.container.setTag(null);
        this.imgCloseBanner.setTag(null);
        this.layBannerMan.setTag(null);
        this.laySpeeddatingTip.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings even when no activity is set, in which case the six views
        // receive a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value drops to bit 0x2;
                // executeBindings tests only the low two bits, so either value forces a full
                // rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity. Any other id leaves the binding unchanged and returns false, which
        // tells the caller the variable was not handled. A value that is not a MainActivity throws
        // ClassCastException.
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the listener's new target is attached there, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setActivity that arrives afterwards
        // sets a fresh bit and its own rebind instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity activity = mActivity;
        com.welratec.bdmy.databinding.ActivityMainBindingImpl.OnClickListenerImpl activityClickAndroidViewViewOnClickListener1 = null;

        // Mask 0x3 covers both flags. After the constructor the flags are 0x2, and 0x2 & 0x3 is 2,
        // so the listener is rebuilt; with flags at 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null activity the local listener stays null.
                if (activity != null) {
                    // read activity::click
                    activityClickAndroidViewViewOnClickListener1 = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new com.welratec.bdmy.databinding.ActivityMainBindingImpl.OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views share one listener, so MainActivity.click has to tell them apart by
            // the view it receives.
            ViewKt.onSingleClick(this.btn, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener1);
            ViewKt.onSingleClick(this.btn1, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener1);
            ViewKt.onSingleClick(this.btn2, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener1);
            ViewKt.onSingleClick(this.imgCloseBanner, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener1);
            ViewKt.onSingleClick(this.layBannerMan, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener1);
            ViewKt.onSingleClick(this.laySpeeddatingTip, (Integer) null, (Boolean) null, activityClickAndroidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainActivity value;
        public OnClickListenerImpl setValue(MainActivity value) {
            this.value = value;
            // Returns null for a null activity, so the views get no listener rather than one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
