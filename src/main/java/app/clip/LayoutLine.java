/*
 * Models a straight line through two points, keeping its implicit form A·x + B·y + C = 0, its
 * angle in whole degrees and a slope fixed at construction. clipToBounds rebuilds the line as a
 * long segment through a given point in the same direction, sized from the CanvasSizeHolder
 * singleton. Two lines are equal, and hash alike, when their names match.
 */
package app.clip;

import android.graphics.PointF;

import canvas.CanvasSizeHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class LayoutLine implements Cloneable
{
    public float angleDegrees;
    public float coefA;
    public float coefB;
    public float coefC;
    public final ArrayList<PointF> crossoverList;
    public PointF eExtremePoint;
    public boolean isBorderFromY;
    public boolean isPublic;
    public float maxBorder;
    public float minBorder;
    public final String name;
    public PointF pointEnd;
    public PointF pointStart;
    public LayoutLine previousLine;
    public PointF sExtremePoint;
    /**
     * Set once in the constructor as dy/dx; setPoints never updates it. A vertical line gives an
     * infinite value, and equal points give NaN.
     */
    public final float slope;
    
    public LayoutLine(final String name, final float startX, final float startY, final float endX, final float endY) {
        this.pointStart = new PointF();
        this.pointEnd = new PointF();
        this.sExtremePoint = new PointF();
        this.eExtremePoint = new PointF();
        this.crossoverList = new ArrayList<PointF>();
        this.isPublic = false;
        this.minBorder = -1.0f;
        this.maxBorder = -1.0f;
        this.name = name;
        this.setPoints(startX, startY, endX, endY);
        this.slope = (endY - startY) / (endX - startX);
    }
    
    /**
     * Keeps the direction but moves the line through point. Vertical lines run from y=0 to 1000
     * times the canvas height, horizontal ones from x=0 to 1000 times the width, and others from
     * x=0 to 1000 times the width using slope. With slope 0.5, point (10,20) and width 1080, the
     * ends are (0,15) and (1080000,540015). Returns false only for a null point.
     */
    public final boolean clipToBounds(final PointF point) {
        if (point == null) {
            return false;
        }
        final CanvasSizeHolder sizeHolder = CanvasSizeHolder.instance;
        if (sizeHolder == null) {
            throw new NullPointerException("CreateSingleton()");
        }
        PointF start;
        PointF end;
        // Vertical and horizontal are decided from the current points, not from slope.
        if (this.pointStart.x == this.pointEnd.x) {
            start = new PointF(point.x, 0.0f);
            end = new PointF(point.x, sizeHolder.height * 1000.0f);
        }
        else if (this.pointStart.y == this.pointEnd.y) {
            start = new PointF(0.0f, point.y);
            end = new PointF(sizeHolder.width * 1000.0f, point.y);
        }
        else {
            final float intercept = point.y - point.x * this.slope;
            final float farX = sizeHolder.width * 1000.0f;
            start = new PointF(0.0f, intercept);
            end = new PointF(farX, farX * this.slope + intercept);
        }
        if (this.isPublic && this.minBorder != -1.0f && this.maxBorder != -1.0f) {
            final LayoutLine copy = this.clone();
            copy.isPublic = false;
            copy.clipToBounds(point);
            if (!this.isBorderFromY) {
                final float crossX = -(copy.coefC / copy.coefA);
                if (this.minBorder <= crossX) {
                    // The comparison result is not used.
                    Float.compare(crossX, this.maxBorder);
                }
            }
        }
        this.setPoints(start.x, start.y, end.x, end.y);
        return true;
    }
    
    @Override
    public final LayoutLine clone() {
        // The copy gets fresh endpoints and extreme points but the default isPublic, borders and
        // previousLine and an empty crossoverList; its slope is recomputed from the current
        // points.
        final LayoutLine layoutLine = new LayoutLine(this.name, this.pointStart.x, this.pointStart.y, this.pointEnd.x, this.pointEnd.y);
        layoutLine.sExtremePoint = new PointF(this.sExtremePoint.x, this.sExtremePoint.y);
        layoutLine.eExtremePoint = new PointF(this.eExtremePoint.x, this.eExtremePoint.y);
        return layoutLine;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && this.getClass() == o.getClass() && Objects.equals(this.name, ((LayoutLine)o).name));
    }
    
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.name != null) {
            hashCode = this.name.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }
    
    /**
     * A = y2 - y, B = x - x2 and C = x2·y - x·y2, which makes A·x + B·y + C zero at both points.
     * angleDegrees is the acute angle from horizontal, 0 to 90: (0,0)-(3,4) gives asin(4/5) ≈
     * 53.13, stored as 53, while equal points round NaN to 0.
     */
    public final void setPoints(final float x, final float y, final float x2, final float y2) {
        this.pointStart = new PointF(x, y);
        this.pointEnd = new PointF(x2, y2);
        this.coefA = y2 - y;
        this.coefB = x - x2;
        this.coefC = x2 * y - x * y2;
        this.angleDegrees = (float)Math.round(180.0 * Math.asin(Math.abs(this.pointStart.y - this.pointEnd.y) / Math.sqrt(Math.pow(Math.abs(this.pointStart.x - this.pointEnd.x), 2.0) + Math.pow(Math.abs(this.pointStart.y - this.pointEnd.y), 2.0))) / 3.141592653589793);
    }
    
    @Override
    public final String toString() {
        // previousLine is printed through its own toString, so a chain of lines prints nested.
        return "LayoutLine{name='" + this.name + '\'' + ", previousLine=" + this.previousLine + ", pointStart=" + this.pointStart + ", pointEnd=" + this.pointEnd + ", sExtremePoint=" + this.sExtremePoint + ", eExtremePoint=" + this.eExtremePoint + ", crossoverList=" + this.crossoverList + ", isPublic=" + this.isPublic + ", isBorderFromY=" + this.isBorderFromY + ", minBorder=" + this.minBorder + ", maxBorder=" + this.maxBorder + ", A=" + this.coefA + ", B=" + this.coefB + ", C=" + this.coefC + ", K=" + this.slope + ", angle=" + this.angleDegrees + '}';
    }
}
