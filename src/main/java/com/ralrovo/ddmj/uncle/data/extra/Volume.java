/*
 * Holds one dimension row: a text label and an int progress value. Both are mutable, and the value
 * defaults to 0.
 */
package com.ralrovo.ddmj.uncle.data.extra;

/**
 * 长宽高的一行：标签与进度（厘米）
 */
public class Volume {
    private String label;
    private int progress;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
