/*
 * Declares a final subclass of the datastore protobuf class v that adds no members.
 */
package unnamed;

public final class PreferencesMessage extends androidx.datastore.preferences.protobuf.v {
}
