package com.zalmelia.probe.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewScanner {
    /**
     * Returns the view and every view below it, depth first, each parent before its children.
     */
    public static ArrayList<View> collectViews(View view) {
        ArrayList<View> views = new ArrayList<View>();
        addViews(view, views);
        return views;
    }

    /**
     * Recursion depth follows the depth of the view tree. A tree A(B(C), D) gives A, B, C, D, and
     * a null view gives a list holding only null.
     */
    private static void addViews(View view, ArrayList<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addViews(group.getChildAt(i), views);
            }
        }
    }
}
