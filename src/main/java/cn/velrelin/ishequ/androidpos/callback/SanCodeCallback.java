/*
 * Single-method callback that receives one text string through handSanCode.
 */
package cn.velrelin.ishequ.androidpos.callback;

public interface SanCodeCallback {
    void handSanCode(String text);
}
