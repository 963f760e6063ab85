/*
 * Holds typed references to the views of a detail panel layout: six ConstraintLayout sections, one
 * image view and six text views. The abstract class only stores these references and passes the
 * component, root and observed-field count to ViewDataBinding. DetailPanelBindingImpl locates each
 * view and calls the constructor, and callers then read the public final fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailPanelBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout actionRow;
	@NonNull
	public final ConstraintLayout body;
	@NonNull
	public final AppCompatTextView captionText;
	@NonNull
	public final AppCompatImageView icon;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final ConstraintLayout footer;
	@NonNull
	public final ConstraintLayout header;
	@NonNull
	public final AppCompatTextView labelText;
	@NonNull
	public final AppCompatTextView badgeText;
	@NonNull
	public final AppCompatTextView subtitleText;
	@NonNull
	public final ConstraintLayout sideBar;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatTextView valueText;

	/**
	 * Parameters arrive in a different order from the field declarations, and any subclass must
	 * pass views in exactly this order: container, header, icon, body, footer, actionRow, sideBar,
	 * then the six text views. Each view is assigned once here and can never be replaced
	 * afterwards.
	 */
	protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ConstraintLayout header, AppCompatImageView icon, ConstraintLayout body, ConstraintLayout footer, ConstraintLayout actionRow, ConstraintLayout sideBar, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView labelText, AppCompatTextView captionText, AppCompatTextView valueText, AppCompatTextView badgeText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.header = header;
		this.icon = icon;
		this.body = body;
		this.footer = footer;
		this.actionRow = actionRow;
		this.sideBar = sideBar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.labelText = labelText;
		this.captionText = captionText;
		this.valueText = valueText;
		this.badgeText = badgeText;
	}
}
