package cn.velrelin.ishequ.androidpos.bean;

/**
 * A member as the old order screens pass it along.
 */
public class HomeMemberInfoBean {

    public static class DataBean {
    }
}
