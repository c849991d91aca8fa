package unnamed;

import com.valdevia.widget.ui.AlertView;

/**
 * Gets a button constant of DialogInterface as which, or the row position for list clicks.
 */
public interface ButtonClickListener {

    void onClick(AlertView view, int which);
}
