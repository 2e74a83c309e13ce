// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdNative (not on Maven Central).
// An ad service is not rebuilt: every load answers "no ad" through the listener's onError, posted to the
// main thread as the SDK does; no ad is ever handed out or shown.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    /** The SDK's error code for "no ad to fill this slot". */
    public static final int NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    private static String noAd(AdSlot slot) {
        return "no ad for code id " + slot.codeId;
    }
}
