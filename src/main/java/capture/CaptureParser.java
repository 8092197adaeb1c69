/*
 * Flattens RD service XML with read, then picks the elements each result needs. That is
 * RDService's status, DeviceInfo's attributes, or the PidData parts (Resp, DeviceInfo, Skey, Hmac
 * and Data) for a CaptureResponse. Attributes become map entries, and an element's own text sits
 * under the empty key, which text reads. extractRaw works on the raw string instead and cuts out
 * the PidData element unchanged.
 */
package capture;

import android.util.Xml;

import com.lordafen.aepssdk.data.CaptureResponse;
import com.lordafen.aepssdk.data.DeviceInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the RD service's XML: RDService (service info), DeviceInfo and PidData (a capture).
 * Input that does not parse gives null.
 */
public final class CaptureParser {

    /** Returns the RDService status, e.g. READY, or null when the XML is no RDService element. */
    public String parseRdServiceInfo(String xml) {
        Map<String, Map<String, String>> elements = read(xml);
        Map<String, String> service = elements == null ? null : elements.get("RDService");
        return service == null ? null : String.valueOf(service.get("status"));
    }

    public DeviceInfo parseDeviceInfo(String xml) {
        Map<String, Map<String, String>> elements = read(xml);
        Map<String, String> info = elements == null ? null : elements.get("DeviceInfo");
        if (info == null) return null;
        // pidDatatype stays null here; only the capture response reads Data's type.
        return new DeviceInfo(info.get("dpId"), info.get("rdsId"), info.get("rdsVer"), info.get("dc"),
                info.get("mi"), info.get("mc"), null);
    }

    public CaptureResponse parseCaptureResponse(String xml) {
        Map<String, Map<String, String>> elements = read(xml);
        // Only PidData is required. A missing Resp, DeviceInfo or Data gives an empty map, so its
        // fields come out null instead of failing.
        if (elements == null || !elements.containsKey("PidData")) return null;
        Map<String, String> resp = elements.getOrDefault("Resp", new HashMap<>());
        Map<String, String> device = elements.getOrDefault("DeviceInfo", new HashMap<>());
        Map<String, String> data = elements.getOrDefault("Data", new HashMap<>());
        CaptureResponse response = new CaptureResponse();
        response.setErrCode(resp.get("errCode"));
        response.errInfo = resp.get("errInfo");
        // Skey and Hmac carry their values as element text, so they are read with text rather than
        // by attribute.
        response.setSessionKey(text(elements.get("Skey")));
        response.setHmac(text(elements.get("Hmac")));
        response.setPiddata(text(data));
        response.setPidDatatype(data.get("type"));
        response.setDpID(device.get("dpId"));
        response.setRdsID(device.get("rdsId"));
        response.setRdsVer(device.get("rdsVer"));
        response.setDc(device.get("dc"));
        response.setMi(device.get("mi"));
        response.setMc(device.get("mc"));
        return response;
    }

    /** The PidData element of a capture response, as sent; "" when it has none. */
    public static String extractRaw(String pidXml) {
        if (pidXml == null) return "";
        // For "<?xml ...?><PidData>…</PidData>", the result runs from "<PidData" through the last
        // closing tag, so the prolog and anything after it are dropped.
        int start = pidXml.indexOf("<PidData");
        int end = pidXml.lastIndexOf("</PidData>");
        // A missing tag, or a closing tag before the opening one, gives "" rather than null.
        if (start < 0 || end < start) return "";
        return pidXml.substring(start, end + "</PidData>".length());
    }

    private static String text(Map<String, String> element) {
        return element == null ? null : element.get("");
    }

    /** Each element's attributes by element name (first occurrence), its text under "". */
    private static Map<String, Map<String, String>> read(String xml) {
        // Null or blank input skips the parser and counts as unparsable.
        if (xml == null || xml.trim().isEmpty()) return null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Map<String, Map<String, String>> elements = new HashMap<>();
            Map<String, String> current = null;
            // For <PidData><Resp errCode="0"/><Data type="X">abc</Data></PidData>, this yields
            // PidData {}, Resp {errCode=0} and Data {type=X, ""=abc}.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // current is cleared first, so a repeated element, whose name is skipped,
                    // cannot write its text into the first occurrence's map.
                    current = null;
                    if (elements.containsKey(parser.getName())) continue;
                    current = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        current.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    elements.put(parser.getName(), current);
                } else if (event == XmlPullParser.TEXT && current != null) {
                    // Only text before the element's first child or end tag is kept, since both
                    // reset current. Whitespace-only text between tags is trimmed to "".
                    current.put("", parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    current = null;
                }
            }
            return elements;
        } catch (Exception e) {
            return null;
        }
    }
}
