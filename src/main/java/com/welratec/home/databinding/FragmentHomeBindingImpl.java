/*
 * Binds the home fragment's layout. The public constructor walks the inflated tree once with
 * mapBindings and collects 29 views into an array: slots 1-3 come from the binding_N tags and
 * slots 4-28 from sViewsWithIds. The private constructor then hands that array to
 * FragmentHomeBinding. setFragment and invalidateAll only set bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings later takes and clears those bits, points
 * one reused OnClickListenerImpl at the fragment and installs it on the three clickable views, so
 * every tap ends in HomeFragment.click.
 */
package com.welratec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welratec.home.BR;
import com.welratec.home.R;

/**
 * Dirty-flag bits: 0x1 means fragment was set,
 * 0x2 means full invalidation.
 * Slots 1-3 are the views tagged binding_1..binding_3 in R.layout.fragment_home (layVoiceSp,
 * layVideoSp, ivFilter); each gets fragment.click(view) through onSingleClick.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached by id rather than by a binding tag; each id maps to its slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 4 because slot 0 is the root and slots 1-3 are the tagged views; the
        // largest slot, 28, is why the array size is 29.
        sViewsWithIds.put(R.id.toolbarLayout, 4);
        sViewsWithIds.put(R.id.viewTop, 5);
        sViewsWithIds.put(R.id.lay_top_info_fghome, 6);
        sViewsWithIds.put(R.id.img_title1_fh, 7);
        sViewsWithIds.put(R.id.tv_title1_fh, 8);
        sViewsWithIds.put(R.id.tv_child_title1_fh, 9);
        sViewsWithIds.put(R.id.tv_sp1_state, 10);
        sViewsWithIds.put(R.id.svga1, 11);
        sViewsWithIds.put(R.id.img_title2_fh, 12);
        sViewsWithIds.put(R.id.tv_title2_fh, 13);
        sViewsWithIds.put(R.id.tv_child_title2_fh, 14);
        sViewsWithIds.put(R.id.tv_sp2_state, 15);
        sViewsWithIds.put(R.id.svga2, 16);
        sViewsWithIds.put(R.id.lay_money_sp, 17);
        sViewsWithIds.put(R.id.img_title3_fh, 18);
        sViewsWithIds.put(R.id.tv_title3_fh, 19);
        sViewsWithIds.put(R.id.tv_child_title3_fh, 20);
        sViewsWithIds.put(R.id.svga3, 21);
        sViewsWithIds.put(R.id.viewPager2, 22);
        sViewsWithIds.put(R.id.tv_activite, 23);
        sViewsWithIds.put(R.id.btn, 24);
        sViewsWithIds.put(R.id.tabLayout, 25);
        sViewsWithIds.put(R.id.ivSearch, 26);
        sViewsWithIds.put(R.id.viewPager, 27);
        sViewsWithIds.put(R.id.recyclerView, 28);
    }
    /**
     * The root CoordinatorLayout from slot 0, kept here because the superclass takes no argument
     * for it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentClickAndroidViewViewOnClickListener;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 must stay one above the largest slot used (28), or the casts below would index
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields: nothing in this layout is observable, which
        // is also why onFieldChange always answers false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[21]
            , (com.welratec.common.widget.tablayout.SlidingTabLayout) bindings[25]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (androidx.viewpager.widget.ViewPager) bindings[27]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            , (android.view.View) bindings[5]
            );
        // The binding_N tags were needed only to find these views, so they are cleared once
        // mapping is done.
        this.ivFilter.setTag(null);
        this.layVideoSp.setTag(null);
        this.layVoiceSp.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass runs even if no fragment is ever set;
        // that pass installs a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 is covered by the full bit, since
                // executeBindings tests both with one mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set and the constructor then leaves 0x2, so this
            // answers true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // fragment is the only variable; any other id returns false so the caller knows it was not
        // taken.
        if (BR.fragment == variableId) {
            setFragment((com.welratec.home.ui.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.welratec.home.ui.HomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs so that a pending full invalidation (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this layout is observed, so no change ever marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setFragment that lands during
        // this pass sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welratec.home.ui.HomeFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentClickAndroidViewViewOnClickListener = null;

        // 0x3 catches either bit. For example, a new binding that is given a fragment has 0x2 from
        // the constructor and 0x1 from setFragment, so its flags are 0x3 and one pass handles
        // both.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no fragment the listener stays null, and that null is what the three views
                // receive below.
                if (fragment != null) {
                    // read fragment::click
                    fragmentClickAndroidViewViewOnClickListener = (((mFragmentClickAndroidViewViewOnClickListener == null) ? (mFragmentClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Runs on the same condition as the block above, so the views are re-wired whenever the
        // listener may have changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Every clickable view shares one listener that calls fragment.click(view).
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.ivFilter, (Integer) null, (Boolean) null, fragmentClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.layVideoSp, (Integer) null, (Boolean) null, fragmentClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.layVoiceSp, (Integer) null, (Boolean) null, fragmentClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that taps go to; it is replaced on each bind through setValue.
         */
        private com.welratec.home.ui.HomeFragment value;
        public OnClickListenerImpl setValue(com.welratec.home.ui.HomeFragment value) {
            this.value = value;
            // Returning null for a null fragment means the caller installs no listener rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands over the tapped view; HomeFragment.click tells the views apart by id.
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
