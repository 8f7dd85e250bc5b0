/*
 * Checked exception that carries nothing beyond its type.
 */
package unnamed;

public class DeviceNotFoundException extends Exception {
}
