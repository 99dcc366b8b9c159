package cn.velrelin.ishequ.androidpos.service;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 实现个推服务。
 */
public class DemoPushService extends PushService {
}
