package unnamed;

import com.valdevia.widget.ui.AlertViewNew;

/**
 * Gets a button constant of DialogInterface as which, or the row position for list clicks.
 */
public interface DialogButtonListener {

    void onClick(AlertViewNew view, int which);
}
