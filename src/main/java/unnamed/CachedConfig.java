package unnamed;

public class CachedConfig {
    public final String content;

    public CachedConfig(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
