package com.lordafen.aepssdk.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson serializer that puts a backslash before forward slashes in every String it writes.
 * escapeSlashes calls indexOf on its argument, so the value must not be null.
 */
public class EscapeStringSerializer implements JsonSerializer<String> {
    // Puts a backslash before every '/' that is not already escaped.
    public final String escapeSlashes(String value) {
        StringBuilder stringBuilder = new StringBuilder();
        int j, i = 0;
        int k = value.indexOf('/');
        while (k >= 0) {
            stringBuilder.append(value.substring(i, k));
            int m = k - 1;
            // Only the one character just before the slash is checked, so a slash that already
            // follows a backslash is left alone.
            if (m >= 0 && !value.substring(m, k).equals("\\")) {
                stringBuilder.append("\\");
            } else if (k == 0) {
                stringBuilder.append("\\");
            }
            j = value.indexOf('/', k + 1);
            // The next segment starts at the slash itself, so the slash is copied right after its
            // backslash. For example, "a/b/c" becomes "a\/b\/c".
            i = k;
            k = j;
        }
        stringBuilder.append(value.substring(i, value.length()));
        return stringBuilder.toString();
    }


    @Override
    public JsonElement serialize(String value, Type type, JsonSerializationContext context) {
        String str = escapeSlashes(value);
        return new JsonPrimitive(str);
    }
}
