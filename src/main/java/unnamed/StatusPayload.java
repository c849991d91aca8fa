/*
 * Immutable pairing of an int status code with a Payload.
 */
package unnamed;

public final class StatusPayload {
  public final int code;
  
  public final Payload payload;
  
  public StatusPayload(int code, Payload payload) {
    this.code = code;
    this.payload = payload;
  }
}
