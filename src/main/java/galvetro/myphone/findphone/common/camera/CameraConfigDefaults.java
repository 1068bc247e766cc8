/*
 * Declares an empty final class with no members of its own.
 */
package galvetro.myphone.findphone.common.camera;

public final class CameraConfigDefaults {
}
