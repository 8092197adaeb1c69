/*
 * Gson serializer that writes each String it handles as a JsonPrimitive, after escapeSlashes has
 * put a backslash before that string's forward slashes.
 */
package com.lordafen.aepssdk.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EscapeStringSerializer implements JsonSerializer<String> {
    // Puts a backslash before every '/' that is not already escaped.
    public final String escapeSlashes(String value) {
        StringBuilder stringBuilder = new StringBuilder();
        int segmentStart = 0;
        int slash = value.indexOf('/');
        while (slash >= 0) {
            stringBuilder.append(value.substring(segmentStart, slash));
            int before = slash - 1;
            // For "a/b" the character before '/' is 'a', so a backslash is inserted, giving a\/b.
            // For a\/b the character before is already a backslash, so nothing is added. A '/' at
            // index 0 has nothing before it and falls to the next branch. A null value throws
            // NullPointerException at indexOf.
            if (before >= 0 && !value.substring(before, slash).equals("\\")) {
                stringBuilder.append("\\");
            } else if (slash == 0) {
                stringBuilder.append("\\");
            }
            // The next segment starts at the slash, so the '/' itself is written after any
            // inserted backslash.
            segmentStart = slash;
            slash = value.indexOf('/', slash + 1);
        }
        stringBuilder.append(value.substring(segmentStart, value.length()));
        return stringBuilder.toString();
    }


    @Override
    public JsonElement serialize(String value, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(escapeSlashes(value));
    }
}
