/*
 * A closed two-constant set, PROTO2 and PROTO3, in declaration order.
 */
package unnamed;

public enum Descriptor {
    PROTO2,
    PROTO3
}
