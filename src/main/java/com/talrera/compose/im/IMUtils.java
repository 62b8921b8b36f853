/*
 * parseXml builds a DOM from one stanza and hands the root element to fill, which creates the
 * target class through its no-argument constructor and passes every attribute and child element to
 * set. set finds a public field by the node's name, converts the text for simple types, and
 * recurses for nested beans and list items. toXml works the other way through write, which walks
 * the public fields and emits attributes or child elements. Names that match no public field are
 * skipped on input, and null fields are skipped on output.
 */
package com.talrera.compose.im;

import com.talrera.util.LogUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Maps IM stanzas (XML) to beans by field name: the root's attributes and child elements fill the
 * bean's fields, a child element fills an object field as a bean of its own, and each repeated
 * element adds one item to a List field.
 */
public class IMUtils {

    /**
     * Returns null for malformed XML, a type that cannot be created, or text that does not
     * convert, such as leftTime="abc" for an int field; the error is logged together with the
     * stanza.
     */
    public static <T> T parseXml(String xml, Class<T> type) {
        try {
            // A new factory on each call; it is not namespace-aware by default, so xmlns is an
            // ordinary attribute and fills an xmlns field if the bean declares one.
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            return fill(root, type);
        } catch (Exception e) {
            LogUtil.e("IM stanza not understood: " + xml + " " + e);
            return null;
        }
    }

    /** The bean as a stanza: at the root its values are attributes, in child elements xmlns is one. */
    public static String toXml(Object bean, String tag) {
        StringBuilder xml = new StringBuilder();
        write(xml, bean, tag, true);
        return xml.toString();
    }

    private static void write(StringBuilder xml, Object bean, String tag, boolean root) {
        // Child elements are collected separately because every attribute must be written before
        // the start tag closes.
        StringBuilder children = new StringBuilder();
        xml.append('<').append(tag);
        // getFields returns only public fields, inherited ones included, in no guaranteed order,
        // so the order of attributes and children may vary.
        for (Field field : bean.getClass().getFields()) {
            Object value;
            try {
                // Static public fields are skipped by treating their value as null.
                value = Modifier.isStatic(field.getModifiers()) ? null : field.get(bean);
            } catch (IllegalAccessException e) {
                value = null;
            }
            // A null field produces nothing, neither an attribute nor an empty element.
            if (value == null) {
                continue;
            }
            // An object value becomes a nested element named after its field, written by the same
            // rules with root set to false.
            if (!isSimple(field.getType())) {
                write(children, value, field.getName(), false);
            } else if (root || field.getName().equals("xmlns")) {
                xml.append(' ').append(field.getName()).append("=\"").append(escape(value)).append('"');
            } else {
                children.append('<').append(field.getName()).append('>').append(escape(value))
                        .append("</").append(field.getName()).append('>');
            }
        }
        // The element is always written with an explicit end tag, even when it is empty, as in
        // <iq></iq>.
        xml.append('>').append(children).append("</").append(tag).append('>');
    }

    private static String escape(Object value) {
        // & is replaced first so that the entities added by the later replacements are not escaped
        // twice; for example a<b&c becomes a&lt;b&amp;c.
        return value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static <T> T fill(Element element, Class<T> type) throws Exception {
        // The class must have a reachable no-argument constructor; a class whose only constructor
        // takes arguments throws here, and parseXml then returns null.
        T bean = type.getDeclaredConstructor().newInstance();
        NamedNodeMap attributes = element.getAttributes();
        // Attributes are applied first, so a child element with the same name as an attribute
        // overwrites its value.
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            set(bean, attribute.getNodeName(), attribute.getNodeValue(), null);
        }
        // Only element children are considered; text and whitespace nodes between them are
        // skipped.
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                set(bean, child.getNodeName(), child.getTextContent(), (Element) child);
            }
        }
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static void set(Object bean, String name, String text, Element element) throws Exception {
        Field field;
        try {
            // getField sees only public fields, which is why the stanza beans use public or
            // @JvmField fields; a Kotlin var without @JvmField is a private field with accessors
            // and is not found here.
            field = bean.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            // Unknown names are ignored, so a stanza may carry attributes and elements that the
            // bean does not declare.
            return;
        }
        Class<?> type = field.getType();
        // A simple field takes an attribute's value or an element's whole text content, trimmed;
        // for example <leftTime> 30 </leftTime> sets leftTime to 30.
        if (isSimple(type)) {
            field.set(bean, value(type, text.trim()));
        } else if (element == null) {
            return;
        } else if (List.class.isAssignableFrom(type)) {
            // The item class comes from the field's declared generic type, so List<Award> gives
            // Award; a List declared without a type argument fails this cast and aborts the parse.
            Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            // Repeated elements accumulate: the first creates the list if it is null and each one
            // adds an item, so three awards elements yield a list of three Awards.
            List<Object> list = (List<Object>) field.get(bean);
            if (list == null) {
                list = new ArrayList<>();
                field.set(bean, list);
            }
            list.add(fill(element, item));
        } else {
            // A repeated element for a non-list field replaces the previous value, so only the
            // last one is kept.
            field.set(bean, fill(element, type));
        }
    }

    private static boolean isSimple(Class<?> type) {
        // Primitives, String, any Number subclass and Boolean are read and written as text; every
        // other type is treated as a nested bean.
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }

    /**
     * Converts by field type: String is kept as it is, int, long and boolean go through their
     * parsers, and anything else through Double.parseDouble; parseBoolean gives true only for
     * "true" in any case, so 1 or yes read as false, and empty text for an int throws, which drops
     * the whole stanza.
     */
    private static Object value(Class<?> type, String text) {
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return Double.parseDouble(text);
    }
}
