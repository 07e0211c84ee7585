package com.cloud.xuenongwang.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class CircleUtils {

    /**
     * Clips the view to a rounded rectangle with the given corner radius in pixels.
     */
    public static void setCircleRound(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
