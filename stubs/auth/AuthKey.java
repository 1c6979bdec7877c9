package auth;

/**
 * Stand-in for the face-effects SDK licence pack. The licence data belongs to the vendor and is not
 * part of this build, so the key is empty and registration fails.
 */
public class AuthKey {
    public static byte[] getKey() {
        return new byte[0];
    }
}
