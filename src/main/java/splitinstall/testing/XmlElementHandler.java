/*
 * Callback that reads the element the shared parser currently points at.
 */
package splitinstall.testing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface XmlElementHandler {
    void parse() throws IOException, XmlPullParserException;
}
