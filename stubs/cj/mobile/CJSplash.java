package cj.mobile;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import cj.mobile.listener.CJSplashListener;

/** Stand-in for the ad SDK's splash ad: one solid view, 广告, shown 5 s; a blank id fails. */
public class CJSplash {

    public static int ecpm = 100;

    public CJSplashListener listener;
    private TextView view;
    private final Runnable close = () -> {
        destroy();
        listener.onClose();
    };

    public void loadAndShow(ViewGroup container, String id) {
        view = new TextView(container.getContext());
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.BLUE);
        view.setOnClickListener(v -> listener.onClick());
        container.post(() -> {
            if (id.trim().isEmpty()) {
                listener.onError("404", "no ad");
                return;
            }
            listener.onLoad();
            container.addView(view);
            listener.onShow();
            view.postDelayed(close, 5000);
        });
    }

    public int getEcpm() {
        return ecpm;
    }

    public void destroy() {
        view.removeCallbacks(close);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
