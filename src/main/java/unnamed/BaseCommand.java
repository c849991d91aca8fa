/*
 * Base for commands carrying a type byte and payload bytes, which subclasses act on in process().
 */
package unnamed;

//command abstract class .

public abstract class BaseCommand {
    public byte type;
    public byte[] payload;

    public abstract void process();
}
