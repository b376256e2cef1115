/*
 * Identity function: any input, including null, comes back as the same reference.
 */
package crypto;

/**
 * No working decoder exists for the hidden addresses: decrypt hands back what it is given, so a
 * load from such an address fails as it would offline.
 */
public class StringDecryptor {
    public static String decrypt(String value) {
        return value;
    }
}
