package com.dalviro.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalviro.holder.BaseHolder;

/**
 * 创建ViewHolder
 */

public abstract class AbsItemView<T, VH extends BaseHolder> {

    /**
     * 创建视图控制器
     * @param inflater 布局加载器
     * @param parent 父视图
     * @return 返回视图控制器
     */
    protected abstract VH onCreateViewHolder(LayoutInflater inflater,
                                                      ViewGroup parent);

    /**
     * 绑定当前的item数据
     *
     * @param holder 视图控制器
     * @param item 当前的数据项
     */
    protected abstract void onBindViewHolder(VH holder, T item);

}
