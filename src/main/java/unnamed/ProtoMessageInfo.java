/*
 * Wraps a default message, an encoded info string and an object array, and decodes a flags integer
 * from the string's leading chars at construction. Bit 0 of the flags selects PROTO2, and bit 1
 * reports validity.
 */
package unnamed;

public final class ProtoMessageInfo implements MessageProvider {
  public final Computable defaultInstance;
  
  public final String rawInfo;
  
  public final Object[] objects;
  
  public final int flags;
  
  public ProtoMessageInfo(Computable defaultInstance, String rawInfo, Object[] objects) {
    int cur;
    char next;
    this.defaultInstance = defaultInstance;
    this.rawInfo = rawInfo;
    this.objects = objects;
    // Flags are packed as 13-bit chunks in the leading chars; a char below 0xD800 ends the value.
    char first = rawInfo.charAt(0);
    if (first < '\ud800') {
      this.flags = first;
      return;
    } 
    // For example, chars 0xD801 then 0x0002 give result 0x1801, then 0x1801 | 2 << 13 gives flags
    // 0x5801. rawInfo must be non-empty and must contain a char below 0xD800 to end the value, or
    // charAt throws.
    int result = first & 0x1FFF;
    int shift = 13;
    int m = 1;
    while (true) {
      next = rawInfo.charAt(m++);
      if (next < '\ud800') {
        cur = result | next << shift;
        break;
      } 
      result |= (next & 0x1FFF) << shift;
      shift += 13;
    } 
    this.flags = cur;
  }
  
  @Override
  public final Descriptor getDescriptor() {
    return ((this.flags & 0x1) == 1) ? Descriptor.PROTO2 : Descriptor.PROTO3;
  }
  
  @Override
  public final boolean isValid() {
    return ((this.flags & 0x2) == 2);
  }
  
  @Override
  public final Computable getDefaultMessage() {
    return this.defaultInstance;
  }
  
  public final String getRawInfo() {
    return this.rawInfo;
  }
  
  public final Object[] getObjects() {
    return this.objects;
  }
}
