/*
 * Builds a ListItemBinding from a 23-slot view array obtained through ViewDataBinding.mapBindings,
 * then keeps a single dirty flag. The constructor marks the binding dirty and requests a rebind.
 * executeBindings only clears the flag, because no variables or observable fields are bound. The
 * slot numbers in the static map and the indexes read in the private constructor must stay in
 * agreement.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import res.Id;

public class ListItemBindingImpl extends ListItemBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();
	/**
	 * Set to -1 so that a binding reports pending work until its first executeBindings, and each
	 * later invalidateAll sets it to 1 again.
	 */
	private long dirtyFlags = -1;

	// View ids mapped to their slot in the bindings array
	static {
		// Slots 1 to 22 are assigned here, and slot 0 is left for the root container. A new view
		// needs a new slot number, a larger size in mapBindings and a matching read in the
		// constructor.
		viewIndexMap.put(Id.second_row, 1);
		viewIndexMap.put(Id.flag_text, 2);
		viewIndexMap.put(Id.list_title, 3);
		viewIndexMap.put(Id.first_row, 4);
		viewIndexMap.put(Id.fourth_row, 5);
		viewIndexMap.put(Id.footer_text, 6);
		viewIndexMap.put(Id.code_text, 7);
		viewIndexMap.put(Id.seventh_row, 8);
		viewIndexMap.put(Id.data_text, 9);
		viewIndexMap.put(Id.detail_text, 10);
		viewIndexMap.put(Id.list_caption, 11);
		viewIndexMap.put(Id.third_row, 12);
		viewIndexMap.put(Id.action_text, 13);
		viewIndexMap.put(Id.key_text, 14);
		viewIndexMap.put(Id.hint_text, 15);
		viewIndexMap.put(Id.fifth_row, 16);
		viewIndexMap.put(Id.card_hint_text, 17);
		viewIndexMap.put(Id.list_label, 18);
		viewIndexMap.put(Id.sixth_row, 19);
		viewIndexMap.put(Id.card_footer_text, 20);
		viewIndexMap.put(Id.item_text, 21);
		viewIndexMap.put(Id.list_badge, 22);
	}

	public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 23 equals the twenty-two mapped ids plus the root. A smaller size would leave
		// no room for the highest slot, 22.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIndexMap));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing under the same lock that hasPendingBindings and invalidateAll use keeps the
			// flag consistent across threads.
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}

			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}

		// Called outside the synchronized block, so the rebind is scheduled without holding this
		// binding's lock.
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With zero local fields there is nothing observed, so false is returned for every
		// notification.
		return false;
	}

	private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each index follows from the static map. For example, Id.list_title maps to 3 and becomes
		// titleText, Id.first_row maps to 4 and becomes row1, and Id.list_badge maps to 22 and
		// becomes badgeText.
		super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (AppCompatTextView)bindings[3], (ConstraintLayout)bindings[4], (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[12], (ConstraintLayout)bindings[5], (ConstraintLayout)bindings[16], (ConstraintLayout)bindings[19], (ConstraintLayout)bindings[8], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[22], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[20], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[18], (AppCompatTextView)bindings[21], (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[6]);
		// Clears the tag on the root container, after which setRootTag associates this binding
		// with the root and invalidateAll triggers the first pass.
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for every id without keeping the value.
		return true;
	}
}
