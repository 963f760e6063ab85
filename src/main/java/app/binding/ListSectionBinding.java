/*
 * Holds final references to a section's RecyclerView and its empty-state text, set once by a
 * subclass constructor; no model or setter is declared.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView emptyText;

    protected ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.emptyText = emptyText;
    }
}
