package com.brinotia.v30.event;

/**
 * 离线推送消息到达，以粘性事件发出，首页收到后打开水厂日报
 */
public class PushEvent {
}
