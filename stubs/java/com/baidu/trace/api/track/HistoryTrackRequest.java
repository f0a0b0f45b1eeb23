// Stand-in for the Baidu trace SDK (com.baidu.trace): a query for the track an entity left between two times.
package com.baidu.trace.api.track;

public class HistoryTrackRequest {

    private final int tag;
    private final String entityName;
    /** Seconds since the epoch. */
    private long startTime;
    private long endTime;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        this.tag = tag;
        this.entityName = entityName;
    }

    public int getTag() {
        return tag;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The page asked for and its size: the stand-in's client answers with no points, so neither is kept.
     */
    public void setPageIndex(int pageIndex) {
    }

    public void setPageSize(int pageSize) {
    }
}
