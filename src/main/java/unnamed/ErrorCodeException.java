/*
 * Exception that passes the fixed code 1002 and the given log text to its base.
 */
package unnamed;

public class ErrorCodeException extends CodedException {

    public ErrorCodeException(String log) {
        super(1002, log);
    }
}
