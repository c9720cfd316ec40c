/*
 * Stand-in for the guide pager library (com.zhy.guidepagerlib), which no registry here serves:
 * the shape of the page-indicator dots.
 */
package com.zhy.guidepagerlib;

import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public enum d {
    OVAL;

    Shape shape() {
        return new OvalShape();
    }
}
