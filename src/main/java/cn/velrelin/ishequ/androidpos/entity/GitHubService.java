/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package cn.velrelin.ishequ.androidpos.entity;

public interface GitHubService {
}
