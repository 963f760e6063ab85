/*
 * Binds the account-info layout: the public constructor maps the root and seventeen views by id
 * into one array, and the private one keeps each in a final field. Rebinding is tracked in a flag
 * word: setViewModel and invalidateAll set bits and request a rebind, hasPendingBindings tests
 * them, and executeBindings resets them. The methods lock on the binding itself when touching the
 * flags, so a setter on one thread and the rebind on another see one value.
 */
package app.binding;

import account.InfoAccountViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the fragment_info_account layout. Its one variable, viewModel, is bound to no view, so
 * executeBindings only clears the flag.
 */
public class FragmentInfoAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 17 follow the order of the casts in the private constructor; a changed index
        // here must be matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.navBackBtn, 1);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.imageAccount, 2);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvAccountName, 3);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvAccountEmail, 4);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.layoutInfoAccount, 5);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvInfoPack, 6);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvInfoPackValue, 7);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvTimeDateRegister, 8);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvTimeDateRegisterValue, 9);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvTimeEnd, 10);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvTimeEndValue, 11);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.lineThree, 12);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvOrderId, 13);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.tvOrderIdValue, 14);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnDeleteAccount, 15);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnDeleteData, 16);
        sViewsWithIds.put(com.welmevan.funny.collections.R.id.btnLogout, 17);
    }

    @NonNull
    public final android.widget.ImageView navBackBtn;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageAccount;

    @NonNull
    public final android.widget.TextView tvAccountName;

    @NonNull
    public final android.widget.TextView tvAccountEmail;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutInfoAccount;

    @NonNull
    public final android.widget.TextView tvInfoPack;

    @NonNull
    public final android.widget.TextView tvInfoPackValue;

    @NonNull
    public final android.widget.TextView tvTimeDateRegister;

    @NonNull
    public final android.widget.TextView tvTimeDateRegisterValue;

    @NonNull
    public final android.widget.TextView tvTimeEnd;

    @NonNull
    public final android.widget.TextView tvTimeEndValue;

    @NonNull
    public final android.view.View lineThree;

    @NonNull
    public final android.widget.TextView tvOrderId;

    @NonNull
    public final android.widget.TextView tvOrderIdValue;

    @NonNull
    public final android.widget.TextView btnDeleteAccount;

    @NonNull
    public final android.widget.TextView btnDeleteData;

    @NonNull
    public final android.widget.TextView btnLogout;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    protected InfoAccountViewModel mViewModel;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the -1 start is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentInfoAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root at 0 plus the seventeen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentInfoAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, which fits onFieldChange never asking
        // for a rebind.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.navBackBtn = (android.widget.ImageView) bindings[1];
        this.imageAccount = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.tvAccountName = (android.widget.TextView) bindings[3];
        this.tvAccountEmail = (android.widget.TextView) bindings[4];
        this.layoutInfoAccount = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.tvInfoPack = (android.widget.TextView) bindings[6];
        this.tvInfoPackValue = (android.widget.TextView) bindings[7];
        this.tvTimeDateRegister = (android.widget.TextView) bindings[8];
        this.tvTimeDateRegisterValue = (android.widget.TextView) bindings[9];
        this.tvTimeEnd = (android.widget.TextView) bindings[10];
        this.tvTimeEndValue = (android.widget.TextView) bindings[11];
        this.lineThree = (android.view.View) bindings[12];
        this.tvOrderId = (android.widget.TextView) bindings[13];
        this.tvOrderIdValue = (android.widget.TextView) bindings[14];
        this.btnDeleteAccount = (android.widget.TextView) bindings[15];
        this.btnDeleteData = (android.widget.TextView) bindings[16];
        this.btnLogout = (android.widget.TextView) bindings[17];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable InfoAccountViewModel viewModel) {
        // Example: right after construction the flags are 0x2; this ORs in 0x1 to give 0x3, and
        // the next executeBindings resets them to 0.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public InfoAccountViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 from setViewModel is dropped, which changes
            // nothing since both bits lead to the same rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each setter.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing; only setViewModel sets mViewModel, so a generic
        // setVariable call leaves it unchanged.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is reported and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are reset; no view is written, so the bound views keep whatever code
            // sets on them directly.
            dirtyFlags = 0;
        }
    }
}
