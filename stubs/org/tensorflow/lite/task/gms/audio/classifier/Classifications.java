// Stand-in for org.tensorflow.lite.task.gms.audio.classifier.Classifications (TFLite Task audio library of
// Play services, not served by the Maven registry): the categories one classification head returned.
package org.tensorflow.lite.task.gms.audio.classifier;

import java.util.Collections;
import java.util.List;

import org.tensorflow.lite.support.label.Category;

public final class Classifications {
    private final List<Category> categories;
    private final int headIndex;

    public Classifications(List<Category> categories, int headIndex) {
        this.categories = Collections.unmodifiableList(categories);
        this.headIndex = headIndex;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getHeadIndex() {
        return headIndex;
    }
}
