/*
 * Converts an XML string into a JSONObject tree using a pull parser. Each start tag becomes an
 * object holding its attributes as string fields. That object is attached under its tag name to
 * the object on top of a stack, or to the root for an outermost element, and is then pushed; end
 * tags pop it. Trimmed text is appended to the current element's content field, and putChild turns
 * repeated sibling names into a JSONArray.
 */
package com.netease.nim.uikit.robot.parser.elements.helper;

import java.io.StringReader;
import java.util.ArrayDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class TemplateXmlParser {

    /**
     * Pairs an open element's name with the JSONObject that receives its children and text.
     */
    public static final class Node {
        final String tagName;
        final JSONObject jsonObject;

        public Node(String tagName, JSONObject jsonObject) {
            this.tagName = tagName;
            this.jsonObject = jsonObject;
        }
    }

    private TemplateXmlParser() {
    }

    public static JSONObject parseToJson(String text) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(text));

        JSONObject root = new JSONObject();
        ArrayDeque<Node> stack = new ArrayDeque<>();

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = parser.getName();
                JSONObject obj = new JSONObject();
                int attrCount = parser.getAttributeCount();
                for (int i = 0; i < attrCount; i++) {
                    obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }

                // An empty stack means a top-level element, so the element goes directly into the
                // returned root object.
                if (stack.isEmpty()) {
                    putChild(root, tagName, obj);
                } else {
                    putChild(stack.peek().jsonObject, tagName, obj);
                }
                stack.push(new Node(tagName, obj));
            } else if (eventType == XmlPullParser.TEXT) {
                if (!stack.isEmpty()) {
                    String value = parser.getText();
                    if (value != null) {
                        value = value.trim();
                        if (!value.isEmpty()) {
                            JSONObject current = stack.peek().jsonObject;
                            // Text split across several TEXT events, for example around a child
                            // tag, is joined with no separator: "a" followed by "b" gives content
                            // "ab".
                            String existing = current.optString("content", "");
                            current.put("content", existing + value);
                        }
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (!stack.isEmpty()) {
                    stack.pop();
                }
            }
            eventType = parser.next();
        }
        return root;
    }

    private static void putChild(JSONObject parent, String name, JSONObject child) throws JSONException {
        Object exist = parent.opt(name);
        if (exist == null) {
            parent.put(name, child);
            return;
        }
        if (exist instanceof JSONArray) {
            ((JSONArray) exist).put(child);
            return;
        }

        // On the second occurrence of a name, the existing object and the new child become a
        // two-element array. A third occurrence takes the branch above and is appended to that
        // array.
        JSONArray array = new JSONArray();
        array.put(exist);
        array.put(child);
        parent.put(name, array);
    }
}
