/*
 * Base binding for the collection card layout, holding its card, image and name views; subclasses
 * pass the mapped views to the constructor, and inflate builds one from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.IntegerIds;

/**
 * Base for the collection card (item_collection): the card, its image and its name.
 */
public abstract class CardBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatImageView ivCollection;
    @NonNull
    public final AppCompatTextView tvCollectionName;

    protected CardBaseBinding(Object bindingComponent, View view, int localFieldCount,
            CardView card, AppCompatImageView ivCollection, AppCompatTextView tvCollectionName) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.ivCollection = ivCollection;
        this.tvCollectionName = tvCollectionName;
    }

    @NonNull
    public static CardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil asks the data binding mapper for the binding of the layout id in
        // IntegerIds.item_collection; the generic result is cast here, so a mapper binding of
        // another class fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, IntegerIds.item_collection, root, attachToRoot);
    }
}
