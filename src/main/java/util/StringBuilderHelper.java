package util;

public class StringBuilderHelper {

    /**
     * Appends both parts to the builder and returns the whole text.
     */
    public static String appendToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }
}
