/*
 * Declares the views of a detail screen as public final fields: a button, icons, nested layouts, a
 * progress bar, a scroll view, five labels, two text buttons and two further layouts.
 * DetailBinding3 maps its layout into an indexed array and passes the views here in parameter
 * order. The constructor forwards the component, root and local field count to ViewDataBinding and
 * then stores each one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for the detail layout. It holds twenty-two view references, final and set once in the
 * constructor.
 */
public abstract class AbstractDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final AppCompatImageView iconTop;

    @NonNull
    public final AppCompatImageView iconBottom;

    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * In DetailBinding3 this field receives the root view from slot 0, so it doubles as that
     * binding's root layout.
     */
    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    /**
     * Declared together so the annotation applies to both; DetailBinding3 passes slots 18 and 19.
     */
    @NonNull
    public final AppCompatTextView btnYes, btnNo;

    /**
     * In DetailBinding3 these two layouts come from the app's resource ids rather than LayoutIds,
     * at slots 20 and 21.
     */
    @NonNull
    public final LinearLayout layoutNotifyDeleteData, layoutGoToPolicy;

    /**
     * With twenty-two parameters, eight of them AppCompatTextView and five LinearLayout, position
     * is the only guard against a mix-up. Two swapped text views compile and run but update the
     * wrong labels, so keep this order in step with the cast list in DetailBinding3.
     */
    protected AbstractDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount
            , AppCompatButton submitButton
            , AppCompatImageView iconLeft
            , LinearLayout contentLayout
            , AppCompatTextView titleText
            , LinearLayout bodyLayout
            , AppCompatImageView iconTop
            , AppCompatImageView iconBottom
            , ConstraintLayout cardLayout
            , ConstraintLayout panelLayout
            , ConstraintLayout footerLayout
            , LinearLayout listLayout
            , ProgressBar progressBar
            , ScrollView scrollView
            , AppCompatTextView labelOne
            , AppCompatTextView labelTwo
            , AppCompatTextView labelThree
            , AppCompatTextView labelFour
            , AppCompatTextView labelFive
            , AppCompatTextView btnYes, AppCompatTextView btnNo
            , LinearLayout layoutNotifyDeleteData, LinearLayout layoutGoToPolicy
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconLeft = iconLeft;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.cardLayout = cardLayout;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
        this.layoutNotifyDeleteData = layoutNotifyDeleteData;
        this.layoutGoToPolicy = layoutGoToPolicy;
    }

}
