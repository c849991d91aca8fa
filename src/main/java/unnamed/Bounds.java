/*
 * Holds four mutable integer edges, all starting at zero.
 */
package unnamed;

public class Bounds {
	public int bottom;
	public int top;
	public int left;
	public int right;

	public Bounds(){

	}

}
