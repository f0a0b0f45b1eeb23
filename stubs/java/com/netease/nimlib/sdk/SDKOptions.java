// Stand-in for NetEase IM (com.netease.nimlib): settings of the IM SDK (app key, caches...); none apply without the service, and the app passes none.
package com.netease.nimlib.sdk;

public class SDKOptions {
}
