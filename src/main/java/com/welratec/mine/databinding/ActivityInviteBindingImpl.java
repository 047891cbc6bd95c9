/*
 * Turns an inflated activity_invite tree into this binding and keeps one click listener attached
 * to eleven views, each forwarding to InviteActivity.click. The constructor maps the tree into 43
 * indexed slots and passes them to the parent constructor. Pending work is tracked as bits in
 * mDirtyFlags: 0x1 toolbar changed, 0x2 activity changed, 0x4 full invalidation. setActivity and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears the bits
 * under the object lock, reapplies the listeners when 0x2 or 0x4 is set, and runs the toolbar's
 * own bindings on every pass.
 */
package com.welratec.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welratec.mine.BR;
import com.welratec.mine.R;

public class ActivityInviteBindingImpl extends ActivityInviteBinding {

    /**
     * Slot table for included layouts, sized for 43 slots: the view in slot 1 contains the
     * layout_common_toolbar include, whose binding is stored in slot 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_toolbar"},
            new int[] {13},
            new int[] {com.welratec.common.R.layout.layout_common_toolbar});
        // Views found only by resource id, each given a fixed slot from 14 to 42; the constructor
        // relies on these numbers when it casts bindings entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clShareBg, 14);
        sViewsWithIds.put(R.id.ivQrBg, 15);
        sViewsWithIds.put(R.id.ivQrcode, 16);
        sViewsWithIds.put(R.id.ivBg, 17);
        sViewsWithIds.put(R.id.ivBgAwardTop, 18);
        sViewsWithIds.put(R.id.ivBgAwardTop2, 19);
        sViewsWithIds.put(R.id.clAward, 20);
        sViewsWithIds.put(R.id.tv_title_invite1_top, 21);
        sViewsWithIds.put(R.id.ivBgAward1, 22);
        sViewsWithIds.put(R.id.tv_titel_pay_invite1, 23);
        sViewsWithIds.put(R.id.ivBgAward2, 24);
        sViewsWithIds.put(R.id.tv_titel_get_invite1, 25);
        sViewsWithIds.put(R.id.tvAwardOne, 26);
        sViewsWithIds.put(R.id.tvBOne, 27);
        sViewsWithIds.put(R.id.tvAwardTwo, 28);
        sViewsWithIds.put(R.id.tvBTwo, 29);
        sViewsWithIds.put(R.id.tv_titel_bottom1_invite1, 30);
        sViewsWithIds.put(R.id.tv_titel_bottom2_invite1, 31);
        sViewsWithIds.put(R.id.view_line, 32);
        sViewsWithIds.put(R.id.llInviteCode, 33);
        sViewsWithIds.put(R.id.lay_invite_tip, 34);
        sViewsWithIds.put(R.id.llInviteCode2, 35);
        sViewsWithIds.put(R.id.tvInviteCode2, 36);
        sViewsWithIds.put(R.id.llInviteName, 37);
        sViewsWithIds.put(R.id.tvInviteName, 38);
        sViewsWithIds.put(R.id.tv_tip_invite, 39);
        sViewsWithIds.put(R.id.clList, 40);
        sViewsWithIds.put(R.id.viewPager2, 41);
        sViewsWithIds.put(R.id.clBottom, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1, the container that holds the included toolbar.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root once and fills a 43-entry array using sIncludes and
     * sViewsWithIds; slots for views it does not find stay null.
     */
    public ActivityInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 local field (the toolbar binding, local id 0) and the slots by position. For
     * example bindings[20] becomes clAward and bindings[13] becomes toolbarLayout, so reordering a
     * cast here silently swaps fields.
     */
    private ActivityInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (com.welratec.common.databinding.LayoutCommonToolbarBinding) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.welratec.common.widget.TextViewWithoutPaddings) bindings[26]
            , (com.welratec.common.widget.TextViewWithoutPaddings) bindings[28]
            , (com.welratec.common.widget.TextViewWithoutPaddings) bindings[27]
            , (com.welratec.common.widget.TextViewWithoutPaddings) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[32]
            , (androidx.viewpager2.widget.ViewPager2) bindings[41]
            );
        // Clears the layout tags that were used to locate bound views, so those tags do not stay
        // on the views after binding.
        this.imgExAwardRule.setTag(null);
        this.imgShareCodeInvite.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as local field 0, so its change notifications reach onFieldChange.
        setContainedBinding(this.toolbarLayout);
        this.tvAward.setTag(null);
        this.tvCopy.setTag(null);
        this.tvCopyCode2.setTag(null);
        this.tvCopyCodeName.setTag(null);
        this.tvInvite.setTag(null);
        this.tvInviteCode.setTag(null);
        this.tvQQ.setTag(null);
        this.tvQrCode.setTag(null);
        this.tvWechat.setTag(null);
        // Stores this binding on the root view so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // Schedules the first full binding pass; without it the click listeners would never be
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, replacing the initial all-ones value and any pending bits with
                // 0x4; because 0x4 lies inside the 0x6 mask, the next pass still reattaches every
                // listener.
                mDirtyFlags = 0x4L;
        }
        // The nested toolbar is invalidated too, so a full rebind covers both bindings.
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
            setActivity((com.welratec.mine.ui.invite.InviteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.welratec.mine.ui.invite.InviteActivity Activity) {
        // Stores the value before raising bit 0x2, so a pass that sees the bit also reads the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the activity property, then schedules a rebind.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the toolbar binding as well, so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only tracked field (the toolbar); other ids are reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.welratec.common.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.welratec.common.databinding.LayoutCommonToolbarBinding ToolbarLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1. That bit is outside the 0x6 mask, so it
        // does not reattach listeners; the toolbar is rebound by executeBindingsOn on every pass
        // anyway.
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
        // Snapshot and clear under the lock, so a setActivity that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welratec.mine.ui.invite.InviteActivity activity = mActivity;
        android.view.View.OnClickListener activityClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener javaLangObjectNullActivityClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 = activity changed (0x2) or full invalidation (0x4). A toolbar-only change,
        // flags 0x1, gives 0x1 & 0x6 = 0 and skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity the listener stays null, so the eleven views below are
                // given a null listener.
                if (activity != null) {
                    // read activity::click
                    activityClickAndroidViewViewOnClickListener = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
                }

                javaLangObjectNullActivityClickAndroidViewViewOnClickListener = activityClickAndroidViewViewOnClickListener;
        }
        // Passes null for the two optional arguments of onSingleClick, attaching the same listener
        // to each of the eleven clickable views.
        if ((dirtyFlags & 0x6L) != 0) {
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.imgExAwardRule, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.imgShareCodeInvite, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvAward, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvCopy, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvCopyCode2, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvCopyCodeName, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvInvite, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvInviteCode, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvQQ, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvQrCode, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
            com.welratec.common.utils.singleclick.ViewKt.onSingleClick(this.tvWechat, (Integer) null, (Boolean) null, javaLangObjectNullActivityClickAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the dirty bits were.
        executeBindingsOn(toolbarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; replaced on each binding pass that has an
         * activity.
         */
        private com.welratec.mine.ui.invite.InviteActivity value;
        /**
         * Returns null for a null activity, so callers get no listener rather than one that would
         * fail on click.
         */
        public OnClickListenerImpl setValue(com.welratec.mine.ui.invite.InviteActivity value) {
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
