/*
 * Handles one split-install-error element: reads its module and errorCode attributes, turns the
 * error name into its number, stores the pair in the builder's per-module error map, and then
 * consumes the rest of the element.
 */
package splitinstall.testing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import codes.ErrorCodeNames;

public final class ErrorCodeParser implements XmlElementHandler {
    public final AppSettings config;

    public ErrorCodeParser(AppSettings appSettings) {
        this.config = appSettings;
    }

    @Override
    public final void parse() throws
            IOException,
            XmlPullParserException {
        String errorCode = null;
        String module = errorCode;
        // If an attribute appears twice, the later value wins.
        for (int attributeCount = 0;
             attributeCount < this.config.parser.getAttributeCount(); attributeCount++) {
            if ("module".equals(this.config.parser.getAttributeName(attributeCount))) {
                module = this.config.parser.getAttributeValue(attributeCount);
            }
            if ("errorCode".equals(this.config.parser.getAttributeName(attributeCount))) {
                errorCode = this.config.parser.getAttributeValue(attributeCount);
            }
        }
        // Both attributes are required; a missing one fails with an XmlPullParserException that
        // names the element and carries the parser position.
        if (module == null || errorCode == null) {
            AppSettings appSettings = this.config;
            throw new
                    XmlPullParserException(String.format("'%s' element does not contain 'module'/'errorCode' attributes.",
                    new Object[]{"split-install-error"}), appSettings.parser, null);
        }
        // Unknown names fail the same way as the default code in DefaultErrorParser.
        Integer num = (Integer) ErrorCodeNames.byName.get(errorCode);
        if (num == null) {
            throw new IllegalArgumentException(String.valueOf(errorCode).concat(" is unknown error."));
        }
        this.config.configBuilder.splitInstallErrorCodeByModule()
                .put(module, num);

        // Skip to the end tag of this element.
        do {
        } while (this.config.parser.next() != 3);
    }
}
