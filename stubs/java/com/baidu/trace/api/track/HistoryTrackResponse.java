// Stand-in for the Baidu trace SDK (com.baidu.trace): the answer to a HistoryTrackRequest.
package com.baidu.trace.api.track;

import java.util.List;

public class HistoryTrackResponse {

    private final int tag;
    private final int status;
    private final String message;
    private final String entityName;
    private final int total;
    private final List<TrackPoint> trackPoints;

    /**
     * trackPoints is one page of the track; total counts the points of all pages.
     */
    public HistoryTrackResponse(int tag, int status, String message, String entityName, int total,
                                List<TrackPoint> trackPoints) {
        this.tag = tag;
        this.status = status;
        this.message = message;
        this.entityName = entityName;
        this.total = total;
        this.trackPoints = trackPoints;
    }

    public int getTag() {
        return tag;
    }

    /** StatusCodes.SUCCESS means success. */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getEntityName() {
        return entityName;
    }

    public int getTotal() {
        return total;
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
