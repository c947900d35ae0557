package cj.mobile;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cj.mobile.listener.CJSplashListener;

/** Stand-in for the ad SDK's splash ad: no ad network; one solid view reading 广告, shown 5 s. */
public class CJSplash {

    /** What getEcpm reports; a run may set it. */
    public static int ecpm = 100;

    private CJSplashListener listener;
    private TextView view;
    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            destroy();
            listener.onClose();
        }
    };

    /** Answers on the main looper; a blank id is an error. */
    public void loadAndShow(final ViewGroup container, final String id) {
        view = new TextView(container.getContext());
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.BLUE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        container.post(new Runnable() {
            @Override
            public void run() {
                if (id.trim().isEmpty()) {
                    listener.onError("404", "no ad for this id");
                    return;
                }
                listener.onLoad();
                container.addView(view);
                listener.onShow();
                view.postDelayed(close, 5000);
            }
        });
    }

    public void setListener(CJSplashListener listener) {
        this.listener = listener;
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
