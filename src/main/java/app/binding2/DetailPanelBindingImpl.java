/*
 * Builds a DetailPanelBinding by collecting the layout's views into a 13-slot array and casting
 * each slot into the base constructor. It tracks a single dirty flag. The constructor sets the
 * flag and schedules a rebind. executeBindings then clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import res.Id;

public class DetailPanelBindingImpl extends DetailPanelBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();
	/**
	 * Starts at -1, so hasPendingBindings returns true from construction until the first
	 * executeBindings sets it to 0.
	 */
	private long dirtyFlags = -1;

	// View ids mapped to their slot in the bindings array
	static {
		// Slot 0 is not listed here because it holds the root, which is read as bindings[0]. Slots
		// 1 to 12 must match the indexes read in the private constructor.
		viewIndexMap.put(Id.second_row, 1);
		viewIndexMap.put(Id.icon, 2);
		viewIndexMap.put(Id.badge_text, 3);
		viewIndexMap.put(Id.header, 4);
		viewIndexMap.put(Id.value_text, 5);
		viewIndexMap.put(Id.body, 6);
		viewIndexMap.put(Id.title_text, 7);
		viewIndexMap.put(Id.footer, 8);
		viewIndexMap.put(Id.label_text, 9);
		viewIndexMap.put(Id.action_row, 10);
		viewIndexMap.put(Id.subtitle_text, 11);
		viewIndexMap.put(Id.caption_text, 12);
	}

	public DetailPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Asks ViewDataBinding for an array of 13 views, one for the root plus twelve mapped ids,
		// and hands it to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIndexMap));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Binds nothing. It only clears the flag so that hasPendingBindings then returns
			// false.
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

		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the local field count passed is 0), so no change is
		// ever handled.
		return false;
	}

	private DetailPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each slot is cast to its expected type, and a view of another type throws
		// ClassCastException. For example, Id.header maps to 4, so header becomes
		// (ConstraintLayout) bindings[4], and Id.second_row maps to 1, which becomes sideBar.
		super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[4], (AppCompatImageView)bindings[2], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[8], (ConstraintLayout)bindings[10], (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3]);
		// The root's tag is cleared before setRootTag attaches this binding to it, and
		// invalidateAll must come last so that the fields are already set when a rebind runs.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any variable id, stores nothing and always reports success.
		return true;
	}
}
