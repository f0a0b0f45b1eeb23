// Stand-in for LoadSir (com.kingja.loadsir): the handle of one registered target, switching the
// state its LoadLayout shows.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

public class LoadService {
    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout, List<Callback> callbacks) {
        this.loadLayout = loadLayout;
        for (Callback callback : callbacks) {
            loadLayout.setupCallback(callback);
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }
}
