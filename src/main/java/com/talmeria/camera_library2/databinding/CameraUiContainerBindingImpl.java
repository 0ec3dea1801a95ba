/*
 * Concrete binding for the CameraUiContainerBindingImpl variant of camera_ui_container, which has
 * no data variables and no expressions. A static table assigns each view id a slot, and
 * mapBindings walks the inflated tree to fill a 32-element array by those slots. The private
 * constructor then casts each slot into the field that CameraUiContainerBinding expects. Dirty
 * flags are the only mutable state, and all access to them is synchronized on the instance.
 * invalidateAll sets them, requestRebind schedules executeBindings, and executeBindings simply
 * clears them again.
 */
package com.talmeria.camera_library2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;

public class CameraUiContainerBindingImpl extends CameraUiContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array that mapBindings fills. Slot 0 is left for the root
        // ConstraintLayout, which is why no id here maps to 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_finder, 1);
        sViewsWithIds.put(R.id.camera_switch_button, 2);
        sViewsWithIds.put(R.id.camera_capture_button, 3);
        sViewsWithIds.put(R.id.photo_view_button, 4);
        sViewsWithIds.put(R.id.sample_image_button, 5);
        // viewBg2 has a slot in this variant, while captureImageDivider has none, so that field
        // ends up null.
        sViewsWithIds.put(R.id.viewBg2, 6);
        sViewsWithIds.put(R.id.buttonTimer, 7);
        sViewsWithIds.put(R.id.buttonGrid, 8);
        sViewsWithIds.put(R.id.buttonBokeh, 9);
        sViewsWithIds.put(R.id.buttonFlash, 10);
        sViewsWithIds.put(R.id.buttonHdr, 11);
        sViewsWithIds.put(R.id.gridVertical1, 12);
        sViewsWithIds.put(R.id.gridVertical2, 13);
        sViewsWithIds.put(R.id.gridHorizontal1, 14);
        sViewsWithIds.put(R.id.gridHorizontal2, 15);
        sViewsWithIds.put(R.id.groupGridLines, 16);
        sViewsWithIds.put(R.id.layoutTimerOptions, 17);
        sViewsWithIds.put(R.id.buttonTimerOff, 18);
        sViewsWithIds.put(R.id.buttonTimer3, 19);
        sViewsWithIds.put(R.id.buttonTimer10, 20);
        sViewsWithIds.put(R.id.progressLayout, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
        sViewsWithIds.put(R.id.progress_text, 23);
        sViewsWithIds.put(R.id.layoutFlashOptions, 24);
        sViewsWithIds.put(R.id.buttonFlashOff, 25);
        sViewsWithIds.put(R.id.buttonFlashAuto, 26);
        sViewsWithIds.put(R.id.buttonFlashOn, 27);
        sViewsWithIds.put(R.id.textCountDown, 28);
        sViewsWithIds.put(R.id.stencilImageView, 29);
        sViewsWithIds.put(R.id.stencilTextView, 30);
        sViewsWithIds.put(R.id.infoTextView, 31);
    }

    public CameraUiContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size: the root in slot 0 plus the 31 ids mapped to slots 1 through 31.
        // Adding an id to the table without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CameraUiContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass parameter order, not in slot order. For example,
        // buttonBokeh comes first but reads slot 9, because R.id.buttonBokeh maps to 9. The
        // literal null fills captureImageDivider, which this table never maps.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[6]
            , (androidx.camera.view.PreviewView) bindings[1]
            );
        // Clears the tag on the root view so that it no longer carries a layout marker once it has
        // been bound.
        this.cameraUiContainer.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so the first rebind is scheduled against a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is enough to make hasPendingBindings return true until executeBindings runs.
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
        // No variables exist in this layout, so nothing is stored and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the only work is marking the binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x1. The initializer
     * runs after the superclass constructor returns and before the rest of this constructor's
     * body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
