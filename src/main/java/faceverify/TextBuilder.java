package faceverify;

/** Chained string building. */
public class TextBuilder {
    public final StringBuilder builder;

    public TextBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static TextBuilder create(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
