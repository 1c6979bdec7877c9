/*
 * Keeps the chosen entities in selection order and matches them by equals.
 */
package media;

import com.prisario.gallery.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of media chosen in a multi-select screen.
 */
public class PictureSelector {
    private final List<ImageEntity> selected = new ArrayList<>();

    public boolean isSelected(ImageEntity entity) {
        return selected.contains(entity);
    }

    public void setSelected(ImageEntity entity, boolean select) {
        // Removing first keeps each entity in the list at most once, and selecting it again moves
        // it to the end.
        selected.remove(entity);
        if (select) {
            selected.add(entity);
        }
    }
}
