// Stands in for the face engine's state base type (faceverify.ToygerBaseState).
package faceverify;

public class ToygerBaseState {
}
