package cn.velrelin.ishequ.androidpos.controller;

import cn.velrelin.ishequ.androidpos.api.PosProductDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POS 分类筛选管理器。
 * <p>
 * 管理分类搜索的"最后一次点击优先"语义：用户选中某个分类后发起的请求才允许覆盖展示，
 * 迟到或过期的旧分类响应被丢弃，避免筛选结果闪回旧分类。
 */
public class CategoryFilterManager {

    /** 当前最新发出的 seq 号，响应必须匹配此 seq 才允许覆盖展示 */
    private long currentRequestSeq = 0L;
    /** 当前用户选中的分类 ID，空串表示全部分类 */
    private String selectedCategoryId = "";
    /** 最后一次成功响应展示的商品列表 */
    private final List<PosProductDto> currentDisplayedProducts = new ArrayList<>();

    /**
     * 用户选中指定分类，发起新一轮请求。
     *
     * @param categoryId 目标分类的 ID；传入 {@code null} 会被规整为空串（全部分类）。
     * @return 本轮请求的 seq 号，调用方需将该值传给后续 {@link #handleResponse}。
     */
    public synchronized long selectCategory(String categoryId) {
        // Every selection bumps the seq, even for the same category. That invalidates every
        // response still in flight.
        this.selectedCategoryId = categoryId != null ? categoryId : "";
        this.currentRequestSeq++;
        return currentRequestSeq;
    }

    /**
     * 用户选中"全部分类"（categoryId 置空），等价于传入空串调用 {@link #selectCategory(String)}。
     *
     * @return 本轮请求的 seq 号。
     */
    public synchronized long selectAllProducts() {
        // This bumps the seq the same way selectCategory does.
        this.selectedCategoryId = "";
        this.currentRequestSeq++;
        return currentRequestSeq;
    }

    /**
     * 返回当前用户选中的分类 ID；空串表示全部分类。
     */
    public synchronized String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    /**
     * 返回当前最新请求的 seq 号，供调用方在发起请求前记录。
     */
    public synchronized long getCurrentRequestSeq() {
        return currentRequestSeq;
    }

    /**
     * 处理分类筛选响应。仅当 {@code responseSeq == currentRequestSeq} 时才覆盖展示列表，
     * 避免迟到或过期的旧响应覆盖当前筛选结果。
     *
     * @param responseSeq  响应携带的匹配 seq。
     * @param categoryId   未使用。
     * @param products     响应数据；{@code null} 时列表被清空。
     * @return {@code true} 表示响应已生效并覆盖展示；{@code false} 表示响应过期被丢弃。
     */
    public synchronized boolean handleResponse(long responseSeq, String categoryId, List<PosProductDto> products) {
        // Only the seq decides acceptance; categoryId is never compared. The seq starts at 0, so a
        // response tagged 0 is accepted before any selection.
        if (responseSeq != currentRequestSeq) {
            return false;
        }
        // A matching null response still clears the list and returns true.
        currentDisplayedProducts.clear();
        if (products != null) {
            currentDisplayedProducts.addAll(products);
        }
        return true;
    }

    /**
     * 返回当前展示的商品列表的不可变快照拷贝。
     */
    public synchronized List<PosProductDto> getCurrentDisplayedProducts() {
        return Collections.unmodifiableList(new ArrayList<>(currentDisplayedProducts));
    }
}
