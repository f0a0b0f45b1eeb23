// Stand-in for the Baidu trace SDK (com.baidu.trace): receives answers to track queries.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    public abstract void onHistoryTrackCallback(HistoryTrackResponse response);
}
