/*
 * Empty subclass of JPush's JCommonService, adding no behavior of its own.
 */
package com.garvora.tikbee.custom.jiguang;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
