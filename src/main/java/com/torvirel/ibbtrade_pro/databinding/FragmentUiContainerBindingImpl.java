/*
 * Finds the form list and submit button in the root once, by id, and exposes them through the base
 * class's final fields. Its only state is mDirtyFlags, guarded by the object's lock. invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;

/**
 * Concrete fragment_ui_container binding. It declares no variables or expressions.
 */
public class FragmentUiContainerBindingImpl extends FragmentUiContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These fill slots 1 and 2 of the bindings array; slot 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.dynamic_form_recycler_container, 1);
        sViewsWithIds.put(R.id.submitdata, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set (-1), so the binding reports pending work even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    public FragmentUiContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUiContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots: 1 is the DynamicFormRecyclerView and 2 is the submit button.
        super(bindingComponent, root, 0
            , (com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set and nothing is kept, since the layout has no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole rebind: there are no expressions to evaluate, so only the flag
            // changes.
            mDirtyFlags = 0;
        }
    }
}
