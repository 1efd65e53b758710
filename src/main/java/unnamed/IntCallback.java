/*
 * Callback interface that receives one int value.
 */
package unnamed;

public interface IntCallback {

	void onIndexChanged(int value);
}
