package com.jalvovex.ocr;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One text box found by the OCR model: the recognised text, its confidence, and the box's corner
 * points in the order the model gives them (top-left, top-right, bottom-right, bottom-left).
 */
public class OcrResultModel {
    private final List<Point> points = new ArrayList<>();
    private String label;
    private float confidence;

    public List<Point> getPoints() {
        return points;
    }

    public void addPoints(int x, int y) {
        points.add(new Point(x, y));
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }
}
