// Stand-in for the Baidu map SDK (com.baidu.mapapi): describes an overlay to add to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay getOverlay();
}
