// Stand-in for the Baidu trace SDK (com.baidu.trace): the client of the trace service, which is not reachable here.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.StatusCodes;

import java.util.ArrayList;

/**
 * No trace service (nor a device location service) is here: a history query answers with no
 * points. Answers arrive on the main thread, after the call returns, as the real service's do.
 */
public class LBSTraceClient {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The real client binds the trace service through the context; there is none to bind here.
     */
    public LBSTraceClient(Context context) {
    }

    /**
     * The listener for starting and stopping traces and gathering, which nothing here does: it is
     * never called, so it is not kept.
     */
    public void setOnTraceListener(OnTraceListener listener) {
    }

    /**
     * Answers with an empty track: no points were ever recorded.
     */
    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(new HistoryTrackResponse(request.getTag(), StatusCodes.SUCCESS, "成功",
                        request.getEntityName(), 0, new ArrayList<TrackPoint>()));
            }
        });
    }

    /**
     * Drops any pending answers.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
