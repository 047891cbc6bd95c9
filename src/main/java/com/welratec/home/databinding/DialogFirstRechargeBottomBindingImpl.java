/*
 * Concrete binding for the recharge dialog that finds each view once and hands it to the parent
 * constructor. The static table pairs view ids with slots in the array that mapBindings fills. The
 * private constructor casts those slots in the parent's parameter order. The dirty-flag methods
 * share mDirtyFlags under a lock on this binding, and because no variables or observed fields
 * exist, a rebind only clears the flags.
 */
package com.welratec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welratec.home.R;

public class DialogFirstRechargeBottomBindingImpl extends DialogFirstRechargeBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids use slots 1 to 20; for example R.id.card1
        // goes to slot 5, which the constructor casts to CardView for card1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tv_gift_price, 3);
        sViewsWithIds.put(R.id.tvall_price, 4);
        sViewsWithIds.put(R.id.card1, 5);
        sViewsWithIds.put(R.id.tvBean, 6);
        sViewsWithIds.put(R.id.card2, 7);
        sViewsWithIds.put(R.id.tvGiveBean, 8);
        sViewsWithIds.put(R.id.card3, 9);
        sViewsWithIds.put(R.id.tvViscount, 10);
        sViewsWithIds.put(R.id.lay_pay_style, 11);
        sViewsWithIds.put(R.id.lay_wx_pay_dialogfrb, 12);
        sViewsWithIds.put(R.id.img_wx_tag, 13);
        sViewsWithIds.put(R.id.tv_wx_tag, 14);
        sViewsWithIds.put(R.id.img_wxtag_dialogfrb, 15);
        sViewsWithIds.put(R.id.lay_zfb_pay_dialogfrb, 16);
        sViewsWithIds.put(R.id.img_zfb_tag, 17);
        sViewsWithIds.put(R.id.tv_zfb_tag, 18);
        sViewsWithIds.put(R.id.img_zfbtag_dialogfrb, 19);
        sViewsWithIds.put(R.id.tv_sure_dialogfrb, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFirstRechargeBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root slot plus the 20 id slots in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogFirstRechargeBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (com.welratec.common.widget.GradientTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag left from mapping, then setRootTag records this binding on
        // the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; setting it replaces the all-ones
                // start value.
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
        // With no variable fields, the value is ignored and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent received a local field count of 0, so no field is observed and no change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x1 before any
     * rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
