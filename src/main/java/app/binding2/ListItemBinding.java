/*
 * Holds typed references to a list item layout: a root container, seven row containers and fifteen
 * text views. The class keeps no behaviour of its own. It stores the views passed in by
 * ListItemBindingImpl, which finds them, and exposes them as public final fields for callers to
 * fill or style.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView badgeText;
	@NonNull
	public final AppCompatTextView captionText;
	@NonNull
	public final AppCompatTextView actionText;
	@NonNull
	public final AppCompatTextView cardFooterText;
	@NonNull
	public final AppCompatTextView cardHintText;
	@NonNull
	public final AppCompatTextView codeText;
	@NonNull
	public final AppCompatTextView dataText;
	@NonNull
	public final AppCompatTextView detailText;
	@NonNull
	public final AppCompatTextView flagText;
	@NonNull
	public final AppCompatTextView hintText;
	@NonNull
	public final AppCompatTextView keyText;
	@NonNull
	public final AppCompatTextView labelText;
	@NonNull
	public final AppCompatTextView footerText;
	/**
	 * The top-level container of the item, distinct from the View passed as _root, which the
	 * superclass receives.
	 */
	@NonNull
	public final ConstraintLayout root;
	/**
	 * The row1 to row7 fields are declared out of numeric order (row4 comes before row3), but they
	 * are assigned by name, so declaration order has no effect.
	 */
	@NonNull
	public final ConstraintLayout row1;
	@NonNull
	public final ConstraintLayout row2;
	@NonNull
	public final ConstraintLayout row4;
	@NonNull
	public final ConstraintLayout row3;
	@NonNull
	public final ConstraintLayout row5;
	@NonNull
	public final ConstraintLayout row6;
	@NonNull
	public final ConstraintLayout row7;
	@NonNull
	public final AppCompatTextView textText;
	@NonNull
	public final AppCompatTextView titleText;

	/**
	 * The 23 view parameters follow this order: root, titleText, row1 to row7, then captionText
	 * through footerText. A subclass must match it exactly, because all but the first two are of
	 * repeated types and a swap still compiles.
	 */
	protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatTextView titleText, ConstraintLayout row1, ConstraintLayout row2, ConstraintLayout row3, ConstraintLayout row4, ConstraintLayout row5, ConstraintLayout row6, ConstraintLayout row7, AppCompatTextView captionText, AppCompatTextView badgeText, AppCompatTextView cardHintText, AppCompatTextView cardFooterText, AppCompatTextView flagText, AppCompatTextView hintText, AppCompatTextView detailText, AppCompatTextView dataText, AppCompatTextView keyText, AppCompatTextView codeText, AppCompatTextView labelText, AppCompatTextView textText, AppCompatTextView actionText, AppCompatTextView footerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.titleText = titleText;
		this.row1 = row1;
		this.row2 = row2;
		this.row3 = row3;
		this.row4 = row4;
		this.row5 = row5;
		this.row6 = row6;
		this.row7 = row7;
		this.captionText = captionText;
		this.badgeText = badgeText;
		this.cardHintText = cardHintText;
		this.cardFooterText = cardFooterText;
		this.flagText = flagText;
		this.hintText = hintText;
		this.detailText = detailText;
		this.dataText = dataText;
		this.keyText = keyText;
		this.codeText = codeText;
		this.labelText = labelText;
		this.textText = textText;
		this.actionText = actionText;
		this.footerText = footerText;
	}
}
