/*
 * Holds typed references to a profile header layout: containers, image views, a Group, a
 * LinearLayout, a plain TextView, four plain View dividers and many text views. Each reference is
 * final and set once through the constructor that ProfileHeaderBindingImpl calls after locating
 * the views. Callers then reach the views directly through these public fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
	/**
	 * Typed only as View because nothing beyond the base View API is needed for these four
	 * dividers.
	 */
	@NonNull
	public final View divider1;
	@NonNull
	public final View divider2;
	@NonNull
	public final View divider3;
	@NonNull
	public final View divider4;
	/**
	 * A ConstraintLayout Group, which references other views in the layout so they can be handled
	 * together.
	 */
	@NonNull
	public final Group avatarGroup;
	@NonNull
	public final AppCompatTextView bioText;
	@NonNull
	public final ConstraintLayout bioLayout;
	@NonNull
	public final AppCompatImageView avatar;
	@NonNull
	public final AppCompatImageView badgeIcon;
	@NonNull
	public final AppCompatImageView coverIcon;
	@NonNull
	public final ConstraintLayout footerLayout;
	@NonNull
	public final ConstraintLayout followLayout;
	@NonNull
	public final AppCompatTextView followText;
	@NonNull
	public final AppCompatImageView menuIcon;
	/**
	 * The only LinearLayout among the fields. All the other containers are ConstraintLayout.
	 */
	@NonNull
	public final LinearLayout statsRow;
	@NonNull
	public final AppCompatTextView extraText;
	@NonNull
	public final AppCompatTextView footerText;
	@NonNull
	public final AppCompatTextView hintText;
	@NonNull
	public final AppCompatTextView detailText;
	@NonNull
	public final AppCompatTextView likesText;
	@NonNull
	public final ConstraintLayout likesLayout;
	@NonNull
	public final AppCompatTextView linksText;
	@NonNull
	public final ConstraintLayout linksLayout;
	@NonNull
	public final AppCompatTextView noteText;
	@NonNull
	public final AppCompatTextView tagText;
	@NonNull
	public final ConstraintLayout tagsLayout;
	@NonNull
	public final AppCompatTextView tagsText;
	@NonNull
	public final AppCompatTextView nameText;
	@NonNull
	public final ConstraintLayout nameLayout;
	@NonNull
	public final AppCompatTextView countText;
	/**
	 * The seven caption fields are declared out of numeric order, but each is assigned by name in
	 * the constructor.
	 */
	@NonNull
	public final AppCompatTextView captionSeven;
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final AppCompatTextView postsText;
	@NonNull
	public final ConstraintLayout postsLayout;
	@NonNull
	public final AppCompatTextView captionFour;
	@NonNull
	public final AppCompatTextView captionFive;
	@NonNull
	public final AppCompatTextView sharesText;
	@NonNull
	public final ConstraintLayout sharesLayout;
	/**
	 * Declared as a plain TextView rather than AppCompatTextView, so the view placed here only
	 * needs to be a TextView.
	 */
	@NonNull
	public final TextView legacyText;
	@NonNull
	public final AppCompatTextView labelOne;
	@NonNull
	public final AppCompatTextView labelThree;
	@NonNull
	public final AppCompatTextView labelTwo;
	@NonNull
	public final AppCompatTextView captionOne;
	@NonNull
	public final AppCompatTextView captionSix;
	@NonNull
	public final AppCompatTextView captionThree;
	@NonNull
	public final AppCompatTextView captionTwo;

	/**
	 * Takes 47 view parameters in a fixed order: root, group, five image views, the LinearLayout,
	 * eight section layouts, the text views, footerLayout and then the four dividers. Most
	 * parameters share a type, so a subclass that passes them in the wrong position still compiles
	 * and silently swaps fields.
	 */
	protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, Group avatarGroup, AppCompatImageView avatar, AppCompatImageView badgeIcon, AppCompatImageView coverIcon, AppCompatImageView menuIcon, AppCompatImageView statusIcon, LinearLayout statsRow, ConstraintLayout bioLayout, ConstraintLayout followLayout, ConstraintLayout likesLayout, ConstraintLayout linksLayout, ConstraintLayout tagsLayout, ConstraintLayout nameLayout, ConstraintLayout postsLayout, ConstraintLayout sharesLayout, AppCompatTextView bioText, AppCompatTextView captionOne, AppCompatTextView captionTwo, AppCompatTextView captionThree, AppCompatTextView captionFour, AppCompatTextView captionFive, AppCompatTextView captionSix, AppCompatTextView captionSeven, AppCompatTextView countText, AppCompatTextView detailText, AppCompatTextView extraText, AppCompatTextView followText, TextView legacyText, AppCompatTextView footerText, AppCompatTextView hintText, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView likesText, AppCompatTextView linksText, AppCompatTextView nameText, AppCompatTextView noteText, AppCompatTextView postsText, AppCompatTextView tagText, AppCompatTextView tagsText, AppCompatTextView sharesText, ConstraintLayout footerLayout, View divider1, View divider2, View divider3, View divider4) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.avatarGroup = avatarGroup;
		this.avatar = avatar;
		this.badgeIcon = badgeIcon;
		this.coverIcon = coverIcon;
		this.menuIcon = menuIcon;
		// statusIcon is assigned here even though its declaration appears after the constructor.
		// Java permits this, and a final field only has to be definitely assigned by the end of
		// every constructor.
		this.statusIcon = statusIcon;
		this.statsRow = statsRow;
		this.bioLayout = bioLayout;
		this.followLayout = followLayout;
		this.likesLayout = likesLayout;
		this.linksLayout = linksLayout;
		this.tagsLayout = tagsLayout;
		this.nameLayout = nameLayout;
		this.postsLayout = postsLayout;
		this.sharesLayout = sharesLayout;
		this.bioText = bioText;
		this.captionOne = captionOne;
		this.captionTwo = captionTwo;
		this.captionThree = captionThree;
		this.captionFour = captionFour;
		this.captionFive = captionFive;
		this.captionSix = captionSix;
		this.captionSeven = captionSeven;
		this.countText = countText;
		this.detailText = detailText;
		this.extraText = extraText;
		this.followText = followText;
		this.footerText = footerText;
		this.hintText = hintText;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.likesText = likesText;
		this.linksText = linksText;
		this.legacyText = legacyText;
		this.nameText = nameText;
		this.noteText = noteText;
		this.postsText = postsText;
		this.tagText = tagText;
		this.tagsText = tagsText;
		this.sharesText = sharesText;
		this.footerLayout = footerLayout;
		this.divider1 = divider1;
		this.divider2 = divider2;
		this.divider3 = divider3;
		this.divider4 = divider4;
	}
	/**
	 * Declared after the constructor but treated like every other field. Its position in the
	 * source has no effect on initialization.
	 */
	@NonNull
	public final AppCompatImageView statusIcon;
}
