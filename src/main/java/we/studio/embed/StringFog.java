package we.studio.embed;

/**
 * The package's own strings were hidden, and they stay blank here: decrypt decodes nothing and
 * gives its argument back as it is.
 */
final class StringFog {
    /**
     * Returns its argument unchanged, null included; no table or key is consulted.
     */
    static String decrypt(String data) {
        return data;
    }
}
