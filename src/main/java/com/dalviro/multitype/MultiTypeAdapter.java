/*
 * Drives a RecyclerView over a mixed list, choosing each row's binder by the item's class. Builder
 * registers class and binder pairs in a TypePool, and build hands that pool to a new adapter,
 * since the constructor is private. getItemViewType maps each item to a pool index.
 * onCreateViewHolder asks the binder at that index for a holder, and onBindViewHolder looks the
 * same binder up again and passes it the item.
 */
package com.dalviro.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviro.holder.BaseHolder;

import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter<BaseHolder> {

    private final Items<Object> items = new Items<>();
    private final TypePool typePool;

    private MultiTypeAdapter(TypePool typePool){
        this.typePool = typePool;
    }

    public void setItems(List<?> items) {
        // The list is replaced in place, and no change notification is sent here, so callers have
        // to notify the adapter themselves after calling this.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public Items<Object> getItems() {
        return items;
    }

    public TypePool getTypePool() {
        return typePool;
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Throws IllegalArgumentException when the item's class, or any class it extends, was
        // never registered with bind.
        return this.typePool.getItemViewType(this.items.get(position));
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsItemView<?, ?> itemViewBinder = this.typePool.getItemViewBinder(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return itemViewBinder.onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The unchecked cast holds because the view type is computed from this same item, so the
        // binder registered for a matching class receives it.
        AbsItemView<Object, BaseHolder> holderItemView = (AbsItemView<Object, BaseHolder>)
                this.typePool.getItemViewBinder(this.getItemViewType(position));
        holderItemView.onBindViewHolder(holder, this.items.get(position));
    }

    public static final class Builder<T> {
        private final TypePool typePool = new TypePool();

        public Builder() {
        }

        /**
         * Binders added earlier win over later ones when an item matches more than one registered
         * class.
         */
        public <V> Builder<T> bind(Class<V> clazz, AbsItemView<V, ? extends BaseHolder> itemViewBinder) {
            this.typePool.add(clazz, itemViewBinder);
            return this;
        }

        public MultiTypeAdapter build() {
            return new MultiTypeAdapter(this.typePool);
        }
    }

}
