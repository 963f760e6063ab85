/*
 * Binds a form layout with nineteen named views and no variables. The constructor maps the tree
 * into a twenty-slot array and passes every slot to AbstractFormBinding, where the root in slot 0
 * becomes choiceLayout. It then clears that view's tag and marks the binding dirty, and the rebind
 * that follows only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.LayoutIds;

public class FormBinding extends AbstractFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 19 in table order, not in the constructor's parameter order, so adding an
        // id means a new index here, a larger count below and a new cast in the constructor.
        sViewsWithIds.put(LayoutIds.formFooterLayout, 1);
        sViewsWithIds.put(LayoutIds.formCloseButton, 2);
        sViewsWithIds.put(LayoutIds.formDetailLabel, 3);
        sViewsWithIds.put(LayoutIds.formHeaderLayout, 4);
        sViewsWithIds.put(LayoutIds.formHintLabel, 5);
        sViewsWithIds.put(LayoutIds.formNameLayout, 6);
        sViewsWithIds.put(LayoutIds.formConfirmInput, 7);
        sViewsWithIds.put(LayoutIds.formEmailLabel, 8);
        sViewsWithIds.put(LayoutIds.formEmailLayout, 9);
        sViewsWithIds.put(LayoutIds.formPasswordInput, 10);
        sViewsWithIds.put(LayoutIds.formConfirmLabel, 11);
        sViewsWithIds.put(LayoutIds.formConfirmLayout, 12);
        sViewsWithIds.put(LayoutIds.formEmailInput, 13);
        sViewsWithIds.put(LayoutIds.formChoiceGroup, 14);
        sViewsWithIds.put(LayoutIds.formChoiceFirst, 15);
        sViewsWithIds.put(LayoutIds.formChoiceSecond, 16);
        sViewsWithIds.put(LayoutIds.formFooterLabel, 17);
        sViewsWithIds.put(LayoutIds.formFooterValue, 18);
        sViewsWithIds.put(LayoutIds.formStatusLabel, 19);
    }

    private long dirtyFlags;
    public FormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: root at 0 plus indices 1 to 19.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast list follows AbstractFormBinding's parameter order: closeButton from 2,
        // headerLayout from 4, emailLayout from 9, then emailInput 13, passwordInput 10 and
        // confirmInput 7. choiceLayout takes the root from slot 0, and choiceSecond, passed last,
        // takes 16.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextInputLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[0]
            , (AppCompatRadioButton) bindings[15]
            , (RadioGroup) bindings[14]
            , (TextInputLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (AppCompatRadioButton) bindings[16]
            );
        this.dirtyFlags = -1L;
        // choiceLayout holds the root, so this clears the root's tag before setRootTag records the
        // binding on it.
        this.choiceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while the flag is nonzero, which holds from construction until
            // the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written because nothing is bound.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
