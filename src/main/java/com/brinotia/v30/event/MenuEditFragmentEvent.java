package com.brinotia.v30.event;

/**
 * 全部工具页保存了首页菜单，首页收到后重新加载菜单
 */
public class MenuEditFragmentEvent {
}
