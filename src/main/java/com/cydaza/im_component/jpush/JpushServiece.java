/*
 * Subclasses the JPush common service without adding or overriding any behaviour.
 */
package com.cydaza.im_component.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushServiece extends JCommonService {
}
