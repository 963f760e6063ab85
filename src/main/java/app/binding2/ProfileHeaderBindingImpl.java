/*
 * Creates a ProfileHeaderBinding from a 47-slot view array returned by
 * ViewDataBinding.mapBindings, using the static id-to-slot map to place each view. It keeps one
 * dirty flag. Construction sets the flag and requests a rebind, and executeBindings clears it
 * without binding any view. hasPendingBindings reports the flag, and variables and field changes
 * are accepted or ignored without effect.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import res.Id;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();
	/**
	 * Starts nonzero so that hasPendingBindings is true before the first pass.
	 */
	private long dirtyFlags = -1;

	// View ids mapped to their slot in the bindings array
	static {
		// Forty-six ids take slots 1 to 46. Slot 0 is the root and is not mapped by id. Each
		// number must be unique and must appear once among the constructor's indexes.
		viewIndexMap.put(Id.second_row, 1);
		viewIndexMap.put(Id.avatar, 2);
		viewIndexMap.put(Id.caption_four, 3);
		viewIndexMap.put(Id.bio_text, 4);
		viewIndexMap.put(Id.stats_row, 5);
		viewIndexMap.put(Id.status_icon, 6);
		viewIndexMap.put(Id.menu_icon, 7);
		viewIndexMap.put(Id.badge_icon, 8);
		viewIndexMap.put(Id.cover_icon, 9);
		viewIndexMap.put(Id.footer_layout, 10);
		viewIndexMap.put(Id.legacy_text, 11);
		viewIndexMap.put(Id.first_row, 12);
		viewIndexMap.put(Id.fourth_row, 13);
		viewIndexMap.put(Id.footer_text, 14);
		viewIndexMap.put(Id.name_text, 15);
		viewIndexMap.put(Id.code_text, 16);
		viewIndexMap.put(Id.third_row, 17);
		viewIndexMap.put(Id.action_text, 18);
		viewIndexMap.put(Id.likes_text, 19);
		viewIndexMap.put(Id.key_text, 20);
		viewIndexMap.put(Id.divider_one, 21);
		viewIndexMap.put(Id.caption_six, 22);
		viewIndexMap.put(Id.seventh_row, 23);
		viewIndexMap.put(Id.data_text, 24);
		viewIndexMap.put(Id.follow_text, 25);
		viewIndexMap.put(Id.fifth_row, 26);
		viewIndexMap.put(Id.card_hint_text, 27);
		viewIndexMap.put(Id.note_text, 28);
		viewIndexMap.put(Id.list_label, 29);
		viewIndexMap.put(Id.links_layout, 30);
		viewIndexMap.put(Id.tags_text, 31);
		viewIndexMap.put(Id.links_text, 32);
		viewIndexMap.put(Id.profile_hint, 33);
		viewIndexMap.put(Id.caption_seven, 34);
		viewIndexMap.put(Id.sixth_row, 35);
		viewIndexMap.put(Id.card_footer_text, 36);
		viewIndexMap.put(Id.posts_text, 37);
		viewIndexMap.put(Id.item_text, 38);
		viewIndexMap.put(Id.divider_two, 39);
		viewIndexMap.put(Id.divider_three, 40);
		viewIndexMap.put(Id.list_badge, 41);
		viewIndexMap.put(Id.count_text, 42);
		viewIndexMap.put(Id.divider_four, 43);
		viewIndexMap.put(Id.caption_five, 44);
		viewIndexMap.put(Id.detail_text, 45);
		viewIndexMap.put(Id.avatar_group, 46);
	}

	public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 47 covers the root slot plus the 46 mapped slots. The highest slot, 46, holds
		// avatarGroup and needs a size of at least 47.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, includes, viewIndexMap));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Only resets the flag, because this layout has no bound expressions.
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
			// Setting the flag under the lock and then calling requestRebind outside it follows
			// the same pattern as the other bindings in this package.
			this.dirtyFlags = 1;
		}

		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so no change is ever consumed.
		return false;
	}

	private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each index comes from the static map and each cast must match the view's real class. For
		// example, Id.avatar_group at 46 becomes avatarGroup as a Group, Id.stats_row at 5 becomes
		// statsRow as a LinearLayout, and Id.legacy_text at 11 is cast to TextView. The dividers
		// come last from slots 21, 39, 40 and 43.
		super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (Group)bindings[46], (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[8], (AppCompatImageView)bindings[9], (AppCompatImageView)bindings[7], (AppCompatImageView)bindings[6], (LinearLayout)bindings[5], (ConstraintLayout)bindings[12], (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[17], (ConstraintLayout)bindings[30], (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[26], (ConstraintLayout)bindings[35], (ConstraintLayout)bindings[23], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[41], (AppCompatTextView)bindings[27], (AppCompatTextView)bindings[36], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[44], (AppCompatTextView)bindings[22], (AppCompatTextView)bindings[34], (AppCompatTextView)bindings[42], (AppCompatTextView)bindings[45], (AppCompatTextView)bindings[24], (AppCompatTextView)bindings[25], (TextView)bindings[11], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[33], (AppCompatTextView)bindings[16], (AppCompatTextView)bindings[29], (AppCompatTextView)bindings[38], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[32], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[28], (AppCompatTextView)bindings[37], (AppCompatTextView)bindings[18], (AppCompatTextView)bindings[31], (AppCompatTextView)bindings[20], (ConstraintLayout)bindings[10], (View)bindings[21], (View)bindings[39], (View)bindings[40], (View)bindings[43]);
		this.root.setTag(null);
		setRootTag(root);
		// Runs after setRootTag, so the rebind it schedules targets a binding already attached to
		// its root.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any id and keeps nothing, so no variable ever changes what is shown.
		return true;
	}
}
