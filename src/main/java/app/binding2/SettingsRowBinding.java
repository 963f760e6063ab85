/*
 * Holds typed references to a settings row: the root and a content container, one icon and eight
 * text views. SettingsRowBindingImpl supplies the views in constructor order, and callers read
 * them through the public final fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsRowBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView actionText;
	@NonNull
	public final AppCompatTextView detailText;
	@NonNull
	public final AppCompatTextView footerText;
	@NonNull
	public final AppCompatImageView icon;
	@NonNull
	public final AppCompatTextView hintText;
	@NonNull
	public final AppCompatTextView subtitleText;
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final AppCompatTextView statusText;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatTextView valueText;

	/**
	 * The view parameters run in this order: root, icon, contentLayout, titleText, subtitleText,
	 * valueText, hintText, statusText, detailText, actionText, footerText. Eight are
	 * AppCompatTextView, so a swap in the caller is not caught by the compiler.
	 */
	protected SettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatImageView icon, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView hintText, AppCompatTextView statusText, AppCompatTextView detailText, AppCompatTextView actionText, AppCompatTextView footerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.icon = icon;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.valueText = valueText;
		this.subtitleText = subtitleText;
		this.hintText = hintText;
		this.statusText = statusText;
		this.detailText = detailText;
		this.actionText = actionText;
		this.footerText = footerText;
	}
}
