/*
 * Declares an empty final class with no members of its own.
 */
package cn.velrelin.ishequ.androidpos.adapter;

public final class InventoryProductAdapter$$ExternalSyntheticBackportWithForwarding0 {
}
