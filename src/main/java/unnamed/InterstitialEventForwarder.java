/*
 * Turns interstitial ad lifecycle callbacks into Request events tagged "interstitial". Each event
 * carries the loader's id in first, the callback name in third and, for load failures, the error
 * code in fourth. Most events are handed to callback.post. Clicks instead serialize the Request
 * and send the string straight through the callback's channel as transaction 1. Three callbacks do
 * nothing.
 */
package unnamed;

import android.os.Parcel;

public final class InterstitialEventForwarder extends AdListenerBase {
    public final FlagFactory callback;
    public final AdHandle adLoader;

    public InterstitialEventForwarder(AdHandle adLoader, FlagFactory callback) {
        this.callback = callback;
        this.adLoader = adLoader;
    }

    /**
     * Both failure callbacks emit the same onAdFailedToLoad event: this one takes the code from
     * the error parcel, the other from its int argument.
     */
    @Override
    public final void onAdFailedToLoadWithError(AdErrorParcel error) {
        long adId = this.adLoader.id;
        int errorCode = error.code;
        Request event = new Request("interstitial");
        event.first = adId;
        event.third = "onAdFailedToLoad";
        event.fourth = errorCode;


        callback.post(event);
    }

    @Override
    public final void onAdLoaded() {
        long adId = this.adLoader.id;
        Request event = new Request("interstitial");
        event.first = adId;
        event.third = "onAdLoaded";


        callback.post(event);
    }

    @Override
    public final void onAdOpened() {
        long adId = this.adLoader.id;
        Request event = new Request("interstitial");
        event.first = adId;
        event.third = "onAdOpened";


        callback.post(event);
    }

    @Override
    public final void onAdClicked() {
        long adId = this.adLoader.id;
        Request event = new Request("interstitial");
        event.first = adId;
        event.third = "onAdClicked";
        String log = event.serialize();
        // The cast means a callback whose channel is not an EventChannelProxy fails here with
        // ClassCastException.
        BinderProxyBase channel = (EventChannelProxy) this.callback.channel;
        Parcel data = channel.obtainData();
        data.writeString(log);
        channel.transact(data, 1);
    }

    @Override
    public final void onIgnoredEvent() {

    }

    @Override
    public final void onSkippedEvent() {

    }

    @Override
    public final void onUntrackedEvent() {

    }

    @Override
    public final void onAdClosed() {
        long adId = this.adLoader.id;
        Request event = new Request("interstitial");
        event.first = adId;
        event.third = "onAdClosed";


        callback.post(event);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        long adId = this.adLoader.id;
        Request event = new Request("interstitial");
        event.first = adId;
        event.third = "onAdFailedToLoad";
        event.fourth = errorCode;


        callback.post(event);
    }
}
