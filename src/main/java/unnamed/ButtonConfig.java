package unnamed;

/**
 * A title-bar button a web page's JS configures.
 */
public interface ButtonConfig {
    /**
     * The button was clicked; true if the click was handled.
     */
    boolean onButtonClick();

    String getButtonText();

    String getExtra();
}
