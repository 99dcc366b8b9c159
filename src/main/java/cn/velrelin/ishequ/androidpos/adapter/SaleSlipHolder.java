/*
 * Declares an empty public class with no members of its own.
 */
package cn.velrelin.ishequ.androidpos.adapter;

public class SaleSlipHolder {
}
