package com.landafen;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.AdManager;
import unnamed.AppComponent;
import unnamed.AppSessionObserver;
import unnamed.MobileAds;

/**
 * The application: makes the app's dependency holder, hands itself to the ads manager and counts
 * app sessions from the process lifecycle.
 */
public class MainApp extends Application {
    private AppComponent graph;

    @Override
    public void onCreate() {
        super.onCreate();
        graph = new AppComponent(this);
        AdManager.app = this;
        // The ads SDK (here its stand-in) reports when it is ready; loads asked for before wait
        // in pendingLoad.
        MobileAds.initialize(this, () -> {
            AdManager.initialized = true;
            if (AdManager.pendingLoad) {
                AdManager.pendingLoad = false;
                AdManager.loadAds();
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppSessionObserver(this));
    }

    public final AppComponent getGraph() {
        return graph;
    }
}
