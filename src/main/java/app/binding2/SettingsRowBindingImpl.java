/*
 * Builds a SettingsRowBinding from an 11-slot view array and keeps one dirty flag. Unlike the
 * other bindings here, its executeBindings does real work. When the flag's lowest bit is set, it
 * calls GradientText.applyPurpleGoldGradient on detailText. Because the constructor calls
 * invalidateAll, that call runs on the first binding pass and again after each later
 * invalidateAll.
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
import textgradient.GradientText;

public class SettingsRowBindingImpl extends SettingsRowBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();
	private long dirtyFlags = -1;

	// View ids mapped to their slot in the bindings array
	static {
		// Numbering starts at 2. Slot 0 is the root and slot 1 is detailText, and neither is
		// mapped by id here. Both are read from the array and have their tags cleared in the
		// constructor.
		viewIndexMap.put(Id.row_icon, 2);
		viewIndexMap.put(Id.status_text, 3);
		viewIndexMap.put(Id.row_content, 4);
		viewIndexMap.put(Id.row_title, 5);
		viewIndexMap.put(Id.row_action, 6);
		viewIndexMap.put(Id.row_subtitle, 7);
		viewIndexMap.put(Id.row_footer, 8);
		viewIndexMap.put(Id.row_hint, 9);
		viewIndexMap.put(Id.row_value, 10);
	}

	public SettingsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 11 covers slots 0 to 10, and the highest mapped slot is row_value at 10.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIndexMap));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flag is copied and cleared while holding the lock, and the view work runs after
			// the lock is released. An invalidateAll that arrives during that work sets the flag
			// again and is not lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// Bit 1 is the only flag used. invalidateAll sets the flag to exactly 1, and the initial
		// -1 also has this bit set, so the check passes on every pass that follows an
		// invalidation.
		if ((dirtyFlags & 1) != 0) {
			// Runs only on the thread that executes bindings, after the lock is released, and
			// always passes true as the second argument.
			GradientText.applyPurpleGoldGradient(this.detailText, true);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reports true after construction or invalidateAll, and false once executeBindings has
			// copied and cleared the flag.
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
		// With zero local fields, no change notification is acted on.
		return false;
	}

	private SettingsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is passed as detailText. Other mapped slots follow the static map, for example
		// Id.row_title at 5 becomes titleText and Id.status_text at 3 becomes statusText.
		super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[2], (ConstraintLayout)bindings[4], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[8]);
		this.root.setTag(null);
		// detailText has its tag cleared like the root, which matches its place in slot 1 outside
		// the id map.
		this.detailText.setTag(null);
		setRootTag(root);
		// Must follow the field setup because the pass it triggers reads detailText.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for every id and stores nothing, so only invalidateAll drives the gradient
		// call.
		return true;
	}
}
