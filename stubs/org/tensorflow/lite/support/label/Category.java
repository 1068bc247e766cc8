// Stand-in for org.tensorflow.lite.support.label.Category (TFLite Support library, not served by the Maven
// registry): one class of a classification result with its index, label and score.
package org.tensorflow.lite.support.label;

public final class Category {
    private final int index;
    private final String label;
    private final float score;

    public Category(String label, float score, int index) {
        this.label = label;
        this.score = score;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public float getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "<Category \"" + label + "\" (index=" + index + " score=" + score + ")>";
    }
}
