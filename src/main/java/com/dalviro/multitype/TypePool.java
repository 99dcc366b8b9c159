/*
 * Keeps registered item classes and their binders in two parallel lists, so a class's index in one
 * list is also its binder's index and the view type number. add always appends to both lists
 * together to keep them aligned. getItemViewType returns the index of the first registered class
 * the item is an instance of.
 */
package com.dalviro.multitype;

import com.dalviro.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public final class TypePool {
    private final List<Class<?>> itemTypes;
    private final List<AbsItemView<?, ? extends BaseHolder>> itemViewBinders;

    public TypePool() {
        this.itemTypes = new ArrayList<>();
        this.itemViewBinders = new ArrayList<>();
    }

    void add(Class<?> clazz, AbsItemView<?, ? extends BaseHolder> itemViewBinder) {
        this.itemTypes.add(clazz);
        this.itemViewBinders.add(itemViewBinder);
    }

    int getItemViewType(Object item) {
        for (int i = 0; i < itemTypes.size(); i++) {
            // Registration order decides overlaps: a subclass registered after its superclass
            // never reaches its own binder.
            if (itemTypes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalArgumentException("没有为列表项注册绑定器: " + item.getClass().getName());
    }

    public int size() {
        return this.itemViewBinders.size();
    }

    public AbsItemView<?, ? extends BaseHolder> getItemViewBinder(int index) {
        return this.itemViewBinders.get(index);
    }

    AbsItemView<?, ? extends BaseHolder> getItemViewBinderForItem(Object item) {
        return this.itemViewBinders.get(this.getItemViewType(item));
    }
}
