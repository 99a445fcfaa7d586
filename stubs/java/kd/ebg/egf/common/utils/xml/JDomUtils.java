// Stand-in for the bank-gateway framework: XML reading on jdom2.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class JDomUtils {

    /**
     * Parses the text as bytes in the given charset, so it must agree with the XML declaration.
     */
    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(charset))).getRootElement();
        } catch (JDOMException | IOException e) {
            throw EBExceiptionUtil.serviceException("Unreadable XML: " + e.getMessage());
        }
    }

    public static Element getChildElementNotNull(Element parent, String name) {
        Element child = parent.getChild(name);
        if (child == null) {
            throw EBExceiptionUtil.serviceException("Missing element " + name + " in " + parent.getName());
        }
        return child;
    }

    public static String getChildTextTrimNotNull(Element parent, String name, String label) {
        String text = parent.getChildTextTrim(name);
        if (text == null) {
            throw EBExceiptionUtil.serviceException("Missing " + label + " (" + name + ")");
        }
        return text;
    }

    public static String getChildTextTrim(Element parent, String name) {
        return parent.getChildTextTrim(name);
    }
}
